/*
 * Wraps the bank_cards_list_activity layout: a card list, a contract row with a check box and
 * text, and an add button. The constructor resolves these five views by id, tags the root with the
 * binding and marks it dirty. No data is bound; a rebind only resets the dirty flag, so callers
 * fill the list and texts themselves through the fields.
 */
package com.velrirex.daidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrirex.daidai.R;

/**
 * Binding for bank_cards_list_activity, the bank cards of a product.
 */
public class BankCardsListActivityBinding extends ViewDataBinding {
    /**
     * Five ids map to slots 1 to 5, read back in the same order by the constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.contract_layout, 2);
        sViewsWithIds.put(R.id.contract_check_box, 3);
        sViewsWithIds.put(R.id.contract_text, 4);
        sViewsWithIds.put(R.id.btn_add, 5);
    }

    @NonNull
    public final ListView recyclerView;
    @NonNull
    public final LinearLayout contractLayout;
    @NonNull
    public final CheckBox contractCheckBox;
    @NonNull
    public final TextView contractText;
    @NonNull
    public final Button btnAdd;
    /**
     * Holds 1 while a rebind is pending and 0 once executeBindings ran; the initial -1 also reads
     * as pending.
     */
    private long mDirtyFlags = -1L;

    public BankCardsListActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 6 slots: root plus five views; recyclerView is cast to ListView, so the view at
        // recycler_view must be a ListView or a subclass of it.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, null, sViewsWithIds);
        this.recyclerView = (ListView) bindings[1];
        this.contractLayout = (LinearLayout) bindings[2];
        this.contractCheckBox = (CheckBox) bindings[3];
        this.contractText = (TextView) bindings[4];
        this.btnAdd = (Button) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable is reported as accepted and then dropped.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable is registered, given the 0 passed to super.
        return false;
    }

    @NonNull
    public static BankCardsListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.bank_cards_list_activity, root, attachToRoot);
    }

    @NonNull
    public static BankCardsListActivityBinding bind(@NonNull View view) {
        // Only a root tagged with this layout's marker passes; anything else, null included,
        // throws a RuntimeException.
        if (!"layout/bank_cards_list_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BankCardsListActivityBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
