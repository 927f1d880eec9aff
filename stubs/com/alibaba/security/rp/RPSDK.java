/*
 * Stand-in for Alibaba's real-person verification SDK (RPSDK), a face device: a run ends at once
 * as not passed, with the "-1" code the app treats as ended without a result.
 */
package com.alibaba.security.rp;

import android.content.Context;

public class RPSDK {

    public static void initialize(Context context) {
    }

    public static void start(String token, Context context, RPCompletedListener listener) {
        listener.onAuditResult(AUDIT.AUDIT_NOT, "-1");
    }

    public enum AUDIT {
        AUDIT_NOT
    }

    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit, String code);
    }
}
