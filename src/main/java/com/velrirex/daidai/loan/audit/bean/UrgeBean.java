/*
 * Response carrying only a result code and a message, with no payload.
 */
package com.velrirex.daidai.loan.audit.bean;

import com.soldatra.INoProGuard;

public class UrgeBean implements INoProGuard {
    public int code;
    public String msg;
}
