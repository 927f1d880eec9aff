/*
 * Shows a list of authorization items in a RecyclerView, one row per ApiAuth.AuthBean.
 * onCreateViewHolder inflates the row through data binding and records the root layout's bottom
 * margin. onBindViewHolder fills the images, texts, failure message and status badge for the item
 * at that position. Tapping a row passes the item to AuthRouter.routeH5Auth unless its status is
 * 2. The list is kept as the reference given to the constructor, and a null list counts as zero
 * items.
 */
package com.velrirex.daidai.loan.oem.accreditauth.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.soldatra.bean.api.ApiAuth;
import com.soldatra.AppContextHolder;
import com.soldatra.utils.DensityUtils;
import com.soldatra.utils.ResourceUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.OemAuthItemBinding;
import com.velrirex.daidai.loan.jump.auths.AuthRouter;
import com.velrirex.daidai.util.ImageLoader;

import java.util.List;

public class AuthAdapter extends RecyclerView.Adapter {
    private List<ApiAuth.AuthBean> authList;
    /**
     * Holds the binding of the most recently inflated row only; bindItem looks up each row's own
     * binding from its view instead.
     */
    private OemAuthItemBinding binding;
    /**
     * Bottom margin of the row as inflated, read again on each inflate, used to undo the larger
     * margin set for rows that show a failure message.
     */
    private int defaultBottomMargin;
    private Context context;

    static class AuthViewHolder extends RecyclerView.ViewHolder {
        public AuthViewHolder(View itemView) {
            super(itemView);
        }
    }

    public AuthAdapter(List<ApiAuth.AuthBean> authList, Context context) {
        this.authList = authList;
        this.context = context;
    }

    public AuthViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(AppContextHolder.getContext()),
                R.layout.oem_auth_item, parent, false);
        // Read before any bind changes it, so it holds the margin declared in the layout.
        defaultBottomMargin = ((RelativeLayout.LayoutParams) binding.authRootLayout.getLayoutParams()).bottomMargin;
        return new AuthViewHolder(binding.getRoot());
    }

    @Override
    public AuthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public void bindItem(AuthViewHolder viewHolder, int position) {
        // Rows are recycled, so the binding comes from this holder's view rather than from the
        // field, which may belong to another row.
        final OemAuthItemBinding binding = DataBindingUtil.getBinding(viewHolder.itemView);
        if (authList == null || authList.isEmpty()) {
            return;
        }
        final ApiAuth.AuthBean auth = authList.get(position);
        if (auth == null) {
            return;
        }

        if (!TextUtils.isEmpty(auth.image)) {
            ImageLoader.getInstance().loadImage(context, Uri.parse(auth.image), binding.authImage);
        }
        if (!TextUtils.isEmpty(auth.desc_image)) {
            ImageLoader.getInstance().loadImage(context, Uri.parse(auth.desc_image), binding.descImage);
        }
        if (!TextUtils.isEmpty(auth.name)) {
            binding.nameText.setText(auth.name);
        }
        if (!TextUtils.isEmpty(auth.desc)) {
            binding.descText.setText(auth.desc);
        }
        // A failure message shows its text and widens the row's bottom margin to 17dp; the else
        // branch hides it and restores the default margin, because a recycled row may still carry
        // the other state.
        if (!TextUtils.isEmpty(auth.failed_msg)) {
            binding.authFailText.setVisibility(View.VISIBLE);
            binding.authFailText.setText(auth.failed_msg);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.authRootLayout.getLayoutParams();
            layoutParams.bottomMargin = DensityUtils.dp2px(context, 17);
            binding.authRootLayout.setLayoutParams(layoutParams);
        } else {
            binding.authFailText.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.authRootLayout.getLayoutParams();
            layoutParams.bottomMargin = defaultBottomMargin;
            binding.authRootLayout.setLayoutParams(layoutParams);
        }
        updateStatusBackground(binding, auth.status);
        // The listener captures this position's auth and is replaced on every bind, so a recycled
        // row never routes the previous item.
        binding.authRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // status 2: authorization in progress, not clickable
                if (auth.status != 2) {
                    AuthRouter.routeH5Auth(context, auth);
                }
            }
        });
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AuthViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return authList == null ? 0 : authList.size();
    }

    // Maps the auth status code to its badge drawable
    private void updateStatusBackground(OemAuthItemBinding oemAuthItemBinding, int status) {
        // Cleared first so a recycled row shows no stale badge; statuses other than 0, 2, 10, 11
        // and 13 end with no background at all.
        oemAuthItemBinding.recognizeText.setBackground(null);
        switch (status) {
            case 2:
                oemAuthItemBinding.recognizeText.setBackground(ResourceUtils.getDrawable(R.drawable.oem_authing));
                break;
            case 0:
                oemAuthItemBinding.recognizeText.setBackground(ResourceUtils.getDrawable(R.drawable.oem_not_auth));
                break;

            case 10:
                oemAuthItemBinding.recognizeText.setBackground(ResourceUtils.getDrawable(R.drawable.oem_auth_success));
                break;
            // Statuses 11 and 13 share the expired badge.
            case 11:
            case 13:
                oemAuthItemBinding.recognizeText.setBackground(ResourceUtils.getDrawable(R.drawable.oem_auth_expired));
                break;
            default:
                break;
        }
    }
}
