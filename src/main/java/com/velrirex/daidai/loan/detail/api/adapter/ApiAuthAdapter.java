/*
 * Shows a list of auth steps as a chain: the first item is always unlocked, and each later item is
 * unlocked only when the item before it has status 2. bindItem picks the icon, status label and
 * colours from the item's status (11, 13, 2 or any other) and its unlock state. It then installs a
 * click handler that records tracking events and routes through AuthRouter according to the item's
 * category. The static shouldTrack flag is set after any item click and cleared by the next bind
 * of a status 11 item whose type starts with "operator" or "bankcard", which shows a
 * LoanBlockHelper tip once.
 */
package com.velrirex.daidai.loan.detail.api.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldatra.bean.api.ApiAuth;
import com.soldatra.utils.ClickUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.stats.EventTracker;
import com.facebook.drawee.view.SimpleDraweeView;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.jump.auths.AuthRouter;
import com.velrirex.daidai.loan.loanblock.LoanBlockHelper;

import java.util.List;

public class ApiAuthAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Notified only from onClick, with the position read from the clicked view's tag.
     */
    private OnItemClickListener listener = null;
    /**
     * The caller's list is stored as given, and every position lookup reads it directly.
     */
    private List<ApiAuth.AuthBean> authList;
    private String backendId;
    /**
     * Passed on to AuthRouter.routeAuth only for items with category 11.
     */
    private ApiAuth apiAuth;

    public ApiAuthAdapter(List<ApiAuth.AuthBean> authList, String backendId, ApiAuth apiAuth) {
        this.authList = authList;
        this.backendId = backendId;
        this.apiAuth = apiAuth;
    }

    public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_item_api_detail_info, parent, false);
        ItemHolder holder = new ItemHolder((view));
        view.setOnClickListener(this);
        return holder;
    }

    public void bindItem(final ItemHolder itemViewHolder, final int position) {
        final ApiAuth.AuthBean bean = this.authList.get(position);
        // A null entry returns early, so a recycled holder keeps what its previous bind set.
        if (bean == null) {
            return;
        }
        itemViewHolder.titleView.setText(bean.name);
        itemViewHolder.descView.setText(bean.desc);

        // Status 11 shows the fail icon and shows the failed_msg text only when it is non-empty.
        if (bean.status == 11) {
            if (!TextUtils.isEmpty(bean.failed_msg)) {
                itemViewHolder.errorTipView.setVisibility(View.VISIBLE);
                itemViewHolder.errorTipView.setText(this.authList.get(position).failed_msg);
            } else {
                itemViewHolder.errorTipView.setVisibility(View.GONE);
            }

            itemViewHolder.overdueIcon.setVisibility(View.VISIBLE);
            itemViewHolder.overdueIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_fail));
            // Unlocked items get a background image and no text; locked items get the pending text
            // in grey with no background.
            if (isUnlocked(this.authList, position)) {
                itemViewHolder.statusView.setText("");
                itemViewHolder.statusView.setBackground(ResourceUtils.getDrawable(R.drawable.btn_chongxinrenzheng));
            } else {
                itemViewHolder.statusView.setText(ResourceUtils.getString(R.string.auth_pending));
                itemViewHolder.statusView.setTextColor(ResourceUtils.getColor(R.color.color_CCCCCC));
                itemViewHolder.statusView.setBackground(null);
            }

            // After returning from an item click, report a failed operator or bank card auth once
            if (shouldTrack && !TextUtils.isEmpty(bean.type)) {
                if (bean.type.startsWith("operator")) {
                    new LoanBlockHelper().showLoanBlockTip("operator", backendId, itemViewHolder.itemRoot.getContext(), "auth");
                    shouldTrack = false;
                } else if (bean.type.startsWith("bankcard")) {
                    new LoanBlockHelper().showLoanBlockTip("credit_card", backendId, itemViewHolder.itemRoot.getContext(), "auth");
                    shouldTrack = false;
                }
            }
        } else if (bean.status == 13) {
            itemViewHolder.errorTipView.setVisibility(View.GONE);
            itemViewHolder.overdueIcon.setVisibility(View.VISIBLE);
            itemViewHolder.overdueIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_overdue));
            if (isUnlocked(this.authList, position)) {
                itemViewHolder.statusView.setText("");
                itemViewHolder.statusView.setBackground(ResourceUtils.getDrawable(R.drawable.btn_chongxinrenzheng));
            } else {
                itemViewHolder.statusView.setText(ResourceUtils.getString(R.string.auth_pending));
                itemViewHolder.statusView.setTextColor(ResourceUtils.getColor(R.color.color_CCCCCC));
                itemViewHolder.statusView.setBackground(null);
            }
        } else if (bean.status == 2) {
            itemViewHolder.overdueIcon.setVisibility(View.GONE);
            itemViewHolder.errorTipView.setVisibility(View.GONE);
            itemViewHolder.statusView.setBackground(null);
            itemViewHolder.statusView.setText(ResourceUtils.getString(R.string.authing_item));
            itemViewHolder.statusView.setTextColor(ResourceUtils.getColor(R.color.color_BE9E66));
            itemViewHolder.titleView.setTextColor(ResourceUtils.getColor(R.color.auth_item_enable));
        } else {
            itemViewHolder.overdueIcon.setVisibility(View.GONE);
            itemViewHolder.errorTipView.setVisibility(View.GONE);
            if (isUnlocked(this.authList, position)) {
                itemViewHolder.statusView.setText("");
                itemViewHolder.statusView.setBackground(ResourceUtils.getDrawable(R.drawable.btn_qurenzheng));
            } else {
                itemViewHolder.statusView.setText(ResourceUtils.getString(R.string.auth_pending));
                itemViewHolder.statusView.setTextColor(ResourceUtils.getColor(R.color.color_CCCCCC));
                itemViewHolder.statusView.setBackground(null);
            }
        }

        // This second unlock check runs for every status and sets the title colour, the logo and
        // whether the row is enabled.
        if (isUnlocked(this.authList, position)) {
            itemViewHolder.titleView.setTextColor(ResourceUtils.getColor(R.color.auth_item_enable));
            if (!TextUtils.isEmpty(bean.auth_image)) {
                itemViewHolder.logoView.setImageURI(Uri.parse(bean.auth_image));
            }

            // Status 2 rows are greyed and disabled, except type "nchoice1", which stays enabled.
            if (bean.status == 2 && !TextUtils.equals("nchoice1", bean.type)) {
                itemViewHolder.itemRoot.setEnabled(false);
                itemViewHolder.itemRoot.setBackground(ResourceUtils.getDrawable(R.drawable.item_gray_bg));
            } else {
                itemViewHolder.itemRoot.setEnabled(true);
                itemViewHolder.itemRoot.setBackground(ResourceUtils.getDrawable(R.drawable.item_orange_bg));
            }
        } else {
            // Locked rows take their logo from no_auth_image and are always disabled, whatever
            // their status.
            itemViewHolder.titleView.setTextColor(ResourceUtils.getColor(R.color.auth_item_disable));
            if (!TextUtils.isEmpty(bean.no_auth_image)) {
                itemViewHolder.logoView.setImageURI(Uri.parse(bean.no_auth_image));
            }
            itemViewHolder.itemRoot.setEnabled(false);
            itemViewHolder.itemRoot.setBackground(ResourceUtils.getDrawable(R.drawable.item_gray_bg));
        }

        itemViewHolder.descView.setTextColor(ResourceUtils.getColor(R.color.auth_item_disable));

        // A new listener is set on every bind so that it captures this position's bean and holder.
        itemViewHolder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ClickUtils.isFastClick drops a tap that follows another too closely.
                if (ClickUtils.isFastClick()) {
                    return;
                }

                // Repeats the disabled-row rule, so a status 2 item other than "nchoice1" does
                // nothing even if a click reaches it.
                if (bean.status == 2 && !TextUtils.equals("nchoice1", bean.type)) {
                    return;
                }

                trackClick(bean);

                // Category 11 uses routeAuth with the whole ApiAuth and 0; every other category
                // uses routeAuthWithoutApi.
                if (bean.category != 11) {
                    AuthRouter.routeAuthWithoutApi(itemViewHolder.itemView.getContext(), bean, backendId);
                } else {
                    AuthRouter.routeAuth(itemViewHolder.itemView.getContext(), bean, backendId, apiAuth, 0);
                }

                // Set after routing, so the next bind of a failed operator or bankcard item shows
                // its tip.
                shouldTrack = true;
            }
        });
    }

    // The first item is always unlocked; later ones only once the previous item has status 2
    private boolean isUnlocked(List<ApiAuth.AuthBean> data, int position) {
        // A null or empty list counts as locked. For example, with statuses [2, 11, 0], position 0
        // is unlocked, position 1 is unlocked because the item before it has status 2, and
        // position 2 is locked because the item before it has status 11.
        if (data == null || data.isEmpty()) {
            return false;
        } else if (position > 0) {
            return data.get(position - 1).status == 2;
        } else {
            return true;
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty, not as an error.
        return this.authList == null ? 0 : this.authList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ItemHolder instances.
        bindItem((ItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * Static, so the flag is shared by every adapter instance and outlives any single list.
     */
    private static boolean shouldTrack = false;

    /**
     * Looks up the row's child views once per inflation, so binding does no view searches.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        View itemRoot;
        SimpleDraweeView logoView;

        TextView titleView;
        TextView descView;
        TextView statusView;
        ImageView overdueIcon;
        TextView errorTipView;

        ItemHolder(View itemView) {
            super(itemView);
            // The clickable root is found by id inside the inflated row and is not necessarily the
            // inflated view itself.
            itemRoot = itemView.findViewById(R.id.api_detail_root_ll);
            logoView = (SimpleDraweeView) itemView.findViewById(R.id.api_detail_logo_iv);
            titleView = (TextView) itemView.findViewById(R.id.api_detail_title_tv);
            descView = (TextView) itemView.findViewById(R.id.api_detail_desc_tv);
            statusView = (TextView) itemView.findViewById(R.id.api_detail_btn_status_tv);
            overdueIcon = (ImageView) itemView.findViewById(R.id.api_detail_overdue_fail_iv);
            errorTipView = (TextView) itemView.findViewById(R.id.api_detail_error_tip_tv);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (this.listener != null) {
            // The position comes from the view's tag, so the tag must hold an Integer when a click
            // arrives.
            this.listener.onItemClick(v, (int) v.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Labels are built as the event name plus "_" plus the item id. For example, category 6 with
     * type "operator" and id 5 logs "phone_button_clk_5".
     */
    private void trackClick(ApiAuth.AuthBean bean) {
        if (bean == null) {
            return;
        }
        // "nchoice1" items log this event in addition to any category event below.
        if (TextUtils.equals("nchoice1", bean.type)) {
            EventTracker.trackEventWithLabel("shouquan_button_clk", "shouquan_button_clk" + "_" + bean.id);
        }

        // Categories other than 2, 3 and 6 log no category event, and category 6 logs only for the
        // four listed types.
        switch (bean.category) {
            case 2:
                EventTracker.trackEventWithLabel("contacts_button_clk", "contacts_button_clk" + "_" + bean.id);
                break;
            case 3:
                EventTracker.trackEventWithLabel("other_button_clk", "other_button_clk" + "_" + bean.id);
                break;
            case 6:
                if (TextUtils.equals(bean.type, "operator_moxie")
                        || TextUtils.equals(bean.type, "operator")
                        || TextUtils.equals(bean.type, "operator_tianji")
                        || TextUtils.equals(bean.type, "operator_gxb")) {
                    EventTracker.trackEventWithLabel("phone_button_clk", "phone_button_clk" + "_" + bean.id);
                }
                break;
        }
    }
}
