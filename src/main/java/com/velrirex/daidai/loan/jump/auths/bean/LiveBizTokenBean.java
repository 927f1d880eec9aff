/*
 * Server reply carrying the biz_token, with code typed as String; LiveBizTokenDataBean is an
 * inner, non-static class.
 */
package com.velrirex.daidai.loan.jump.auths.bean;

import com.soldatra.INoProGuard;

public class LiveBizTokenBean implements INoProGuard{

    public LiveBizTokenDataBean data;
    public String code;
    public String msg;

    public class LiveBizTokenDataBean implements INoProGuard {
        public String biz_token;
    }
}
