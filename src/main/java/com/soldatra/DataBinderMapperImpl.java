/*
 * Maps the five shared dialog layouts to their binding classes: getDataBinder switches on the
 * layout id and builds a new binding around the given inflated view.
 */
package com.soldatra;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.soldatra.databinding.BasicAnnualizedRateDialogBinding;
import com.soldatra.databinding.BasicConfirmDialogBinding;
import com.soldatra.databinding.BasicDialogCommonBinding;
import com.soldatra.databinding.BasicNoticeDialogBinding;
import com.soldatra.databinding.BasicProtocolDialogBinding;

/** Binding classes of the layouts, by layout id, as the data-binding build writes them. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each case returns a new binding, so two calls on the same view produce two separate
        // bindings.
        switch (layoutId) {
            case R.layout.basic_annualized_rate_dialog:
                return new BasicAnnualizedRateDialogBinding(component, view);
            case R.layout.basic_confirm_dialog:
                return new BasicConfirmDialogBinding(component, view);
            case R.layout.basic_dialog_common:
                return new BasicDialogCommonBinding(component, view);
            case R.layout.basic_notice_dialog:
                return new BasicNoticeDialogBinding(component, view);
            case R.layout.basic_protocol_dialog:
                return new BasicProtocolDialogBinding(component, view);
            // Null for any id not listed, which tells the caller that this mapper has no binding
            // for it.
            default:
                return null;
        }
    }
}
