package com.velrirex.daidai.loan.detail.api;

import android.text.TextUtils;

import b.a.ab;

import com.soldatra.bean.api.ApiAuth;
import com.soldatra.http.HelpHttpManager;
import com.soldatra.protocol.bean.PrivacyBean;
import com.velrirex.daidai.loan.detail.h5.bean.ProductDetailBean;

public class ApiProductRepository {
    /**
     * A null or empty pid uses the id-less endpoint instead of building "product/dai/" with an
     * empty path segment.
     */
    public ab<ProductDetailBean> getProductDetail(String pid) {
        if (TextUtils.isEmpty(pid)) {
            return HelpHttpManager.getInstance().createService(ApiProductService.class).fetchProductDetail();
        } else {
            return HelpHttpManager.getInstance().createService(ApiProductService.class).fetchProductDetailById(pid);
        }
    }

    public ab<ApiAuth> getAuthStatus(String backendId) {
        // A service is created on every call here; nothing is cached in this class.
        return HelpHttpManager.getInstance().createService(ApiProductService.class).fetchAuthStatus(backendId);
    }

    public ab<PrivacyBean> getProtocol(String pid, String scene) {
        return HelpHttpManager.getInstance().createService(ApiProductService.class).fetchProtocol(pid, scene);
    }
}
