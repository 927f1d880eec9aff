/*
 * Replacement for the android.databinding runtime: a ViewStub in a binding layout, bound through
 * DataBindingUtil once it is inflated.
 */
package android.databinding;

import android.view.View;
import android.view.ViewStub;

public class ViewStubProxy {
    private ViewDataBinding binding;
    private ViewDataBinding containingBinding;

    public ViewStubProxy(ViewStub viewStub) {
        viewStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                // The library forces a rebind here; executePendingBindings instead hands the
                // rebind to any outer binding.
                binding = DataBindingUtil.bind(containingBinding.mBindingComponent, inflated, stub.getLayoutResource());
                containingBinding.invalidateAll();
                containingBinding.executePendingBindings();
            }
        });
    }

    public void setContainingBinding(ViewDataBinding containingBinding) {
        this.containingBinding = containingBinding;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }
}
