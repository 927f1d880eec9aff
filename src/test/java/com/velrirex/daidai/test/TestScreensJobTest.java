/*
 * Opens the two test screens for a logged-in user. The login screen must show the backend's base
 * URL in its ip field and lead to LoginInputActivity from its button. The main screen must list
 * three lenders with Quick Cash first, and clicking the first must start IDCardActivity.
 */
package com.velrirex.daidai.test;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.certification.idcard.IDCardActivity;
import com.velrirex.daidai.loan.login.LoginInputActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.velrirex.daidai.BackendApp.BACKEND;
import static org.junit.Assert.assertEquals;

/** The test screens, on the server the test-server setting names. */
@RunWith(RobolectricTestRunner.class)
public class TestScreensJobTest {

    @Test
    public void theTestScreensUseTheSetServer() {
        AppRun.logIn("13500120012");
        TestLoginActivity login = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), TestLoginActivity.class));
        assertEquals(BACKEND.baseUrl(), ((EditText) login.findViewById(R.id.ip)).getText().toString());
        AppRun.click(login.findViewById(R.id.btn));
        assertEquals(LoginInputActivity.class.getName(), AppRun.nextStarted(login).getComponent().getClassName());

        TestMainActivity main = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), TestMainActivity.class));
        ListView lenders = main.findViewById(R.id.list);
        // getChildCount counts rows that are laid out, so the wait ends only when all three are on
        // screen, not merely in the adapter.
        AppRun.waitFor("the lenders", () -> lenders.getChildCount() == 3);
        assertEquals("Quick Cash", ((TextView) lenders.getChildAt(0).findViewById(R.id.txt)).getText().toString());
        // performItemClick with position 0 and id 0 runs the list's item click listener as a tap
        // on that row would.
        lenders.performItemClick(lenders.getChildAt(0), 0, 0);
        // A lender the user has not applied to yet starts with the identity check.
        assertEquals(IDCardActivity.class.getName(), AppRun.nextStarted(main).getComponent().getClassName());
    }
}
