/*
 * Shares a loan from the H5 detail of product 1004. The share popup gets an amount, a time from a
 * second picker popup and a picture picked from the gallery. Submitting records the share, after
 * which the label reads Shared, is disabled and a thank-you toast appears.
 */
package com.velrirex.daidai.loan.detail.h5;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareLoanJobTest {

    @Test
    public void aLoanSharedWithItsPictureIsRecorded() {
        Activity start = AppRun.open(AppRun.logIn("13900090401"));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        H5ProductDetailActivity.start(start, "1004");
        H5ProductDetailActivity detail = AppRun.open(AppRun.nextStarted(start));
        // The share view may not exist until the detail has loaded, hence the null check before
        // its text is compared.
        AppRun.waitFor("the shares", () -> detail.findViewById(R.id.detail_share_tv) != null
                && "Share".equals(((TextView) detail.findViewById(R.id.detail_share_tv)).getText().toString()));
        TextView share = detail.findViewById(R.id.detail_share_tv);

        AppRun.click(share);
        // The share form is a popup window, not a dialog, so its content is taken from the latest
        // popup; the time picker below is another popup found the same way.
        View dialog = shadowOf(app).getLatestPopupWindow().getContentView();
        ((EditText) dialog.findViewById(R.id.share_amount_et)).setText("30000");
        AppRun.click(dialog.findViewById(R.id.share_time_rl));
        AppRun.click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.txtSelectDataSubmit));
        assertEquals("1小时", ((TextView) dialog.findViewById(R.id.share_time_tv)).getText().toString());

        AppRun.click(dialog.findViewById(R.id.share_upload_iv));
        Intent gallery = AppRun.nextStarted(detail);
        Uri picked = Uri.parse("content://media/external/images/media/9");
        // The resolver serves these bytes for the picked Uri, so the app handles a real image.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(AppRun.picture(0xFF3A7BD5)));
        shadowOf(detail).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        // Waits until the latest dialog, shown while the picture is handled, has closed before
        // submitting.
        AppRun.waitFor("the upload", () -> !ShadowDialog.getLatestDialog().isShowing());

        AppRun.click(dialog.findViewById(R.id.share_submit_tv));
        // The label turning disabled marks the share as recorded; its text and the toast are
        // checked after it.
        AppRun.waitFor("the share recorded", () -> !share.isEnabled());
        assertEquals("Shared", share.getText().toString());
        assertEquals("Thank you for sharing your loan", ShadowToast.getTextOfLatestToast());
    }
}
