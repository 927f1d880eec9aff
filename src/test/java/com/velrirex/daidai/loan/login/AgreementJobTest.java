/*
 * Follows privacy consent through launch, login and a product's face-check terms. With
 * privacyDialog set, the launch shows a ProtocolDialog, and agreeing opens phone input and then
 * the code screen. Entering the code with the box unticked raises a second consent before the
 * password step. The face-check terms then store their own flag, and the agree call must reach the
 * backend. consent() idles the looper on each poll and takes only a ProtocolDialog other than the
 * one passed.
 */
package com.velrirex.daidai.loan.login;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.soldatra.utils.SpUtils;
import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.BackendApp;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.certification.idcard.IdcardApi;
import com.velrirex.daidai.loan.certification.live.LiveTransitActivity;
import com.velrirex.daidai.loan.launch.LaunchActivity;
import com.velrirex.daidai.loan.my.SetPasswordActivity;
import com.velrirex.daidai.widget.dialog.ProtocolDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgreementJobTest {
    private static final String PHONE = "13800080008";

    @Test
    public void theUserAgreesToThePrivacyTermsAtLaunchAndBeforeLoggingIn() {
        BackendApp.BACKEND.privacyDialog = true;
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog consent = consent(null);
        assertEquals("Please read and agree to the User Agreement and the Privacy Policy before you go on.",
                ((TextView) consent.findViewById(R.id.protocol_content_tv)).getText().toString());
        AppRun.click(consent.findViewById(R.id.protocol_agree_tv));

        Activity input = AppRun.open(AppRun.nextStarted(launch));
        ((EditText) input.findViewById(R.id.phone_input)).setText(PHONE);
        AppRun.click(input.findViewById(R.id.login_next_btn));
        Activity login = AppRun.open(AppRun.nextStarted(input));
        // Waits until the fake backend has issued a code for this phone, then types that code.
        AppRun.waitFor("the SMS code", () -> BackendApp.BACKEND.lastCode(PHONE) != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(BackendApp.BACKEND.lastCode(PHONE));
        // The box is not ticked: the code waits for the consent.
        Dialog terms = consent(consent);
        // The first child of protocol_ll is the "User Agreement" link.
        assertEquals("User Agreement", ((TextView) ((ViewGroup) terms.findViewById(R.id.protocol_ll)).getChildAt(0)).getText().toString());
        AppRun.click(terms.findViewById(R.id.protocol_agree_tv));
        assertEquals(SetPasswordActivity.class.getName(), AppRun.nextStarted(login).getComponent().getClassName());
        // Agreeing in the dialog also ticks the screen's box.
        assertTrue(((CheckBox) login.findViewById(R.id.code_privacy_rl).findViewById(R.id.protocol_cb)).isChecked());
        // The flag is stored as 1 under "login_protocol_checked", and 0 is read when the key is
        // absent.
        assertEquals(1, (int) SpUtils.getInstance(login).get("login_protocol_checked", 0));

        // A product's terms (here the face check's): agreeing sends the agree call and stores the flag.
        LiveTransitActivity.start(login, "b01", "1001", 0, "api_list");
        LiveTransitActivity live = AppRun.open(AppRun.nextStarted(login));
        // The terms text loads after the screen opens, so the wait lasts until it is non-empty.
        AppRun.waitFor("the face check terms", () -> ((TextView) live.findViewById(R.id.protocol_content_tv)).length() > 0);
        AppRun.click(live.findViewById(R.id.start_auth_btn));
        Dialog face = ShadowDialog.getLatestDialog();
        assertEquals("The face check runs under the Face Verification Agreement.", ((TextView) face.findViewById(R.id.content_tv)).getText().toString());
        AppRun.click(face.findViewById(R.id.confirm_tv));
        // The face check keeps its own key, separate from the login flag.
        assertEquals(1, (int) SpUtils.getInstance(live).get("liveauth_protocol_checked", 0));
        // Polls the protocol endpoint for "p_live" until privacy_has_agree is 1, which shows the
        // agree call reached the backend. blockingFirst waits for the first value.
        AppRun.waitFor("the agreement", () -> new IdcardApi().getProtocol("p_live").blockingFirst().privacy_has_agree == 1);
    }

    private static Dialog consent(Dialog before) {
        AppRun.waitFor("the consent dialog", () -> {
            // The launch screen moves on a second after its config arrives.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            // The reference check against before skips the earlier launch dialog, which would
            // otherwise still be the latest.
            return ShadowDialog.getLatestDialog() instanceof ProtocolDialog && ShadowDialog.getLatestDialog() != before;
        });
        return ShadowDialog.getLatestDialog();
    }
}
