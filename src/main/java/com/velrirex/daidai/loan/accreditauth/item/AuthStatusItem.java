/*
 * Title-row item with a type and backend id chosen by the caller, but no auth bean.
 */
package com.velrirex.daidai.loan.accreditauth.item;

import com.soldatra.bean.api.ApiAuth;

//占位title
public class AuthStatusItem implements AuthItem {
    private int type;
    private String backendId;
    private AuthStatusItem(){}
    public AuthStatusItem(int type, String backendId){
        this.type = type;
        this.backendId = backendId;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getBackendId() {
        return backendId;
    }

    @Override
    public ApiAuth.AuthBean getAuthBean() {
        // Always null, so if this item is bound to AuthItemHolder the row is left unchanged.
        return null;
    }

}
