/*
 * Picks the ProductDetailApi call for each request and returns its Observable. Every method asks
 * the shared HelpHttpManager for a fresh service proxy and keeps no state or cache of its own.
 */
package com.velrirex.daidai.loan.detail.h5;

import android.text.TextUtils;

import io.reactivex.Observable;

import com.soldatra.http.HelpHttpManager;
import com.soldatra.protocol.bean.PrivacyBean;
import com.velrirex.daidai.loan.detail.h5.bean.H5LoanListBean;
import com.velrirex.daidai.loan.detail.h5.bean.ProductDetailBean;

import java.util.HashMap;

public class ProductDetailRepository {

  public Observable<ProductDetailBean> fetchProduct(String pid) {
    // Without a product id the default product is requested
    if(TextUtils.isEmpty(pid)){
      return HelpHttpManager.getInstance().createService(ProductDetailApi.class)
              .getProduct();
    }else{
      return HelpHttpManager.getInstance().createService(ProductDetailApi.class)
              .getProductById(pid);
    }

  }
  public Observable<H5LoanListBean> fetchLoanList(String productId) {
    return HelpHttpManager.getInstance().createService(ProductDetailApi.class)
            .getAmountList(productId);
  }

  /**
   * The body map is passed through as-is and becomes the form fields of the POST.
   */
  public Observable<H5LoanListBean> fetchShareAmount(HashMap<String,String> body) {
    return HelpHttpManager.getInstance().createService(ProductDetailApi.class)
            .postShareAmount(body);
  }

  /**
   * Both values go straight into path segments of the protocol URL.
   */
  public Observable<PrivacyBean> fetchPrivacy(String pid,String scene) {
    return HelpHttpManager.getInstance().createService(ProductDetailApi.class)
            .getPrivacyProtocol(pid,scene);
  }
}
