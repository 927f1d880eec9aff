/*
 * Builds a general dialog from a Builder that holds a title, a message, two button texts, a tip,
 * colors, padding and three click listeners. Callers chain the setters and then call
 * build(context). build works out a visibility flag for each optional part and turns missing
 * strings into "" before it creates the dialog. onCreate inflates the data-binding layout and
 * passes it the builder through setBuilder. The layout reads the builder's public fields and can
 * route clicks through the perform methods, which do nothing when no listener is set.
 */
package com.soldatra.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.soldatra.R;
import com.soldatra.databinding.BasicDialogCommonBinding;
import com.soldatra.utils.ResourceUtils;

/**
 * Custom common dialog
 */
public class CommonDialog extends Dialog {

    private Builder builder;

    /**
     * The constructor is private, so the only way to get an instance is Builder.build, and every
     * instance shares that builder object.
     */
    private CommonDialog(Context context, Builder builder) {
        super(context);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BasicDialogCommonBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.basic_dialog_common, null, false);
        setContentView(binding.getRoot());

        // build always passes itself, so this is non-null for any dialog made through the Builder.
        if (builder != null) {
            binding.setBuilder(builder);
        }
    }

    /**
     * CommonDialog builder
     */
    public static class Builder {

        /**
         * These flags hold View.VISIBLE or View.GONE only after build runs. Before that they are
         * 0, which is the same value as View.VISIBLE.
         */
        public int titleVisibility;
        public int buttonsVisibility;
        public int tipVisibility;

        public String title;
        public String message;
        public String cancelText;
        public String confirmText;
        public String tip;

        View.OnClickListener cancelListener;
        View.OnClickListener confirmListener;
        View.OnClickListener tipListener;

        /**
         * These defaults are read from resources when the Builder is constructed, so ResourceUtils
         * must already be usable at that moment.
         */
        public int padding = ResourceUtils.getDimen(R.dimen.basic_dimen_12dp);
        public int cancelTextColor = ResourceUtils.getColor(R.color.basic_dialog_common_cancel);
        public int confirmTextColor = ResourceUtils.getColor(R.color.basic_dialog_common_confirm);
        public int tipColor = ResourceUtils.getColor(R.color.basic_dialog_common_confirm);


        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }


        public Builder setCancelTextColor(int cancelTextColor) {
            this.cancelTextColor = cancelTextColor;
            return this;
        }

        public Builder setConfirmTextColor(int confirmTextColor) {
            this.confirmTextColor = confirmTextColor;
            return this;
        }

        public Builder setTipColor(int tipColor) {
            this.tipColor = tipColor;
            return this;
        }

        public Builder setTip(String tip) {
            this.tip = tip;
            return this;
        }


        public Builder setCancelListener(View.OnClickListener onClickListener) {
            this.cancelListener = onClickListener;
            return this;
        }

        public Builder setConfirmListener(View.OnClickListener onClickListener) {
            this.confirmListener = onClickListener;
            return this;
        }

        public Builder setTipListener(View.OnClickListener onClickListener) {
            this.tipListener = onClickListener;
            return this;
        }

        /**
         * A click with no cancel listener set is a no-op. The same rule holds for performConfirm
         * and performTip.
         */
        public void performCancel(View view) {
            if (cancelListener != null) {
                cancelListener.onClick(view);
            }
        }

        public void performConfirm(View view) {
            if (confirmListener != null) {
                confirmListener.onClick(view);
            }
        }

        public void performTip(View view) {
            if (tipListener != null) {
                tipListener.onClick(view);
            }
        }

        /**
         * build changes this builder's own fields. Calling it again returns a new dialog that
         * shares the same builder, with the flags worked out again from the current values.
         */
        public CommonDialog build(Context context) {

            if (!TextUtils.isEmpty(title)) {
                titleVisibility = View.VISIBLE;
            } else {
                // An empty or null title becomes "", so the layout never receives null for it.
                title = "";
                titleVisibility = View.GONE;
            }

            // The two buttons are shown together or not at all. For example, cancelText "No" with
            // confirmText null hides both buttons and blanks both texts.
            if (TextUtils.isEmpty(cancelText) || TextUtils.isEmpty(confirmText)) {
                buttonsVisibility = View.GONE;
                cancelText = "";
                confirmText = "";
            } else {
                buttonsVisibility = View.VISIBLE;
            }

            if (!TextUtils.isEmpty(tip)) {
                tipVisibility = View.VISIBLE;
            } else {
                tip = "";
                tipVisibility = View.GONE;
            }

            return new CommonDialog(context, this);
        }

    }
}
