/*
 * Forwards tag loading and submission to the repository passed into each call and returns its
 * Observable unchanged, leaving threading and subscription to the activity. It holds no state, so
 * nothing carries over when the activity is recreated.
 */
package com.velrirex.daidai.loan.oem.usertag;

import android.arch.lifecycle.ViewModel;

import io.reactivex.Observable;

import com.velrirex.daidai.loan.oem.usertag.bean.OemCollectUserTagBean;
import com.velrirex.daidai.loan.oem.usertag.bean.OemCollectUserTagPostBean;

import java.util.HashMap;

public class OemCollectUserTagViewModel extends ViewModel {

    public Observable<OemCollectUserTagBean> fetchUserTags(OemCollectUserTagRepository repository) {
        return repository.fetchTags();
    }

    public Observable<OemCollectUserTagPostBean> submitUserTags(OemCollectUserTagRepository repository,
                                                        HashMap<String, String> params) {
        return repository.submitTags(params);
    }
}
