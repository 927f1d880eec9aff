/*
 * Adapter that gives an AdapterView one row per bank card. getView inflates item_bank_card only
 * when there is no row to reuse. It keeps the row's three views in a ViewHolder stored as the
 * row's tag. It then fills in the bank name, the masked number and the logo from the card at that
 * position. The list given to the constructor is read directly on each call, so changes to it
 * appear only after the owner asks for a redraw.
 */
package com.velrirex.daidai.loan.my.bankcard;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.CardsBean;

import java.util.List;

public class BankCardAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public List<CardsBean.CardListBean> cards;

    public BankCardAdapter(Context context, List<CardsBean.CardListBean> cards) {
        this.context = context;
        this.cards = cards;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The cards list must not be null; nothing here checks it.
        return cards.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the card, so callers that need the card must index
        // cards directly.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse; otherwise the holder saved by setTag
        // is read back.
        if (v == null) {
            holder = new ViewHolder();
            v = inflater.inflate(R.layout.item_bank_card, null);
            holder.logoView = v.findViewById(R.id.iv_bank_logo);
            holder.nameView = v.findViewById(R.id.tv_bank_name);
            holder.numberView = v.findViewById(R.id.tv_bank_no);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        holder.nameView.setText(cards.get(i).bank_name);
        // only the last four digits of the card number are shown
        StringBuffer stringBuffer1 = new StringBuffer();
        // no must be at least four characters long, or substring throws. For example,
        // 6222020012345678 becomes ****  ****  ****  5678.
        String noBox = stringBuffer1.append("****  ****  ****  ").append(cards.get(i).no.substring(cards.get(i).no.length()-4)).toString();
        holder.numberView.setText(noBox);
        // An empty image clears the logo view, so a recycled row does not keep its last logo.
        if (!TextUtils.isEmpty(cards.get(i).image)) {
            holder.logoView.setImageURI(Uri.parse(cards.get(i).image));
        } else {
            holder.logoView.setImageURI((Uri) null);
        }

        return v;
    }

    class ViewHolder {
        SimpleDraweeView logoView;
        TextView nameView, numberView;
    }
}
