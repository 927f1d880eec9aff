package com.velrirex.daidai.loan.mail;

import b.a.ab;

import com.soldatra.http.HelpHttpManager;
import com.velrirex.daidai.loan.mail.bean.MessageContentBean;
import com.velrirex.daidai.loan.mail.bean.MessageTabBean;

/**
 * Each call asks HelpHttpManager for a MailApi service and returns the request as is. Nothing is
 * cached here.
 */
public class MailRepository {

    public ab<MessageTabBean> getMessageCount(){

        return HelpHttpManager.getInstance().createService(MailApi.class).getMessageCount();
    }

    public ab<MessageContentBean> getMessageContent(String type){

        return HelpHttpManager.getInstance().createService(MailApi.class).getMessageContent(type);
    }
}
