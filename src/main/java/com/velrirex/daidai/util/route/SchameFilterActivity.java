/*
 * A routing activity with no screen of its own. It reads the "route_from" extra, and when that
 * equals expectedRouteFrom it starts RallaRiaActivity with the backend_id and stat_id extras
 * copied over. It then finishes itself, except when there is no intent at all.
 */
package com.velrirex.daidai.util.route;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldatra.base.BaseActivity;
import com.rallaria.RallaRiaActivity;

@Route(path = "/route/SchameFilterActivity")
public class SchameFilterActivity extends BaseActivity {

    public static final String ROUTE_FROM_KEY = "route_from";

    /**
     * Public and mutable, so other code can change which route_from value is accepted; a missing
     * extra reads as 0, which does not match the default 1000.
     */
    public static int expectedRouteFrom = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        //未取到Intent时直接返回
        if (intent == null) {
            return;
        }

        int routeFrom = intent.getIntExtra(ROUTE_FROM_KEY, 0);
        if (routeFrom == expectedRouteFrom) {
            //来自外部路由引导时跳转到LoanSureActivity，随后Finish防返回
            Intent indexRouteIntent = new Intent(this, RallaRiaActivity.class);
            indexRouteIntent.putExtra("backend_id",intent.getStringExtra("backend_id"));
            indexRouteIntent.putExtra("stat_id",intent.getStringExtra("stat_id"));
            this.startActivity(indexRouteIntent);
        }

        finish();
    }
}
