/*
 * Passes every scroll position change to one optional listener after the ScrollView's own
 * handling; setting a listener replaces the previous one, and null stops the reports.
 */
package com.velrirex.daidai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** A ScrollView that reports its scrolling. */
public class MyScrollView extends ScrollView {

    private ScrollListener scrollListener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The ScrollView's own handling runs before the listener is told.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollListener != null) {
            scrollListener.setScrollListener(x, y, oldx, oldy);
        }
    }

    public interface ScrollListener {
        /**
         * Receives the new and the previous scroll position, in pixels.
         */
        void setScrollListener(int x, int y, int oldx, int oldy);
    }
}
