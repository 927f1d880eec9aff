/*
 * Checks the guards of AuthFlowHandler.start with one remaining contact auth item. With no auth
 * data it toasts basic_net_error_notice. With auth data but no status it toasts
 * basic_net_work_error_tip and starts nothing. Once the status carries a backend id, it opens
 * ContactActivity for the first item left.
 */
package com.velrirex.daidai.loan.authflow;

import android.app.Activity;
import android.os.Looper;

import com.soldatra.bean.api.ApiAuth;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.certification.contact.ContactActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthFlowGuardTest {

    @Test
    public void theFlowStopsWithAToastWithoutTheAuthsOrTheirLenderAndElseOpensTheFirstAuthLeft() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ApiAuth.AuthBean contacts = new ApiAuth.AuthBean();
        // The last step expects an item of this category to open ContactActivity.
        contacts.category = 2;
        List<ApiAuth.AuthBean> left = Collections.singletonList(contacts);
        new AuthFlowHandler(activity, null, null, left, 0, "", "").start();
        // A null auth object gives this toast.
        assertEquals(activity.getString(R.string.basic_net_error_notice), ShadowToast.getTextOfLatestToast());
        ApiAuth auth = new ApiAuth();
        new AuthFlowHandler(activity, auth, null, left, 0, "", "").start();
        assertEquals(activity.getString(R.string.basic_net_work_error_tip), ShadowToast.getTextOfLatestToast());
        // Idling runs any posted start first, so a null next activity means none was started, not
        // merely none yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The same auth object is reused, so the only difference from the previous call is a
        // status with a backend id.
        auth.status = new ApiAuth.StatusBean();
        auth.status.backend_id = "b01";
        new AuthFlowHandler(activity, auth, null, left, 0, "", "").start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ContactActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
