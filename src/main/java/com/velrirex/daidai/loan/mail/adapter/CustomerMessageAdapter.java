/*
 * Shows customer-service messages in a RecyclerView, one station_customer_item row per
 * MessageContentDataBean. The RecyclerView callbacks delegate to createHolder and bindHolder. Each
 * holder takes the binding created at inflation and hands its bean to the layout through data
 * binding.
 */
package com.velrirex.daidai.loan.mail.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.CustomerItemBinding;
import com.velrirex.daidai.loan.mail.bean.MessageContentBean.MessageContentDataBean;

import java.util.List;

/**
 * Des:  CustomerMessageAdapter 客服消息adapter
 */
public class CustomerMessageAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference; a null list counts as zero rows.
     */
    List<MessageContentDataBean> items;

    public CustomerMessageAdapter(List<MessageContentDataBean> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public CustomerMessageViewHolder createHolder(ViewGroup parent, int viewType) {
        CustomerItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.station_customer_item,
                parent, false);
        return new CustomerMessageViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createHolder.
        bindHolder((CustomerMessageViewHolder) holder, position);
    }

    public void bindHolder(CustomerMessageViewHolder holder, int position) {
        MessageContentDataBean bean = items.get(position);

        // A null entry is skipped, so the row's binding keeps whatever bean it last had.
        if (bean == null) return;

        holder.bind(bean);

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class CustomerMessageViewHolder extends RecyclerView.ViewHolder {

        private CustomerItemBinding binding;

        public CustomerMessageViewHolder(View itemView) {
            super(itemView);
            // Retrieves the binding that DataBindingUtil.inflate attached to the view, so the view
            // must come from createHolder.
            binding = DataBindingUtil.getBinding(itemView);
        }

        public void bind(@NonNull MessageContentDataBean bean) {
            binding.setBean(bean);
        }
    }
}
