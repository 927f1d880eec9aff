/*
 * Chooses the repository call that fetches first-audit, second-audit and urge data for an order,
 * and opens the phone dialer. Requests that come from the home screen, its banner or the home
 * bottom webview refresh go to the WithHome fetches.
 */
package com.velrirex.daidai.loan.audit;

import android.app.Activity;
import android.arch.lifecycle.ViewModel;
import android.content.Intent;
import android.net.Uri;

import io.reactivex.Observable;

import com.soldatra.Constants;
import com.soldatra.FromType;
import com.velrirex.daidai.loan.audit.bean.FirstAuditBean;
import com.velrirex.daidai.loan.audit.bean.SecondAuditBean;
import com.velrirex.daidai.loan.audit.bean.UrgeBean;

public class AuditViewModel extends ViewModel {

  public Observable<FirstAuditBean> getFirstAudit(AuditRepository repository, String orderId, int type,
                                                                    int fromType) {
    // For example, fromType HOME calls fetchFirstAuditWithHome(orderId, type, 1), while any other
    // origin calls fetchFirstAudit(orderId, type).
    if (fromType == FromType.HOME_BANNER || fromType == FromType.HOME || fromType == Constants.PD_HOME_BOTTOM_WEBVIEW_REFRESH) {
      return repository.fetchFirstAuditWithHome(orderId, type, 1);
    }
    return repository.fetchFirstAudit(orderId, type);
  }

  public Observable<SecondAuditBean> getSecondAudit(AuditRepository repository, String orderId, int type,
                                                                      int fromType) {
    // Uses the same origin test as getFirstAudit, so the two stay consistent when a source is
    // added.
    if (fromType == FromType.HOME_BANNER || fromType == FromType.HOME || fromType == Constants.PD_HOME_BOTTOM_WEBVIEW_REFRESH) {
      return repository.fetchSecondAuditWithHome(orderId, type, 1);
    }
    return repository.fetchSecondAudit(orderId, type);
  }

  /**
   * No origin check applies here; the call goes straight to the repository.
   */
  public Observable<UrgeBean> getUrge(AuditRepository repository, String orderId, int type) {
    return repository.fetchUrge(orderId, type);
  }

  /**
   * The DIAL action opens the dialer with desc prefilled as the number and does not place the
   * call. Any exception, such as no app handling the intent, is swallowed and nothing happens.
   */
  public void callPhone(Activity activity,String desc) {
    try {
      Intent intent = new Intent("android.intent.action.DIAL",Uri
        .parse("tel:" + desc));
      // Starts the dialer as a new task.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      activity.startActivity(intent);
    } catch (Exception e) {
    }
  }
}
