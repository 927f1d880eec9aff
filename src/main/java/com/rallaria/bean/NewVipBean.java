/*
 * Response envelope with a code, a message and a MemberBean payload.
 */
package com.rallaria.bean;

import com.soldatra.INoProGuard;

public class NewVipBean implements INoProGuard {

    public int code;
    public String msg;
    public MemberBean data;
}
