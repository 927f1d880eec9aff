/*
 * Runs the hand-held photo auth twice. Camera and storage are granted, and external storage points
 * at the parent of the public Pictures folder. The screen's take-photo tap starts a camera intent;
 * the test writes a PNG to its EXTRA_OUTPUT Uri, returns RESULT_OK and waits for the photo to
 * show. It checks the photo is kept neither in the shared pictures nor behind the output Uri, then
 * submits. On reopening, the stored photo must show and be submittable without a new shot.
 */
package com.velrirex.daidai.loan.certification.handheld;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.soldatra.bean.api.ApiAuth;
import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.jump.auths.AuthRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HandHeldJobTest {

    @Test
    public void thePhotoTakenIsSubmittedAndTheStoredOneIsShownAndKeptNextTime() throws IOException {
        Activity start = AppRun.open(AppRun.logIn("13700100002"));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // As on a device, the public Pictures folder lies in external storage.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        ApiAuth.AuthBean item = new ApiAuth.AuthBean();
        item.category = ApiAuth.AuthBean.CATEGORY_HAND_HELD;

        AuthRouter.routeAuthWithoutApi(start, item, "b01");
        HandHeldActivity hand = AppRun.open(AppRun.nextStarted(start));
        AppRun.click(hand.findViewById(R.id.iv_take_photo));
        Intent camera = AppRun.nextStarted(hand);
        // The camera writes the photo to the file behind the FileProvider Uri.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // try-with-resources closes the stream, so the file is complete before the result is
        // delivered.
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            Bitmap photo = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
            // PNG ignores the quality value; any decodable image serves here.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // No data intent: with EXTRA_OUTPUT set the screen reads the photo from the file it gave
        // the camera.
        shadowOf(hand).receiveResult(camera, Activity.RESULT_OK, null);
        // The tip image gets a drawable once the photo has been uploaded.
        AppRun.waitFor("the photo uploaded", () -> tip(hand).getDrawable() != null);
        // The identity photo is kept neither in the shared pictures nor in the app's own.
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "nbinpic/hello.png").exists());
        // Opening the Uri throws because the file behind it no longer exists.
        assertThrows(FileNotFoundException.class, () -> app.getContentResolver().openInputStream(output));
        AppRun.click(hand.findViewById(R.id.btn_take_photo));
        AppRun.waitFor("the photo submitted", hand::isFinishing);

        // The same item is routed again to check the stored photo on a new screen.
        AuthRouter.routeAuthWithoutApi(start, item, "b01");
        HandHeldActivity again = AppRun.open(AppRun.nextStarted(start));
        AppRun.waitFor("the stored photo", () -> tip(again).getDrawable() != null);
        AppRun.click(again.findViewById(R.id.btn_take_photo));
        AppRun.waitFor("the stored photo submitted", again::isFinishing);
    }

    /**
     * The tip image shows the photo, so a drawable on it means a photo is displayed.
     */
    private static ImageView tip(Activity hand) {
        return hand.findViewById(R.id.certification_hand_held_tip_iv);
    }
}
