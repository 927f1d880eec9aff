package com.soldatra.bean.api;

public class HomeLoanMsgBean {
    public static class HomeLoanDataBean {
    }
}
