/*
 * Passes profile, avatar and password updates, red-point, VIP and bank-card requests straight
 * through to the MeRepository each caller supplies, returning its Observables unchanged. It keeps
 * no state of its own, so callers choose the schedulers and handle subscription and disposal, as
 * MeActivity and CardsActivity do.
 */
package com.velrirex.daidai.loan.my;

import android.arch.lifecycle.ViewModel;

import io.reactivex.Observable;

import com.soldatra.bean.RedPointBean;
import com.velrirex.daidai.bean.CardsBean;
import com.velrirex.daidai.bean.NewVipBean;
import com.velrirex.daidai.bean.Profile;
import com.velrirex.daidai.loan.my.bean.PwdBean;

import java.util.HashMap;

public class MeViewModel extends ViewModel{
    public MeViewModel() {
        super();
    }

    public Observable<Profile> getProfile(MeRepository apiService){
        return apiService.getProfile();
    }

    public Observable<Profile> updateProfile(MeRepository apiService, HashMap<String, String> map){
        return apiService.updateProfile(map);
    }

    public Observable<RedPointBean> getRedPoint(MeRepository apiService,String id){
        return apiService.getRedPoints(id);
    }

    public Observable<NewVipBean> getNewVip(MeRepository apiService){
        return apiService.getVipInfo();
    }

    public Observable<PwdBean> changePassword(MeRepository apiService,HashMap<String,String>map){
        return apiService.updatePassword(map);
    }

    public Observable<CardsBean> getCards(MeRepository apiService,String id){
        return apiService.getUserCards(id);
    }
}
