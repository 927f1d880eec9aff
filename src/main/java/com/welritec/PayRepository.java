package com.welritec;

import b.a.ab;

import com.soldatra.http.HelpHttpManager;
import com.welritec.bean.PaywayBean;
import com.welritec.bean.VipPayBean;
import com.welritec.bean.VipPaySuccessBean;

import java.util.HashMap;

/**
 * Each call obtains a PayApi service from HelpHttpManager and returns the call's result. The map
 * is passed through unchanged as the form fields.
 */
public class PayRepository {
    public ab<VipPayBean> requestReportPay(HashMap<String,String> map) {
        return HelpHttpManager.getInstance().createService(PayApi.class)
                .requestReportPay(map);
    }

    public ab<VipPaySuccessBean> verifyReportPay(HashMap<String,String> map) {
        return HelpHttpManager.getInstance().createService(PayApi.class)
                .verifyReportPay(map);
    }

    public ab<VipPayBean> requestVipPay(HashMap<String,String> map) {
        return HelpHttpManager.getInstance().createService(PayApi.class)
                .requestVipPay(map);
    }

    public ab<VipPaySuccessBean> verifyVipPay(HashMap<String, String> map) {
        return HelpHttpManager.getInstance().createService(PayApi.class)
                .verifyVipPay(map);
    }

    public ab<PaywayBean> fetchPayWays() {
        return HelpHttpManager.getInstance().createService(PayApi.class)
                .fetchPayWays();
    }
}
