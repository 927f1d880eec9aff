package com.soldatra;

/**
 * Where a product's loan flow was started from: the "from" text handed to ProductJumper, and the
 * "from" code the audit screens are opened with.
 */
public class Constants {
    public static final String PD_DETAIL_BACK_REFRESH_VERIFY = "pd_detail_back_refresh_verify";
    public static final String PD_DIALOG_REFRESH_VERIFY = "pd_dialog_refresh_verify";

    public static final int PD_DETAIL_BACK_REFRESH = 1;
    public static final int PD_DIALOG_REFRESH = 2;
    public static final int PD_HOME_BOTTOM_WEBVIEW_REFRESH = 3;
}
