/*
 * A refresh header built in code: a centred horizontal row holding a small spinner and a text.
 * getView hands the row to the refresh layout.
 */
package com.velrirex.daidai.widget.refreshview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.velrirex.daidai.R;

/** The app's pull-to-refresh header: a spinner and "Refreshing…". */
public class CashHeader extends LinearLayout implements RefreshHeader {

    public CashHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 12dp converted to pixels, used above and below the row and between spinner and text; at
        // density 3 that is 36px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView text = new TextView(context);
        text.setText(R.string.refresh_header_widget);
        text.setPadding(padding, 0, 0, 0);
        addView(text);
    }

    @Override
    public View getView() {
        return this;
    }
}
