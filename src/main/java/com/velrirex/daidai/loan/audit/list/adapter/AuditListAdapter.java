/*
 * Shows audit-list entries in a RecyclerView, one data-bound row per AuditListItemModel.
 * onCreateViewHolder inflates the row through data binding, and onBindViewHolder reads that
 * binding back from the row view, fills it from the item at the given position and attaches a
 * click handler. The list is held by reference, so the caller owns it and must notify the adapter
 * after changing it.
 */
package com.velrirex.daidai.loan.audit.list.adapter;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldatra.AppConstants;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.stats.EventTracker;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.AuditListItemBinding;
import com.velrirex.daidai.loan.audit.bean.AuditListItemModel;
import com.velrirex.daidai.loan.jump.ProductJumper;

import java.util.List;

public class AuditListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null; getItemCount then reports zero rows instead of failing.
     */
    private List<AuditListItemModel> items;

    public AuditListAdapter(List<AuditListItemModel> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the binding stays
        // tied to the root view, so onBindViewHolder can fetch it again.
        AuditListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.audit_list_item, parent, false);
        return new AuditListViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AuditListItemModel item = items.get(position);
        if (holder instanceof AuditListViewHolder){
            // bind to the views of this holder, not to the last inflated item
            AuditListItemBinding binding = DataBindingUtil.getBinding(holder.itemView);
            // The binding is null only if the row was not inflated through data binding; such a
            // row is left unchanged.
            if (binding == null) return;

            binding.setItem(item);

            // Only these two statuses show an amount in tvAmount. Any other status clears it.
            if (item.status == AuditListItemModel.STATUS_FIRST_AUDIT){
                binding.tvAmount.setText(ResourceUtils.getString(R.string.audit_list_loan_amount));
            }else if (item.status == AuditListItemModel.STATUS_SECOND_AUDIT){
                // Integer division drops the remainder: an approved_amount of 123456 shows as the
                // label followed by 1234.
                binding.tvAmount.setText(String.format("%s%d", ResourceUtils.getString(R.string.audit_list_loan_amount_real), item.approved_amount / 100));
            }else{
                binding.tvAmount.setText("");
            }

            if (!TextUtils.isEmpty(item.logo)){
                binding.image.setImageURI(Uri.parse(item.logo));
                binding.image.setVisibility(View.VISIBLE);
            }else{
                // INVISIBLE rather than GONE keeps the image's space, so rows with and without a
                // logo line up the same way.
                binding.image.setVisibility(View.INVISIBLE);
            }

            binding.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a backend there is nowhere to route, so the click does nothing and
                    // no click event is tracked.
                    if (TextUtils.isEmpty(item.backend)) return;
                    new ProductJumper(v.getContext())
                            .routeByLoanStatus(item.backend, String.valueOf(item.product_id), 0, AppConstants.LOAN_SOURCE);
                    EventTracker.trackEventWithLabel("shz_cp_clk", "shz_cp_clk_" + item.product_id);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    private static class AuditListViewHolder extends RecyclerView.ViewHolder {

        AuditListViewHolder(View view) {
            super(view);
        }
    }
}
