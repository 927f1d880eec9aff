/*
 * Drives the login screens under Robolectric to check that each kind of bad input or refused code
 * request ends in its own toast. The first test types a number into LoginInputActivity, follows
 * the started Intent into LoginActivity, then calls its submit method directly with a short code
 * and a short password. The second test tunes the shared BackendApp.BACKEND's SMS interval to
 * provoke a too-frequent refusal, then removes the gap and asks repeatedly until the cap message
 * appears.
 */
package com.velrirex.daidai.loan.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.BackendApp;
import com.velrirex.daidai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginInputCheckTest {
    private static final String PHONE = "13800280001";
    /**
     * A second number for the code-limit test, so the requests made under the first number are not
     * counted against it on the shared backend.
     */
    private static final String OTHER = "13800280002";

    @Test
    public void malformedInputIsRefusedWithItsOwnMessage() {
        Activity input = Robolectric.buildActivity(LoginInputActivity.class).setup().get();
        ((EditText) input.findViewById(R.id.phone_input)).setText("1380028");
        // Seven digits fail the phone check, so a toast appears and no next screen is started.
        AppRun.click(input.findViewById(R.id.login_next_btn));
        assertEquals("Please enter a valid phone number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(input).getNextStartedActivity());

        ((EditText) input.findViewById(R.id.phone_input)).setText(PHONE);
        AppRun.click(input.findViewById(R.id.login_next_btn));
        LoginActivity login = AppRun.open(AppRun.nextStarted(input));
        // The first argument picks what is checked: 0 treats the third value as an SMS code, so
        // three digits break the four-digit rule, and 1 treats it as a password.
        login.submitLogin(0, PHONE, "123", "");
        assertEquals("验证码必须为4位", ShadowToast.getTextOfLatestToast());
        login.submitLogin(1, PHONE, "12345", "");
        assertEquals("Please enter a valid password", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void codesAskedTooOftenOrTooManyAreRefusedWithTheirMessages() {
        // With a 60-second minimum gap, a request made right after the first code is refused.
        BackendApp.BACKEND.smsIntervalMillis = 60_000;
        // Opening LoginActivity with phoneNum is enough for it to request the first code itself;
        // the wait below holds until the backend has recorded that code.
        LoginActivity login = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("phoneNum", OTHER));
        AppRun.waitFor("the first code", () -> BackendApp.BACKEND.lastCode(OTHER) != null);
        login.requestSmsCode(OTHER, "login");
        // The expected text ends with a space, and equals compares it exactly.
        AppRun.waitFor("the refusal", () -> "获取验证码太频繁，请稍后重试 ".equals(ShadowToast.getTextOfLatestToast()));

        BackendApp.BACKEND.smsIntervalMillis = 0;
        // With the gap removed, ten more requests are sent one after another; only the last toast
        // is checked, and it must be the cap message.
        for (int sent = 1; sent <= 10; sent++) {
            login.requestSmsCode(OTHER, "login");
            // The count is read after the call but before its asynchronous answer shows, so a
            // higher count means this request has been answered before the next one goes out.
            int shown = ShadowToast.shownToastCount();
            AppRun.waitFor("the answer", () -> ShadowToast.shownToastCount() > shown);
        }
        assertEquals("获取验证码数量已达上限，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
