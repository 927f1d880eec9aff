/*
 * Copies a CommonDialog.Builder onto the dialog's views. setBuilder stores the builder, marks bit
 * 0x1 and requests a rebind. executeBindings then clears the dirty word and, when a builder is
 * set, rewrites every view from it at once, whichever bit was set. The text views' clicks are
 * routed back to the builder's perform methods, so the builder serves as both the data source and
 * the click handler.
 */
package com.soldatra.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldatra.dialog.CommonDialog;

/**
 * Binding for R.layout.basic_dialog_common: the builder's title, message (with the builder's
 * padding), the cancel and confirm pair and the tip, with their colours, visibilities and clicks.
 */
public class BasicDialogCommonBinding extends ViewDataBinding {
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView messageText;
    @NonNull
    private final LinearLayout buttonsLayout;
    @NonNull
    private final TextView cancelText;
    @NonNull
    private final TextView confirmText;
    @NonNull
    private final TextView tipText;
    @Nullable
    private CommonDialog.Builder mBuilder;
    private long mDirtyFlags = -1L;

    public BasicDialogCommonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven views are found through their binding tags, with slot 0 as the root; each tag is
        // cleared after its view is taken.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, null, null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.messageText = (TextView) bindings[2];
        this.messageText.setTag(null);
        this.buttonsLayout = (LinearLayout) bindings[3];
        this.buttonsLayout.setTag(null);
        this.cancelText = (TextView) bindings[4];
        this.cancelText.setTag(null);
        this.confirmText = (TextView) bindings[5];
        this.confirmText.setTag(null);
        this.tipText = (TextView) bindings[6];
        this.tipText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit; it replaces any pending 0x1, which loses nothing
            // because a pass always redraws every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    public void setBuilder(@Nullable CommonDialog.Builder builder) {
        this.mBuilder = builder;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        final CommonDialog.Builder builder = mBuilder;
        // With no builder the pass ends once the flags are cleared and the views stay unchanged; a
        // later setBuilder triggers the real bind.
        if (builder == null) {
            return;
        }
        titleText.setText(builder.title);
        titleText.setVisibility(builder.titleVisibility);
        messageText.setText(builder.message);
        // One padding value is applied to all four sides of the message.
        messageText.setPadding(builder.padding, builder.padding, builder.padding, builder.padding);
        buttonsLayout.setVisibility(builder.buttonsVisibility);
        cancelText.setText(builder.cancelText);
        cancelText.setTextColor(builder.cancelTextColor);
        // Each pass installs new listeners bound to the builder captured in that pass, so
        // replacing the builder also redirects the clicks; the clicked View is passed on to
        // performCancel.
        cancelText.setOnClickListener(builder::performCancel);
        confirmText.setText(builder.confirmText);
        confirmText.setTextColor(builder.confirmTextColor);
        confirmText.setOnClickListener(builder::performConfirm);
        tipText.setText(builder.tip);
        tipText.setTextColor(builder.tipColor);
        tipText.setVisibility(builder.tipVisibility);
        tipText.setOnClickListener(builder::performTip);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
