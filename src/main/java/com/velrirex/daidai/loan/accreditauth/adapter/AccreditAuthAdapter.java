/*
 * Backs the authorization RecyclerView with a flat list of AuthItem, where headers and entries sit
 * in one sequence. Each item's getType() becomes its view type. Type 3 inflates an entry row held
 * by AuthItemHolder, and every other type inflates a title row held by AuthTitleHolder. Binding
 * passes the item at the given position to the holder's bind.
 */
package com.velrirex.daidai.loan.accreditauth.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.soldatra.base.BaseViewHolder;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.AccreditAuthItemBinding;
import com.velrirex.daidai.databinding.AccreditAuthTitleBinding;
import com.velrirex.daidai.loan.accreditauth.holder.AuthItemHolder;
import com.velrirex.daidai.loan.accreditauth.holder.AuthTitleHolder;
import com.velrirex.daidai.loan.accreditauth.item.AuthItem;

import java.util.ArrayList;
import java.util.List;

public class AccreditAuthAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list is stored directly, not copied.
     */
    private List<AuthItem> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This unchecked cast works because createItemHolder only returns BaseViewHolder
        // instances.
        bindItem((BaseViewHolder<AuthItem>) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public AccreditAuthAdapter(List<AuthItem> items) {
        // Turning a null list into an empty one means getItemCount returns 0 instead of throwing.
        this.items = items == null ? new ArrayList<AuthItem>() : items;
    }

    public BaseViewHolder<AuthItem> createItemHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<AuthItem> holder;
        // View type 3 is an auth entry row; any other type is a group title
        if (viewType == 3) {
            AccreditAuthItemBinding layoutInfoBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.accredit_auth_adapter_item, parent, false);
            holder = new AuthItemHolder(layoutInfoBinding.getRoot());
        } else {
            AccreditAuthTitleBinding layoutInfoBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.accredit_auth_adapter_item_title, parent, false);
            holder = new AuthTitleHolder(layoutInfoBinding.getRoot());
        }
        return holder;
    }

    public void bindItem(BaseViewHolder<AuthItem> holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Items must report type 3 to get an entry row from createItemHolder. Any other value,
        // such as a header's type, gets the title layout.
        return items.get(position).getType();
    }
}
