/*
 * Wraps the bind_card_activity form: card number and phone inputs, a bank choice text, an area row
 * with its text, and a next button. Instances come from inflate or from bind on an existing root,
 * whose tag is checked first. The constructor maps the six views by id and leaves the binding
 * dirty, but executeBindings writes nothing, so reading input and reacting to clicks happen
 * through the fields.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrirex.daidai.R;

/**
 * Binding for bind_card_activity, the bank card form.
 */
public class BindCardActivityBinding extends ViewDataBinding {
    /**
     * Six ids map to slots 1 to 6; slot 0 of the mapped array is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bank_card_no, 1);
        sViewsWithIds.put(R.id.choice_bank, 2);
        sViewsWithIds.put(R.id.layout_area, 3);
        sViewsWithIds.put(R.id.bank_area, 4);
        sViewsWithIds.put(R.id.bank_phone, 5);
        sViewsWithIds.put(R.id.btn_next, 6);
    }

    @NonNull
    public final EditText bankCardNo;
    @NonNull
    public final TextView choiceBank;
    @NonNull
    public final LinearLayout layoutArea;
    @NonNull
    public final TextView bankArea;
    @NonNull
    public final EditText bankPhone;
    @NonNull
    public final Button btnNext;
    private long mDirtyFlags = -1L;

    public BindCardActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 slots: root plus six views; bankCardNo and bankPhone must be EditText and choiceBank
        // and bankArea TextView in the layout, or the casts fail.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, null, sViewsWithIds);
        this.bankCardNo = (EditText) bindings[1];
        this.choiceBank = (TextView) bindings[2];
        this.layoutArea = (LinearLayout) bindings[3];
        this.bankArea = (TextView) bindings[4];
        this.bankPhone = (EditText) bindings[5];
        this.btnNext = (Button) bindings[6];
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
        // Returns true without storing the value, as the layout declares no variables to bind.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the dirty flag only; the form's entered text and other view state are left
            // untouched.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, matching the count 0 given to super.
        return false;
    }

    @NonNull
    public static BindCardActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.bind_card_activity, root, attachToRoot);
    }

    @NonNull
    public static BindCardActivityBinding bind(@NonNull View view) {
        // Tag check before construction: a null or foreign tag throws, so a binding is built only
        // over this layout's root.
        if (!"layout/bind_card_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BindCardActivityBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
