/*
 * Generic row holder with a no-op bind for subclasses to override, plus a listener slot for loan
 * item clicks that is set through setListener.
 */
package com.velrirex.daidai.loan.home.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.soldatra.bean.api.HomeLoanMsgBean;

public class BaseHolder<T> extends RecyclerView.ViewHolder {

    protected OnLoanItemListener listener;

    public BaseHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void setListener(OnLoanItemListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing here; subclasses supply the actual binding.
     */
    public void bind(T bean) {

    }

    public interface OnLoanItemListener {
        void onLoanClick(HomeLoanMsgBean.HomeLoanDataBean item);
    }
}
