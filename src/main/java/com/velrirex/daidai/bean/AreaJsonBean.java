package com.velrirex.daidai.bean;

import java.util.List;

/**
 * One node of the area JSON: n is the name, s the provinces' cities or the cities' districts.
 */
public class AreaJsonBean {

    public String n;
    public List<AreaJsonBean> s;

    public String getPickerViewText() {
        return n;
    }
}
