/*
 * Keeps a clear icon in the end compound-drawable slot only while the field is focused and
 * non-empty, re-checking on each focus and text change. A touch released within the icon's width
 * from the end edge clears the text. Focus changes reach the optional listener after the icon has
 * been updated.
 */
package com.soldatra.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.soldatra.R;

/**
 * An input with a clear icon at its end while it has focus and text; a tap on the icon empties
 * it. setOnFocusChanged hears each focus change.
 */
public class CustomClearEditText extends AppCompatEditText {

    public interface OnFocusChangedListener {
        void onFocusChanged(boolean hasFocus);
    }

    private Drawable clearIcon;
    private OnFocusChangedListener focusListener;

    public CustomClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = ContextCompat.getDrawable(context, R.drawable.basic_clear_icon);
        // Compound drawables need bounds before setCompoundDrawables can draw them.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        // The field is not focused yet, so this starts with the end slot empty.
        updateClearIcon();
    }

    public void setOnFocusChanged(OnFocusChangedListener listener) {
        focusListener = listener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
        if (focusListener != null) {
            focusListener.onFocusChanged(focused);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // TextView's constructor sets the text before clearIcon exists.
        if (clearIcon != null) {
            updateClearIcon();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Slot 2 is the end drawable, present only while the icon shows. Example: width 600, right
        // padding 20, icon 48 wide means touches released from x 532 on clear the text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()) {
            setText("");
        }
        // The event still goes to the text view, so focus and cursor handling keep working.
        return super.onTouchEvent(event);
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        Drawable end = hasFocus() && length() > 0 ? clearIcon : null;
        // Start, top and bottom drawables from the layout are kept; only the end slot changes.
        setCompoundDrawables(drawables[0], drawables[1], end, drawables[3]);
    }
}
