/*
 * Sends the user to the screen that completes one auth item from ApiAuth. routeAuth handles the
 * type "nchoice1" and categories 1 to 4, 6 and 11. routeAuthWithoutApi covers the same cases
 * except bind-card category 11. routeH5Auth only opens category 6 links. Every method returns
 * without doing anything unless the context is an Activity and the bean is non-null. Categories
 * not listed in a method's switch are ignored.
 */
package com.velrirex.daidai.loan.jump.auths;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.soldatra.AppContextHolder;
import com.soldatra.bean.api.ApiAuth;
import com.soldatra.utils.LogUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.SpUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.accreditauth.AccreditAuthActivity;
import com.velrirex.daidai.loan.bindcard.flow.BindCardFlow;
import com.velrirex.daidai.loan.certification.contact.ContactActivity;
import com.velrirex.daidai.loan.certification.detailinfo.DetailInfoActivity;
import com.velrirex.daidai.loan.certification.handheld.HandHeldActivity;
import com.velrirex.daidai.loan.certification.idcard.IDCardActivity;
import com.velrirex.daidai.loan.web.WebViewActivity;

public class AuthRouter {

    /**
     * The type is checked before the category, so "nchoice1" opens the accredit screen whatever
     * its category is.
     */
    public static void routeAuth(Context context, ApiAuth.AuthBean authBean, String backendId, ApiAuth apiAuth, int submitType) {
        if (!(context instanceof Activity) || authBean == null) {
            return;
        }
        LogUtils.d("authBean.category=" + authBean.category);
        if (TextUtils.equals("nchoice1", authBean.type)) {
            openAccreditAuth(context, backendId);
            return;
        }
        switch (authBean.category) {
            case 6: // H5 auth page
                // Only the "new_contact" type gets the contact title string; other H5 items launch
                // with their link alone.
                if (TextUtils.equals(authBean.type, "new_contact")) {
                    WebViewActivity.launchWithName(context, authBean.link, ResourceUtils.getString(R.string.certification_contact_title));
                } else {
                    WebViewActivity.launch(context, authBean.link);
                }
                return;

            case 1:
                // The ID card screen gets the fixed tag "mine_edu" together with backendId.
                IDCardActivity.startWithBackend(context, "mine_edu", backendId);
                return;
            case 2:
                ContactActivity.start(context, backendId);
                return;
            case 3:
                DetailInfoActivity.start(context, backendId);
                return;
            case 4:
                HandHeldActivity.start(context, backendId);
                return;
            // Only this category needs the whole apiAuth, and a null one ends the call with no
            // screen opened.
            case 11: // bind card
                if (apiAuth == null) {
                    return;
                }
                // stat_id is read from shared preferences through the application context,
                // defaulting to an empty string. BindCardFlow then picks the next step from
                // apiAuth and submitType.
                String statId = SpUtils.getInstance(AppContextHolder.getContext()).get("stat_id", "");
                BindCardFlow bindCardFlow = new BindCardFlow(statId, context);
                bindCardFlow.handleAuthStatus(apiAuth,submitType);
                return;
            default:
                return;
        }
    }

    /**
     * Same routing as routeAuth minus bind card, so a category 11 item reaches default and opens
     * nothing.
     */
    public static void routeAuthWithoutApi(Context context, ApiAuth.AuthBean authBean, String backendId) {
        if (!(context instanceof Activity) || authBean == null) {
            return;
        }
        if (TextUtils.equals("nchoice1", authBean.type)) {
            openAccreditAuth(context, backendId);
            return;
        }
        switch (authBean.category) {
            case 6: // H5 auth page
                if (TextUtils.equals(authBean.type, "new_contact")) {
                    WebViewActivity.launchWithName(context, authBean.link, ResourceUtils.getString(R.string.certification_contact_title));
                } else {
                    WebViewActivity.launch(context, authBean.link);
                }
                return;

            case 1:
                IDCardActivity.startWithBackend(context, "mine_edu", backendId);
                return;
            case 2:
                ContactActivity.start(context, backendId);
                return;
            case 3:
                DetailInfoActivity.start(context, backendId);
                return;
            case 4:
                HandHeldActivity.start(context, backendId);
                return;
            default:
                return;
        }
    }


    /**
     * Skips the "nchoice1" check and the contact title, so every category 6 link opens with
     * launch.
     */
    public static void routeH5Auth(Context context, ApiAuth.AuthBean authBean) {
        if (!(context instanceof Activity) || authBean == null) {
            return;
        }
        switch (authBean.category) {
            case 6: // H5 auth page
                WebViewActivity.launch(context, authBean.link);
                return;
            default:
                return;
        }
    }


    /**
     * Shared by both routing methods for the "nchoice1" type, passing backendId through.
     */
    private static void openAccreditAuth(Context context, String backendId) {
        AccreditAuthActivity.start(context,backendId);
    }

}
