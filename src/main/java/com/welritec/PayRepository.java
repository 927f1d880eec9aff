/*
 * Data layer over PayApi. Each method asks the HelpHttpManager singleton for a PayApi service and
 * returns that endpoint's Observable as is, so with the Retrofit RxJava adapter nothing is sent
 * until the caller subscribes.
 */
package com.welritec;

import io.reactivex.Observable;

import com.soldatra.http.HelpHttpManager;
import com.welritec.bean.PaywayBean;
import com.welritec.bean.VipPayBean;
import com.welritec.bean.VipPaySuccessBean;

import java.util.HashMap;

public class PayRepository {
    /**
     * The map becomes the form fields; PayActivity puts goods_id and pay_type in it.
     */
    public Observable<VipPayBean> requestReportPay(HashMap<String,String> map) {
        return HelpHttpManager.getInstance().createService(PayApi.class)
                .requestReportPay(map);
    }

    public Observable<VipPaySuccessBean> verifyReportPay(HashMap<String,String> map) {
        return HelpHttpManager.getInstance().createService(PayApi.class)
                .verifyReportPay(map);
    }

    public Observable<VipPayBean> requestVipPay(HashMap<String,String> map) {
        return HelpHttpManager.getInstance().createService(PayApi.class)
                .requestVipPay(map);
    }

    public Observable<VipPaySuccessBean> verifyVipPay(HashMap<String, String> map) {
        return HelpHttpManager.getInstance().createService(PayApi.class)
                .verifyVipPay(map);
    }

    public Observable<PaywayBean> fetchPayWays() {
        return HelpHttpManager.getInstance().createService(PayApi.class)
                .fetchPayWays();
    }
}
