/*
 * Checks two signs of a rooted device in turn: the build tags, then an su file in each listed
 * directory. It stops at the first hit.
 */
package com.velrirex.daidai.util;

import android.os.Build;

import java.io.File;

public class RootUtils {

    private static final String[] SU_DIRS = {"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/",
            "/system/bin/failsafe/", "/data/local/xbin/", "/data/local/bin/", "/data/local/"};

    /** True on a test-keys build or when an su binary is present. */
    public static boolean isRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String dir : SU_DIRS) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
