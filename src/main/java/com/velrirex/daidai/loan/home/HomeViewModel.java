/*
 * Forwards each call to the HomeRepository the caller passes in and returns its Observable
 * unchanged, keeping no state of its own. getRefreshData maps to the refresh endpoint through
 * getOemMatching, and callers subscribe and choose threads.
 */
package com.velrirex.daidai.loan.home;

import android.arch.lifecycle.ViewModel;

import io.reactivex.Observable;

import com.soldatra.bean.PdHomeBean;
import com.soldatra.bean.RedPointDataBean;
import com.velrirex.daidai.loan.home.bean.HomeRepayDialogBean;
import com.velrirex.daidai.loan.home.bean.OemMatchingResultBean;

import java.util.HashMap;

/**
 * ViewModel for home.
 */
public class HomeViewModel extends ViewModel {
    /**
     * flag becomes the module_name query value of the ad request.
     */
    public Observable<HomeRepayDialogBean> getRepayDialog(HomeRepository repository, String flag) {
        return repository.getRepayAd(flag);
    }

    public Observable<RedPointDataBean> getRedPoint(HomeRepository repository, String groupId) {
        return repository.getRedPoint(groupId);
    }

    public Observable<PdHomeBean> getHomeProducts(HomeRepository repository, String module, HashMap<String, String> map) {
        return repository.getHomeProducts(module, map);
    }

    public Observable<OemMatchingResultBean> getRefreshData(HomeRepository repository) {
        return repository.getOemMatching();
    }
}
