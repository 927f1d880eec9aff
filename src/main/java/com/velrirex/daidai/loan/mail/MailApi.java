/*
 * Declares the two mail endpoints as a Retrofit interface, each returning an RxJava Observable of
 * the parsed bean.
 */
package com.velrirex.daidai.loan.mail;

import io.reactivex.Observable;

import com.velrirex.daidai.loan.mail.bean.MessageContentBean;
import com.velrirex.daidai.loan.mail.bean.MessageTabBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface MailApi {

    @GET("message/count")
    Observable<MessageTabBean> getMessageCount();

    /**
     * Sends msg_type as a form field, for example "loan_msg" or "reply_msg" from the message
     * fragments.
     */
    @FormUrlEncoded
    @POST("message/content")
    Observable<MessageContentBean> getMessageContent(@Field("msg_type") String type);
}
