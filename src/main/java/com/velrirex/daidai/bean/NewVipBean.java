/*
 * Response holder with a status code, a message and a MemberBean payload.
 */
package com.velrirex.daidai.bean;

import com.soldatra.INoProGuard;

public class NewVipBean implements INoProGuard {
    public int code;
    public String msg;
    public MemberBean data;
}
