/*
 * Opens the refusal records for a user with no refusals. It expects the record layout to go GONE
 * and the empty-state view to show the app's empty text.
 */
package com.velrirex.daidai.loan.refuserecord;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RefuseRecordEmptyTest {

    @Test
    public void noRefusalsShowTheEmptyStateInsteadOfTheRecords() {
        Activity start = AppRun.open(AppRun.logIn("13900099301"));
        RefuseRecordActivity.start(start);
        RefuseRecordActivity records = AppRun.open(AppRun.nextStarted(start));
        // Hiding the records is the signal that loading has finished, so the empty view is only
        // checked after this.
        AppRun.waitFor("the records hidden", () -> records.findViewById(R.id.layout).getVisibility() == View.GONE);
        ViewGroup empty = records.findViewById(R.id.no_data_lay);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The text is read from the second child of no_data_lay, so adding a view ahead of it
        // there would break this check.
        assertEquals(records.getString(R.string.refuserecord_empty), ((TextView) empty.getChildAt(1)).getText().toString());
    }
}
