/*
 * Stand-in for Umeng share's platform keys (PlatformConfig): nothing is shared, so the keys are not kept.
 */
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }
}
