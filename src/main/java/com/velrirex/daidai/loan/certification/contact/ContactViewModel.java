/*
 * Exposes contact fetch and submit to the screen by delegating to a repository supplied with each
 * call.
 */
package com.velrirex.daidai.loan.certification.contact;

import android.arch.lifecycle.ViewModel;

import io.reactivex.Observable;

import com.soldatra.bean.StatusBean;
import com.velrirex.daidai.loan.certification.contact.bean.ContactBean;

import java.util.HashMap;

public class ContactViewModel extends ViewModel {

  public ContactViewModel(){
  }

  /**
   * The repository is not kept, so the caller supplies it on every call. The request runs only
   * once the returned Observable is subscribed.
   */
  public Observable<ContactBean> getContact(ContactRepository repository, String source){
    return repository.fetchContacts(source);
  }

  public Observable<StatusBean> postContact(ContactRepository repository, HashMap<String, String> fields, String source){
    return repository.submitContacts(fields, source);
  }
}
