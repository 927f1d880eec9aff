/*
 * Draws a line with a dot at each point from a copy of the rates, spreading the points evenly
 * across the width. Each rate is mapped to a height between a top margin kept free for the label
 * and the bottom edge. setData replaces both values and asks for a redraw, and nothing is drawn
 * until it has been called with a non-empty array.
 */
package com.velrirex.daidai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.velrirex.daidai.R;

/**
 * A line through the rates (0 to 1) of the last days, left to right, with the label above the
 * last point.
 */
public class HomeCardChartView extends View {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float[] rates = new float[0];
    private String label;

    public HomeCardChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setColor(ContextCompat.getColor(context, R.color.noticetext));
        linePaint.setStrokeWidth(2 * density);
        textPaint.setColor(ContextCompat.getColor(context, R.color.noticetext));
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(float[] rates, String label) {
        // The copy means later changes to the caller's array don't reach the chart until setData
        // is called again.
        this.rates = rates.clone();
        this.label = label;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (rates.length == 0) {
            return;
        }
        // The dot radius is twice the stroke width, and the first and last points are inset by it
        // so the dots are not cut off at the edges.
        float radius = linePaint.getStrokeWidth() * 2;
        // Leaves two text heights above the highest point for the label.
        float top = textPaint.getTextSize() * 2;
        float bottom = getHeight() - radius;
        // With a single rate the step is 0 and the point sits at x = radius; for a width of 300, a
        // radius of 8 and 5 rates, the step is (300 - 16) / 4 = 71.
        float step = rates.length > 1 ? (getWidth() - 2 * radius) / (rates.length - 1) : 0;
        float lastX = 0;
        float lastY = 0;
        for (int i = 0; i < rates.length; i++) {
            float x = radius + i * step;
            // Rates are clamped to 0..1: 0 sits at the bottom, 1 at the top and 0.5 halfway;
            // values outside that range are drawn at the edge.
            float y = bottom - (bottom - top) * Math.max(0, Math.min(1, rates[i]));
            if (i > 0) {
                canvas.drawLine(lastX, lastY, x, y, linePaint);
            }
            canvas.drawCircle(x, y, radius, linePaint);
            lastX = x;
            lastY = y;
        }
        if (label != null) {
            // The label is centred on the last point but pulled left so that its right half stays
            // inside the view, and it is raised two radii above the dot.
            canvas.drawText(label, Math.min(lastX, getWidth() - textPaint.measureText(label) / 2), lastY - radius * 2, textPaint);
        }
    }
}
