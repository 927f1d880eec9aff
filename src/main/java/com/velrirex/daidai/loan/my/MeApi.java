/*
 * Declares the Retrofit endpoints for the personal-center screens: reading and updating the
 * profile, red-point badges by group, VIP info, password change and the user's cards. Each method
 * returns an RxJava Observable. The two POSTs are form-encoded, so every entry of the HashMap is
 * sent as a form field. The {group_id} and {backend} segments are filled from the String argument.
 */
package com.velrirex.daidai.loan.my;

import io.reactivex.Observable;

import com.soldatra.bean.RedPointBean;
import com.velrirex.daidai.bean.CardsBean;
import com.velrirex.daidai.bean.NewVipBean;
import com.velrirex.daidai.bean.Profile;
import com.velrirex.daidai.loan.my.bean.PwdBean;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MeApi {
    @FormUrlEncoded
    @POST("profiles/profile")
    Observable<Profile> updateProfile(@FieldMap HashMap<String, String> params);

    @GET("profiles/profile")
    Observable<Profile> getProfile();

    @GET("redpoint/group/{group_id}")
    Observable<RedPointBean> getRedPoints(@Path("group_id") String groupId);

    @GET("vip/info")
    Observable<NewVipBean> getVipInfo();

    @FormUrlEncoded
    @POST("users/pwd")
    Observable<PwdBean> updatePassword(@FieldMap HashMap<String, String> params);

    @GET("loan/usercards/{backend}")
    Observable<CardsBean> getUserCards(@Path("backend") String backend);
}
