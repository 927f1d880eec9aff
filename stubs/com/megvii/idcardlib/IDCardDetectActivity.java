/*
 * Stand-in for megvii's ID-card detector screen: there is no detector, so starting it answers the
 * fragment at once with a cancelled result.
 */
package com.megvii.idcardlib;

import android.app.Activity;
import android.support.v4.app.Fragment;

public class IDCardDetectActivity {

    public static void startActivity(Fragment fragment, float isIdCard, float inBound, float clear, int requestCode) {
        fragment.onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
    }
}
