/*
 * Displays a fixed explanation layout whose only wired control, know_tv, dismisses the dialog
 * through DialogUtils using the constructor's context.
 */
package com.velrirex.daidai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.soldatra.AppContextHolder;
import com.soldatra.utils.DialogUtils;
import com.velrirex.daidai.R;

/**
 * @desc : 首页黑金额度说明弹窗
 */
public class HomeCardLineExplainDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    public HomeCardLineExplainDialog(@NonNull Context context) {
        // Uses basic_CustomDialogStyle, unlike the other dialogs here, which use
        // CustomDialogStyle.
        super(context, R.style.basic_CustomDialogStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with the application context instead of the dialog's own context.
        View view = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.home_black_card_explain_dialog, null, false);
        setContentView(view);
        view.findViewById(R.id.know_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.know_tv:
                // Any other view id routed here falls through without action.
                DialogUtils.dismiss(mContext, this);
                break;
        }
    }
}
