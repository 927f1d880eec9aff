/*
 * Forwards each payment call from PayActivity to the PayRepository passed in, and keeps no state
 * of its own. The four order and verify methods return null when the repository is null, while
 * fetchPayWays calls the repository directly.
 */
package com.welritec;

import android.arch.lifecycle.ViewModel;

import io.reactivex.Observable;

import com.welritec.bean.PaywayBean;
import com.welritec.bean.VipPayBean;
import com.welritec.bean.VipPaySuccessBean;

import java.util.HashMap;

public class PayViewModel extends ViewModel {

    public Observable<VipPayBean> requestReportPay(PayRepository repository, HashMap<String, String> map) {
        return repository != null ? repository.requestReportPay(map) : null;
    }

    public Observable<VipPaySuccessBean> verifyReportPay(PayRepository repository, HashMap<String, String>
            map) {
        return repository != null ? repository.verifyReportPay(map) : null;
    }

    public Observable<VipPayBean> requestVipPay(PayRepository repository, HashMap<String, String> map) {
        return repository != null ? repository.requestVipPay(map) : null;
    }

    public Observable<VipPaySuccessBean> verifyVipPay(PayRepository repository, HashMap<String, String> map) {
        return repository != null ? repository.verifyVipPay(map) : null;
    }

    /**
     * The repository is taken per call rather than stored, so the view model holds no reference to
     * it between calls.
     */
    public Observable<PaywayBean> fetchPayWays(PayRepository repository) {
        return repository.fetchPayWays();
    }
}
