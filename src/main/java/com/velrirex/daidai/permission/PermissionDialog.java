/*
 * A fetched bean goes into ask(), which keeps only the items not yet granted. What is left decides
 * the path: nothing left calls notifyGranted() at once, a silent dialog calls request() directly,
 * and otherwise request() runs from the explaining dialog's button. PermissionRequester then
 * reports back, and only its onGranted reaches the callback. setCallback must come before
 * showPermissions, because a list with nothing missing reports success synchronously. On denial no
 * callback is called.
 */
package com.velrirex.daidai.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.soldatra.utils.DialogUtils;
import com.velrirex.daidai.permission.bean.PermissionBean;
import com.velrirex.daidai.permission.bean.PermissionItemBean;
import com.velrirex.daidai.permission.bean.SilencePermissionBean;
import com.velrirex.daidai.util.PermissionRequester;
import com.velrirex.daidai.widget.dialog.PermissionMergeDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions of a backend list that are not granted yet: explains them in a
 * PermissionMergeDialog (a silent one skips that), then requests them. The callback runs once all
 * of them are granted.
 */
public class PermissionDialog {

    public interface PermissionCallback {
        void onPermissionGranted();
    }

    /**
     * onResult runs synchronously inside ask(), before any dialog or request, so true means a
     * request is starting, not that it was granted.
     */
    public interface PermissionCallback2 {
        /**
         * @param isHandled whether anything was asked; false when every permission was granted
         */
        void onResult(boolean isHandled);
    }

    /**
     * Must be a FragmentActivity whenever something is missing, because request() casts it.
     */
    private final Context context;
    private final boolean silence;
    private PermissionCallback callback;

    /**
     * type and sceneCode name the scene whose list the caller fetched.
     */
    public PermissionDialog(Context context, int type, String sceneCode, boolean silence) {
        this.context = context;
        this.silence = silence;
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    /**
     * bean.data must not be null. A null collects list counts as nothing missing.
     */
    public void showPermissions(PermissionBean bean, PermissionCallback2 resultCallback) {
        ask(bean.data.collects, resultCallback);
    }

    /**
     * The silent path passes no result callback.
     */
    public void showPermissions(SilencePermissionBean bean) {
        ask(bean.data, null);
    }

    private void ask(List<PermissionItemBean> items, PermissionCallback2 resultCallback) {
        // Final so that the dialog's click listener can capture it.
        final List<PermissionItemBean> missing = new ArrayList<>();
        if (items != null) {
            for (PermissionItemBean item : items) {
                if (ContextCompat.checkSelfPermission(context, item.permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(item);
                }
            }
        }
        // Reported before the permissions are asked for, so the caller learns only whether asking
        // will happen.
        if (resultCallback != null) {
            resultCallback.onResult(!missing.isEmpty());
        }
        // Nothing missing, including an empty or null list, reports success synchronously.
        if (missing.isEmpty()) {
            notifyGranted();
        } else if (silence) {
            request(missing);
        } else {
            PermissionMergeDialog dialog = new PermissionMergeDialog(context, missing);
            dialog.setButtonClickListener(new PermissionMergeDialog.OnButtonClickListener() {
                @Override
                public void onDialogClick(View view) {
                    request(missing);
                }
            });
            // The request starts only from the button's click listener.
            DialogUtils.show(context, dialog);
        }
    }

    private void request(List<PermissionItemBean> items) {
        // Keeps the item order: items for camera and contacts give a two-element array in that
        // order.
        String[] permissions = new String[items.size()];
        for (int i = 0; i < permissions.length; i++) {
            permissions[i] = items.get(i).permission;
        }
        // Throws ClassCastException if the context is not a FragmentActivity.
        new PermissionRequester((FragmentActivity) context).request(permissions, new com.velrirex.daidai.util.PermissionCallback() {
            @Override
            public void onGranted() {
                notifyGranted();
            }

            // On denial, including "don't ask again", nothing is called back and the callback
            // stays uncalled.
            @Override
            public void onDenied(List<String> deniedPermissions) {
            }

            @Override
            public void onShouldShowRationale(List<String> deniedPermissions) {
            }
        });
    }

    private void notifyGranted() {
        if (callback != null) {
            callback.onPermissionGranted();
        }
    }
}
