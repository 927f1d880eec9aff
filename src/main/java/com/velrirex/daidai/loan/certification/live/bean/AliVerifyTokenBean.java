/*
 * Holds a token response: code and msg strings plus a data part carrying the token and an integer
 * live_type.
 */
package com.velrirex.daidai.loan.certification.live.bean;

import com.soldatra.INoProGuard;

public class AliVerifyTokenBean implements INoProGuard {
    public String code;
    public AliVerifyTokenDataBean data;
    public String msg;

    public static class AliVerifyTokenDataBean implements INoProGuard {
        public String token;
        public int live_type;
    }
}
