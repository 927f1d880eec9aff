/*
 * When the backend selects reader 1, tapping the card's front starts that reader, whose SDK cannot
 * sign in here, so the screen ends with a recognition-failed toast.
 */
package com.velrirex.daidai.loan.certification.idcard;

import android.Manifest;
import android.app.Activity;

import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.BackendApp;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.jump.ProductJumper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IdCardReaderJobTest {

    @Test
    public void theWebankReaderEndsWithItsMessageWhenItsSdkCannotSignIn() {
        Activity start = AppRun.open(AppRun.logIn("13700100013"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BackendApp.BACKEND.ocr = 1;
        new ProductJumper(start).routeByAuthStatus("b01", "1001", 0, "api_list");
        IDCardActivity idCard = AppRun.open(AppRun.nextStarted(start));
        // ProductJumper.ocrEnabled is filled from the backend asynchronously, so the tap waits
        // until it reads 1.
        AppRun.waitFor("the reader", () -> ProductJumper.ocrEnabled == 1);
        // Cleared so the toast found afterwards can only be the one this tap produced.
        ShadowToast.reset();
        AppRun.click(idCard.findViewById(R.id.iv_people_face));
        AppRun.waitFor("the reader's end", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("ID recognition failed", ShadowToast.getTextOfLatestToast());
    }
}
