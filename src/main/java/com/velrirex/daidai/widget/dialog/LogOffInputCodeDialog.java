/*
 * A themed dialog from dialog_logoff_code_widget that shows a given message above a code field. It
 * passes the field's edits to a caller's TextWatcher and lets the caller empty the field.
 */
package com.velrirex.daidai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.velrirex.daidai.R;

/** Takes the SMS code that confirms the account deletion; the watcher sees each keystroke. */
public class LogOffInputCodeDialog extends Dialog {

    private final EditText codeEdit;

    public LogOffInputCodeDialog(@NonNull Context context, String message) {
        super(context, R.style.CustomDialogStyle);
        setContentView(R.layout.dialog_logoff_code_widget);
        ((TextView) findViewById(R.id.logoff_code_message)).setText(message);
        codeEdit = (EditText) findViewById(R.id.logoff_code_edit);
    }

    /**
     * Adds rather than replaces, so each call registers one more watcher.
     */
    public void setListener(TextWatcher watcher) {
        codeEdit.addTextChangedListener(watcher);
    }

    /**
     * Emptying the field runs the watchers too, because setText fires them.
     */
    public void clearCode() {
        codeEdit.setText("");
    }
}
