/*
 * Holds a list of OrderPendingModel items in its data field.
 */
package com.dorlaro.ordercenter.bean;

import com.soldatra.INoProGuard;

import java.util.List;

/**
 * function: 订单中心订单
 */

public class OrderPendingBean implements INoProGuard {
    public List<OrderPendingModel> data;
}
