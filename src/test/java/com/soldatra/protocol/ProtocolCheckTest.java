/*
 * Calls ProtocolHelper.checkProtocolAndShow for combinations of a box's state and a PrivacyBean's
 * force-pop and has-agreed flags. The return value and the latest dialog show whether the
 * agreement dialog appeared. Of the three ticked cases, only force pop 1 with has-agreed 0 shows
 * the dialog; an unticked box shows it even with force pop 0. Confirming the dialog ticks the box
 * and stores 1 under detail_info_checked in SpUtils.
 */
package com.soldatra.protocol;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;

import com.soldatra.R;
import com.soldatra.protocol.bean.PrivacyBean;
import com.soldatra.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProtocolCheckTest {

    @Test
    public void aTickedBoxGoesOnUnlessTheTermsMustBeAgreedFirst() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        CheckBox box = new CheckBox(screen);
        box.setChecked(true);
        assertFalse(check(screen, bean(0, 0), box));
        assertFalse(check(screen, bean(1, 1), box));
        // Neither of the first two checks created a dialog.
        assertNull(ShadowDialog.getLatestDialog());
        // A true return goes together with the dialog being shown.
        assertTrue(check(screen, bean(1, 0), box));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // An unticked box always asks; agreeing ticks it and stores the screen's flag.
        box.setChecked(false);
        assertTrue(check(screen, bean(0, 1), box));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm_tv).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(box.isChecked());
        // The key is the one expected for ACTIVITY_TYPE_DETAIL_INFO; 0 is the default read back
        // when nothing was stored.
        assertEquals(1, (int) SpUtils.getInstance(screen).get("detail_info_checked", 0));
    }

    /**
     * Each check uses a new ProtocolHelper on the same activity, with an empty string as the third
     * argument.
     */
    private static boolean check(Activity screen, PrivacyBean bean, CheckBox box) {
        return new ProtocolHelper(screen).checkProtocolAndShow(bean, box, "", ProtocolHelper.ACTIVITY_TYPE_DETAIL_INFO);
    }

    private static PrivacyBean bean(int forcePop, int hasAgreed) {
        PrivacyBean bean = new PrivacyBean();
        bean.privacy_tan = "Please agree to the terms.";
        bean.privacy_force_pop = forcePop;
        bean.privacy_has_agree = hasAgreed;
        return bean;
    }
}
