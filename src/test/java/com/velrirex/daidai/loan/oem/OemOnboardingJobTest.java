/*
 * Takes a user with one application under review, whose identity, profile and card checks have
 * already passed, from the home card through the question screen. The user then goes through the
 * authorisation screen to AuditListActivity. Next stays disabled until each question has a choice,
 * and the save button only becomes enabled once the carrier check has passed, the permissions are
 * granted, the terms are ticked and the screen has refreshed.
 */
package com.velrirex.daidai.loan.oem;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.BackendApp;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.audit.list.AuditListActivity;
import com.velrirex.daidai.loan.oem.accreditauth.OemAccreditAuthActivity;
import com.velrirex.daidai.loan.oem.usertag.OemCollectUserTagActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OemOnboardingJobTest {

    @Test
    public void applyingToMoreLendersAsksTheQuestionsThenAnAuthorisationAndSubmits() {
        String phone = "13910090080";
        AppRun.logIn(phone);
        // One application in review; identity, profile and card already checked.
        BackendApp.BACKEND.decide(phone, "1001", 401);
        // Each named check is marked as passed on the backend before launch, so the home screen
        // loads with them already done.
        for (String check : new String[]{"name", "profile", "bankcard"}) {
            BackendApp.BACKEND.passed(phone, check);
        }
        Activity main = AppRun.launch();
        // more_layout may be missing or hidden until the home card loads, so both conditions are
        // checked.
        AppRun.waitFor("the home card", () -> main.findViewById(R.id.more_layout) != null
                && main.findViewById(R.id.more_layout).getVisibility() == View.VISIBLE);
        AppRun.click(main.findViewById(R.id.more_layout));

        OemCollectUserTagActivity questions = AppRun.open(AppRun.nextScreen(main));
        RecyclerView tags = questions.findViewById(R.id.recycler_view);
        AppRun.waitFor("the questions", () -> tags.getAdapter() != null);
        assertEquals("Monthly income:", AppRun.text(AppRun.row(tags, 0), R.id.title_text));
        View next = questions.findViewById(R.id.next_button);
        // Picks choice 1 of question 0; with question 1 still unanswered, next stays disabled.
        AppRun.click(AppRun.row((RecyclerView) AppRun.row(tags, 0).findViewById(R.id.choice_list), 1));
        assertFalse(next.isEnabled());
        // Choice 2 of question 1 completes the answers.
        AppRun.click(AppRun.row((RecyclerView) AppRun.row(tags, 1).findViewById(R.id.choice_list), 2));
        // Bound again, as when scrolled back, a row keeps its choice shown and its spacing.
        tags.getAdapter().notifyDataSetChanged();
        RecyclerView choices = AppRun.row(tags, 0).findViewById(R.id.choice_list);
        // A chosen option shows white text; this still holds after the rebind.
        assertEquals(Color.WHITE, ((TextView) AppRun.row(choices, 1).findViewById(R.id.choice_text)).getCurrentTextColor());
        // Rebinding leaves one item decoration, not a second one added on top.
        assertEquals(1, choices.getItemDecorationCount());
        AppRun.click(next);

        OemAccreditAuthActivity authorise = AppRun.open(AppRun.nextScreen(questions));
        RecyclerView auths = authorise.findViewById(R.id.auth_recycler_view);
        AppRun.waitFor("the authorisations", () -> auths.getAdapter() != null);
        assertEquals("Phone carrier", AppRun.text(AppRun.row(auths, 0), R.id.name_text));
        // Save starts disabled, before the carrier check has passed.
        assertFalse(authorise.findViewById(R.id.bt_save).isEnabled());

        // The carrier's check passes; with the terms agreed the user applies to the other lenders.
        BackendApp.BACKEND.passed(phone, "operator");
        shadowOf(authorise.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA);
        ((CheckBox) authorise.findViewById(R.id.privacy_rl).findViewById(R.id.protocol_cb)).setChecked(true);
        ((SmartRefreshLayout) authorise.findViewById(R.id.refresh_layout)).autoRefresh();
        // The button is enabled only after the reload, so the test waits for it.
        AppRun.waitFor("the next step", () -> authorise.findViewById(R.id.bt_save).isEnabled());
        AppRun.click(authorise.findViewById(R.id.bt_save));
        // The authorisation agreement asks to be read once.
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv));
        assertEquals(AuditListActivity.class.getName(), AppRun.nextScreen(authorise).getComponent().getClassName());
    }
}
