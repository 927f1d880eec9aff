/*
 * Draws a track arc of 270 degrees, a second arc over it covering percent of that sweep, and two
 * texts centred under the arc's middle. Each setter stores its value and invalidates. onDraw works
 * out the geometry from the current size each time, so the dial follows resizes.
 */
package com.velrirex.daidai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.velrirex.daidai.R;

/** A dial: a 270° arc filled to the percent, the text in its middle and text1 below it. */
public class PanelView extends View {

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final int trackColor;
    private final int progressColor;
    private String text = "";
    private String text1 = "";
    private int percent;

    public PanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The track and progress colours are read once, at construction.
        trackColor = ContextCompat.getColor(context, R.color.audit_divider);
        progressColor = ContextCompat.getColor(context, R.color.colorPrimary);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(ContextCompat.getColor(context, R.color.textblackcolor));
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setText1(String text1) {
        this.text1 = text1;
        invalidate();
    }

    /** 0 to 100; more fills the dial. */
    public void setPercent(int percent) {
        // Values out of range are clamped: 120 becomes 100 and -5 becomes 0.
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = arcPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // A square of the view's smaller side, centred across and aligned to the top, inset by the
        // stroke width so the round caps stay inside the view.
        oval.set((getWidth() - size) / 2 + inset, inset, (getWidth() + size) / 2 - inset, size - inset);
        arcPaint.setColor(trackColor);
        // Angles run clockwise from three o'clock, so starting at 135 degrees and sweeping 270
        // leaves the gap at the bottom.
        canvas.drawArc(oval, 135, 270, false, arcPaint);
        arcPaint.setColor(progressColor);
        // For example, percent 40 sweeps 270 * 40 / 100 = 108 degrees from the same start.
        canvas.drawArc(oval, 135, 270 * percent / 100f, false, arcPaint);
        // The main text is a sixth of the dial size, with its baseline at the oval's centre; text1
        // is half that size and sits a sixth of the size lower.
        textPaint.setTextSize(size / 6);
        canvas.drawText(text, getWidth() / 2f, oval.centerY(), textPaint);
        textPaint.setTextSize(size / 12);
        canvas.drawText(text1, getWidth() / 2f, oval.centerY() + size / 6, textPaint);
    }
}
