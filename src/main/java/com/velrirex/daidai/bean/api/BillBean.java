/*
 * Wraps a list of ApiOrder records under data.
 */
package com.velrirex.daidai.bean.api;

import com.velrirex.daidai.bean.ApiOrder;

import java.util.List;

public class BillBean {
    public List<ApiOrder> data;
}
