/*
 * Inflates one timeline step from a layout and exposes setters that write straight into its child
 * views. The caller picks the icon, colours, texts and divider length for each step. Only the view
 * references are kept, so each setter takes effect at once and the setters can be called in any
 * order after construction.
 */
package com.velrirex.daidai.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrirex.daidai.R;

import java.util.List;

/** One step of an audit timeline: icon with a line down to the next step, title, tips, date and time. */
public class AuditScheduleView extends LinearLayout {

    private final ImageView imageView;
    private final View dividerView;
    private final TextView titleView;
    private final TextView tipsView;
    private final TextView dateView;
    private final TextView timeView;

    public AuditScheduleView(Context context) {
        super(context);
        // Passing this with true attaches the inflated root as a child of this LinearLayout, so
        // the findViewById calls below search that inflated tree.
        LayoutInflater.from(context).inflate(R.layout.audit_schedule_widget, this, true);
        imageView = (ImageView) findViewById(R.id.schedule_image);
        dividerView = findViewById(R.id.schedule_divider);
        titleView = (TextView) findViewById(R.id.schedule_title);
        tipsView = (TextView) findViewById(R.id.schedule_tips);
        dateView = (TextView) findViewById(R.id.schedule_date);
        timeView = (TextView) findViewById(R.id.schedule_time);
    }

    public void setImage(int resId) {
        imageView.setImageResource(resId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * The tips are joined into one text, one tip per line: ["a", "b"] shows as "a\nb". The view is
     * made visible here whatever its earlier state, and an empty list still leaves it visible with
     * empty text.
     */
    public void setTips(List<String> tips) {
        tipsView.setText(TextUtils.join("\n", tips));
        tipsView.setVisibility(VISIBLE);
    }

    public void setDate(String date) {
        dateView.setText(date);
    }

    public void setTime(String time) {
        timeView.setText(time);
    }

    public void setDividerColor(int color) {
        dividerView.setBackgroundColor(color);
    }

    /**
     * Edits the divider's existing layout params instead of replacing them, so the width and
     * margins from the layout are kept; setting them back is what triggers a new layout.
     */
    public void setDividerHeight(int height) {
        ViewGroup.LayoutParams params = dividerView.getLayoutParams();
        params.height = height;
        dividerView.setLayoutParams(params);
    }

    /**
     * INVISIBLE rather than GONE keeps the divider's space, so this step keeps the same layout as
     * the others.
     */
    public void hideDivider() {
        dividerView.setVisibility(INVISIBLE);
    }
}
