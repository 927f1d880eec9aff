/*
 * Fetches the user's credit report status from the server and uses the returned ReportBean to send
 * the user to one of three places: a payment screen, the name-auth flow in ProductJumper, or a web
 * page under HelpHttpManager.helpBaseUrl. checkAndJump runs the full decision tree on discount,
 * status, report and VIP fields. jumpIfNoAuth only chooses between the auth flow and the base
 * report page. Both methods show a non-cancelable progress dialog, run the request on the IO
 * scheduler and close the dialog on the main thread in onNext or onFailure. Every web destination
 * goes through openWebView, which also posts a refresh message on EventBus.
 */
package com.velrirex.daidai.loan.jump;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.holder.OemRefreshMessage;
import com.soldatra.http.BaseObserver;
import com.soldatra.http.HelpHttpManager;
import com.soldatra.stats.EventTracker;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.ReportBean;
import com.velrirex.daidai.loan.web.WebViewActivity;
import com.welritec.PayActivity;

import org.greenrobot.eventbus.EventBus;

public class ReportJumper {
    public static final String FROM_MUST_SEE = "from_must_see";
    public static final String PAY_SUFFIX = "#/?ispay=1";
    private AuthApiClient reportApi;
    private Context context;
    /**
     * Left false by the one-argument constructor, so callers using it never reach the discount
     * payment branch in checkAndJump.
     */
    private boolean discountAllowed;
    /**
     * Only status 2 reads this; anything other than FROM_MUST_SEE, including the null left by the
     * shorter constructors, opens the expired page.
     */
    private String sourceTag;

    public ReportJumper(Context context) {
        this.context = context;
        this.reportApi = new AuthApiClient();
    }

    public ReportJumper(Context context, boolean isDiscountAllowed) {
        this.context = context;
        this.reportApi = new AuthApiClient();
        this.discountAllowed = isDiscountAllowed;
    }

    public ReportJumper(Context context, boolean isDiscountAllowed, String sourceTag) {
        this.context = context;
        this.reportApi = new AuthApiClient();
        this.discountAllowed = isDiscountAllowed;
        this.sourceTag = sourceTag;
    }

    /**
     * The discount check runs first, and when it matches, the status switch is skipped entirely.
     */
    public void checkAndJump() {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(ResourceUtils.getString(R.string.basic_waiting));
        progressDialog.setCancelable(false);
        DialogUtils.show(context, progressDialog);

        // The request runs on the IO pool and the callbacks on the main thread, because they touch
        // the dialog and start activities.
        reportApi.fetchCreditReportStatus().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        ReportBean bean = (ReportBean) o;
                        DialogUtils.dismiss(context, progressDialog);
                        // The dialog is dismissed before this check, so a null response still
                        // clears it and then navigates nowhere.
                        if (bean == null)
                            return;

                        // discount applies to non-VIP users or level-1 VIPs whose privilege is used
                        final boolean canUseDiscount = bean.vip_level == 0 || (bean.vip_level == 1 && bean.used_privilege == 1);
                        // Example: discountAllowed true, vip_level 1, used_privilege 1,
                        // show_discount 1 opens PayActivity with "report", right_id and amount as
                        // a string. vip_level 2 never qualifies for this branch.
                        if (discountAllowed && canUseDiscount && bean.show_discount != 0) {
                            PayActivity.start(context, "report", bean.right_id, String.valueOf(bean.amount));
                        } else {
                            // Status values other than 0, 1 and 2 match no case, so nothing opens
                            // even though the dialog is already gone.
                            switch (bean.status) {
                                case 0:
                                    // No report yet: refuse_create_now picks either the auth flow
                                    // or the report route, or else the pay route. The pay route
                                    // carries is_auth=0 while name auth is still needed and
                                    // is_auth=1 otherwise.
                                    if (bean.created_report == 0) {
                                        if (bean.refuse_create_now) {
                                            if (bean.need_auth_name) {
                                                new ProductJumper(context).startAuthFlow("from_report");
                                            } else {
                                                openWebView(HelpHttpManager.helpBaseUrl + "land/info/report_66#/report");
                                            }
                                        } else {
                                            openWebView(HelpHttpManager.helpBaseUrl + "land/info/report_66#/pay?is_auth=" + (bean.need_auth_name ? 0 : 1));
                                        }
                                    } else {
                                        // An existing report opens the report route, and a
                                        // vip_level 0 user is tracked as "yy_free_exp" first.
                                        if(bean.vip_level==0){
                                            EventTracker.trackEvent("yy_free_exp");
                                        }
                                        openWebView(HelpHttpManager.helpBaseUrl + "land/info/report_66#/report");
                                    }
                                    break;
                                // Pending name auth wins over report state here. Without it, no
                                // report opens the base page, and an existing report opens the
                                // report route, tracked as "yy_pay_exp" for vip_level 0.
                                case 1:
                                    if (bean.need_auth_name) {
                                        new ProductJumper(context).startAuthFlow("from_report");
                                    } else {
                                        if (bean.created_report == 0) {
                                            openWebView(HelpHttpManager.helpBaseUrl + "land/info/report_66");
                                        } else {
                                            if(bean.vip_level==0){
                                                EventTracker.trackEvent("yy_pay_exp");
                                            }
                                            openWebView(HelpHttpManager.helpBaseUrl + "land/info/report_66#/report");
                                        }
                                    }
                                    break;
                                case 2:
                                    if (TextUtils.equals(sourceTag, FROM_MUST_SEE)) {
                                        // The condition passes for vip_level 0 or below, or for
                                        // vip_level 1 with used_privilege not 0. Example:
                                        // vip_level 1 with used_privilege 0, or any vip_level of 2
                                        // or more, falls to the else branch.
                                        if (bean.vip_level <= 1 && (bean.vip_level != 1 || bean.used_privilege != 0)) {
                                            PayActivity.start(context, "report", bean.right_id, String.valueOf(bean.amount));
                                        } else {
                                            if (bean.need_auth_name) {
                                                new ProductJumper(context).startAuthFlow("from_report");
                                            } else {
                                                // This fragment is the same text as PAY_SUFFIX.
                                                openWebView(HelpHttpManager.helpBaseUrl + "land/info/report_66#/?ispay=1");
                                            }
                                        }
                                    } else {
                                        openWebView(HelpHttpManager.helpBaseUrl + "land/info/report_66#/expired");
                                    }
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable ex, int code, String message) {
                        // A failed request only closes the dialog; no page opens and no message is
                        // shown here.
                        DialogUtils.dismiss(context, progressDialog);
                    }
                });
    }

    /**
     * Sends the same status request but ignores status, discount and VIP fields: need_auth_name
     * alone decides between the auth flow and the base report page.
     */
    public void jumpIfNoAuth() {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(ResourceUtils.getString(R.string.basic_waiting));
        progressDialog.setCancelable(false);
        DialogUtils.show(context, progressDialog);
        reportApi.fetchCreditReportStatus().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Object>() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                ReportBean bean = (ReportBean) o;
                DialogUtils.dismiss(context, progressDialog);
                if (bean == null)
                    return;
                if (bean.need_auth_name) {
                    new ProductJumper(context).startAuthFlow("from_report");
                } else {
                    openWebView(HelpHttpManager.helpBaseUrl + "land/info/report_66");
                }
            }

            @Override
            public void onFailure(Throwable ex, int code, String message) {
                DialogUtils.dismiss(context, progressDialog);
            }
        });
    }

    /**
     * Opens WebViewActivity with the URL, the before_loan string as its name and param "report".
     * The OemRefreshMessage(0) is posted after the start call so subscribers can refresh.
     */
    private void openWebView(String grandUrl) {
        context.startActivity(new Intent(context, WebViewActivity.class)
                .putExtra("producturl", grandUrl)
                .putExtra("productname", ResourceUtils.getString(R.string.before_loan))
                .putExtra("param", "report"));
        EventBus.getDefault().post(new OemRefreshMessage(0));
    }
}
