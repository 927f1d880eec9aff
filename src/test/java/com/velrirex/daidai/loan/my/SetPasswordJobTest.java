/*
 * Opens SetPasswordActivity after a new user's login. A password that is too short is refused with
 * the useful_password message. A valid one is saved, after which the screen finishes and shows the
 * success message.
 */
package com.velrirex.daidai.loan.my;

import android.widget.EditText;

import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SetPasswordJobTest {

    @Test
    public void aNewUserSetsAPasswordOfSixToSixteenCharacters() {
        SetPasswordActivity screen = AppRun.open(AppRun.logIn("13800080007"));
        EditText password = screen.findViewById(R.id.et_password);
        // " abc12 " is seven characters counting its spaces but five without, and it is refused,
        // so the spaces do not help it reach the six-character minimum.
        password.setText(" abc12 ");
        AppRun.click(screen.findViewById(R.id.btn_save_pwd));
        assertEquals(screen.getString(R.string.useful_password), ShadowToast.getTextOfLatestToast());

        password.setText("secret123");
        AppRun.click(screen.findViewById(R.id.btn_save_pwd));
        // Saving is asynchronous, and the screen finishes only after the backend accepts the
        // password.
        AppRun.waitFor("the password saved", screen::isFinishing);
        assertEquals(screen.getString(R.string.set_pwd_success), ShadowToast.getTextOfLatestToast());
    }
}
