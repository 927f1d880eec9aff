/*
 * Models the server's answer to a flow request: a code, a message, and a nested status.
 * OemJumpHandler reads that status to pick the next screen. The contact state uses its optional
 * contact link, and the bind-card aggregate state uses its optional bind-card payload.
 */
package com.velrirex.daidai.loan.oem.jump.bean;

import com.soldatra.INoProGuard;
import com.velrirex.daidai.loan.oem.bindcard.bean.OemBindCardBean;

public class OemJumpBean implements INoProGuard{

    public int code;
    public String msg;
    public OemJumpStatusBean data;

    public static class OemJumpStatusBean implements INoProGuard {

        public static final int JUMP_TO_LABLE = 0;
        public static final int JUMP_TO_IDCARD = 11;
        public static final int JUMP_TO_BINDCARD_AGGRE = 17;
        public static final int JUMP_TO_CONTACT = 13;
        public static final int JUMP_TO_HOME = 998;
        public static final int JUMP_TO_AUDIT_FAIL = 999;
        public static final int JUMP_TO_AUTH = 19;
        public static final int REFRESH_HOME = 22;
        public static final int JUMP_TO_VERIFY = 14;
        public static final int JUMP_TO_H5_AGGREGATE = 997;
        public static final int JUMP_TO_DETAIL_INFO = 15;
        public static final int JUMP_TO_ORDER = 21;

        /**
         * Compared against the constants above. A value that matches none of them falls to the
         * handler's default branch and does nothing.
         */
        public int state;
        public String contact_link;
        /**
         * When this is null, the handler opens the aggregate bind-card screen instead of running
         * the bind-card flow.
         */
        public OemBindCardBean.OemBindCardDataBean card_extra;

    }
}
