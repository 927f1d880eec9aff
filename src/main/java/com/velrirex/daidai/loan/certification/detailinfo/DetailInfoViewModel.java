/*
 * Exposes detail-info fetch and submit by delegating to a DetailInfoApi supplied with each call,
 * and returns its Observables unchanged.
 */
package com.velrirex.daidai.loan.certification.detailinfo;

import android.arch.lifecycle.ViewModel;

import io.reactivex.Observable;

import com.velrirex.daidai.bean.ProfilePostErrorBean;
import com.velrirex.daidai.bean.UserDetailBean;

import java.util.HashMap;

public class DetailInfoViewModel extends ViewModel {

  public DetailInfoViewModel(){
  }

  public Observable<UserDetailBean> fetchDetailInfo(DetailInfoApi infoApi, String source){
    return infoApi.fetchUserDetail(source);
  }

  public Observable<ProfilePostErrorBean> postDetailInfo(DetailInfoApi infoApi, String subject,
      HashMap<String, String> body, String source) {
    // The body is passed before subject, which is a different order from this method's own
    // parameters, so callers should not assume a positional match.
    return infoApi.postProfile(body, subject, source);
  }
}
