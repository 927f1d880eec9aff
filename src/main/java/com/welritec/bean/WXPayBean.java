/*
 * The signed WeChat pay request, all fields as strings, carried in PayBean.sign_we.
 */
package com.welritec.bean;

import com.soldatra.INoProGuard;

public class WXPayBean implements INoProGuard {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String pack;
    public String noncestr;
    public String timestamp;
    public String sign;
}
