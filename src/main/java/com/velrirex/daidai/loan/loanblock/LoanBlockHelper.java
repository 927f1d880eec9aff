/*
 * Requests a block tip for a block type and backend ID on an IO thread and, back on the main
 * thread, shows it in a dialog over the calling Activity and records an exposure event labelled
 * with expTag. Nothing is shown when the context is not an Activity or the response has no data;
 * failures get only the base observer's handling.
 */
package com.velrirex.daidai.loan.loanblock;

import android.app.Activity;
import android.content.Context;

import com.soldatra.utils.DialogUtils;
import com.soldatra.http.BaseObserver;
import com.soldatra.stats.EventTracker;
import com.velrirex.daidai.loan.loanblock.bean.LoanBlockBean;
import com.velrirex.daidai.widget.dialog.LoanBlockHelperDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoanBlockHelper {
    /**
     * These strings are the block_type values passed to the server.
     */
    public static final String TYPE_AUTH = "auth";
    public static final String TYPE_DETAIL = "detail";
    public static final String TYPE_BIND_CARD = "bind_card";
    public static final String TYPE_CREDIT_CARD = "credit_card";
    public static final String TYPE_CONTACTS = "contacts";
    public static final String TYPE_OPERATOR = "operator";
    public static final String TYPE_AUTH_IN = "auth_in";


    public static String lastBlockType;

    public void showLoanBlockTip(final String blockType, String backendId, final Context context, final String expTag) {
        // The dialog is built from an Activity, so any other context skips the request entirely.
        if (!(context instanceof Activity)) {
            return;
        }
        new LoanBlockRepository().requestBlockTip(blockType, backendId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LoanBlockBean>() {
                    @Override
                    public void onNext(LoanBlockBean bean) {
                        super.onNext(bean);
                        if (bean != null && bean.data != null) {
                            // The earlier instanceof check is what makes this cast valid.
                            DialogUtils.show(context, new LoanBlockHelperDialog((Activity) context, bean.data));
                            // An expTag of home yields the label jinjian_AD_exp_home.
                            EventTracker.trackEventWithLabel("jinjian_AD_exp", "jinjian_AD_exp_" + expTag);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, int i, String str) {
                        super.onFailure(throwable, i, str);
                    }
                });
    }

}
