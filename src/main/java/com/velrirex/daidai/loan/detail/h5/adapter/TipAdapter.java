/*
 * Shows a list of tip strings, one text row per tip. Each row is inflated through DataBindingUtil
 * so its holder can look up the binding, and binding writes the string at that position into the
 * row's text view.
 */
package com.velrirex.daidai.loan.detail.h5.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldatra.AppContextHolder;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.TipItemBinding;

import java.util.List;

public class TipAdapter extends RecyclerView.Adapter {

    /**
     * The list passed to the constructor is kept as is; a null list shows no rows.
     */
    private List<String> tips;

    public TipAdapter(List<String> tips) {
        this.tips = tips;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TipViewHolder holder = inflateTipViewHolder(parent, viewType);
        return holder;
    }

    /**
     * viewType is ignored because every tip uses the same tip_item layout.
     */
    public TipViewHolder inflateTipViewHolder(ViewGroup parent, int viewType) {
        TipItemBinding itemBinding = DataBindingUtil
                .inflate(LayoutInflater.from(AppContextHolder.getContext()),
                        R.layout.tip_item, parent, false);
        TipViewHolder holder = new TipViewHolder(itemBinding.getRoot());
        return holder;
    }


    class TipViewHolder extends RecyclerView.ViewHolder {

        private TipItemBinding binding;

        TipViewHolder(View itemView) {
            super(itemView);
            // Finds the binding attached by DataBindingUtil.inflate in inflateTipViewHolder.
            binding = DataBindingUtil.getBinding(itemView);
        }

        public void bindText(@NonNull String text) {
            // An empty tip clears the text view.
            if (TextUtils.isEmpty(text)) {
                // Writing an empty string stops a recycled row from keeping the previous tip's
                // text.
                binding.detailConditionTv.setText("");
                return;
            }
            binding.detailConditionTv.setText(text);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTip((TipViewHolder) holder, position);
    }

    public void bindTip(TipViewHolder holder, int position) {
        // position comes from RecyclerView and stays below getItemCount.
        holder.bindText(tips.get(position));
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never calls bindTip for it.
        return tips == null ? 0 : tips.size();
    }
}
