package com.soldatra.util.bar;

import android.os.Build;

public class DeviceUtils {

    /**
     * Huawei's EMUI 3.x resets the status bar when an activity comes back to the front, so there
     * it is styled again on resume.
     */
    public static boolean needsStatusBarReset() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) && String.valueOf(emuiVersion()).startsWith("EmotionUI_3");
    }

    private static Object emuiVersion() {
        try {
            return Class.forName("android.os.SystemProperties").getMethod("get", String.class)
                    .invoke(null, "ro.build.version.emui");
        } catch (Exception e) {
            return "";
        }
    }
}
