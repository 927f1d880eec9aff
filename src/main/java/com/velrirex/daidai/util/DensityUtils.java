package com.velrirex.daidai.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class DensityUtils {

    /**
     * Sizes a view that shares the screen's width with columns - 1 others, marginDp being left
     * free across the row, keeping the designWidth:designHeight ratio.
     */
    public static void scaleView(View view, int columns, int designWidth, int designHeight, int marginDp, Context context) {
        int width = (context.getResources().getDisplayMetrics().widthPixels
                - com.soldatra.utils.DensityUtils.dp2px(context, marginDp)) / columns;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = width * designHeight / designWidth;
        view.setLayoutParams(params);
    }
}
