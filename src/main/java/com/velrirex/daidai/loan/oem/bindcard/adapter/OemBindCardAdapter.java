/*
 * Shows one row per product bind-card entry in a RecyclerView, with an image, display text and a
 * status icon. `onCreateViewHolder` inflates the row through data binding. `onBindViewHolder`
 * forwards to `bindItem`, which fills the row from the list item and wires the status icon's
 * click. Tapping the icon starts a bind-card flow for that product and records a labelled tracking
 * event. The adapter holds the list it is given and reads it directly, so changes to that list
 * show up on the next bind.
 */
package com.velrirex.daidai.loan.oem.bindcard.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldatra.AppContextHolder;
import com.soldatra.stats.EventTracker;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.OemBindCardItemBinding;
import com.velrirex.daidai.loan.bindcard.flow.BindCardFlow;
import com.velrirex.daidai.loan.oem.bindcard.bean.OemBindCardBean;

import java.util.List;

/**
 * Rows are plain `RecyclerView.Adapter` holders, so every holder this adapter creates is an
 * `OemBindCardViewHolder`.
 */
public class OemBindCardAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * May be null; `getItemCount` then reports zero rows and `bindItem` returns before touching
     * any view.
     */
    private List<OemBindCardBean.OemBindCardDataBean> items;
    private OemBindCardItemBinding binding;

    public OemBindCardAdapter(List<OemBindCardBean.OemBindCardDataBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Inflates with the application context from `AppContextHolder`, not the adapter's `context`,
     * and returns a holder whose `itemView` is the binding root.
     */
    public OemBindCardViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(AppContextHolder.getContext()), R.layout.oem_bindcard_item, parent, false);
        return new OemBindCardViewHolder(binding.getRoot());
    }

    /**
     * Runs for each visible position and fills the row's image, text and status icon from
     * `items.get(postion)`.
     */
    public void bindItem(OemBindCardViewHolder holder, int postion) {
        if (items == null || items.isEmpty()) {
            return;
        }
        final OemBindCardBean.OemBindCardDataBean item = items.get(postion);
        if (item == null) {
            return;
        }
        // Use the binding of the holder being bound, not the most recently inflated one
        OemBindCardItemBinding binding = DataBindingUtil.getBinding(holder.itemView);
        // An empty image or display text clears the view, so a recycled row does not keep the
        // previous item's value.
        if (!TextUtils.isEmpty(item.image)) {
            binding.productImageIv.setImageURI(Uri.parse(item.image));
        } else {
            binding.productImageIv.setImageURI((Uri) null);
        }
        if (!TextUtils.isEmpty(item.display)) {
            binding.displayTv.setText(item.display);
        } else {
            binding.displayTv.setText("");
        }
        // A new listener is set on every bind, replacing the one from the row's previous item.
        binding.bindCardStatusIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product id is passed as a string, and the bind-card info goes to
                // `handleAuthStatus` with a fixed second argument of 0.
                new BindCardFlow(String.valueOf(item.product_id), context).handleAuthStatus(item.bind_card_info, 0);
                String eventId = "BK_page_CPclk";
                // The label carries the product id, for example product_id 42 gives
                // "BK_page_CPclk_42".
                String eventLabel = "BK_page_CPclk_" + item.product_id;
                EventTracker.trackEventWithLabel(eventId, eventLabel);
            }
        });

        // Any other status leaves the current image.
        if (item.status == OemBindCardBean.OemBindCardDataBean.HAS_NOT_BIND_CARD) {
            binding.bindCardStatusIv.setImageResource(R.drawable.oem_goto_bindcard);
        } else if (item.status == OemBindCardBean.OemBindCardDataBean.HAS_BIND_CARD) {
            binding.bindCardStatusIv.setImageResource(R.drawable.oem_bindcard_success);
        }
    }

    static class OemBindCardViewHolder extends RecyclerView.ViewHolder {
        public OemBindCardViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Delegates to `inflateViewHolder`, so the cast in `onBindViewHolder` always holds for holders
     * from this adapter.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OemBindCardViewHolder holder = (OemBindCardViewHolder) viewHolder;
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return items == null ? 0 : items.size();
    }
}
