/*
 * Stand-in for megvii's ID-card licence store: it never holds a licence (the licence server
 * stand-in always refuses), so the cached licence's expiry is always 0.
 */
package com.megvii.idcardquality;

import android.content.Context;

public class IDCardQualityLicenseManager {

    public IDCardQualityLicenseManager(Context context) {
    }

    public long checkCachedLicense() {
        return 0;
    }

    /** The licence request context: here just the device id. */
    public String getContext(String uuid) {
        return uuid;
    }
}
