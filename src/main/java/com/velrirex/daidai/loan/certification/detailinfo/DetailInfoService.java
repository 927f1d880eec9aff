/*
 * Declares the HTTP API for profile details on auth/profiles. Each call selects its data by the
 * backend and group query parameters, and the POST sends its map as form fields.
 */
package com.velrirex.daidai.loan.certification.detailinfo;

import io.reactivex.Observable;

import com.velrirex.daidai.bean.ProfilePostErrorBean;
import com.velrirex.daidai.bean.UserDetailBean;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DetailInfoService {

  /**
   * Both source and group are query parameters, so the same path serves different profile groups.
   */
  @GET("auth/profiles") Observable<UserDetailBean> fetchProfile(@Query("backend") String source, @Query("group") String group);

  /**
   * Map entries go into the form body, while source and group stay in the query string.
   */
  @FormUrlEncoded @POST("auth/profiles") Observable<ProfilePostErrorBean> submitProfile(
      @FieldMap HashMap<String, String> hashMap, @Query("backend") String source, @Query("group") String group);

}
