/*
 * Lists email completion strings in a RecyclerView, one data-bound text row per string. Each bind
 * sets the row's text and attaches a click handler that reports the bound position to the
 * OnItemClickListener given through setListener. It paints the first row in the top-row colours
 * and every other row white with black text.
 */
package com.velrirex.daidai.loan.certification.detailinfo.picker;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldatra.utils.ResourceUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.ProfileInputEmailCompleteItemBinding;

import java.util.List;

public class EmailCompleteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<String> items;
    private EmailCompleteAdapter.OnItemClickListener listener;

    public void setListener(EmailCompleteAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public EmailCompleteAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        if (listener != null)
            listener.onItemClick(v, (Integer) v.getTag());
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProfileInputEmailCompleteItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.profile_input_email_complete_item, parent, false);
        return new CompleteHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CompleteHolder completeHolder = (CompleteHolder) holder;
        completeHolder.binding.setContent(items.get(position));
        completeHolder.binding.contentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClick(v, position);
            }
        });

        // Both branches set colours because a recycled holder may still carry the other branch's
        // colours; only row 0 gets the highlight.
        if (position == 0) {
            completeHolder.binding.mboundView0.setBackgroundColor(ResourceUtils.getColor(R.color.profile_email_line));
            completeHolder.binding.contentTv.setTextColor(ResourceUtils.getColor(R.color.profile_email_text_top));
        } else {
            completeHolder.binding.mboundView0.setBackgroundColor(ResourceUtils.getColor(R.color.white));
            completeHolder.binding.contentTv.setTextColor(ResourceUtils.getColor(R.color.textblackcolor));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return null == items ? 0 : items.size();
    }

    static class CompleteHolder extends RecyclerView.ViewHolder {
        ProfileInputEmailCompleteItemBinding binding;

        public CompleteHolder(View itemView) {
            super(itemView);
            // getBinding finds the binding here because onCreateViewHolder inflated the root
            // through DataBindingUtil, which attaches the binding to that view.
            binding = DataBindingUtil.getBinding(itemView);
        }
    }
}
