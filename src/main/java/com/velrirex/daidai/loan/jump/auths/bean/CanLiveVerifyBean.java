/*
 * Server reply on whether liveness verification may start: can_live holds one of the three
 * DataBean constants, and msg carries a message.
 */
package com.velrirex.daidai.loan.jump.auths.bean;

import com.soldatra.INoProGuard;

public class CanLiveVerifyBean implements INoProGuard {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean implements INoProGuard{
        public static final int LIVE_TOAST = 0;//可以跳活体认证
        public static final int RETURN_IDCARD = 1;//返回身份证页面重新提交
        public static final int CANNOT_LIVE = 2;//终态

        public int can_live;
        public String msg;
    }
}
