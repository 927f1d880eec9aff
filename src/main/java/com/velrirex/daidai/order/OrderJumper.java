/*
 * Opens the product flow for an app event: jump does something only when the event exists and its
 * type is 2, and then it passes target and params to ProductJumper.routeByAuthStatus.
 */
package com.velrirex.daidai.order;

import android.content.Context;

import com.soldatra.holder.AppEvent;
import com.velrirex.daidai.loan.jump.ProductJumper;

public class OrderJumper {
    private AppEvent order;
    private Context context;

    public OrderJumper(Context context, AppEvent order) {
        this.context = context;
        this.order = order;
    }

    public void jump() {
        if (order != null && order.type == 2) {
            new ProductJumper(context).routeByAuthStatus(order.target, order.params, 0, "");
        }
    }
}
