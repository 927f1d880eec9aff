/*
 * RecyclerView adapter that shows one clickable image per home-page item. onCreateViewHolder
 * inflates my_window_item through data binding. onBindViewHolder looks that binding up again from
 * the holder's root view, attaches a click handler and loads the item's image. A click sends a
 * tracking event named after the one-based position, then hands the item to ProductJumper with the
 * constructor's context. A null or empty item list gives a count of zero and binds nothing.
 */
package com.velrirex.daidai.loan.my.bankcard;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.soldatra.AppContextHolder;
import com.soldatra.bean.PdHomeBean;
import com.soldatra.stats.EventTracker;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.MyWindowItemBinding;
import com.velrirex.daidai.loan.jump.ProductJumper;
import com.velrirex.daidai.util.DensityUtils;
import com.velrirex.daidai.util.ImageLoader;

import java.util.List;

public class HomeItemAdapter extends RecyclerView.Adapter<HomeItemAdapter.ItemViewHolder> {

    private List<PdHomeBean.DataBeanX.DataBean> items;
    private Context context;

    /**
     * Overwritten on every inflate, so it only points at the most recently created row; bindItem
     * reads each row's own binding from its itemView instead.
     */
    private MyWindowItemBinding binding;

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public HomeItemAdapter(List<PdHomeBean.DataBeanX.DataBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public ItemViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(AppContextHolder.getContext()),
                R.layout.my_window_item, parent, false);

        return new ItemViewHolder(binding.getRoot());
    }

    public void bindItem(ItemViewHolder viewholder, final int position) {

        if (items == null || items.isEmpty()) {
            return;
        }

        final PdHomeBean.DataBeanX.DataBean item = items.get(position);
        if (item == null) {
            return;
        }
        MyWindowItemBinding itemBinding = DataBindingUtil.getBinding(viewholder.itemView);
        itemBinding.windowImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For position 0 and an item named A, this sends event mine_yy1_clk with label
                // mine_yy1_clk_A.
                EventTracker.trackEventWithLabel("mine_yy" + (position + 1) + "_clk", "mine_yy" + (position + 1) + "_clk" + "_" + item.name);
                new ProductJumper(context).dispatchProductClick(item);
            }
        });

        // A recycled row with no image cancels any pending Glide load and clears its drawable, so
        // it does not show the previous item's picture. The click listener set above stays active.
        if (TextUtils.isEmpty(item.image)) {
            Glide.clear(itemBinding.windowImg);
            itemBinding.windowImg.setImageDrawable(null);
            return;
        }
        DensityUtils.scaleView(itemBinding.windowImg, 2, 22, 13, 70, context);
        ImageLoader.getInstance().loadImage(context, Uri.parse(item.image), itemBinding.windowImg);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

}
