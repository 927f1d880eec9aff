/*
 * RecyclerView adapter that turns a list of ApiOrder objects into rows from the item_wait_pay
 * layout and reports an exposure event the first time each order is bound. RecyclerView calls
 * onCreateViewHolder, which inflates a row and makes the adapter its click listener, and
 * onBindViewHolder, which fills the row. bindOrder writes the row position into the row view's
 * tag. onClick reads that tag back and passes it to the registered OnItemClickListener. Exposure
 * reporting changes the shared ApiOrder objects, so the "already reported" state lives in the list
 * the caller passed in, not in the adapter.
 */
package com.velrirex.daidai.loan.waitfetch.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldatra.stats.EventTracker;
import com.facebook.drawee.view.SimpleDraweeView;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.ApiOrder;

import java.text.DecimalFormat;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter
        implements View.OnClickListener {

    /**
     * Optional receiver for row clicks; while it is null, clicks are ignored.
     */
    private OnItemClickListener listener = null;

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * Chooses the tracking event family: 1 reports under the deeplinkLoanpage names, any other
     * value under the dtx_cp names.
     */
    private int sourceType;
    public Context context;
    public LayoutInflater inflater;
    List<ApiOrder> orders;

    public OrderAdapter(Context context, List<ApiOrder> orders, int sourceType) {
        this.context = context;
        this.orders = orders;
        this.sourceType = sourceType;
    }

    /**
     * Every row root gets this adapter as its click listener, so one onClick handles all rows and
     * tells them apart only by the tag that bindOrder sets.
     */
    public OrderViewHolder createOrderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wait_pay, parent, false);
        OrderViewHolder holder = new OrderViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The tag is the Integer position written at the end of bindOrder, unboxed here.
            final int position = (int) v.getTag();
            listener.onItemClick(v, position);
        }
    }

    public void bindOrder(OrderViewHolder holder, int position) {
        if (orders == null || orders.isEmpty()) {
            return;
        }
        ApiOrder order = orders.get(position);
        if (order == null) {
            return;
        }
        // report the exposure event only once per order
        if (!order.isReport) {
            if (sourceType == 1) {
                EventTracker.trackEventWithLabel("deeplinkLoanpage_exp", "deeplinkLoanpage_exp_" + order.stat_id);
            } else {
                EventTracker.trackEventWithLabel("dtx_cp_exp", "dtx_cp_exp_" + order.stat_id);
            }
            order.isReport = true;
        }
        // Holders are recycled, so the button text and background are reset on every bind rather
        // than inherited from the previous order.
        holder.actionButton.setText("");
        holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.btn_tixian));
        // Amounts are held in hundredths and divided by 100 before formatting, e.g. 150000 becomes
        // 1500.0 and is shown as "1,500.00".
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
        if (!TextUtils.isEmpty(orders.get(position).logo))
            holder.logoView.setImageURI(Uri.parse(orders.get(position).logo));
        else
            holder.logoView.setImageURI((Uri) null);
        holder.nameView.setText(orders.get(position).display);
        // Status 404 shows approved_amount; every other status shows total_principal.
        if (orders.get(position).status == 404) {
            holder.amountView.setText(decimalFormat.format(orders.get(position).approved_amount / 100f));
        } else {
            holder.amountView.setText(decimalFormat.format(orders.get(position).total_principal / 100f));
        }
        if (!TextUtils.isEmpty(orders.get(position).approved_expired)) {
            holder.overdueView.setText(orders.get(position).approved_expired);
            holder.overdueView.setVisibility(View.VISIBLE);
        } else {
            // Hidden without keeping space, and explicitly, so a recycled row does not show the
            // previous order's expiry text.
            holder.overdueView.setVisibility(View.GONE);
        }
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list both report zero rows, which also keeps bindOrder from being called
        // on a null list.
        if (orders == null || orders.isEmpty()) {
            return 0;
        }
        return orders.size();
    }

    /**
     * Looks up the row's child views once per inflated row, so binding only sets values.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView logoView;
        TextView nameView;
        TextView amountView;
        TextView actionButton;
        TextView overdueView;

        public OrderViewHolder(View itemView) {
            super(itemView);
            logoView = (SimpleDraweeView) itemView.findViewById(R.id.sdv);
            nameView = (TextView) itemView.findViewById(R.id.txt_name);
            amountView = (TextView) itemView.findViewById(R.id.txt_amount);
            overdueView = (TextView) itemView.findViewById(R.id.txt_overdue);
            actionButton = (TextView) itemView.findViewById(R.id.iv_btn_tixian);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderViewHolder viewHolder = (OrderViewHolder) holder;
        bindOrder(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOrderViewHolder(parent, viewType);
    }
}
