/*
 * Builds a Retrofit AllApi service from HelpHttpManager on each call and returns its Observable
 * without subscribing, so the caller chooses the schedulers and starts the request.
 */
package com.velrirex.daidai.loan.all;

import io.reactivex.Observable;

import com.soldatra.bean.PdHomeBean;
import com.soldatra.http.HelpHttpManager;
import com.velrirex.daidai.bean.CardHomeBean;
import com.velrirex.daidai.loan.all.bean.HighPassBean;

import java.util.HashMap;

/**
 * The methods are package-private, so only classes in this package, such as AllViewModel, can call
 * them.
 */
public class AllRepository {

     //获取首页分类列表数据
    Observable<CardHomeBean> fetchHome(String listType, HashMap<String, String> queryMap){
        // listType becomes the module query parameter, and the entries of queryMap are added as
        // further parameters.
        return HelpHttpManager.getInstance().createService(AllApi.class).getHome(listType,queryMap);
    }

    //获取负面产品信息
    Observable<PdHomeBean.DataBeanX> fetchFenqiBlack(){
        return HelpHttpManager.getInstance().createService(AllApi.class).getFenqiBlack();
    }

    //高通过率推荐
    Observable<HighPassBean> fetchHighPass(){return HelpHttpManager.getInstance().createService(AllApi.class).getHighPassRecommend();}
}
