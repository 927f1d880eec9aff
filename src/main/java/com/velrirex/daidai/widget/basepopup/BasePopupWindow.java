package com.velrirex.daidai.widget.basepopup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.PopupWindow;

/**
 * A popup over the whole activity. Subclasses give its view (onCreatePopupView, called from this
 * constructor); none of them gives a view to dismiss it or an animation, so those hooks go unused.
 */
public abstract class BasePopupWindow {

    private final Activity context;
    private final View popupView;
    private final PopupWindow popupWindow;

    public BasePopupWindow(Activity context) {
        this.context = context;
        popupView = onCreatePopupView();
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A background lets the popup see touches outside it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    public abstract View onCreatePopupView();

    public abstract View getClickToDismissView();

    public abstract View initAnimaView();

    protected abstract Animation initShowAnimation();

    protected View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public View findViewById(int id) {
        return popupView.findViewById(id);
    }

    public void setDismissWhenTouchOuside(boolean dismiss) {
        popupWindow.setOutsideTouchable(dismiss);
    }

    public void setFocusable(boolean focusable) {
        popupWindow.setFocusable(focusable);
    }

    /** Lets the popup's fields take the keyboard, the popup shrinking above it. */
    public void setAdjustInputMethod(boolean adjust) {
        if (adjust) {
            popupWindow.setFocusable(true);
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    public void showPopupWindow() {
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
