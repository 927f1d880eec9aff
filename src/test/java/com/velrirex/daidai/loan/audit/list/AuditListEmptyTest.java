package com.velrirex.daidai.loan.audit.list;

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
public class AuditListEmptyTest {

    @Test
    public void noApplicationsShowTheEmptyStateInsteadOfTheList() {
        Activity start = AppRun.open(AppRun.logIn("13900099201"));
        AuditListActivity.start(start);
        AuditListActivity list = AppRun.open(AppRun.nextStarted(start));
        AppRun.waitFor("the list hidden", () -> list.findViewById(R.id.refresh_layout).getVisibility() == View.GONE);
        ViewGroup empty = list.findViewById(R.id.no_data_lay);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(list.getString(R.string.audit_empty), ((TextView) empty.getChildAt(1)).getText().toString());
    }
}
