/*
 * Shows a dialog with a rate and a one-time fee, each printed to two decimals after its label and
 * followed by a percent sign. The constructor stores both numbers and the caller's context.
 * onCreate inflates the bound layout and fills the two text views from those numbers. Tapping
 * know_tv closes the dialog through DialogUtils, which is given the stored context.
 */
package com.soldatra.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.soldatra.AppContextHolder;
import com.soldatra.R;
import com.soldatra.databinding.BasicAnnualizedRateDialogBinding;
import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.ResourceUtils;

public class AnnualizedRateDialog extends Dialog implements View.OnClickListener {

    private BasicAnnualizedRateDialogBinding binding;
    private float rate;
    private float onetimeFee;
    private Context context;

    public AnnualizedRateDialog(@NonNull Context context, float rate, float onetimeFee) {
        super(context, R.style.basic_CustomDialogStyle);
        this.rate = rate;
        this.onetimeFee = onetimeFee;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated from AppContextHolder's context, not the dialog's own context,
        // and with no parent. It joins the window only through the setContentView call below.
        binding = DataBindingUtil.inflate(LayoutInflater.from(AppContextHolder.getContext()), R.layout.basic_annualized_rate_dialog, null, false);
        setContentView(binding.getRoot());

        // The number is formatted with the default locale and rounded to two places. For example,
        // a rate of 3.456f becomes "3.46", and a literal "%" is then appended after the label
        // text.
        binding.rateTv.setText(ResourceUtils.getString(R.string.basic_rate_every) + String.format("%.2f", rate) + "%");
        binding.feeTv.setText(ResourceUtils.getString(R.string.basic_onetime_fee) + String.format("%.2f", onetimeFee) + "%");
        binding.knowTv.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // know_tv is the only view registered with this listener, but the id check keeps any other
        // view that is later wired here from closing the dialog.
        if (v.getId() == R.id.know_tv) {
            DialogUtils.dismiss(context, this);
        }
    }
}
