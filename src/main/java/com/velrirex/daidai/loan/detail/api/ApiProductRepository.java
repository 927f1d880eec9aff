/*
 * Builds the Retrofit-style service from the HelpHttpManager singleton on every call and returns
 * the request Observable for product detail, auth status or protocol text.
 */
package com.velrirex.daidai.loan.detail.api;

import android.text.TextUtils;

import io.reactivex.Observable;

import com.soldatra.bean.api.ApiAuth;
import com.soldatra.http.HelpHttpManager;
import com.soldatra.protocol.bean.PrivacyBean;
import com.velrirex.daidai.loan.detail.h5.bean.ProductDetailBean;

public class ApiProductRepository {
    public Observable<ProductDetailBean> getProductDetail(String pid) {
        // A null or empty pid selects the endpoint without an id; any other value is put into the
        // path. For example, "42" requests product/dai/42.
        if (TextUtils.isEmpty(pid)) {
            return HelpHttpManager.getInstance().createService(ApiProductService.class).fetchProductDetail();
        } else {
            return HelpHttpManager.getInstance().createService(ApiProductService.class).fetchProductDetailById(pid);
        }
    }

    public Observable<ApiAuth> getAuthStatus(String backendId) {
        return HelpHttpManager.getInstance().createService(ApiProductService.class).fetchAuthStatus(backendId);
    }

    public Observable<PrivacyBean> getProtocol(String pid, String scene) {
        return HelpHttpManager.getInstance().createService(ApiProductService.class).fetchProtocol(pid, scene);
    }
}
