package com.velrirex.daidai.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;
import android.view.View;

/** A text field whose whole list of choices drops down when it is tapped. */
public class DropEditText extends AppCompatAutoCompleteTextView {

    public DropEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDropDown();
            }
        });
    }
}
