/*
 * A ViewModel with no state whose three methods each pass their arguments to the repository the
 * caller supplies and return that repository's Observable unchanged.
 */
package com.velrirex.daidai.loan.detail.api;

import android.arch.lifecycle.ViewModel;

import io.reactivex.Observable;

import com.soldatra.bean.api.ApiAuth;
import com.soldatra.protocol.bean.PrivacyBean;
import com.velrirex.daidai.loan.detail.h5.bean.ProductDetailBean;

public class ApiProductDetailViewModel extends ViewModel {
    /**
     * The repository is an argument and not a field, so each call may use a different instance.
     */
    public Observable<ProductDetailBean> loadProductDetail(ApiProductRepository repository, String pid) {
        return repository.getProductDetail(pid);
    }

    public Observable<ApiAuth> loadAuthStatus(ApiProductRepository repository, String backendId) {
        return repository.getAuthStatus(backendId);
    }

    public Observable<PrivacyBean> loadProtocol(ApiProductRepository repository, String pid, String scene) {
        return repository.getProtocol(pid, scene);
    }
}
