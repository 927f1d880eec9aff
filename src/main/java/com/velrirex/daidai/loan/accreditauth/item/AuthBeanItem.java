package com.velrirex.daidai.loan.accreditauth.item;

import com.soldatra.bean.api.ApiAuth;

/**
 * Row for one auth entry; getType always returns TYPE_MUST, whatever the bean holds.
 */
public class AuthBeanItem implements AuthItem {
    private ApiAuth.AuthBean bean;
    private String backendId;

    /**
     * Hidden so every instance is built with a bean and a backend id.
     */
    private AuthBeanItem(){}

    public AuthBeanItem(ApiAuth.AuthBean authBean, String backendId){
        this.bean = authBean;
        this.backendId = backendId;
    }

    @Override
    public ApiAuth.AuthBean getAuthBean() {
        return bean;
    }

    @Override
    public String getBackendId() {
        return backendId;
    }

    @Override
    public int getType() {
        return TYPE_MUST;
    }
}
