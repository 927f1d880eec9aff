/*
 * Passes recommendation and product-list requests straight to the given JzhunRepository with the
 * chosen key-value map. It returns the repository's Observable without subscribing or caching, so
 * callers pick threads and subscribe.
 */
package com.velrirex.daidai.loan.jzhun;

import android.arch.lifecycle.ViewModel;

import io.reactivex.Observable;

import com.soldatra.bean.PdHomeBean;
import com.velrirex.daidai.bean.ProductListBean;

import java.util.HashMap;

public class JzhunViewModel extends ViewModel {

    public Observable<PdHomeBean.DataBeanX> fetchRecommend(JzhunRepository api,HashMap<String,String> values){
        return api.requestRecommend(values);
    }

    public Observable<ProductListBean> fetchProducts(JzhunRepository api,HashMap<String,String> values){
        return api.requestProducts(values);
    }
}
