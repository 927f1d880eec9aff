/*
 * The server reply; data holds the pay order to launch.
 */
package com.welritec.bean;

import com.soldatra.INoProGuard;

public class VipPayBean implements INoProGuard {
    public PayBean data;
}
