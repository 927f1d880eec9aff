/*
 * An edit text that regroups its text after every change by stripping spaces and reinserting them
 * as 3-4-4. The replace call triggers the watcher once more, and that pass stops because the text
 * is already grouped.
 */
package com.velrirex.vcedittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * Phone number input shown in groups of 3-4-4 digits; getRealNum gives the number without the
 * spaces.
 */
public class VcEditText extends AppCompatEditText {

    public VcEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String grouped = group(s.toString().replace(" ", ""));
                // Without this check each replace would fire the watcher again, without end.
                if (!grouped.equals(s.toString())) {
                    s.replace(0, s.length(), grouped);
                }
            }
        });
    }

    public String getRealNum() {
        return getText() == null ? "" : getText().toString().replace(" ", "");
    }

    private static String group(String digits) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // Spaces go before the 4th and 8th characters, so 12345678901 becomes 123 4567 8901.
            // Any characters past the eleventh stay in the last group.
            if (i == 3 || i == 7) {
                out.append(' ');
            }
            out.append(digits.charAt(i));
        }
        return out.toString();
    }
}
