/*
 * Reports a SIM only when it is in the ready state; an absent or locked SIM, or no telephony
 * service, all give false.
 */
package com.soldatra.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SimUtils {

    public static boolean hasSimCard(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager != null && manager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
