/*
 * Response envelope with a result code, message and SecondAuditModel payload.
 */
package com.velrirex.daidai.loan.audit.bean;

import com.soldatra.INoProGuard;

public class SecondAuditBean implements INoProGuard {
    public int code;
    public SecondAuditModel data;
    public String msg;
}
