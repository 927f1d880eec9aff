/*
 * Shows system announcements from station_system_item, one row per MessageContentDataBean. The
 * RecyclerView callbacks delegate to createHolder and bindHolder, and the holder binds the bean
 * through data binding. When the bean has a picture link, it loads the picture into activityIcon.
 * Tapping a row opens StationMsgDetailActivity for that bean.
 */
package com.velrirex.daidai.loan.mail.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldatra.AppContextHolder;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.SystemItemBinding;
import com.velrirex.daidai.loan.mail.StationMsgDetailActivity;
import com.velrirex.daidai.loan.mail.bean.MessageContentBean.MessageContentDataBean;
import com.velrirex.daidai.util.ImageLoader;

import java.util.List;

/**
 * Des: SystemAdapter 系统公告adapter
 */
public class SystemAdapter extends RecyclerView.Adapter {

    /**
     * Used for image loading and for starting the detail screen; image loading is skipped when it
     * is null.
     */
    private Context context;
    private List<MessageContentDataBean> items;

    public SystemAdapter(Context context, List<MessageContentDataBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SystemViewHolder createHolder(ViewGroup parent, int viewType) {
        SystemItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(AppContextHolder.getContext()), R.layout.station_system_item,
                parent, false);
        return new SystemViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SystemViewHolder) holder, position);
    }

    public void bindHolder(SystemViewHolder holder, int position) {

        MessageContentDataBean bean = items.get(position);

        // Null entries are skipped and the row keeps its previous binding.
        if (bean == null) {
            return;
        }

        holder.bind(bean);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    // SystemViewHolder 系统公告holder
    class SystemViewHolder extends RecyclerView.ViewHolder {

        private SystemItemBinding binding;

        SystemViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.getBinding(itemView);
        }

        public void bind(@NonNull final MessageContentDataBean bean) {

            binding.setBean(bean);

            // A load starts only when sys_pic is non-empty and a context exists; otherwise
            // activityIcon is not touched here.
            if (!TextUtils.isEmpty(bean.sys_pic) && context != null) {
                ImageLoader.getInstance().loadImage(context, Uri.parse(bean.sys_pic), binding.activityIcon);
            }

            // The whole row is clickable, and the listener is reset on each bind so it carries the
            // row's current bean.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StationMsgDetailActivity.start(context, bean);
                }
            });
        }
    }
}
