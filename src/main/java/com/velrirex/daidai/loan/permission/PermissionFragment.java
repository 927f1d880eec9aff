/*
 * Runtime-permission helper hosted as a Fragment. checkAndRequest narrows the given permissions to
 * those not yet granted, then either reports success at once or asks the system for them.
 * onRequestPermissionsResult sorts the answer into one of three PermissionCallback outcomes:
 * granted, denied, or denied where a rationale would not be shown. setCallback must come before
 * checkAndRequest, because every notify method does nothing while the callback is null.
 */
package com.velrirex.daidai.loan.permission;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.soldatra.AppContextHolder;
import com.velrirex.daidai.util.PermissionCallback;

import java.util.ArrayList;
import java.util.List;

public class PermissionFragment extends Fragment {

    /**
     * onRequestPermissionsResult ignores results that carry any other request code.
     */
    private static final int REQUEST_CODE = 1;

    private PermissionCallback callback;

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the callback across configuration changes, so a result that
        // arrives after rotation still reaches it.
        setRetainInstance(true);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void checkAndRequest(String[] permissions) {
        List<String> noGrantPermissions = new ArrayList<>();
        // Falls back to the application context when the fragment is not attached, so the grant
        // check still runs. requestPermissions below still needs the fragment to be attached.
        Context context = getContext() != null ? getContext() : AppContextHolder.getContext();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                noGrantPermissions.add(p);
            }
        }

        // An empty input array also lands here and reports granted without showing a system
        // dialog.
        if (noGrantPermissions.isEmpty()) {
            notifyGranted();
        } else {
            requestPermissions(noGrantPermissions.toArray(new String[noGrantPermissions.size()]), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }

        // An empty result means the request was interrupted, and no callback fires in that case.
        if (grantResults.length > 0) {
            boolean isDenied = false;
            boolean isNeverAskAgain = false;

            List<String> noGrantPermissions = new ArrayList<>();
            // Indexes match one to one between permissions and grantResults, so each denied result
            // maps to its name.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isDenied = true;
                    noGrantPermissions.add(permissions[i]);
                }
            }

            if (!isDenied) {
                notifyGranted();
            } else {
                // A single denied permission whose rationale would not be shown is enough to
                // report the rationale outcome for the whole list. For example, if A is denied
                // with a rationale available and B is denied without one, onShouldShowRationale
                // receives both A and B.
                for (String permission : noGrantPermissions) {
                    if (!shouldShowRequestPermissionRationale(permission)) {
                        isNeverAskAgain = true;
                        break;
                    }
                }

                if (isNeverAskAgain) {
                    notifyRationale(noGrantPermissions);
                } else {
                    notifyDenied(noGrantPermissions);
                }
            }
        }
    }

    private void notifyGranted() {
        if (callback != null) {
            callback.onGranted();
        }
    }

    private void notifyDenied(List<String> noGrantedPermissions) {
        if (callback != null) {
            callback.onDenied(noGrantedPermissions);
        }
    }

    private void notifyRationale(List<String> noGrantedPermissions) {
        if (callback != null) {
            callback.onShouldShowRationale(noGrantedPermissions);
        }
    }
}
