package com.soldatra.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Sizes the view to the screen's width, keeping the width:height ratio of its design. */
    public static void resizeView(View view, int designWidth, int designHeight, Context context) {
        resizeView(view, designWidth, designHeight, 0, context);
    }

    /** As above, for a view with marginDp left free beside it across the screen. */
    public static void resizeView(View view, int designWidth, int designHeight, int marginDp, Context context) {
        int width = context.getResources().getDisplayMetrics().widthPixels - dp2px(context, marginDp);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = width * designHeight / designWidth;
        view.setLayoutParams(params);
    }
}
