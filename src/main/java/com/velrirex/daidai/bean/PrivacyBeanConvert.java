/*
 * greenDAO converter that stores a PrivacyBean in a column as a fastjson JSON string and parses
 * that string back into a PrivacyBean on load.
 */
package com.velrirex.daidai.bean;

import com.alibaba.fastjson.JSON;
import com.soldatra.protocol.bean.PrivacyBean;

import org.greenrobot.greendao.converter.PropertyConverter;

public class PrivacyBeanConvert implements PropertyConverter<PrivacyBean, String> {

    @Override
    public PrivacyBean convertToEntityProperty(String databaseValue) {
        return JSON.parseObject(databaseValue, PrivacyBean.class);
    }

    @Override
    public String convertToDatabaseValue(PrivacyBean entityProperty) {
        return JSON.toJSONString(entityProperty);
    }
}
