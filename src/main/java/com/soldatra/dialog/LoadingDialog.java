/*
 * Shows a frame animation while the app is busy. onCreate reads the animation from the loading
 * image's background and makes the dialog non-cancelable. show starts the animation and dismiss
 * stops it, so callers only pair show with dismiss.
 */
package com.soldatra.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.soldatra.R;

/**
 * Loading弹窗
 */


public class LoadingDialog extends Dialog {

    private ImageView loadingView;
    private AnimationDrawable animation;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.basic_CustomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_layout_loading_dialog);
        loadingView = (ImageView) findViewById(R.id.iv_loading);
        // The background of iv_loading must be an AnimationDrawable, or this cast throws.
        animation = (AnimationDrawable) loadingView.getBackground();
        // Back and taps outside cannot close the dialog, so only a dismiss call removes it.
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
        // animation is set by onCreate inside super.show. The isRunning check stops a repeated
        // show from restarting the animation.
        if (animation != null && !animation.isRunning()) {
            animation.start();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (animation != null) {
            animation.stop();
        }
    }
}
