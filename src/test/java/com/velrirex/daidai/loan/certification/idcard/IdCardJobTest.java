/*
 * Drives the ID card step from a logged-in user routed by ProductJumper into IDCardActivity. The
 * front arrives as a camera capture written to disk, and the back as a gallery pick served through
 * the content resolver. Each result is fed back with receiveResult, and polling waits for the card
 * number and then the enabled save button. Saving and confirming must start LiveTransitActivity,
 * the face check.
 */
package com.velrirex.daidai.loan.certification.idcard;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.soldatra.utils.FileUtils;
import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.BackendApp;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.certification.live.LiveTransitActivity;
import com.velrirex.daidai.loan.jump.ProductJumper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IdCardJobTest {

    @Test
    public void theCardPhotographedAndPickedIsReadAndTheNameConfirmedOpensTheFaceCheck() throws IOException {
        Activity start = AppRun.open(AppRun.logIn("13700100001"));
        Application app = RuntimeEnvironment.getApplication();
        // Granted before routing, since the photo options below are used with no permission step
        // in between.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Set before routing because the ID card screen takes its reader from the backend; with 2
        // both sides go through photos taken or picked in the app.
        BackendApp.BACKEND.ocr = 2;
        new ProductJumper(start).routeByAuthStatus("b01", "1001", 0, "api_list");
        IDCardActivity idCard = AppRun.open(AppRun.nextStarted(start));

        // Front: the system camera writes the photo where the app asked (in external storage, as on a device).
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        AppRun.click(idCard.findViewById(R.id.iv_people_face));
        AppRun.click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_photo));
        Intent camera = AppRun.nextStarted(idCard);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The photo bytes go to the file name the app reads after a capture, and they are written
        // before the result is delivered.
        try (FileOutputStream out = new FileOutputStream(FileUtils.createFile("idcardfront.png"))) {
            out.write(AppRun.picture(0xFF2F6FB3));
        }
        // The returned Intent is empty: for a capture to a file the app reads the file, not the
        // returned data.
        shadowOf(idCard).receiveResult(camera, Activity.RESULT_OK, new Intent());
        TextView number = idCard.findViewById(R.id.id_card_no_tv);
        // The number only fills once the front has been uploaded and read by the backend, so this
        // polls instead of checking at once.
        AppRun.waitFor("the front read", () -> number.getText().length() > 0);

        // Back: picked from the gallery.
        AppRun.click(idCard.findViewById(R.id.iv_national));
        AppRun.click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_camera));
        Intent gallery = AppRun.nextStarted(idCard);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The resolver is told which bytes to serve for this Uri, so the app's read of the picked
        // image gets a real picture.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(AppRun.picture(0xFFB38A2F)));
        shadowOf(idCard).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        // Ticking the box inside the poll keeps it checked whenever the back's read completes; the
        // save button is expected enabled only with both sides read and the box ticked.
        AppRun.waitFor("the save button", () -> { ((CheckBox) idCard.findViewById(R.id.protocol_cb)).setChecked(true);
            return idCard.findViewById(R.id.bt_save).isEnabled(); });

        // The name and number come from the backend's reading of the two pictures, not from
        // typing.
        assertEquals("Wang Fang", ((EditText) idCard.findViewById(R.id.et_name)).getText().toString());
        assertEquals("11010519900307283X", number.getText().toString());
        AppRun.click(idCard.findViewById(R.id.bt_save));
        // Save first asks for confirmation; only the dialog's confirm button moves on.
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv));
        assertEquals(LiveTransitActivity.class.getName(), AppRun.nextStarted(idCard).getComponent().getClassName());
    }
}
