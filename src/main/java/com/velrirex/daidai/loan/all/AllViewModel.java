package com.velrirex.daidai.loan.all;

import android.arch.lifecycle.ViewModel;

import b.a.ab;

import com.soldatra.bean.PdHomeBean;
import com.velrirex.daidai.bean.CardHomeBean;
import com.velrirex.daidai.loan.all.bean.HighPassBean;

import java.util.HashMap;

/**
 * Holds no state; each method hands off to the repository passed in, and callers choose threads
 * and subscribe.
 */
public class AllViewModel extends ViewModel {

    public ab<CardHomeBean> loadHome(AllRepository repository, String listType, HashMap<String, String> queryMap){
        return repository.fetchHome(listType,queryMap);
    }
    public ab<PdHomeBean.DataBeanX> loadFenqiBlack(AllRepository repository){
        return repository.fetchFenqiBlack();
    }
    public ab<HighPassBean> loadHighPass(AllRepository repository){return repository.fetchHighPass();}

}
