/*
 * Maps a numeric link type, plus optional ids and a URL, to the screen it opens: product detail
 * pages, a report check, fixed or given web pages, mail, refusal records, orders, or
 * RallaRiaActivity. Types outside 1 to 10 match no case and open nothing.
 */
package com.velrirex.daidai.deeplink;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.soldatra.http.api.H5UrlProvider;
import com.velrirex.daidai.loan.detail.api.ApiProductDetailActivity;
import com.velrirex.daidai.loan.detail.h5.H5ProductDetailActivity;
import com.velrirex.daidai.loan.jump.ReportJumper;
import com.velrirex.daidai.loan.mail.StationMailActivity;
import com.velrirex.daidai.loan.refuserecord.RefuseRecordActivity;
import com.velrirex.daidai.loan.web.WebViewActivity;
import com.rallaria.RallaRiaActivity;
import com.dorlaro.ordercenter.OrderActivity;

public class DeepLinkHelper {
    /**
     * Names under which callers can store route's arguments; route itself reads none of them.
     */
    public static final String PREFS_NAME = "deep_link_helper";
    public static final String KEY_TYPE = "type";
    public static final String KEY_PRODUCT_ID = "productId";
    public static final String KEY_BACKEND_ID = "backendId";
    public static final String KEY_LINK = "link";
    public static final String KEY_IS_FROM_DEEPLINK = "is_from_deeplink";

    public static void route(Context context, int type, String productId, String backendId, String link) {
        switch (type) {

            case 1:

                // Type 1 opens nothing when productId is null or empty.
                if (!TextUtils.isEmpty(productId)) {
                    H5ProductDetailActivity.start(context, productId);
                }
                break;
            case 2:

                // Type 2 needs both ids, and if either is empty nothing opens; backendId is passed
                // before productId.
                if (!(TextUtils.isEmpty(productId) || TextUtils.isEmpty(backendId))) {
                    ApiProductDetailActivity.start(context, backendId, productId);
                }
                break;
            case 3:
                new ReportJumper(context).checkAndJump();
                break;
            case 4:
                // Types 4 and 5 load URLs from H5UrlProvider with the flag true, while type 6
                // loads the caller's link with false and skips an empty link.
                WebViewActivity.launchAsFragment(context, H5UrlProvider.getVipUrl(), true);
                break;
            case 5:
                WebViewActivity.launchAsFragment(context, H5UrlProvider.getWalletUrl(), true);
                break;
            case 6:

                if (!TextUtils.isEmpty(link)) {
                    WebViewActivity.launchAsFragment(context, link, false);
                }
                break;
            case 7:

                StationMailActivity.start(context);
                break;

            case 8:

                RefuseRecordActivity.start(context);
                break;
            case 9:

                OrderActivity.start(context);
                break;
            case 10:

                Intent intent = new Intent(context, RallaRiaActivity.class);
                // backendId is always added, even when null; stat_id is added only for a non-empty
                // productId, so the target finds it absent rather than empty.
                intent.putExtra("backend_id", backendId);
                if (!TextUtils.isEmpty(productId)) {
                    intent.putExtra("stat_id", productId);
                }
                context.startActivity(intent);
                break;
        }
    }

}
