/*
 * Lists auth steps from ApiAuth in a RecyclerView, with one data-bound row per AuthBean.
 * onCreateViewHolder inflates through DataBindingUtil so that bindItem can fetch the binding back
 * from the row view, and bindItem then fills in name, description, status and logo. Every row's
 * click opens the same route, built from the ApiAuth given to the constructor rather than from the
 * row's own item.
 */
package com.velrirex.daidai.loan.reviewauth.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldatra.bean.api.ApiAuth;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.ClickUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.ReviewAuthAdapterItemBinding;
import com.velrirex.daidai.loan.reviewauth.ReviewAuthJumper;

import java.util.List;

public class AuthItemAdapter extends RecyclerView.Adapter {


    private List<ApiAuth.AuthBean> items;
    private String backend;
    public Context context;
    private ApiAuth auth;

    public AuthItemAdapter(Context context, List<ApiAuth.AuthBean> items, String backend, ApiAuth recommend) {
        this.context = context;
        this.items = items;
        this.backend = backend;
        this.auth = recommend;
    }

    @Override
    public AuthItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating via DataBindingUtil attaches the binding to the root view, and
        // DataBindingUtil.getBinding in bindItem depends on that.
        ReviewAuthAdapterItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.review_auth_adapter_item, parent, false);
        AuthItemViewHolder viewHolder = new AuthItemViewHolder(binding.getRoot());
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AuthItemViewHolder) holder, position);
    }

    private void bindItem(AuthItemViewHolder holder, int pos) {
        ReviewAuthAdapterItemBinding binding = DataBindingUtil.getBinding(holder.itemView);
        // Returns early when the view carries no binding or the list holds null at pos, which
        // leaves the row as it was last bound.
        if (binding == null) {
            return;
        }
        ApiAuth.AuthBean item = items.get(pos);
        if (item == null) {
            return;
        }
        binding.setAuth(item);
        binding.name.setText(item.name);
        binding.desc.setText(item.desc);
        // Status 2 and status 0 set the status view. Other values clear it, so a recycled row
        // shows nothing stale.
        if (item.status == 2) {
            //认证中
            binding.status.setBackground(null);
            binding.status.setText(ResourceUtils.getString(R.string.authing_item));

            binding.status.setTextColor(ResourceUtils.getColor(R.color.color_BE9E66));

        } else if (item.status == 0) {
            //未认证
            binding.tipIcon.setVisibility(View.GONE);
            binding.errorTip.setVisibility(View.GONE);
            binding.status.setText("");
            binding.status.setBackground(ResourceUtils.getDrawable(R.drawable.btn_qurenzheng));
        } else {
            binding.status.setBackground(null);
            binding.status.setText("");
        }
        binding.name.setTextColor(ResourceUtils.getColor(R.color.auth_item_enable));

        // The logo is set only when a URL is present, so a recycled row keeps its earlier image
        // when auth_image is empty.
        if (!TextUtils.isEmpty(item.auth_image)) {
            binding.logo.setImageURI(Uri.parse(item.auth_image));
        }
        holder.itemView.setEnabled(true);
        binding.desc.setTextColor(ResourceUtils.getColor(R.color.auth_item_disable));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                ReviewAuthJumper jumper = new ReviewAuthJumper(context);
                // Passes the adapter's auth, not item, with code 1 to ReviewAuthJumper, which
                // ignores the click if auth or its status is null.
                jumper.openAuth(auth, 1);
            }
        });
    }

    /**
     * Returns false for a null or empty list and true for index 0. Otherwise it returns whether
     * the entry before i has status 2; for statuses [2, 0] and i = 1 it returns true.
     */
    private boolean hasAuthedPrevious(List<ApiAuth.AuthBean> auth_list, int i) {
        if (auth_list == null || auth_list.isEmpty()) {
            return false;
        }
        if (i > 0) {
            return auth_list.get(i - 1).status == 2;
        } else {
            return true;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    class AuthItemViewHolder extends RecyclerView.ViewHolder {

        public AuthItemViewHolder(View rootView) {
            super(rootView);
        }
    }
}
