/*
 * Binds loan product entries to RecyclerView rows showing a logo, a name and an amount range, and
 * reports row taps to an optional listener. onCreateViewHolder and onBindViewHolder only delegate
 * to the create and bind helpers. The bind step stores the row's position as the item view's tag.
 * The adapter itself is registered as every row's click listener and reads that tag back to tell
 * the listener which row was tapped.
 */
package com.velrirex.daidai.loan.main.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldatra.bean.PdHomeBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.velrirex.daidai.R;

import java.util.List;

public class ProductAdapter  extends RecyclerView.Adapter implements  View.OnClickListener{

    private Context context;
    private OnItemClickListener listener = null;


    private List<PdHomeBean.DataBeanX.DataBean> items;


    public ProductAdapter(List<PdHomeBean.DataBeanX.DataBean> items, Context context){
        this.items = items;
        this.context = context;
    }

    public ProductViewHolder createProductViewHolder(ViewGroup parent, int viewType) {
        View  view = LayoutInflater.from(context).inflate(R.layout.rv_retain_pro_item,parent,false);
        ProductViewHolder productViewHolder = new ProductViewHolder(view);
        // One listener instance, the adapter, serves all rows, so the only thing that tells rows
        // apart on a tap is the position tag written at bind time.
        view.setOnClickListener(this);
        return  productViewHolder;
    }
    public void bindProductViewHolder(ProductViewHolder holder , int position) {
        // A null list or null entry returns before anything is set, leaving the holder's views and
        // tag as an earlier bind left them.
        if(items==null || items.get(position)==null){
            return;
        }
        PdHomeBean.DataBeanX.DataBean oneValue = items.get(position);
        holder.image.setImageURI(oneValue.logo == null ? null : Uri.parse(oneValue.logo));
        holder.nameText.setText(oneValue.name);
        // Amounts of 10000 or more are shown in units of 万 using integer division, which drops the
        // remainder. For example, min 5000 and max 25000 give the prefix followed by 5000-2万,
        // because 25000 / 10000 is 2.
        int amount_min = oneValue.amount_min;
        int amount_max = oneValue.amount_max;
        // 一万及以上的额度按"万"显示
        holder.amountText.setText(new StringBuilder().append((amount_min >= 10000 ? ("\u989d\u5ea6 ¥" + amount_min / 10000 + "万") : "\u989d\u5ea6 ¥" + amount_min)) .append("-").append((amount_max >= 10000 ? (amount_max / 10000 + "万") : amount_max)).toString());
        // The tag is the position at bind time, and onClick reads it back.
        holder.itemView.setTag(position);
    }



    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView never asks to bind one.
        return items == null ? 0 : items.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return createProductViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {



        bindProductViewHolder((ProductViewHolder) viewHolder, position);

    }

    class  ProductViewHolder extends  RecyclerView.ViewHolder {
        private TextView nameText;
        private SimpleDraweeView image;
        private TextView amountText;

        public ProductViewHolder(View view){
            super(view);

            image = view.findViewById(R.id.sdvlogo);
            nameText = view.findViewById(R.id.txt_product_name);
            amountText = view.findViewById(R.id.txtamount);
        }

    }


    public interface OnItemClickListener {
        void onItemClick(View view , int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }
    @Override
    public void onClick(View view) {
        // Taps are ignored until a listener is set; the cast unboxes the Integer tag written by
        // bindProductViewHolder.
        if (listener != null) {
            listener.onItemClick(view, (int) view.getTag());
        }
    }
}
