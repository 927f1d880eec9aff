/*
 * Fills a list widget with one row per ApiOrder. Each row shows the order's display name, its
 * avg_amount divided by 100 and grouped with commas, an optional freeze_remark line and a fixed
 * action icon. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.velrirex.daidai.loan.refuserecord.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.ApiOrder;

import java.text.DecimalFormat;
import java.util.List;

public class RefuseAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    /**
     * The list is used exactly as given; getCount dereferences it, so it must not be null.
     */
    List<ApiOrder> orders;

    public RefuseAdapter(Context context, List<ApiOrder> data) {
        this.context = context;
        orders = data;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns the position itself and getItemId is always 0, so neither leads a caller
        // back to the order.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RefuseAdapter.ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.new_item_refuse, null);
            convertView.setTag(holder);
        } else {
            holder = (RefuseAdapter.ViewHolder) convertView.getTag();
        }

        // The holder is refilled on every call, whether the row is recycled or not, so each lookup
        // runs for each row shown.
        holder.nameText = (TextView) convertView.findViewById(R.id.txt_name);
        holder.amountText = (TextView) convertView.findViewById(R.id.txt_amount);
        holder.tipText = (TextView) convertView.findViewById(R.id.txt_amount_tip);
        holder.overdueText = (TextView) convertView.findViewById(R.id.txt_overdue);
        holder.actionImage = (ImageView) convertView.findViewById(R.id.iv_btn_tixian);
        DecimalFormat format = new DecimalFormat("#,###");
        holder.nameText.setText(orders.get(position).display);
        // Example: an avg_amount of 1234567 becomes 12345.67, which the #,### pattern rounds and
        // groups to 12,346.
        holder.amountText.setText(format.format(orders.get(position).avg_amount / 100.0));
        if (!TextUtils.isEmpty(orders.get(position).freeze_remark)) {
            holder.overdueText.setText(orders.get(position).freeze_remark);
            holder.overdueText.setVisibility(View.VISIBLE);
        } else {
            // The remark line must be hidden explicitly because a recycled row may still show the
            // previous order's remark.
            holder.overdueText.setVisibility(View.GONE);
        }
        holder.actionImage.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_btn_chongxin_gray));
        return convertView;
    }

    class ViewHolder {
        TextView nameText;
        TextView amountText;
        TextView tipText;
        TextView overdueText;
        ImageView actionImage;
    }
}
