/*
 * Runs a CountDownTimer that disables the button, shows a seconds label on each tick and restores
 * textBefore when done. End instants are kept by key in a static map, so resume() on setNum or
 * setSharedKey picks up a countdown another instance began. Each instance also keeps its own
 * endTime, letting onAttachedToWindow restart a timer cancelled by detaching. Times come from
 * elapsedRealtime, which keeps counting through sleep.
 */
package com.soldatra.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.soldatra.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The "send code" button: after a send it counts 60 s down, disabled, then shows its text again.
 * The countdown is remembered for the number set with setNum (or for one shared key after
 * setSharedKey(true)), so a button shown again for the same number goes on counting.
 */
public class TimerButton extends AppCompatButton {

    private static final long COUNTDOWN_MS = 60 * 1000;
    /**
     * Static, so entries last as long as the process and are shared by every button; only reset
     * removes them, and resume ignores expired ones.
     */
    private static final Map<String, Long> END_TIMES = new HashMap<>();

    private String key;
    private CharSequence textBefore;
    private CountDownTimer timer;
    private long endTime;

    public TimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout's text is kept as the label to restore after a countdown.
        textBefore = getText();
    }

    public void setTextBefore(String text) {
        textBefore = text;
        // During a countdown the new label waits for onFinish or reset.
        if (timer == null) {
            setText(text);
        }
    }

    public void setNum(String num) {
        key = num;
        resume();
    }

    public void setSharedKey(boolean shared) {
        // false clears the key, so later countdowns are no longer remembered across instances.
        key = shared ? "" : null;
        resume();
    }

    public void startCountdown() {
        if (key != null) {
            // Without a key the countdown lives only in this instance.
            END_TIMES.put(key, SystemClock.elapsedRealtime() + COUNTDOWN_MS);
        }
        count(COUNTDOWN_MS);
    }

    /** Stops the countdown and shows the button ready again. */
    public void reset() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        endTime = 0;
        if (key != null) {
            END_TIMES.remove(key);
        }
        setEnabled(true);
        setText(textBefore);
    }

    private void resume() {
        Long end = key == null ? null : END_TIMES.get(key);
        if (end != null && end > SystemClock.elapsedRealtime()) {
            // Example: an end 45 s ahead resumes the countdown showing 45.
            count(end - SystemClock.elapsedRealtime());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // No timer but an endTime set means detaching cancelled a countdown that may still have
        // time left.
        if (timer == null && endTime > 0) {
            long left = endTime - SystemClock.elapsedRealtime();
            if (left > 0) {
                count(left);
            } else {
                endTime = 0;
                setEnabled(true);
                setText(textBefore);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

    private void count(long millis) {
        if (timer != null) {
            timer.cancel();
        }
        // endTime is recomputed from now, so a resumed countdown keeps its original end.
        endTime = SystemClock.elapsedRealtime() + millis;
        setEnabled(false);
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long left) {
                // Rounding up keeps the first tick at 60: 59,400 ms left shows 60, not 59.
                setText(getContext().getString(R.string.basic_timer_resend, (int) Math.ceil(left / 1000.0)));
            }

            @Override
            public void onFinish() {
                // Clearing timer and endTime marks the button idle for setTextBefore and
                // onAttachedToWindow.
                timer = null;
                endTime = 0;
                setEnabled(true);
                setText(textBefore);
            }
        }.start();
    }
}
