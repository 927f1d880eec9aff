package com.velrirex.daidai;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.rallaria.RallaRiaActivity;
import com.velrirex.daidai.loan.bindcard.BankCardService;
import com.velrirex.daidai.loan.launch.LaunchActivity;
import com.velrirex.daidai.loan.main.MainActivity;
import com.velrirex.daidai.loan.my.MeFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDisplay;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Drives the app as a user would: runs the main looper while the backend answers. */
public final class AppRun {
    private static final Set<String> SIGNED_IN = new HashSet<>();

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
        return logIn(phone, null);
    }

    /** Signs in as {@link #logIn(String)} does, the app launched with this intent (a deep link). */
    public static Intent logIn(String phone, Intent link) {
        Activity input = open(nextStarted(Robolectric.buildActivity(LaunchActivity.class, link).setup().get()));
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

    /** Signs in unless this run did with the number already: the backend's session outlives a test. */
    public static void logInOnce(String phone) {
        if (SIGNED_IN.add(phone)) {
            logIn(phone);
        }
    }

    /** The screen the launch screen opens (MainActivity for a signed-in user). */
    public static <T extends Activity> T launch() {
        return open(nextStarted(Robolectric.buildActivity(LaunchActivity.class).setup().get()));
    }

    /**
     * Signs in (as a known user, through the launch screen to main), opens the me tab and taps the
     * row with this id, as a user does. Returns the intent of the screen the row opens.
     */
    public static Intent meTab(String phone, int row) {
        logIn(phone);
        MainActivity main = launch();
        ViewGroup bar = main.findViewById(R.id.bottom_bar);
        click(bar.getChildAt(bar.getChildCount() - 1));
        click(fragment(main, MeFragment.class).findViewById(row));
        return nextScreen(main);
    }

    /** A bank card bound with the lender through the app's own calls (the add-card job) and the code the backend sent. */
    public static void bindCard(String phone, String backendId, String no, String bank, String name) {
        HashMap<String, String> card = new HashMap<>();
        card.put("no", no);
        card.put("bank", bank);
        card.put("name", name);
        card.put("phone", phone);
        new BankCardService().prebind(backendId, card).blockingFirst();
        HashMap<String, String> code = new HashMap<>();
        code.put("code", BackendApp.BACKEND.lastCode(phone));
        new BankCardService().confirmBind(backendId, code).blockingFirst();
    }

    /**
     * Signs in, has the lender approve the user's Quick Cash order (404) and opens its loan
     * confirmation as the order centre does (SchameFilterActivity); returns it once its trial shows.
     */
    public static RallaRiaActivity confirmation(String phone) {
        logIn(phone);
        BackendApp.BACKEND.decide(phone, "1001", 404);
        RallaRiaActivity confirm = open(new Intent(RuntimeEnvironment.getApplication(), RallaRiaActivity.class)
                .putExtra("backend_id", "b01").putExtra("stat_id", "1001"));
        waitFor("the trial", () -> confirm.findViewById(com.rallaria.R.id.loan_sure_repayment_total_amount).isShown());
        return confirm;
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

    /** The view of the activity's fragment of this type. */
    public static View fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance)
                .findFirst().get().getView();
    }

    /** The text of the TextView with this id under the view. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row at the position, the list laid out tall enough to hold it. */
    public static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Whether a TextView shown under the view holds this text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return view.isShown() && text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Sets the number picker of the latest alert dialog to the option and confirms it. */
    public static void choose(int option) {
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) ((LinearLayout) shadowOf(picker).getView()).getChildAt(0)).setValue(option);
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** Opens or closes the soft keyboard: it covers the lower half of the screen. */
    public static void keyboard(Activity activity, boolean up) {
        ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
        View root = activity.getWindow().getDecorView();
        display.setHeight(up ? root.getHeight() / 2 : root.getHeight());
        root.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A PNG picture of one colour (the backend's OCR knows an ID card's side by its colour). */
    public static byte[] picture(int colour) {
        Bitmap bitmap = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }
}
