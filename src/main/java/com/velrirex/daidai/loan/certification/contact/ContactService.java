/*
 * Declares the HTTP API for contact certification: a GET and a form-encoded POST, both on
 * auth/contacts.
 */
package com.velrirex.daidai.loan.certification.contact;

import io.reactivex.Observable;

import com.soldatra.bean.StatusBean;
import com.velrirex.daidai.loan.certification.contact.bean.ContactBean;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ContactService {

  /**
   * The source string is sent as the backend query parameter.
   */
  @GET("auth/contacts") Observable<ContactBean> fetchContacts(@Query("backend") String source);

  /**
   * Each map entry becomes a form field in the request body, while source still goes in the query
   * string.
   */
  @FormUrlEncoded @POST("auth/contacts") Observable<StatusBean> submitContacts(
      @FieldMap HashMap<String, String> fields, @Query("backend") String source);
}
