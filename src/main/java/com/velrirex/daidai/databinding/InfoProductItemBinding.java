/*
 * Wraps info_product_item, a row made of a SimpleDraweeView logo, a name, a progress image, amount
 * and interest groups, a period label and a button image. The constructor casts ten mapBindings
 * slots into public fields, and the dirty-flag cycle binds nothing, so callers fill the views
 * themselves. Both inflate paths end in a binding whose root tag was checked, either by
 * DataBindingUtil or by bind().
 */
package com.velrirex.daidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrirex.daidai.R;

public class InfoProductItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btn;
    @NonNull
    public final ImageView ivProgress;
    @NonNull
    public final LinearLayout amountLayout;
    @NonNull
    public final LinearLayout interestLayout;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final SimpleDraweeView sdvLogo;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvInterest;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView txtPeriod;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots; the numbering sets which bindings index each cast in the constructor
     * reads.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * All bits set at first, then overwritten with 1 by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sdv_logo, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.iv_progress, 3);
        // Id layout1 is slot 4 and goes into amountLayout; layout2 is slot 6 and goes into
        // interestLayout, so these field names differ from their ids.
        sViewsWithIds.put(R.id.layout1, 4);
        sViewsWithIds.put(R.id.tv_amount, 5);
        sViewsWithIds.put(R.id.layout2, 6);
        sViewsWithIds.put(R.id.txt_period, 7);
        sViewsWithIds.put(R.id.tv_interest, 8);
        // The btn id is slot 9 and is cast to ImageView, so the layout must declare an ImageView
        // there.
        sViewsWithIds.put(R.id.btn, 9);
    }

    public InfoProductItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the root at 0 plus the nine ids from the table.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btn = (ImageView)bindings[9];
        this.ivProgress = (ImageView)bindings[3];
        this.amountLayout = (LinearLayout)bindings[4];
        this.interestLayout = (LinearLayout)bindings[6];
        this.rootLayout = (LinearLayout)bindings[0];
        // Slot 0 is the root; clearing its layout tag makes bind() on this view fail if it is
        // called again.
        this.rootLayout.setTag(null);
        this.sdvLogo = (SimpleDraweeView)bindings[1];
        this.tvAmount = (TextView)bindings[5];
        this.tvInterest = (TextView)bindings[8];
        this.tvName = (TextView)bindings[2];
        this.txtPeriod = (TextView)bindings[7];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because no field change can dirty this binding.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flag counts, since there are no includes.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores both arguments and returns true for every id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the flag under the lock; nothing else happens in the pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static InfoProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InfoProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The binding class is chosen from the layout id, and the row is attached to root only if
        // attachToRoot is true.
        return DataBindingUtil.<InfoProductItemBinding>inflate(inflater, R.layout.info_product_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static InfoProductItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InfoProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then runs bind() with its tag check.
        return bind(inflater.inflate(R.layout.info_product_item, null, false), bindingComponent);
    }

    @NonNull
    public static InfoProductItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InfoProductItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any view whose tag is not this layout's, naming the tag that was found.
        if (!"layout/info_product_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InfoProductItemBinding(bindingComponent, view);
    }
}
