/*
 * Stores icon, title and notice in fields and pushes them to the layout through apply, which runs
 * on each setter and once in onCreate when the content view exists. The dialog cannot be cancelled
 * by back press or outside taps.
 */
package com.soldatra.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldatra.R;

/**
 * The dialog shown while an auth is checked: an icon, a title and a notice below it. Values set
 * before or after show() are applied as they come.
 */
public class AuthLoadingDialog extends Dialog {

    private int iconRes;
    private String title;
    private String notice;

    public AuthLoadingDialog(@NonNull Context context) {
        super(context, R.style.basic_CustomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_auth_loading_dialog);
        setCancelable(false);
        // Values set before show() are written here, now that the views exist.
        apply();
    }

    public void setIcon(int iconRes) {
        this.iconRes = iconRes;
        apply();
    }

    public void setTitle(String title) {
        this.title = title;
        apply();
    }

    public void setNotice(String notice) {
        this.notice = notice;
        apply();
    }

    private void apply() {
        ImageView iconView = findViewById(R.id.auth_loading_icon);
        // Before onCreate the views are missing, so setters only store their values for this later
        // pass.
        if (iconView == null) return;
        // An icon id of 0 means none was set, leaving the layout's own image.
        if (iconRes != 0) {
            iconView.setImageResource(iconRes);
        }
        ((TextView) findViewById(R.id.auth_loading_title)).setText(title);
        TextView noticeView = findViewById(R.id.auth_loading_notice);
        noticeView.setText(notice);
        // An empty or null notice hides its line so no blank gap remains under the title.
        noticeView.setVisibility(TextUtils.isEmpty(notice) ? View.GONE : View.VISIBLE);
    }
}
