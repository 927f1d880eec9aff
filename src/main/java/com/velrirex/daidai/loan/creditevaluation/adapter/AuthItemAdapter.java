/*
 * RecyclerView adapter that lists auth items. Each row shows an icon, a name and a status icon,
 * plus a badge and failure message for some statuses. Tapping a row routes to that item through
 * AuthRouter and logs an event chosen by its category. Items other than "name" open only once a
 * "name" item with status 10 has been seen in some list. Otherwise the row shows a toast. Status-2
 * rows lose their click listener entirely.
 */
package com.velrirex.daidai.loan.creditevaluation.adapter;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldatra.bean.api.ApiAuth;
import com.soldatra.stats.EventTracker;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.ToastUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.NewItemRzInfoBinding;
import com.velrirex.daidai.loan.jump.auths.AuthRouter;

import java.util.ArrayList;
import java.util.List;

public class AuthItemAdapter extends RecyclerView.Adapter<AuthItemAdapter.AuthViewHolder> {

    /**
     * The adapter's own copy, refilled on each non-empty setAuthItems call.
     */
    private List<ApiAuth.AuthBean> authItems;
    /**
     * Passed as the third argument to AuthRouter.routeAuthWithoutApi on every tap.
     */
    private String source;
    // Set once the "name" auth item has been verified; other items require it first
    private boolean nameVerified;

    public AuthItemAdapter(String source) {
        this.source = source;
    }

    /**
     * A null or empty list returns early, so the previous rows stay and this method cannot clear
     * the adapter. nameVerified is only ever set to true, so it stays true for later lists even if
     * they lack a verified name item.
     */
    public void setAuthItems(List<ApiAuth.AuthBean> authItems) {
        if (authItems == null || authItems.isEmpty()) {
            return;
        }
        for (ApiAuth.AuthBean bean : authItems) {
            if (TextUtils.equals(bean.type, "name") && bean.status == 10) {
                nameVerified = true;
                break;
            }
        }
        if (this.authItems == null) {
            this.authItems = new ArrayList<>();
        } else {
            this.authItems.clear();
        }
        // Copying means later changes to the caller's list do not affect the rows until
        // setAuthItems is called again.
        this.authItems.addAll(authItems);
        notifyDataSetChanged();
    }

    @Override
    public AuthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NewItemRzInfoBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.new_item_rz_info,
                parent,
                false
        );
        // The holder keeps no references. onBindViewHolder recovers the binding from the root view
        // with DataBindingUtil.getBinding.
        return new AuthViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(AuthViewHolder holder, int position) {
        NewItemRzInfoBinding binding = DataBindingUtil.getBinding(holder.itemView);
        if (binding == null) {
            return;
        }
        final ApiAuth.AuthBean authBean = authItems.get(position);
        // When auth_image is empty, the icon is not set in this bind.
        if (!TextUtils.isEmpty(authBean.auth_image)) {
            binding.authIcon.setImageURI(Uri.parse(authBean.auth_image));
        }
        binding.authName.setText(authBean.name);
        // Both are hidden on every bind so a recycled row starts clean. Only status 11 and 13 show
        // them again below.
        binding.stateBadge.setVisibility(View.GONE);
        binding.failedMessage.setVisibility(View.GONE);
        binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nameVerified is read at tap time, not at bind time. The "name" item itself is
                // always allowed.
                if (TextUtils.equals(authBean.type, "name") || nameVerified) {
                    AuthRouter.routeAuthWithoutApi(holder.itemView.getContext(), authBean, source);
                    // Routing happens before tracking. Categories 6 and 10 log only for the two
                    // listed types. Any category not listed logs nothing.
                    switch (authBean.category) {
                        case 1:
                            EventTracker.trackEvent("edpc_name");
                            break;
                        case 6:
                        case 10:
                            if (!TextUtils.isEmpty(authBean.type)) {
                                if (authBean.type.equals("bankcard_moxie")) {
                                    EventTracker.trackEvent("edpc_bankcard_moxie");
                                } else if (authBean.type.equals("operator_moxie")) {
                                    EventTracker.trackEvent("edpc_operator_moxie");
                                }
                            }
                            break;
                        case 2:
                            EventTracker.trackEvent("edpc_contact");
                            break;
                        case 3:
                            EventTracker.trackEvent("edpc_profile");
                            break;
                    }
                } else {
                    ToastUtils.show(ResourceUtils.getString(R.string.auth_no));
                }
            }
        });

        // 10: verified, 2: in review, 11: failed, 13: overdue, otherwise not yet started
        switch (authBean.status) {
            case 10:
                binding.statusIcon.setImageResource(R.drawable.info_is_verify);
                break;
            case 2:
                // This works only because the listener is set before the switch. The listener is
                // set again on every bind, so a recycled row becomes clickable again when it is
                // bound to another status.
                binding.itemLayout.setOnClickListener(null);
                binding.statusIcon.setImageResource(R.drawable.info_rzz);
                break;
            case 11:
                binding.statusIcon.setImageResource(R.drawable.info_chongxinrz);

                // The failure text appears only when failed_msg is non-empty. The fail badge shows
                // either way.
                if (!TextUtils.isEmpty(authBean.failed_msg)) {
                    binding.failedMessage.setVisibility(View.VISIBLE);
                    binding.failedMessage.setText(authBean.failed_msg);
                }
                binding.stateBadge.setVisibility(View.VISIBLE);
                binding.stateBadge.setImageResource(R.drawable.icon_fail);
                break;
            case 13:
                binding.statusIcon.setImageResource(R.drawable.info_chongxinrz);
                binding.stateBadge.setVisibility(View.VISIBLE);
                binding.stateBadge.setImageResource(R.drawable.icon_overdue);
                break;
            default:
                binding.statusIcon.setImageResource(R.drawable.info_qurz);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Before the first non-empty setAuthItems the list is null, so the adapter reports 0 rows.
        return authItems == null ? 0 : authItems.size();
    }

    class AuthViewHolder extends RecyclerView.ViewHolder {

        AuthViewHolder(View itemView) {
            super(itemView);
        }
    }

}
