/*
 * Row model for the authorization list. The type constant picks the title wording, and each row
 * carries a backend id and an optional auth bean.
 */
package com.velrirex.daidai.loan.accreditauth.item;

import com.soldatra.bean.api.ApiAuth;

public interface AuthItem {

    int TYPE_NONE = 0;
    int TYPE_SELECT_ONE = 1;
    int TYPE_SELECT_MULTI = 2;
    int TYPE_MUST = 3;

    int getType();

    String getBackendId();

    ApiAuth.AuthBean getAuthBean();
}
