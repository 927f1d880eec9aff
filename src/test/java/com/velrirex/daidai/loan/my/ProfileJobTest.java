/*
 * Picks an avatar through the gallery and crop screens, which are faked by handing results back to
 * MeActivity, and checks that the cropped image is uploaded and reachable by its URL. It then
 * edits the nickname in NickNameActivity and reopens the profile to see the new name. Storage
 * permissions and the external storage root are set first because the crop output is a file path
 * the app chooses.
 */
package com.velrirex.daidai.loan.my;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    @Test
    public void aPickedAndCroppedAvatarIsUploadedAndANewNicknameSaved() throws IOException {
        Intent profile = AppRun.meTab("13600110001", R.id.avatar_lay);
        MeActivity me = AppRun.open(profile);
        Application app = RuntimeEnvironment.getApplication();
        // Without both storage permissions granted, the picker path would not get as far as the
        // gallery.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Points the external storage root at the folder that holds the public Pictures directory,
        // so the paths the app builds for the crop output fall in one writable tree.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());

        // The gallery gives a picture, the crop screen writes the square where the app asked.
        AppRun.click(me.findViewById(R.id.layout1));
        // The avatar row shows a popup; its tv_photo option starts the gallery picker.
        AppRun.click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_photo));
        Intent gallery = AppRun.nextScreen(me);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // Plays the gallery's part: an OK result carrying a content Uri for the chosen image.
        shadowOf(me).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/3")));
        Intent crop = AppRun.nextScreen(me);
        // The crop request carries the picked Uri as its data.
        assertEquals("content://media/external/images/media/3", crop.getDataString());
        // A 300 by 300 square of one colour stands for what the crop screen would produce.
        Bitmap square = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        square.eraseColor(0xFF3366CC);
        // The PNG is written to the EXTRA_OUTPUT path, the file where the app asked for the crop.
        try (FileOutputStream out = new FileOutputStream(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            square.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries no data, so the app finds the image only in that file.
        shadowOf(me).receiveResult(crop, Activity.RESULT_OK, new Intent());
        AppRun.waitFor("the avatar saved", () -> "Uploaded".equals(ShadowToast.getTextOfLatestToast()));
        String avatar = me.profile.avatar_url;
        // The URL is passed as the assertion message, so a failure shows what came back.
        assertTrue(avatar, avatar.contains("/avatar/"));
        HttpURLConnection stored = (HttpURLConnection) new URL(avatar).openConnection();
        // A 200 response means the uploaded file is stored where the profile points.
        assertEquals(200, stored.getResponseCode());

        AppRun.click(me.findViewById(R.id.layout2));
        NickNameActivity edit = AppRun.open(AppRun.nextScreen(me));
        ((EditText) edit.findViewById(R.id.et_nick_name)).setText("Lin");
        // title_right saves the nickname; the screen finishes once the save succeeds.
        AppRun.click(edit.findViewById(R.id.title_right));
        AppRun.waitFor("the nickname saved", edit::isFinishing);
        // Reopening the same profile Intent builds a fresh MeActivity, which loads the name back
        // from the backend.
        MeActivity again = AppRun.open(profile);
        AppRun.waitFor("the nickname shown", () -> "Lin".equals(((TextView) again.findViewById(R.id.nickname_text)).getText().toString()));
    }
}
