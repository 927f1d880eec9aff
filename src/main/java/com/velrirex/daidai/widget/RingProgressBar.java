/*
 * Draws a full track circle, then a progress arc starting at the top, with an optional text
 * centred inside. The setters only store values and ask for a redraw, and onDraw works out the
 * ring from the smaller side each time, so the setters can be called in any order.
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

/** A ring filled clockwise from the top to progress / max (max 100 unless set), with a text inside. */
public class RingProgressBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final int trackColor;
    private final int progressColor;
    private float maxProgress = 100;
    private float progress;
    private String txt;

    public RingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackColor = ContextCompat.getColor(context, R.color.audit_divider);
        progressColor = ContextCompat.getColor(context, R.color.colorPrimary);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(ContextCompat.getColor(context, R.color.textblackcolor));
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setTxt(String txt) {
        this.txt = txt;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on its path, so insetting by half the stroke width keeps the whole
        // ring inside the square.
        float inset = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // A square of the smaller side, centred both ways: a 300x200 view gives a square from x 50
        // to x 250 before the inset.
        oval.set((getWidth() - size) / 2 + inset, (getHeight() - size) / 2 + inset,
                (getWidth() + size) / 2 - inset, (getHeight() + size) / 2 - inset);
        ringPaint.setColor(trackColor);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(progressColor);
        // The sweep is capped at a full circle and is 0 when max is zero or negative; progress 30
        // of 120 sweeps 90 degrees clockwise from -90, which is the top.
        canvas.drawArc(oval, -90, maxProgress > 0 ? 360 * Math.min(1, progress / maxProgress) : 0, false, ringPaint);
        if (txt != null) {
            textPaint.setTextSize(size / 7);
            // Text is a seventh of the ring size, and since ascent is negative this baseline puts
            // the glyphs' middle at the view's middle.
            canvas.drawText(txt, getWidth() / 2f, (getHeight() - textPaint.ascent() - textPaint.descent()) / 2, textPaint);
        }
    }
}
