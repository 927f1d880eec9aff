/*
 * Each method obtains a RepaymentApi service from HelpHttpManager and forwards its arguments
 * unchanged. It returns the Observable without subscribing, so the caller chooses the schedulers
 * and the request starts only on subscription. The service is requested again on every call and
 * nothing is cached here.
 */
package com.dorlaro.repaymentdetail;

import io.reactivex.Observable;

import com.soldatra.http.HelpHttpManager;
import com.soldatra.protocol.bean.PrivacyBean;
import com.dorlaro.repaymentdetail.bean.NewVipBean;
import com.dorlaro.repaymentdetail.bean.RepayBean;
import com.dorlaro.repaymentdetail.bean.RepayDetailBean;

import java.util.HashMap;

public class RepaymentRepository {
    public Observable<RepayBean> repay(String backendId, String orderId) {
        return HelpHttpManager.getInstance().createService(RepaymentApi.class).repay(backendId, orderId);
    }

    public Observable<RepayDetailBean> getRepayDetail(String term, String backendId, int type) {
        return HelpHttpManager.getInstance().createService(RepaymentApi.class).getRepayDetail(term, backendId, type);
    }

    public Observable<RepayBean> repayWithNum(String backendId, String num, String orderId) {
        return HelpHttpManager.getInstance().createService(RepaymentApi.class).repayWithNum(backendId, num, orderId);
    }

    /**
     * The activity calls this directly instead of going through the view model.
     */
    public Observable<NewVipBean> getVipInfo() {
        return HelpHttpManager.getInstance().createService(RepaymentApi.class).getVipInfo();
    }

    public Observable<RepayBean> sendRepayCode(String backendId, HashMap<String, String> map) {
        return HelpHttpManager.getInstance().createService(RepaymentApi.class).sendRepayCode(backendId, map);
    }

    public Observable<PrivacyBean> getProtocol(String productId, String scene) {
        return HelpHttpManager.getInstance().createService(RepaymentApi.class).getProtocol(productId, scene);
    }
}
