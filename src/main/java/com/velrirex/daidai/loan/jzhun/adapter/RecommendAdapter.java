/*
 * Binds loan product rows that show a checkbox, a logo, the name and sub-name, a description, an
 * amount range, a rate line and a horizontal tag strip. Ticking a checkbox flips the item's
 * isCheck flag and adds it to or removes it from checkedItems. It then adds up avg_amount and
 * avg_pass over the whole set and writes the totals to the two ring bars supplied by the caller.
 * Tapping the body of the row passes the product data to ProductJumper. The click handlers keep
 * the item flags and the checked set in step.
 */
package com.velrirex.daidai.loan.jzhun.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.DeletRecomment;
import com.velrirex.daidai.loan.jump.ProductJumper;
import com.velrirex.daidai.widget.RingProgressBar;

import java.util.ArrayList;
import java.util.HashSet;

public class RecommendAdapter extends BaseAdapter {
    /**
     * Stored as given and may be null; getCount then reports zero rows.
     */
    private ArrayList<DeletRecomment> items;

    private LayoutInflater inflater;
    private Context context;
    /**
     * Both bars belong to the caller; the adapter only sets their text and progress when a
     * checkbox is clicked.
     */
    private RingProgressBar amountBar;
    private RingProgressBar rateBar;

    /**
     * Membership follows DeletRecomment's equals and hashCode. The set lives as long as the
     * adapter and is seeded with the checked items of the list when the adapter is created.
     */
    private HashSet<DeletRecomment> checkedItems = new HashSet<DeletRecomment>();

    /**
     * Same as getRecomment, so an index outside the list throws.
     */
    @Override
    public Object getItem(int i) {
        return getRecomment(i);
    }

    public RecommendAdapter(final Context context, ArrayList<DeletRecomment> list, RingProgressBar amountBar, RingProgressBar passBar) {
        this.context = context;
        this.items = list;
        this.amountBar = amountBar;
        this.rateBar = passBar;
        inflater = LayoutInflater.from(context);
        if (list != null) {
            for (DeletRecomment recomment : list) {
                if (recomment.isCheck) {
                    checkedItems.add(recomment);
                }
            }
        }
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position.
        return i;
    }

    public DeletRecomment getRecomment(int i) {
        return items.get(i);
    }


    /**
     * Returns the live set, so the caller sees every later toggle.
     */
    public HashSet<DeletRecomment> getCheckedItems() {
        return checkedItems;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ProductViewHolder holder = null;
        if (convertView == null) {
            // Views are looked up once per inflated row and cached in the holder, which is kept in
            // the row's tag.
            convertView = inflater.inflate(R.layout.finallyitem, parent, false);
            holder = new ProductViewHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb);
            holder.layout = convertView.findViewById(R.id.layout_product_item);
            holder.image = (SimpleDraweeView) convertView.findViewById(R.id.image);
            holder.productName = (TextView) convertView.findViewById(R.id.productname);
            holder.symbol = (TextView) convertView.findViewById(R.id.txt);
            holder.subName = (TextView) convertView.findViewById(R.id.txtsubname);
            holder.desc = (TextView) convertView.findViewById(R.id.txtdesc);
            holder.amount = (TextView) convertView.findViewById(R.id.txtamount);
            holder.period = (TextView) convertView.findViewById(R.id.txtdayormonth);
            holder.increase = (TextView) convertView.findViewById(R.id.txtincrease);
            holder.tagList = convertView.findViewById(R.id.rview);
            convertView.setTag(holder);
        } else {
            holder = (ProductViewHolder) convertView.getTag();
        }
        DeletRecomment deletRecomment = items.get(position);
        //设置是否选中
        holder.checkBox.setChecked(deletRecomment.isCheck);
        // Items whose flag is already true are also collected as they are bound.
        if (deletRecomment.isCheck) {
            //如果该item是选中状态，则添加到checkedItems中
            checkedItems.add(deletRecomment);
        }
        // A new listener is set on every bind, so a recycled checkbox acts on the row's current
        // position and reads the item when clicked.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (items.get(position).isCheck) {
                    //item原先选中，就置为未被选择
                    items.get(position).isCheck = false;
                    //并从checkedItems中删掉
                    checkedItems.remove(items.get(position));
                } else {
                    //item原先未选择，就置为选中状态
                    items.get(position).isCheck = true;
                    //并添加到集合中
                    checkedItems.add(items.get(position));
                }
                // Totals are rebuilt from the whole checked set rather than adjusted by the one
                // toggled item. The sums are plain int additions.
                int amount = 0;
                int passRate = 0;
                if (checkedItems != null && checkedItems.size() != 0) {
                    for (DeletRecomment deletRecomment : checkedItems) {
                        amount += deletRecomment.dataBean.avg_amount;
                        passRate += deletRecomment.dataBean.avg_pass;
                    }
                    amountBar.setTxt(amount + "元");
                    // Worked example: checked items with avg_amount 3000 and 5000 give 8000, shown
                    // as "8000元" with progress 80. A total of 10000 or more gives 100 or more, so
                    // progress is held at 99.
                    int progress = amount / 100;
                    if (progress >= 100) {
                        amountBar.setProgress(99);
                    } else {
                        amountBar.setProgress(progress);
                    }
                    // Pass rates add up as well. For example, 40 and 70 give 110, which is shown
                    // as "99%" with progress 99.
                    if (passRate >= 100) {
                        rateBar.setProgress(99);
                        rateBar.setTxt("99%");
                    } else {
                        rateBar.setTxt(passRate + "%");
                        rateBar.setProgress(passRate);
                    }
                } else {
                    // When the set is empty, the text shows zero but both rings are set to
                    // progress 1.
                    amountBar.setTxt("0元");
                    amountBar.setProgress(1);
                    rateBar.setTxt("0%");
                    rateBar.setProgress(1);
                }
            }
        });
        // The logo string is parsed into a Uri, and the Fresco view loads the image from it.
        holder.image.setImageURI(Uri.parse(deletRecomment.dataBean.logo));
        holder.productName.setText(deletRecomment.dataBean.name);
        // A sub-name is shown after a "-" separator. Both fields are cleared when it is empty, so
        // a recycled row does not keep the text of an earlier product.
        if (!TextUtils.isEmpty(deletRecomment.dataBean.sub_name)) {
            holder.symbol.setText("-");
            holder.subName.setText(deletRecomment.dataBean.sub_name);
        } else {
            holder.symbol.setText("");
            holder.subName.setText("");
        }
        holder.desc.setText(deletRecomment.dataBean.desc);
        int minAmount = deletRecomment.dataBean.amount_min;
        int maxAmount = deletRecomment.dataBean.amount_max;
        // Amounts of 10000 or more are shown in 万 units with integer division. For example, min
        // 5000 and max 25000 give "5000元-2万元".
        holder.amount.setText((minAmount >= 10000 ? (minAmount / 10000) + "万元" : minAmount + "元") + "-" + (maxAmount >= 10000 ? (maxAmount / 10000) + "万元" : maxAmount + "元"));
        // A period_increase of 1 selects the daily rate text; any other value selects the monthly
        // rate text.
        if (deletRecomment.dataBean.period_increase == 1) {
            holder.period.setText(String.format(context.getResources().getString(R.string.day_vote), deletRecomment.dataBean.interest_rate_min_day));
        } else {
            holder.period.setText(String.format(context.getResources().getString(R.string.month_vote), deletRecomment.dataBean.interest_rate_min_month));
        }
        // Each bind gives the tag strip a new horizontal layout manager and a new TagAdapter for
        // this product's tags.
        holder.tagList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.tagList.setAdapter(new TagAdapter(deletRecomment.dataBean.tag_list, context));

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProductJumper jumper = new ProductJumper(context);
                // The product is read at click time from the row's current position.
                jumper.dispatchProductClick(items.get(position).dataBean);
            }
        });

        return convertView;
    }

    private static class ProductViewHolder {
        CheckBox checkBox;
        View layout;
        SimpleDraweeView image;
        TextView productName;
        TextView symbol;
        TextView subName;
        TextView desc;
        TextView amount;
        TextView period;
        TextView increase;
        RecyclerView tagList;
    }

}
