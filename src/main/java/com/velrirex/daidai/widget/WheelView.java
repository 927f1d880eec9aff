/*
 * Shows items from an ArrayWheelAdapter around a current index, drawing up to visibleItems / 2 + 1
 * rows on each side of the middle band between two lines. A drag adds to a pixel offset. Each time
 * the offset passes a whole item height, the index moves by that many items and the offset
 * shrinks, so the text moves smoothly while the index changes in steps. On release, the remaining
 * offset is rounded to the nearest item and cleared. Every index change goes through setCurrent,
 * which notifies the listeners only when the index actually changes.
 */
package com.velrirex.daidai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velrirex.daidai.R;
import com.velrirex.daidai.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items: the current one sits in the middle between two lines, dragging turns
 * the wheel and it settles on the nearest item.
 */
public class WheelView extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Listeners are called in the order they were added, on each index change during a drag or at
     * release.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final int textColor;
    private final int currentColor;
    private ArrayWheelAdapter<?> adapter;
    private int visibleItems = 5;
    private int currentItem;
    private boolean currentHighLight;
    private float scrollOffset;
    private float lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textColor = ContextCompat.getColor(context, R.color.textgray);
        currentColor = ContextCompat.getColor(context, R.color.textblackcolor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().density);
        linePaint.setColor(ContextCompat.getColor(context, R.color.color_divider));
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // A new adapter resets the selection to the first item without notifying listeners,
        // because currentItem is set directly.
        currentItem = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    /** Whether the current item is drawn darker than the others. */
    public void setIsCurrentHighLight(boolean highLight) {
        currentHighLight = highLight;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private float itemHeight() {
        // Row height follows the text size: 16dp text gives 40dp rows, so 5 visible items want
        // 200dp plus padding.
        return textPaint.getTextSize() * 2.5f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * visibleItems) + getPaddingTop() + getPaddingBottom();
        // resolveSize honours an exact or at-most height from the parent and otherwise uses the
        // computed one.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without items the touch is not consumed, so it goes on to other views.
        if (adapter == null || adapter.getItemsCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the gesture once a drag starts on the
                // wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                // Dragging down gives a positive offset and moves to earlier items. The int cast
                // truncates toward zero, so a step happens only after a full item height: with 40
                // px rows, an offset of 95 gives 2 steps, index 5 becomes 3 and 15 px remain.
                int steps = (int) (scrollOffset / itemHeight());
                if (steps != 0) {
                    // The index is clamped to valid values, and the offset is reduced even at the
                    // ends, so dragging past the first or last item doesn't build up.
                    int item = Math.max(0, Math.min(adapter.getItemsCount() - 1, currentItem - steps));
                    scrollOffset -= steps * itemHeight();
                    setCurrent(item);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Any leftover offset over half a row moves one more item: 25 px of a 40 px row
                // rounds to 1.
                int step = Math.round(scrollOffset / itemHeight());
                scrollOffset = 0;
                setCurrent(Math.max(0, Math.min(adapter.getItemsCount() - 1, currentItem - step)));
                invalidate();
                break;
        }
        return true;
    }

    private void setCurrent(int item) {
        // An index that is unchanged, for example one clamped at an end, notifies no one.
        if (item == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = item;
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, item);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        if (adapter == null) {
            return;
        }
        // Moves the baseline so that each row's glyphs are centred on its y.
        float baseline = -(textPaint.ascent() + textPaint.descent()) / 2;
        // One extra row on each side means rows sliding in during a drag are already drawn; 5
        // visible items draw indices current - 3 to current + 3.
        int half = visibleItems / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            if (i < 0 || i >= adapter.getItemsCount()) {
                continue;
            }
            textPaint.setColor(currentHighLight && i == currentItem ? currentColor : textColor);
            // Each row is placed by its distance from the current item plus the live drag offset.
            float y = centerY + (i - currentItem) * itemHeight + scrollOffset + baseline;
            canvas.drawText(adapter.getItemText(i).toString(), getWidth() / 2f, y, textPaint);
        }
    }
}
