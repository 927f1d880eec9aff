package com.velrirex.daidai.loan.mail;

import android.arch.lifecycle.ViewModel;

import b.a.ab;

import com.velrirex.daidai.loan.mail.bean.MessageContentBean;
import com.velrirex.daidai.loan.mail.bean.MessageTabBean;

/**
 * Keeps no state of its own. Every call forwards to the repository the caller passes in.
 */
public class MailViewModel extends ViewModel {

    public ab<MessageTabBean> getMessageCount(MailRepository repository){
        return repository.getMessageCount();
    }

    public ab<MessageContentBean> getMessageContent( MailRepository repository,String msgType){

        return repository.getMessageContent(msgType);
    }
}
