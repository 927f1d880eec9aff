package com.velrirex.daidai.loan.oem.usertag;

import android.arch.lifecycle.ViewModel;

import b.a.ab;

import com.velrirex.daidai.loan.oem.usertag.bean.OemCollectUserTagBean;
import com.velrirex.daidai.loan.oem.usertag.bean.OemCollectUserTagPostBean;

import java.util.HashMap;

/**
 * Holds no state. The activity owns the repository and passes it on each call.
 */
public class OemCollectUserTagViewModel extends ViewModel {

    public ab<OemCollectUserTagBean> fetchUserTags(OemCollectUserTagRepository repository) {
        return repository.fetchTags();
    }

    public ab<OemCollectUserTagPostBean> submitUserTags(OemCollectUserTagRepository repository,
                                                        HashMap<String, String> params) {
        return repository.submitTags(params);
    }
}
