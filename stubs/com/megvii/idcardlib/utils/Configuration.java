/*
 * Stand-in for megvii's ID-card detector settings: the settings go nowhere (there is no detector);
 * the device id is this machine's ANDROID_ID.
 */
package com.megvii.idcardlib.utils;

import android.content.Context;
import android.provider.Settings;

public class Configuration {

    public static void setCardType(Context context, int cardType) {
    }

    public static void setIsVertical(Context context, boolean vertical) {
    }

    public static String getUUID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
