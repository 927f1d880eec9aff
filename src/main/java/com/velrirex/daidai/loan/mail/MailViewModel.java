/*
 * Passes mail requests straight to the MailRepository the caller supplies, keeping no state of its
 * own.
 */
package com.velrirex.daidai.loan.mail;

import android.arch.lifecycle.ViewModel;

import io.reactivex.Observable;

import com.velrirex.daidai.loan.mail.bean.MessageContentBean;
import com.velrirex.daidai.loan.mail.bean.MessageTabBean;

public class MailViewModel extends ViewModel {

    public Observable<MessageTabBean> getMessageCount(MailRepository repository){
        return repository.getMessageCount();
    }

    public Observable<MessageContentBean> getMessageContent( MailRepository repository,String msgType){

        return repository.getMessageContent(msgType);
    }
}
