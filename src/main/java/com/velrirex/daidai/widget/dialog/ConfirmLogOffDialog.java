/*
 * A themed dialog with cancel and confirm buttons from dialog_confirm_logoff_widget. Callers
 * attach both click handlers through setListener.
 */
package com.velrirex.daidai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.velrirex.daidai.R;

/** Asks once more before the account is deleted. */
public class ConfirmLogOffDialog extends Dialog {

    public ConfirmLogOffDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogStyle);
        setContentView(R.layout.dialog_confirm_logoff_widget);
    }

    /**
     * Each listener replaces any earlier one on its button. Passing null leaves that button with
     * no handler.
     */
    public void setListener(View.OnClickListener cancelListener, View.OnClickListener confirmListener) {
        findViewById(R.id.logoff_cancel).setOnClickListener(cancelListener);
        findViewById(R.id.logoff_confirm).setOnClickListener(confirmListener);
    }
}
