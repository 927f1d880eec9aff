/*
 * Runs LiveTransitActivity against each verifier the backend can name. Opened before any ID card
 * is confirmed, it must accept the terms, then finish with a refusal toast. The ID card is then
 * confirmed through the app's own upload and API calls. For verifiers 0 and 1 the start button
 * shows a sign-in failure and the screen stays open. For verifier 2 a new progress dialog appears
 * and closes, the screen again staying open.
 */
package com.velrirex.daidai.loan.certification.live;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.BackendApp;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.certification.idcard.IdcardApi;
import com.velrirex.daidai.loan.jump.ProductJumper;
import com.velrirex.daidai.util.OssUploader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveJobTest {

    @Test
    public void eachVerifierRunsToItsEndAndAFaceCheckBeforeTheIdCardIsRefused() {
        Activity start = AppRun.open(AppRun.logIn("13700100005"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LiveTransitActivity.start(start, "b01", "1001", 0, "api_list");
        LiveTransitActivity early = AppRun.open(AppRun.nextStarted(start));
        AppRun.click(early.findViewById(R.id.start_auth_btn));
        // The face verification terms, agreed once.
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv));
        // isFinishing turns true once the screen has refused and begun closing; the toast is read
        // only after that.
        AppRun.waitFor("the refusal", early::isFinishing);
        assertEquals("Please confirm your ID card first", ShadowToast.getTextOfLatestToast());

        confirmIdCard(start);
        // megvii and webank: the SDK's sign-in fails.
        for (int live : new int[]{0, 1}) {
            LiveTransitActivity transit = openWith(start, live);
            // Reset each round so a toast left by the previous verifier cannot end the wait.
            ShadowToast.reset();
            AppRun.click(transit.findViewById(R.id.start_auth_btn));
            AppRun.waitFor("the verifier " + live, () -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Face check sign-in failed", ShadowToast.getTextOfLatestToast());
            assertFalse(transit.isFinishing());
        }
        // ali: the RPSDK run ends without a result, and the wait closes.
        LiveTransitActivity transit = openWith(start, 2);
        // The dialog showing before the click is kept so the wait accepts only a dialog this run
        // opened.
        Dialog before = ShadowDialog.getLatestDialog();
        AppRun.click(transit.findViewById(R.id.start_auth_btn));
        // The wait needs the newest dialog to be a different ProgressDialog that is no longer
        // showing, that is, the run's wait opened and then closed.
        AppRun.waitFor("the RPSDK run", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(transit.isFinishing());
    }

    /** The face check as ProductJumper opens it, with the verifier the backend names. */
    private static LiveTransitActivity openWith(Activity start, int live) {
        // Set before routing, since the routing below is what carries the backend's verifier into
        // ProductJumper.liveEnabled.
        BackendApp.BACKEND.live = live;
        new ProductJumper(start).routeByAuthStatus("b01", "1001", 0, "api_list");
        LiveTransitActivity transit = AppRun.open(AppRun.nextStarted(start));
        // Confirms the routing picked up the backend's value, so each round exercises the verifier
        // it names.
        assertEquals(live, ProductJumper.liveEnabled);
        return transit;
    }

    /** The ID card read and its name confirmed, through the app's own calls (the ID card job). */
    private static void confirmIdCard(Activity activity) {
        OssUploader uploader = new OssUploader(activity, null);
        IdcardApi api = new IdcardApi();
        // Index 0 uploads the front and 1 the back; getLastUploadUrl then gives that upload's
        // address, sent to the OCR call under the side's key.
        uploader.uploadIdCard(AppRun.picture(0xFF3A9A5B), 0);
        // blockingFirst waits for the first answer, so each side is stored before the next step
        // and the confirmation.
        api.uploadOcr(side("id_card_front", uploader.getLastUploadUrl())).blockingFirst();
        uploader.uploadIdCard(AppRun.picture(0xFF9A3A79), 1);
        api.uploadOcr(side("id_card_back", uploader.getLastUploadUrl())).blockingFirst();
        // An auth_status of 1 is taken as the confirmed state that the face check now requires.
        assertEquals(1, api.confirmAuth(Collections.singletonMap("name", "Chen Jie")).blockingFirst().data.auth_status);
    }

    /**
     * Builds the one-entry body that uploadOcr is given here, one side per call.
     */
    private static Map<String, Object> side(String name, String address) {
        Map<String, Object> map = new HashMap<>();
        map.put(name, address);
        return map;
    }
}
