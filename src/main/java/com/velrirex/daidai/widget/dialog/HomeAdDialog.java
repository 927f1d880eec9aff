/*
 * Shows an advertisement image with a close button; the image URI and both click listeners are
 * stored by the setters and applied in show(), after super.show() has run onCreate and found the
 * views.
 */
package com.velrirex.daidai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.velrirex.daidai.R;
import com.velrirex.daidai.util.ImageLoader;

/**
 * @desc : 首页广告弹窗
 */
public class HomeAdDialog extends Dialog {
    private ImageView close_btn;
    private ImageView ad_image;
    private String uri;
    private View.OnClickListener closeListener;
    private View.OnClickListener imgListener;
    /**
     * Passed to the image loader rather than getContext().
     */
    private Context context;

    public HomeAdDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_ad);
        close_btn = findViewById(R.id.close_btn);
        ad_image = findViewById(R.id.ad_img);
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setCloseListener(View.OnClickListener listener) {
        this.closeListener = listener;
    }

    public void setImageClickListener(View.OnClickListener listener) {
        this.imgListener = listener;
    }

    @Override
    public void show() {
        super.show();
        // An empty URI skips loading and leaves the image view as the layout defines it.
        if (!TextUtils.isEmpty(uri)) {
            ImageLoader.getInstance().loadImage(context, Uri.parse(uri), ad_image);
        }
        // Neither view dismisses the dialog by itself, so any closing must happen in the supplied
        // listeners.
        if (closeListener != null) {
            close_btn.setOnClickListener(closeListener);
        }
        if (imgListener != null) {
            ad_image.setOnClickListener(imgListener);
        }
        getWindow().setWindowAnimations(R.style.AnimTop);
    }
}
