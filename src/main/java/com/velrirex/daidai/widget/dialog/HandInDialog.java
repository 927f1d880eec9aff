package com.velrirex.daidai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.velrirex.daidai.R;

/** Shows, the first time, how to take the photo holding the ID card. */
public class HandInDialog extends Dialog {

    public HandInDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogStyle);
        setContentView(R.layout.dialog_hand_in_widget);
    }

    public void setSureClickListener(View.OnClickListener listener) {
        findViewById(R.id.hand_in_sure).setOnClickListener(listener);
    }
}
