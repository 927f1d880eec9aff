/*
 * Reserves a gap below each row of a RecyclerView and paints a filled rectangle of one colour into
 * it. getItemOffsets and onDraw use the same height, so the rectangle exactly fills the gap.
 */
package com.velrirex.daidai.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Lines of one colour between the rows of a vertical list, inset from both sides. */
public class CommItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;
    private final int inset;

    private CommItemDecoration(int color, int height, int inset) {
        paint.setColor(color);
        this.height = height;
        this.inset = inset;
    }

    public static CommItemDecoration createVertical(int color, int height, int inset) {
        return new CommItemDecoration(color, height, inset);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every row, the last one included, gets height pixels of space below it.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The line spans the list's content width minus inset on each side: a width of 1080, no
        // padding and an inset of 30 draws from x 30 to x 1050.
        int left = parent.getPaddingLeft() + inset;
        int right = parent.getWidth() - parent.getPaddingRight() - inset;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(left, child.getBottom(), right, child.getBottom() + height, paint);
        }
    }
}
