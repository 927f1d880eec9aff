/*
 * Thin wrappers that send analytics events through MobclickAgent with the application context,
 * optionally with a label or a parameter map.
 */
package com.soldatra.stats;

import android.text.TextUtils;

import com.soldatra.bean.PdHomeBean;
import com.soldatra.AppContextHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class EventTracker {

    private static final String TAG = "StatisticUtil";

    public static void trackEvent(@io.reactivex.annotations.NonNull String eventId) {
        // The NonNull annotation is not checked at runtime, so a null id is ignored here instead
        // of being passed on.
        if (eventId == null) return;
        MobclickAgent.onEvent(AppContextHolder.getContext(), eventId);

    }

    public static void trackEventWithLabel(@io.reactivex.annotations.NonNull String eventId, @io.reactivex.annotations.NonNull String label) {
        if (eventId == null) return;
        MobclickAgent.onEvent(AppContextHolder.getContext(), eventId, label);
    }

    public static void trackProductEvent(@io.reactivex.annotations.NonNull String eventId, PdHomeBean.DataBeanX.DataBean sourceEntity) {
        if (sourceEntity == null) return;


        // The label joins event id and product id, e.g. CPcard_apply_clk and 42 give
        // CPcard_apply_clk_42; with an empty product_id the name is used, and a null name becomes
        // the text null.
        if (!TextUtils.isEmpty(sourceEntity.product_id)) {
            MobclickAgent.onEvent(AppContextHolder.getContext(), eventId, eventId + "_" + sourceEntity.product_id);
        } else {
            MobclickAgent.onEvent(AppContextHolder.getContext(), eventId, eventId + "_" + sourceEntity.name);
        }
    }

    /**
     * 描述：此接口可直接在每个事件后面自定义属性和对应的属性值。
     */
    public static void trackEventWithParams(String eventID, Map<String, String> params) {
        MobclickAgent.onEvent(AppContextHolder.getContext(), eventID, params);
    }

}
