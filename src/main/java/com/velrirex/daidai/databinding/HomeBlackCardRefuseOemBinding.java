/*
 * Maps the views of the home_black_card_refuse_oem layout onto typed public fields; it declares no
 * variables and binds no expressions. The constructor reads slots 1 to 9 through sViewsWithIds,
 * takes the root from slot 0, and requests one rebind. That rebind only clears the dirty flags, so
 * any content must be applied through the public view fields.
 */
package com.velrirex.daidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrirex.daidai.R;

public class HomeBlackCardRefuseOemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // runtime
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.item_lay, 1);
        sViewsWithIds.put(R.id.my_amount_tv, 2);
        sViewsWithIds.put(R.id.max_amount_txt, 3);
        sViewsWithIds.put(R.id.time_can_loan_tv, 4);
        sViewsWithIds.put(R.id.offical_tv, 5);
        sViewsWithIds.put(R.id.btn_sdv, 6);
        sViewsWithIds.put(R.id.jigou_name_txt, 7);
        sViewsWithIds.put(R.id.more_cl, 8);
        sViewsWithIds.put(R.id.match_tv, 9);
    }
    // views
    @NonNull
    public final SimpleDraweeView buttonImage;
    @NonNull
    public final ConstraintLayout itemLayout;
    @NonNull
    public final ConstraintLayout moreLayout;
    @NonNull
    public final TextView institutionNameText;
    @NonNull
    public final TextView matchText;
    @NonNull
    public final TextView maxAmountText;
    @NonNull
    public final TextView myAmountText;
    @NonNull
    public final TextView officialText;
    @NonNull
    public final TextView timeCanLoanText;

    public HomeBlackCardRefuseOemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The slot count, 10, must be larger than the highest index in sViewsWithIds, 9.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.buttonImage = (SimpleDraweeView) bindings[6];
        this.itemLayout = (ConstraintLayout) bindings[1];
        this.institutionNameText = (TextView) bindings[7];
        this.matchText = (TextView) bindings[9];
        this.maxAmountText = (TextView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared; the nine views found by id keep theirs.
        this.rootLayout.setTag(null);
        this.moreLayout = (ConstraintLayout) bindings[8];
        this.myAmountText = (TextView) bindings[2];
        this.officialText = (TextView) bindings[5];
        this.timeCanLoanText = (TextView) bindings[4];
        // Stores this binding on the root so it can be recovered from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and value and stores nothing, so setVariable never reports an unknown
        // variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Only takes and zeroes the flags. No views are updated, but clearing the flags makes
        // hasPendingBindings return false after the pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static HomeBlackCardRefuseOemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeBlackCardRefuseOemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HomeBlackCardRefuseOemBinding) DataBindingUtil.inflate(inflater, R.layout.home_black_card_refuse_oem, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HomeBlackCardRefuseOemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeBlackCardRefuseOemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent, then bind checks the root tag.
        return bind(inflater.inflate(R.layout.home_black_card_refuse_oem, null, false), bindingComponent);
    }
    @NonNull
    public static HomeBlackCardRefuseOemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeBlackCardRefuseOemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's marker string throws RuntimeException, and the
        // message shows the tag that was found.
        if (!"layout/home_black_card_refuse_oem_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeBlackCardRefuseOemBinding(bindingComponent, view);
    }
}
