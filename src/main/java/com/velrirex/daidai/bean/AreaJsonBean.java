package com.velrirex.daidai.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * One node of the area JSON: n is the name, s the provinces' cities or the cities' districts.
 */
public class AreaJsonBean implements IPickerViewData {

    public String n;
    public List<AreaJsonBean> s;

    @Override
    public String getPickerViewText() {
        return n;
    }
}
