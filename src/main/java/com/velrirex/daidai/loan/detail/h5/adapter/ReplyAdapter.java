/*
 * Shows a list of repayment entries, one row per entry, filling each row's data-binding views with
 * the user's name, avatar, address, time, amount and wait time. onCreateViewHolder inflates the
 * row through DataBindingUtil so the holder can fetch its binding, and onBindViewHolder passes the
 * entry at that position to the holder.
 */
package com.velrirex.daidai.loan.detail.h5.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldatra.AppContextHolder;
import com.soldatra.utils.ResourceUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.DetailUserLoanListItemBinding;
import com.velrirex.daidai.loan.detail.h5.bean.H5LoanListBean;

import java.util.List;

public class ReplyAdapter extends RecyclerView.Adapter {

    /**
     * The list passed to the constructor is kept as is; a null list shows no rows.
     */
    private List<H5LoanListBean.H5LoanListDataBean.H5LoanListReplyInfoBean> replies;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindReply((ReplyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ReplyViewHolder holder = inflateReplyViewHolder(parent, viewType);
        return holder;
    }

    public ReplyAdapter(List<H5LoanListBean.H5LoanListDataBean.H5LoanListReplyInfoBean> replies) {
        this.replies = replies;
    }

    /**
     * viewType is ignored because every row uses one layout, and inflating through DataBindingUtil
     * is what lets ReplyViewHolder get the binding back from the root view.
     */
    public ReplyViewHolder inflateReplyViewHolder(ViewGroup parent, int viewType) {
        DetailUserLoanListItemBinding itemBinding = DataBindingUtil
                .inflate(LayoutInflater.from(AppContextHolder.getContext()),
                        R.layout.detail_user_loan_list_item, parent, false);
        ReplyViewHolder holder = new ReplyViewHolder(itemBinding.getRoot());
        return holder;
    }

    public void bindReply(ReplyViewHolder holder, int position) {
        // position comes from RecyclerView and stays below getItemCount, so get cannot go out of
        // range.
        H5LoanListBean.H5LoanListDataBean.H5LoanListReplyInfoBean info = replies.get(position);
        holder.bindReplyInfo(info);
    }

    @Override
    public int getItemCount() {
        return replies == null ? 0 : replies.size();
    }

    class ReplyViewHolder extends RecyclerView.ViewHolder {

        private DetailUserLoanListItemBinding binding;

        ReplyViewHolder(View itemView) {
            super(itemView);
            // Returns the binding attached during inflateReplyViewHolder; a view inflated any
            // other way would give null.
            binding = DataBindingUtil.getBinding(itemView);
        }

        public void bindReplyInfo(@NonNull H5LoanListBean.H5LoanListDataBean.H5LoanListReplyInfoBean
                                          info) {
            if (info == null) {
                return;
            }

            // Empty name, address and time clear their views.
            if (!TextUtils.isEmpty(info.name)) {
                binding.detailUserNameTv.setText(info.name);
            } else {
                binding.detailUserNameTv.setText("");
            }
            // sex 0 selects the female avatar and any other value selects the male one.
            binding.detailUserAvatarIv.setImageResource(info.sex == 0 ?
                    R.drawable.detail_avatar_female : R.drawable.detail_avatar_male);
            if (!TextUtils.isEmpty(info.address)) {
                binding.detailUserLocationTv.setText(info.address);
            } else {
                binding.detailUserLocationTv.setText("");
            }

            if (!TextUtils.isEmpty(info.time)) {
                binding.detailTimeTv.setText(info.time);
            } else {
                binding.detailTimeTv.setText("");
            }

            // The formatted string goes through Html.fromHtml, so markup in the
            // h5detail_user_amount resource is rendered and not shown as text.
            binding.detailUserAmountTv.setText(Html.fromHtml(ResourceUtils.formatString(R.string.h5detail_user_amount,
                    String.valueOf(info.amount))));

            // wait_time is turned into text with String.valueOf and placed into the
            // h5detail_wait_time format.
            binding.detailWaitTimeTv.setText(ResourceUtils.formatString(R.string.h5detail_wait_time,
                    String.valueOf(info.wait_time)));

        }
    }
}
