/*
 * A stateless ViewModel that forwards each request to the repository the caller passes in and
 * returns the repository's Observable unchanged. Because no repository is stored, one must be
 * supplied on every call. Subscribing and threading are left to the caller.
 */
package com.velrirex.daidai.loan.detail.h5;

import android.arch.lifecycle.ViewModel;

import io.reactivex.Observable;

import com.soldatra.protocol.bean.PrivacyBean;
import com.velrirex.daidai.loan.detail.h5.bean.H5LoanListBean;
import com.velrirex.daidai.loan.detail.h5.bean.ProductDetailBean;

import java.util.HashMap;

public class H5ProductDetailViewModel extends ViewModel {
  public Observable<ProductDetailBean> getProductDetail(ProductDetailRepository repository, String productId) {
    return repository.fetchProduct(productId);
  }

  public Observable<H5LoanListBean> getLoanList(ProductDetailRepository repository, String productId) {
    return repository.fetchLoanList(productId);
  }

  public Observable<H5LoanListBean> getShareAmount(ProductDetailRepository repository, HashMap<String, String> body) {
    return repository.fetchShareAmount(body);
  }

  public Observable<PrivacyBean> getPrivacy(ProductDetailRepository repository, String pid, String scene) {
    return repository.fetchPrivacy(pid, scene);
  }
}
