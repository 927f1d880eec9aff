/*
 * Forwards each load or submit call to a ReviewAuthRepository that the caller passes in, and keeps
 * no state of its own. It also turns a click on the credit report entry into one of three
 * outcomes, based on the ReportBean fields vip_level, status, need_auth_name, created_report and
 * used_privilege: opening a report web page, opening the payment screen, or starting the auth
 * flow. Two helpers reduce a list of auth item statuses to a single code.
 */
package com.velrirex.daidai.loan.reviewauth;

import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.content.Intent;

import io.reactivex.Observable;

import com.soldatra.bean.PdHomeBean;
import com.soldatra.bean.StatusBean;
import com.soldatra.bean.api.ApiAuth;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.stats.EventTracker;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.ReportBean;
import com.velrirex.daidai.loan.jump.ProductJumper;
import com.velrirex.daidai.loan.reviewauth.bean.ReviewAuthBannerBean;
import com.velrirex.daidai.loan.web.WebViewActivity;
import com.welritec.PayActivity;

import java.util.HashMap;
import java.util.List;

/**
 * Description: 审核授权 ViewModel
 */
public class ReviewAuthsViewModel extends ViewModel {

    /**
     * The repository is supplied on every call, so each call returns whatever Observable that
     * repository builds, with no caching here.
     */
    public Observable<ApiAuth> loadAuth(ReviewAuthRepository respository, String source) {
        return respository.loadRecommend(source);
    }

    public Observable<ReportBean> loadReport(ReviewAuthRepository respository) {
        return respository.loadReportStatus();
    }

    public Observable<StatusBean> submitAuth(ReviewAuthRepository respository, int authItemId, String func, HashMap<String, String> param) {
        return respository.submitDetailAction(authItemId, func, param);
    }

    public Observable<ReviewAuthBannerBean> loadBanner(ReviewAuthRepository reviewAuthRepository, int typeId) {
        return reviewAuthRepository.loadRefuseBanner(typeId);
    }

    public Observable<PdHomeBean.DataBeanX> loadHome(ReviewAuthRepository reviewAuthRepository) {
        return reviewAuthRepository.loadReportRecommend();
    }

    /**
     * A null report does nothing, and a status other than 0, 1 or 2 also does nothing. For
     * example, vip_level 0, status 1, need_auth_name false and created_report 0 opens the report
     * URL without the "#/report" fragment and tracks no event.
     */
    public void handleReportClick(Context context, int position, ReportBean reportData, int payType) {
        if (reportData == null) {
            return;
        }
        if (reportData.vip_level != 0) {
            if (reportData.status == 1) {
                if (!reportData.need_auth_name) {
                    openWebReport(context, "https://report.example/land/info/report_66#/report");
                    // Position 1 selects the "shsb1" event names and any other position selects
                    // "refuse1", the same split that openFreeReport uses.
                    if (position == 1) {
                        EventTracker.trackEvent("shsb1_pay_vip_exp");
                    } else {
                        EventTracker.trackEvent("refuse1_vip_pay_exp");
                    }
                } else {
                    new ProductJumper(context).startAuthFlow("from_report");
                }
            } else if (reportData.status == 2) {
                // openPayReport receives payType in its position parameter, so a payType of 1
                // opens the expired page.
                openPayReport(context, reportData, payType);
            } else if (reportData.status == 0) {
                openFreeReport(context, reportData, position);
            }
        } else {
            if (reportData.status == 0) {
                openFreeReport(context, reportData, position);
            } else if (reportData.status == 2) {
                openPayReport(context, reportData, payType);

            } else if (reportData.status == 1) {
                if (!reportData.need_auth_name) {
                    // When no report has been created yet, the page opens without the "#/report"
                    // fragment and no event is tracked.
                    if (reportData.created_report == 0) {
                        openWebReport(context, "https://report.example/land/info/report_66");
                    } else {
                        if (position == 1) {
                            EventTracker.trackEvent("shsb1_pay_exp");
                        } else {
                            EventTracker.trackEvent("refuse1_pay_exp");
                        }

                        openWebReport(context, "https://report.example/land/info/report_66#/report");
                    }
                } else {
                    new ProductJumper(context).startAuthFlow("from_report");
                }
            }

        }
    }

    /**
     * 判断是否所有状态都合格
     */
    public int authStatusAll(List<ApiAuth.AuthBean> auth) {
        // A null or empty list returns 10, the same code as a list in which every status is 10.
        if (auth == null || auth.isEmpty()) {
            return 10;
        }
        int sum = 0;
        // Items are checked in order, and the first one that is not 10 decides the result. For
        // example, [10, 10] gives 10, [10, 2] gives 2, and [10, 3, 2] gives 0 because the 3 is
        // seen before the 2.
        for (ApiAuth.AuthBean authBean : auth) {
            if (authBean.status == 2) {
                return 2;
            } else if (authBean.status == 10) {
                // sum only ever holds 10 here and is not added up, so the method returns 10 once
                // every item has passed.
                sum = authBean.status;
                continue;
            } else {
                return 0;
            }
        }
        return sum;
    }

    /**
     * 判断是否只要有任意状态 合格
     */
    public int authStatusAny(List<ApiAuth.AuthBean> auth) {
        if (auth == null || auth.isEmpty()) {
            return 10;
        }
        // The first item whose status is 10 or 2 decides the result, so [0, 2, 10] gives 2. If no
        // item has either status, the result is 0.
        for (ApiAuth.AuthBean authBean : auth) {
            if (authBean.status == 10) {
                return 10;
            } else if (authBean.status == 2) {
                return 2;
            }
        }
        return 0;
    }

    private void openWebReport(Context context, String url) {
        // A null context skips the launch silently. The ProductJumper paths do not go through this
        // check.
        if (context == null) {
            return;
        }

        // WebViewActivity is given the URL under "producturl", the tag "report" under "param", and
        // the localized before_loan string as its title.
        context.startActivity(new Intent(context, WebViewActivity.class)
                .putExtra("producturl", url)
                .putExtra("param", "report")
                .putExtra("productname", ResourceUtils.getString(R.string.before_loan)));
    }

    private void openPaidReport(Context context, ReportBean reportData) {
        if (!reportData.need_auth_name) {
            // The fragment carries ispay=1, which marks this page as the paid view of the report.
            openWebReport(context, "https://report.example/land/info/report_66#/?ispay=1");
        } else {
            new ProductJumper(context).startAuthFlow("from_report");
        }
    }

    private void openFreeReport(Context context, ReportBean reportData, int position) {
        if (position == 1) {
            EventTracker.trackEvent("shsb1_free_exp");
        } else {
            EventTracker.trackEvent("refuse1_free_exp");
        }

        if (!reportData.need_auth_name) {
            openWebReport(context, "https://report.example/land/info/report_66#/report");
        } else {
            new ProductJumper(context).startAuthFlow("from_report");
        }
    }

    private void openPayReport(Context context, ReportBean reportData, int position) {
        if (position == 1) {
            openWebReport(context, "https://report.example/land/info/report_66#/expired");
        } else {
            // The payment screen opens for vip_level 0 or below, and for vip_level 1 only when
            // used_privilege is nonzero. A vip_level of 2 or more, or a vip_level of 1 with
            // used_privilege 0, goes to openPaidReport instead. The amount is passed as its String
            // form.
            if (reportData.vip_level <= 1 && (reportData.vip_level != 1 || reportData.used_privilege != 0)) {
                PayActivity.start(context, "report", reportData.right_id, String.valueOf(reportData.amount));
            } else {
                openPaidReport(context, reportData);
            }
        }
    }


}
