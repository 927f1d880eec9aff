/*
 * Receives a WheelView's old and new current index; WheelView calls it only when the index
 * actually changes.
 */
package com.velrirex.daidai.widget;

public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
