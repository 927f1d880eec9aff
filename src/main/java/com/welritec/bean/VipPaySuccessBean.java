package com.welritec.bean;

import com.soldatra.INoProGuard;

/** The server's verdict on a paid order; used for VIP and report orders alike. */
public class VipPaySuccessBean implements INoProGuard {
    public StatusBean data;

    public static class StatusBean implements INoProGuard {
        public boolean status;
    }
}
