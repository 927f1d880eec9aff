/*
 * Hands a recommendation's status ids to ProductJumper to open the matching loan screen.
 */
package com.velrirex.daidai.loan.reviewauth;

import android.content.Context;

import com.soldatra.bean.api.ApiAuth;
import com.velrirex.daidai.loan.jump.ProductJumper;

public class ReviewAuthJumper {

    private Context context;

    public ReviewAuthJumper(Context context) {
        this.context = context;
    }

    public void openAuth(ApiAuth recommend, int code) {
        // Does nothing when the context, the recommendation or its status is missing, since the
        // route needs backend_id and stat_id from status.
        if (context == null || recommend == null || recommend.status == null) {
            return;
        }
        ProductJumper productJumper = new ProductJumper(context);
        productJumper.routeByLoanStatus(recommend.status.backend_id, recommend.status.stat_id, code, "");
    }
}
