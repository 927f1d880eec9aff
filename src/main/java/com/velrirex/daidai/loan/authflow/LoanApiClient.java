package com.velrirex.daidai.loan.authflow;

import io.reactivex.Observable;

import com.soldatra.bean.StatusBean;
import com.soldatra.bean.api.CardsBean;
import com.soldatra.http.RetrofitManager;
import com.velrirex.daidai.bean.BaseInfoBean;

import java.util.HashMap;

/**
 * Builds the loan calls. A new LoanApi proxy is created from RetrofitManager on every call; none
 * is cached here.
 */
public class LoanApiClient {

    /**
     * All methods are package-private, so only classes in the authflow package can build these
     * calls.
     */
    Observable<BaseInfoBean> buildOrderCall(HashMap<String, String> params) {
        return RetrofitManager.getInstance().create(LoanApi.class).createOrder(params);
    }

    Observable<BaseInfoBean> buildH5BindCall(String backend) {
        return RetrofitManager.getInstance().create(LoanApi.class).bindH5(backend);
    }

    Observable<BaseInfoBean> buildContractCall(String backend, HashMap<String, String> params) {
        return RetrofitManager.getInstance().create(LoanApi.class).submitContract(backend, params);
    }

    Observable<CardsBean> buildBindListCall(String backend) {
        return RetrofitManager.getInstance().create(LoanApi.class).fetchBindList(backend);
    }

    Observable<StatusBean> buildDeviceDataCall(String backend, HashMap<String, String> params) {
        return RetrofitManager.getInstance().create(LoanApi.class).submitDeviceData(backend, params);
    }

}
