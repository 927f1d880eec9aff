/*
 * Passes the activity's requests through to a RepaymentRepository that each call supplies, holding
 * no state of its own. Only queryRepay adds logic, choosing the repay endpoint by whether a count
 * was given.
 */
package com.dorlaro.repaymentdetail;

import android.arch.lifecycle.ViewModel;
import android.text.TextUtils;

import io.reactivex.Observable;

import com.soldatra.protocol.bean.PrivacyBean;
import com.dorlaro.repaymentdetail.bean.RepayBean;
import com.dorlaro.repaymentdetail.bean.RepayDetailBean;

import java.util.HashMap;

public class RepaymentDetailViewModel extends ViewModel {
    public Observable<RepayDetailBean> queryRepayDetail(RepaymentRepository repository, String term,
                                                         String backendId, int repayType) {
        return repository.getRepayDetail(term, backendId, repayType);
    }

    /**
     * A null or empty num calls repay with no num field; any other value, such as "all", goes to
     * repayWithNum.
     */
    public Observable<RepayBean> queryRepay(RepaymentRepository repository, String backendId, String num, String orderId) {
        if (TextUtils.isEmpty(num)) {
            return repository.repay(backendId, orderId);
        } else {
            return repository.repayWithNum(backendId, num, orderId);
        }
    }

    public Observable<RepayBean> sendRepayCode(RepaymentRepository repository, String backendId, HashMap<String, String> map) {
        return repository.sendRepayCode(backendId, map);
    }

    public Observable<PrivacyBean> queryProtocol(RepaymentRepository repository, String productId, String scene) {
        return repository.getProtocol(productId, scene);
    }
}
