/*
 * Turns a layout id into the binding class for the repayment and order screens. getDataBinder
 * receives the id together with the inflated root view and builds the matching binding, whose
 * constructor then collects the views and requests its first bind. Each case creates a new binding
 * for the given view, so two calls on one view give two separate bindings.
 */
package com.dorlaro;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.dorlaro.binding.*;
import com.soldatra.binding.BasicEmptyDataBinding;
import com.soldatra.binding.BasicHeadtitleWhiteBinding;

/** Binding classes of the layouts, by layout id, as the data-binding build writes them. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The two basic_ layouts are matched by this package's R ids but built with binding
        // classes from com.soldatra.binding; the repayment layouts get this package's own classes.
        switch (layoutId) {
            case R.layout.basic_headtitle_white:
                return new BasicHeadtitleWhiteBinding(component, view);
            case R.layout.basic_empty_data:
                return new BasicEmptyDataBinding(component, view);
            case R.layout.repayment_orderlib_order_activity:
                return new OrderActivityBinding(component, view);
            case R.layout.repayment_orderlib_pending_complete_fragment:
                return new PendingCompleteFragmentBinding(component, view);
            case R.layout.repayment_orderlib_pending_item:
                return new PendingItemBinding(component, view);
            case R.layout.repayment_orderlib_pending_withdraw_item:
                return new PendingWithdrawItemBinding(component, view);
            case R.layout.repayment_pendingrepayment_activity:
                return new PendingRepaymentBinding(component, view);
            case R.layout.repayment_pendingrepayment_adapter_item:
                return new PendingRepayItemBinding(component, view);
            case R.layout.repayment_pendingrepayment_adapter_plan_item:
                return new PendingPlanItemBinding(component, view);
            case R.layout.repayment_pendingrepayment_activity_whole_repay:
                return new PendingRepayWholeBinding(component, view);
            case R.layout.repayment_detail_activity:
                return new RepaymentDetailActivityBinding(component, view);
            case R.layout.repayment_record_activity:
                return new RepaymentRecordActivityBinding(component, view);
            case R.layout.repayment_record_adapter:
                return new RepaymentRecordAdapterBinding(component, view);
            case R.layout.repayment_record_adapter_plan:
                return new RepaymentRecordAdapterPlanBinding(component, view);
            // Any id not listed yields null, which means this mapper has no binding for that
            // layout.
            default:
                return null;
        }
    }
}
