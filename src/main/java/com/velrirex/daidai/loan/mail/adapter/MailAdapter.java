/*
 * Shows in-app mail rows from station_mail_item, one per MessageContentDataBean. bindHolder
 * records an exposure event for some loan types, then the holder binds the bean. It also colours
 * the tip text and sets a click listener that hands the bean to MailNavigator. The context passed
 * to the constructor is used only for that navigation.
 */
package com.velrirex.daidai.loan.mail.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldatra.AppContextHolder;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.stats.EventTracker;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.MailItemBinding;
import com.velrirex.daidai.loan.mail.MailNavigator;
import com.velrirex.daidai.loan.mail.bean.MessageContentBean.MessageContentDataBean;

import java.util.List;

/**
 * Des: MailAdapter 站内信adapter
 */
public class MailAdapter extends RecyclerView.Adapter {

    private List<MessageContentDataBean> items;
    /**
     * Used to build MailNavigator on click; row inflation uses AppContextHolder.getContext()
     * instead.
     */
    private Context context;

    public MailAdapter(Context context, List<MessageContentDataBean> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }

    public MailViewHolder createHolder(ViewGroup parent, int viewType) {

        MailItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(AppContextHolder.getContext()), R.layout.station_mail_item,
                parent, false);
        return new MailViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MailViewHolder) holder, position);
    }

    public void bindHolder(MailViewHolder holder, int position) {
        MessageContentDataBean bean = items.get(position);

        if (bean == null) return;

        // Runs on every bind, including rebinds while scrolling, so a row can log its event many
        // times; loan_type 0 and 3 each have an event and other values log none.
        if(bean.loan_type == 0) {
            EventTracker.trackEvent("new_shouxinNews_exp");
        } else if(bean.loan_type == 3) {
            EventTracker.trackEvent("new_RefuseNews_exp");
        }

        holder.bind(bean);

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Des: MailViewHolder 站内信holder
     */
    class MailViewHolder extends RecyclerView.ViewHolder {

        private MailItemBinding binding;

        public MailViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.getBinding(itemView);
        }

        public void bind(@NonNull final MessageContentDataBean bean) {
            binding.setBean(bean);

            // loan_type 0 uses the noticetext colour, and any other value uses color_007AFF.
            if(bean.loan_type == 0) {
                binding.loanTipText.setTextColor(ResourceUtils.getColor(R.color.noticetext));
            } else {
                binding.loanTipText.setTextColor(ResourceUtils.getColor(R.color.color_007AFF));
            }
            // The listener is replaced on each bind, so a recycled row navigates for the bean it
            // currently shows.
            binding.loanTipText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    MailNavigator mailNavigator = new MailNavigator(context);
                    mailNavigator.navigate(bean);

                }
            });
        }


    }

}
