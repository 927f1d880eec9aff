/*
 * Shows the names of auth items in a list and reports taps to an optional listener. Each bind
 * stores the row's position as the view's tag, and the adapter's own click handler reads that tag
 * back and passes it to the listener.
 */
package com.velrirex.daidai.loan.detail.api.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldatra.bean.api.ApiAuth;
import com.velrirex.daidai.R;

import java.util.List;

public class CompletedApiAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public Context context;
    List<ApiAuth.AuthBean> authList;

    private OnItemClickListener listener = null;

    public CompletedApiAdapter(Context context, List<ApiAuth.AuthBean> authList) {
        this.context = context;
        this.authList = authList;
    }

    public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's, while still using the parent
        // for layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.complete_api_detail_info, parent, false);
        ItemHolder holder = new ItemHolder((view));
        view.setOnClickListener(this);
        return holder;
    }

    public void bindItem(ItemHolder itemViewHolder, int i) {
        ApiAuth.AuthBean authBean = this.authList.get(i);
        // A null entry returns before the tag is set, so a recycled row keeps its previous name
        // and tag.
        if (authBean == null) {
            return;
        }
        itemViewHolder.nameView.setText(this.authList.get(i).name);

        // Setting the tag on every bind keeps it matched to the current position after rows are
        // recycled; onClick depends on it.
        itemViewHolder.itemView.setTag(i);
    }

    @Override
    public int getItemCount() {
        return this.authList == null ? 0 : this.authList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CompletedApiAdapter.ItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public ItemHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.txt_name);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps are ignored.
        if (this.listener != null) {
            this.listener.onItemClick(v, (int) v.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
