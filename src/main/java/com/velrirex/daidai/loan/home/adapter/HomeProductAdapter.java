/*
 * RecyclerView adapter that shows each product as an image, a name and an optional tag, all from
 * one item layout. Each bound row stores its adapter position as the view's tag. The adapter is
 * the click listener for every row and passes that tag to the registered OnItemClickListener, if
 * there is one.
 */
package com.velrirex.daidai.loan.home.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldatra.bean.PdHomeBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.velrirex.daidai.R;
import com.velrirex.daidai.util.ImageLoader;

import java.util.List;

public class HomeProductAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private List<PdHomeBean.DataBeanX.DataBean> products;
    private Context context;
    private OnItemClickListener itemClickListener = null;

    public HomeProductAdapter(List<PdHomeBean.DataBeanX.DataBean> products, Context context) {
        this.products = products;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int i){
        return createItemHolder(group,i);
    }

    /**
     * The view is inflated without attaching it to the parent, so RecyclerView can add it itself.
     * The single listener set here serves every row.
     */
    public ItemViewHolder createItemHolder(ViewGroup group, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_type_item, group, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i){
        bindItem((ItemViewHolder) holder, i);
    }

    /**
     * A null entry at this index binds nothing and returns early.
     */
    public void bindItem(ItemViewHolder holder,int i){

        PdHomeBean.DataBeanX.DataBean loanClass = products.get(i);
        if (loanClass == null) return;

        if (!TextUtils.isEmpty(loanClass.image)) {
            ImageLoader.getInstance().loadImage(context, Uri.parse(loanClass.image), holder.image);
        }
        // The tag shows only for a non-empty right_tag. Otherwise it is set to GONE, so a recycled
        // row does not keep an earlier label.
        if (!TextUtils.isEmpty(loanClass.right_tag)) {
            holder.tag.setVisibility(View.VISIBLE);
            holder.tag.setText(loanClass.right_tag);
        } else {
            holder.tag.setVisibility(View.GONE);
        }
        holder.name.setText(loanClass.name);
        // onClick reads this position back. It is rewritten on every bind, so it follows the row's
        // latest binding.
        holder.itemView.setTag(i);
    }

    @Override
    public int getItemCount(){
        // A null product list counts as empty.
        return products == null ? 0 : products.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView image;
        private TextView name;
        private TextView tag;

        public ItemViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.sdv);
            name = (TextView) itemView.findViewById(R.id.txt);
            tag = (TextView) itemView.findViewById(R.id.tag_txt);
        }

    }
    // 创建一个回调接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        if(itemClickListener != null){
            // Unboxes the Integer tag stored in bindItem. With no listener registered, clicks are
            // ignored.
            itemClickListener.onItemClick(v, (int)v.getTag());
        }
    }
}
