/*
 * Opens the refusal records from the Me tab, after calling the test backend's decide for this
 * phone. It checks the first list row's name and amount and the second-review panel's lender,
 * refusal text and two recommended authorisations. Tapping the panel's bottom must then start the
 * ID-card screen.
 */
package com.velrirex.daidai.loan.refuserecord;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.BackendApp;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.certification.idcard.IDCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RefuseRecordJobTest {

    @Test
    public void aRefusedOrderIsListedWithASecondReviewByAnotherLender() {
        String phone = "13910090050";
        Intent opened = AppRun.meTab(phone, R.id.record_ll);
        // decide runs after the intent is built but before the screen opens, so the screen's first
        // load already sees its result.
        BackendApp.BACKEND.decide(phone, "1001", 999);
        RefuseRecordActivity record = AppRun.open(opened);

        ListView list = record.findViewById(R.id.rv);
        AppRun.waitFor("the refused orders", () -> list.getAdapter() != null);
        // getView with no convert view builds row 0 fresh, so its texts come only from the
        // adapter's first item, whether or not the list has laid out rows.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Quick Cash", AppRun.text(row, R.id.txt_name));
        assertEquals("12,000", AppRun.text(row, R.id.txt_amount));

        View review = record.findViewById(R.id.review_auth_container_fl);
        // The wait needs both the view and its text, because the lender view can exist before it
        // holds Big Limit.
        AppRun.waitFor("the second review", () -> review.findViewById(R.id.review_auth_jigou_tv) != null
                && AppRun.text(review, R.id.review_auth_jigou_tv).contains("Big Limit"));
        assertEquals("Declined by Quick Cash", AppRun.text(review, R.id.review_auth_backend_refused_tv));
        RecyclerView auths = record.findViewById(R.id.review_auth_recommend_auth_rv);
        // Big Limit asks for the identity and one of two authorisations.
        assertEquals(2, auths.getAdapter().getItemCount());
        AppRun.click(review.findViewById(R.id.review_auth_bottom_ll));
        // The second review starts with the identity check.
        Intent next = AppRun.nextScreen(record);
        assertEquals(IDCardActivity.class.getName(), next.getComponent().getClassName());
    }
}
