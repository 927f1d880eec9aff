/*
 * Shows a list of products as a logo and a name per row. The bound position is kept in each row's
 * view tag. A click hands that view and position to an OnItemClickListener if one has been set,
 * and is ignored otherwise.
 */
package com.velrirex.daidai.loan.all.adapter;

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

public class ZhimaAdapter extends RecyclerView.Adapter<ZhimaAdapter.ZhimaViewHolder> implements View.OnClickListener {
    private Context context;
    private List<PdHomeBean.DataBeanX.DataBean> items;
    /**
     * Built once from the constructor's context and reused for every created row.
     */
    private LayoutInflater inflater;


    class ZhimaViewHolder extends RecyclerView.ViewHolder{
        private SimpleDraweeView productImage;
        private TextView  productName;

        public ZhimaViewHolder(View itemView) {
            super(itemView);
            productImage = (SimpleDraweeView) itemView.findViewById(R.id.product_img);
            productName = (TextView)  itemView.findViewById(R.id.product_name);
        }
    }

    public ZhimaAdapter(List<PdHomeBean.DataBeanX.DataBean> items,Context context) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public ZhimaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // No parent is passed, so the row is inflated detached. The click listener is attached
        // once per created view rather than on every bind.
        View v = inflater.inflate(R.layout.zhima_item, null);
        ZhimaViewHolder zhimaViewHolder = new ZhimaViewHolder(v);
        v.setOnClickListener(this);
        return zhimaViewHolder;
    }

    @Override
    public void onBindViewHolder(ZhimaViewHolder holder, int position) {
        PdHomeBean.DataBeanX.DataBean item = items.get(position);
        // A null bean or logo clears the image, so a recycled row drops the earlier product's
        // logo.
        holder.productImage.setImageURI(item == null || item.logo == null ? null : Uri.parse(item.logo));
        holder.productName.setText(item == null ? null : item.name);
        // Read back by onClick as the position passed to the listener.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return items == null? 0 : items.size();
    }


    public interface OnItemClickListener{
        void onItemClick(View v,int position);
    }

    /**
     * Null until setOnItemClickListener is called; clicks before that do nothing.
     */
    private  OnItemClickListener listener = null;

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if(listener!=null){
            listener.onItemClick(v,(int)v.getTag());
        }
    }
}
