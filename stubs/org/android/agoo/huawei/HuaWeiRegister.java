/*
 * Stand-in for Umeng's agoo Huawei push channel: no vendor push service here, nothing to register.
 */
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {

    public static void register(Context context) {
    }
}
