package com.velrirex.daidai.loan.accreditauth.item;

import com.soldatra.bean.api.ApiAuth;

/**
 * Row for one auth entry; getType always returns TYPE_MUST, whatever the bean holds.
 */
public class AuthBeanItem implements AuthItem {
    private ApiAuth.AuthBean bean;
    private String message;

    /**
     * Hidden so every instance is built with a bean and a message.
     */
    private AuthBeanItem(){}

    public AuthBeanItem(ApiAuth.AuthBean authBean, String message){
        this.bean = authBean;
        this.message = message;
    }

    @Override
    public ApiAuth.AuthBean getAuthBean() {
        return bean;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public int getType() {
        return TYPE_MUST;
    }
}
