/*
 * Supplies list rows, one per choice entry, each showing the entry's name and a right-chevron
 * icon. A ViewHolder is stored as the row's tag so that recycled rows reuse their holder instead
 * of getting a new one.
 */
package com.velrirex.daidai.loan.jzhun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.RecommentBean;

import java.util.List;

public class ChoiceAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    /**
     * Kept as the list passed in; the row count and each row's name come straight from it.
     */
    List<RecommentBean.AccurateRecommendBean.ChoiceListBean> choiceList;

    public ChoiceAdapter(Context context, List<RecommentBean.AccurateRecommendBean.ChoiceListBean> itemList) {
        this.context = context;
        this.choiceList = itemList;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // The list must not be null, because its size is read without a check.
        return choiceList.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.jzhun_item, null);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The child views are looked up again on every bind, for new and recycled rows alike, so
        // the holder always points at the views of the row being returned.
        holder.nameView = view.findViewById(R.id.txt_name);
        holder.valueView = view.findViewById(R.id.txt_value);
        holder.icon = view.findViewById(R.id.iv);

        holder.nameView.setText(choiceList.get(i).name);

        holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_chevron_right_black_24dp));

        return view;
    }

    class ViewHolder {
        TextView nameView;
        TextView valueView;
        ImageView icon;
    }
}
