/*
 * Base row holder that only stores the last item passed to setData in data; subclasses override
 * setData to wire their views and call super first.
 */
package com.velrirex.daidai.loan.certification.detailinfo.picker;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseDetailHolder<T> extends RecyclerView.ViewHolder {
    protected T data;

    public BaseDetailHolder(View itemView) {
        super(itemView);
    }

    public void setData(T data) {
        this.data = data;
    }
}
