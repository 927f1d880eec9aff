/*
 * ViewModel that passes each load on to the AllRepository it is given and returns that Observable
 * unchanged.
 */
package com.velrirex.daidai.loan.all;

import android.arch.lifecycle.ViewModel;

import io.reactivex.Observable;

import com.soldatra.bean.PdHomeBean;
import com.velrirex.daidai.bean.CardHomeBean;
import com.velrirex.daidai.loan.all.bean.HighPassBean;

import java.util.HashMap;

/**
 * Holds no state. The fragment creates and passes in the repository, and subscribing and threading
 * are left to the caller.
 */
public class AllViewModel extends ViewModel {

    public Observable<CardHomeBean> loadHome(AllRepository repository, String listType, HashMap<String, String> queryMap){
        return repository.fetchHome(listType,queryMap);
    }
    public Observable<PdHomeBean.DataBeanX> loadFenqiBlack(AllRepository repository){
        return repository.fetchFenqiBlack();
    }
    public Observable<HighPassBean> loadHighPass(AllRepository repository){return repository.fetchHighPass();}

}
