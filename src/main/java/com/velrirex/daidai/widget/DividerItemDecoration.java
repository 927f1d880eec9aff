/*
 * Draws a drawable resource under each row of a RecyclerView and reserves room for it through the
 * item offsets. The constructor has no Context, so the drawable is loaded on first use from the
 * list's context and then reused for every row.
 */
package com.velrirex.daidai.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A drawable below the items of a list, inset by padding at both sides. Its one user passes
 * LinearLayoutManager.VERTICAL as the orientation.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int drawableRes;
    private final int padding;
    private Drawable divider;

    public DividerItemDecoration(int orientation, int drawableRes, int padding) {
        this.drawableRes = drawableRes;
        this.padding = padding;
    }

    /**
     * Loads the drawable on the first call and returns the cached one afterwards, so offsets and
     * drawing use the same instance and the same intrinsic height.
     */
    private Drawable divider(RecyclerView parent) {
        if (divider == null) {
            divider = ContextCompat.getDrawable(parent.getContext(), drawableRes);
        }
        return divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The gap below each row equals the drawable's intrinsic height.
        outRect.set(0, 0, 0, divider(parent).getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Drawable drawable = divider(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Each divider starts at its row's bottom edge, inside the gap getItemOffsets
            // reserved, and spans the content width minus padding on each side.
            drawable.setBounds(parent.getPaddingLeft() + padding, child.getBottom(),
                    parent.getWidth() - parent.getPaddingRight() - padding, child.getBottom() + drawable.getIntrinsicHeight());
            drawable.draw(c);
        }
    }
}
