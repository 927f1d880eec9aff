/*
 * Response envelope with a result code, message and FirstAuditModel payload.
 */
package com.velrirex.daidai.loan.audit.bean;

import com.soldatra.INoProGuard;

public class FirstAuditBean implements INoProGuard {
    public int code;
    public FirstAuditModel data;
    public String msg;
}
