/*
 * Lists fee entries as key/value rows with an optional tip, using the data-binding class for each
 * row's views. createFeeHolder inflates a row and wraps its root view. bindFee looks the binding
 * back up from that root, sets the tip first, and then sets the key and value only when both are
 * non-empty.
 */
package com.rallaria.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldatra.AppContextHolder;
import com.rallaria.R;
import com.rallaria.bean.OPT;
import com.rallaria.binding.ServiceFeeItemBinding;

import java.util.List;

public class ServiceFeeAdapter extends RecyclerView.Adapter{

    private List<OPT> opts;
    private ServiceFeeItemBinding binding;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFee((ServiceFeeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFeeHolder(parent, viewType);
    }

    public ServiceFeeAdapter(List<OPT> opts){
        this.opts = opts;
    }

    public ServiceFeeViewHolder createFeeHolder(ViewGroup parent, int viewType){
        // This field ends up holding the binding of the most recently inflated row only; rows are
        // filled through the per-view lookup in bindFee instead.
        binding = DataBindingUtil.inflate(LayoutInflater.from(AppContextHolder.getContext())
                , R.layout.rallaria_service_fee_item
                , parent, false);
        return new ServiceFeeViewHolder(binding.getRoot());
    }

    public void bindFee(final ServiceFeeViewHolder holder, int position){
        if(opts == null || opts.isEmpty()){
            return;
        }
        OPT model = opts.get(position);
        if(model == null){
            return;
        }
        // Fetches the binding that DataBindingUtil.inflate attached to this row's root, so each
        // row's own views are updated whatever the field above holds.
        ServiceFeeItemBinding binding = DataBindingUtil.getBinding(holder.itemView);


        // Visibility is set in both branches because a recycled row may still show an earlier tip;
        // GONE also frees the tip's space.
        if(!TextUtils.isEmpty(model.tip)){
            binding.tipText.setText(model.tip);
            binding.tipText.setVisibility(View.VISIBLE);
        }else{
            binding.tipText.setVisibility(View.GONE);
        }

        if(TextUtils.isEmpty(model.v) || TextUtils.isEmpty(model.k)){
            return;
        }
        binding.valueText.setText(model.v);
        // The key label gets a fixed trailing separator character after its text.
        binding.kText.setText(model.k + "\uff1a");
    }


    @Override
    public int getItemCount() {
        return opts == null ? 0 : opts.size();
    }

    static class ServiceFeeViewHolder extends RecyclerView.ViewHolder{

        public ServiceFeeViewHolder(View itemView) {
            super(itemView);
        }
    }

}
