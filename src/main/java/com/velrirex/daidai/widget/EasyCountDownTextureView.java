/*
 * Keeps the remaining time in whole seconds and draws it onto a transparent TextureView. A
 * Runnable posted to the view subtracts one second, redraws and posts itself again until the count
 * reaches zero. Each of the three setters replaces one unit of the total, keeps the other two and
 * restarts the tick, so they can be called in any order. Drawing goes through lockCanvas, which
 * returns null until the surface exists; the surface callbacks redraw when it appears or changes
 * size, so a time set early still shows.
 */
package com.velrirex.daidai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import java.util.Locale;

/** Counts down hours, minutes and seconds once a second, drawn as "HH:MM:SS". */
public class EasyCountDownTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int seconds;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // At zero the tick neither draws nor posts again, so the loop ends by itself after
            // showing 00:00:00.
            if (seconds > 0) {
                seconds--;
                draw();
                postDelayed(this, 1000);
            }
        }
    };

    public EasyCountDownTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOpaque(false);
        setSurfaceTextureListener(this);
        paint.setColor(Color.RED);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTimeHour(int hour) {
        // Keeps minutes and seconds: from 5025 s (1:23:45), setTimeHour(2) gives 2 * 3600 + 5025 %
        // 3600 = 7200 + 1425 = 8625, which is 2:23:45.
        restart(hour * 3600 + seconds % 3600);
    }

    public void setTimeMinute(int minute) {
        // Keeps hours and seconds: from 5025 s, 5025 / 3600 * 3600 = 3600 is kept and 45 s is
        // kept, and the new minutes are added between them.
        restart(seconds / 3600 * 3600 + minute * 60 + seconds % 60);
    }

    public void setTimeSecond(int second) {
        // Keeps hours and minutes: 5025 / 60 * 60 = 4980, plus the new seconds.
        restart(seconds / 60 * 60 + second);
    }

    private void restart(int total) {
        seconds = total;
        // Removing the pending tick first keeps a single loop running; without it, every setter
        // call would start another loop and the count would fall faster than once a second.
        removeCallbacks(tick);
        draw();
        postDelayed(tick, 1000);
    }

    private void draw() {
        Canvas canvas = lockCanvas();
        if (canvas == null) {
            return;
        }
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        paint.setTextSize(getHeight() * 0.6f);
        // seconds / 60 % 60 gives the minutes within the hour; hours are not wrapped, so 100 hours
        // prints as "100:00:00".
        String text = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        // Ascent is negative, so (height - ascent - descent) / 2 puts the middle of the glyphs at
        // the middle of the view.
        canvas.drawText(text, getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
        unlockCanvasAndPost(canvas);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        draw();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        draw();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the system release the SurfaceTexture.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
