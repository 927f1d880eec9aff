/*
 * Response model of the bulk order request: code and msg at the top, and a nested data part with
 * status and backend.
 */
package com.velrirex.daidai.loan.oem.order.bean;

import com.soldatra.INoProGuard;

public class OemOrderStatusBean implements INoProGuard {

    public int code;
    public String msg;
    public OemOrderStatusDataBean data;

    public static class OemOrderStatusDataBean implements INoProGuard {
        public static final int OEM_BULK_ORDER_SUCCESS_ONLY = 1;
        public static final int OEM_BULK_ORDER_SUCCESS_MANY = 2;

        public int status;
        public String backend;
    }


}
