/*
 * Passes a product agreement request to the given repository and returns its Observable; it keeps
 * no state of its own.
 */
package com.soldatra.protocol;

import android.arch.lifecycle.ViewModel;

import io.reactivex.Observable;

import com.soldatra.bean.StatusBean;

import java.util.HashMap;

public class ProtocolViewModel extends ViewModel {
    public ProtocolViewModel() {
    }

    public Observable<StatusBean> requestProductAgreement(ProtocolRepository repository, HashMap<String, String> map) {
        return repository.requestProductAgreement(map);
    }
}
