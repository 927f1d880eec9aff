package com.velrirex.daidai.util;

import java.util.List;

/** The outcome of a runtime permission request. */
public interface PermissionCallback {

    void onGranted();

    void onDenied(List<String> deniedPermissions);

    /** Denied with "don't ask again": only the app's settings page can grant them now. */
    void onShouldShowRationale(List<String> deniedPermissions);
}
