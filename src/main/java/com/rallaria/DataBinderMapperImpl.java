/*
 * Picks the binding class for each of this package's three layouts by layout id and builds a new
 * binding on the given view; any other id returns null, which means this mapper has no binding for
 * that layout.
 */
package com.rallaria;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.rallaria.binding.*;

/** Binding classes of the layouts, by layout id, as the data-binding build writes them. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.rallaria_main_activity:
                return new RallaRiaBinding(component, view);
            case R.layout.rallaria_repay_plan_detail:
                return new RepayPlanDetailBinding(component, view);
            case R.layout.rallaria_service_fee_item:
                return new ServiceFeeItemBinding(component, view);
            default:
                return null;
        }
    }
}
