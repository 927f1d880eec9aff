/*
 * Stand-in for megvii's licence manager, a licence server: it always refuses, so no licence
 * reaches the registered licence store.
 */
package com.megvii.licensemanager;

import android.content.Context;

import com.megvii.idcardquality.IDCardQualityLicenseManager;

public class Manager {

    public Manager(Context context) {
    }

    public void registerLicenseManager(IDCardQualityLicenseManager licenseManager) {
    }

    public void takeLicenseFromNetwork(String requestContext) {
    }
}
