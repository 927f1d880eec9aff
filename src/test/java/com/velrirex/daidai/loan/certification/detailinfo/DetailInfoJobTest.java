/*
 * Fills the detailed-profile form and checks a row the backend rejects. The form's RecyclerView
 * holds seven rows of different binding types. row() scrolls a position into view and returns its
 * data binding, so each row is edited through its own fields. Options are chosen with
 * AppRun.choose, the date picker is closed with its finish button, and the area row also gets a
 * street; row 3 is left as is. On the first submit the email row shows an error and the screen
 * stays open; after the address is corrected the next submit saves and finishes.
 */
package com.velrirex.daidai.loan.certification.detailinfo;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.soldatra.bean.api.ApiAuth;
import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.ProfileDetailItemInputTextBinding;
import com.velrirex.daidai.databinding.ProfileDetailItemOptionAreaBinding;
import com.velrirex.daidai.databinding.ProfileDetailItemOptionBinding;
import com.velrirex.daidai.databinding.ProfileDetailItemOptionDateBinding;
import com.velrirex.daidai.databinding.ProfileEmailInputBinding;
import com.velrirex.daidai.databinding.ProfileNumberInputBinding;
import com.velrirex.daidai.loan.jump.auths.AuthRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class DetailInfoJobTest {

    @Test
    public void theFormIsFilledWithThePickersAndARowTheBackendRejectsIsFlagged() {
        Activity start = AppRun.open(AppRun.logIn("13700100004"));
        ApiAuth.AuthBean item = new ApiAuth.AuthBean();
        item.category = ApiAuth.AuthBean.CATEGORY_DETAIL_PROFILE;
        AuthRouter.routeAuthWithoutApi(start, item, "b01");
        DetailInfoActivity form = AppRun.open(AppRun.nextStarted(start));
        RecyclerView rows = form.findViewById(R.id.base_info_rv);
        // All seven rows must be present before any is touched.
        AppRun.waitFor("the rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 7);

        ProfileDetailItemInputTextBinding company = row(rows, 0);
        company.contentEdit.setText("Acme Ltd");
        ProfileNumberInputBinding salary = row(rows, 1);
        salary.input.setText("8000");
        ProfileEmailInputBinding email = row(rows, 2);
        // The test expects the backend to reject this address.
        email.input.setText("li.na@mail");
        ProfileDetailItemOptionBinding marriage = row(rows, 4);
        AppRun.click(marriage.rootLayout);
        // The second marriage option gives the "Married" asserted below.
        AppRun.choose(1);
        ProfileDetailItemOptionDateBinding workStart = row(rows, 5);
        AppRun.click(workStart.mboundView0);
        // Finishing the picker without moving it keeps today's date, checked below.
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish));
        ProfileDetailItemOptionAreaBinding home = row(rows, 6);
        AppRun.click(home.rootLayout);
        // Picks the first area option; the street goes in the second-level field.
        AppRun.choose(0);
        home.secondLevelEdit.setText("1 Main Street");
        assertEquals("Married", marriage.contentText.getText().toString());
        // Locale.US keeps the formatted date in ASCII digits whatever the default locale.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), workStart.contentTv.getText().toString());

        AppRun.click(form.findViewById(R.id.btn_next));
        // The binding is looked up again on every check rather than reused, since the row may be
        // rebound after the reply.
        AppRun.waitFor("the email flagged", () -> ((ProfileEmailInputBinding) row(rows, 2)).errorText.getVisibility() == View.VISIBLE);
        ProfileEmailInputBinding flagged = row(rows, 2);
        assertEquals("Please enter a valid email address", flagged.errorText.getText().toString());
        assertFalse(form.isFinishing());
        flagged.input.setText("li.na@mail.com");
        AppRun.click(form.findViewById(R.id.btn_next));
        AppRun.waitFor("the profile saved", form::isFinishing);
    }

    /** The binding of a row, scrolled into view. */
    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T row(RecyclerView rows, int position) {
        // scrollToPosition only requests a layout, so the wait lets it happen before the holder is
        // looked up.
        rows.scrollToPosition(position);
        AppRun.waitFor("row " + position, () -> rows.findViewHolderForAdapterPosition(position) != null);
        // Unchecked cast: the caller's declared binding type must match the row's layout, or the
        // assignment throws ClassCastException.
        return (T) DataBindingUtil.getBinding(rows.findViewHolderForAdapterPosition(position).itemView);
    }
}
