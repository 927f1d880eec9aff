/*
 * Reaches the mail endpoints: each call asks HelpHttpManager for a MailApi service and returns
 * that call's Observable without subscribing.
 */
package com.velrirex.daidai.loan.mail;

import io.reactivex.Observable;

import com.soldatra.http.HelpHttpManager;
import com.velrirex.daidai.loan.mail.bean.MessageContentBean;
import com.velrirex.daidai.loan.mail.bean.MessageTabBean;

public class MailRepository {

    public Observable<MessageTabBean> getMessageCount(){

        return HelpHttpManager.getInstance().createService(MailApi.class).getMessageCount();
    }

    public Observable<MessageContentBean> getMessageContent(String type){

        return HelpHttpManager.getInstance().createService(MailApi.class).getMessageContent(type);
    }
}
