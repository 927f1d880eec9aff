package com.velrirex.daidai;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.velrirex.daidai.loan.launch.LaunchActivity;
import com.velrirex.daidai.loan.main.MainActivity;
import com.velrirex.daidai.loan.my.MeFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Drives the app as a user would: runs the main looper while the backend answers. */
public final class AppRun {
    private AppRun() {
    }

    /** Runs the main looper until the condition holds, or fails after thirty seconds (CI machines may be slow). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the activity starts another, and returns that intent. */
    public static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        waitFor("an activity started from " + from.getClass().getSimpleName(), () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            next[0] = shadowOf(from).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }

    /**
     * Clicks as a user does: the app ignores a click within half a second of the one before
     * (ClickUtils.isFastClick), so this waits that long first.
     */
    public static void click(View view) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Signs in from the app's start as a user does: launch, phone number, agreement, the SMS code
     * the backend sent. Returns the intent of the screen that the login opens (SetPasswordActivity
     * for a new user, MainActivity for a known one).
     */
    public static Intent logIn(String phone) {
        Activity launch = Robolectric.buildActivity(com.velrirex.daidai.loan.launch.LaunchActivity.class).setup().get();
        Activity input = open(nextStarted(launch));
        ((EditText) input.findViewById(R.id.phone_input)).setText(phone);
        String before = BackendApp.BACKEND.lastCode(phone);
        click(input.findViewById(R.id.login_next_btn));
        Activity login = open(nextStarted(input));
        waitFor("the SMS code", () -> BackendApp.BACKEND.lastCode(phone) != null
                && !BackendApp.BACKEND.lastCode(phone).equals(before));
        ((CheckBox) login.findViewById(R.id.code_privacy_rl).findViewById(R.id.protocol_cb)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_code)).setText(BackendApp.BACKEND.lastCode(phone));
        return nextStarted(login);
    }

    /**
     * Signs in (as a known user, through the launch screen to main), opens the me tab and taps the
     * row with this id, as a user does. Returns the intent of the screen the row opens.
     */
    public static Intent meTab(String phone, int row) {
        logIn(phone);
        MainActivity main = open(nextStarted(Robolectric.buildActivity(LaunchActivity.class).setup().get()));
        ViewGroup bar = main.findViewById(R.id.bottom_bar);
        click(bar.getChildAt(bar.getChildCount() - 1));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeFragment) {
                click(fragment.getView().findViewById(row));
            }
        }
        return nextScreen(main);
    }

    /** The next screen the activity starts, past the permission requests made meanwhile (left unanswered). */
    public static Intent nextScreen(Activity from) {
        Intent next = nextStarted(from);
        while (next.getComponent() == null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            next = nextStarted(from);
        }
        return next;
    }

    /** Starts the activity that the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
