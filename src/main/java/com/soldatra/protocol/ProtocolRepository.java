package com.soldatra.protocol;

import io.reactivex.Observable;

import com.soldatra.bean.StatusBean;
import com.soldatra.http.RetrofitClient;

import java.util.HashMap;

/**
 * Creates the Retrofit service on each call from RetrofitClient.getInstance().
 */
public class ProtocolRepository {

    public Observable<StatusBean> requestProductAgreement(HashMap<String, String> map) {
        return RetrofitClient.getInstance().create(ProtocolApi.class).postProductAgree(map);
    }

    public Observable<StatusBean> requestAgreement(HashMap<String, String> map) {
        return RetrofitClient.getInstance().create(ProtocolApi.class).postAgree(map);
    }
}
