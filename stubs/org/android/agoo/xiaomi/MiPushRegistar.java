/*
 * Stand-in for Umeng's agoo Xiaomi push channel: no vendor push service here, nothing to register.
 */
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
    }
}
