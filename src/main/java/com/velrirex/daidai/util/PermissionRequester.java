/*
 * request() finds the activity's one PermissionFragment by TAG and adds it the first time. It then
 * gives the fragment the callback and the permissions, and the fragment checks and asks for them.
 * Every request on the same activity goes through that one fragment.
 */
package com.velrirex.daidai.util;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.velrirex.daidai.loan.permission.PermissionFragment;

/** Requests runtime permissions through a headless PermissionFragment added to the activity. */
public class PermissionRequester {

    private static final String TAG = "permission_fragment";

    private final FragmentActivity activity;

    public PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
    }

    public void request(String[] permissions, PermissionCallback callback) {
        FragmentManager manager = activity.getSupportFragmentManager();
        PermissionFragment fragment = (PermissionFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            // commitNow attaches the fragment synchronously so the calls below reach an added
            // fragment. It throws IllegalStateException if the activity's state has already been
            // saved.
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        // The callback is set before checkAndRequest, so a result reported straight away still
        // reaches it.
        fragment.setCallback(callback);
        fragment.checkAndRequest(permissions);
    }
}
