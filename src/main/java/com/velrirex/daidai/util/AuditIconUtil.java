package com.velrirex.daidai.util;

import com.velrirex.daidai.R;

/** The app's icon, for screens, notifications and shares that show it. */
public class AuditIconUtil {

    public static int getAppIcon() {
        return R.drawable.app_icon;
    }

    /** The icon's drawable name, for SDKs that take an image by name. */
    public static String getLogoPath() {
        return "app_icon";
    }
}
