/*
 * Holder for the divider row: setData only stores the row through the base class and touches no
 * views.
 */
package com.velrirex.daidai.loan.certification.detailinfo.picker;

import android.view.View;

import com.velrirex.daidai.bean.UserDetailBean;

public class DividerHolder extends BaseDetailHolder<UserDetailBean.FirstLevel> {

    public DividerHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(UserDetailBean.FirstLevel data) {
        super.setData(data);
    }
}
