/*
 * Fetches and submits the user's contact information by building ContactService through the shared
 * HelpHttpManager for each call. It returns the resulting Observables without subscribing to them.
 */
package com.velrirex.daidai.loan.certification.contact;

import io.reactivex.Observable;

import com.soldatra.bean.StatusBean;
import com.soldatra.http.HelpHttpManager;
import com.velrirex.daidai.loan.certification.contact.bean.ContactBean;

import java.util.HashMap;

public class ContactRepository {

  public ContactRepository() {

  }

  /** 获取联系人信息 **/
  public Observable<ContactBean> fetchContacts(String source) {
    // A new service proxy is requested on every call. The source value is passed through unchanged
    // as the backend query parameter.
    return HelpHttpManager.getInstance().createService(ContactService.class).fetchContacts(source);
  }

  /** 提交用户联系人信息 **/
  public Observable<StatusBean> submitContacts(HashMap<String, String> fields, String source) {
    return HelpHttpManager.getInstance()
        .createService(ContactService.class)
        .submitContacts(fields, source);
  }
}
