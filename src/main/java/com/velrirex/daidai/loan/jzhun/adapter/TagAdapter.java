/*
 * Fills a horizontal RecyclerView with product tags. Each tag is a TextView that shows the tag's
 * name on a background tinted with the tag's own color. The RecyclerView callbacks pass straight
 * to createHolder and bindTag, and a null tag list gives zero items.
 */
package com.velrirex.daidai.loan.jzhun.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldatra.bean.TagListBean;
import com.velrirex.daidai.R;

import java.util.List;

public class TagAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<TagListBean> tags;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a TagViewHolder from
        // createHolder.
        bindTag((TagViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    public TagAdapter(List<TagListBean> tags, Context context) {
        this.tags = tags;
        this.context = context;
    }

    public TagViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with the parent for layout parameters but not attached; RecyclerView attaches
        // it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.ritem, viewGroup, false);
        return new TagViewHolder(view);
    }

    public void bindTag(TagViewHolder holder, int position) {
        holder.tagText.setText(tags.get(position).name);
        // The background is set again on each bind and then mutated, so the tint changes only this
        // view's drawable and not the state shared with other views that use the same resource.
        // The cast requires that resource to be a GradientDrawable.
        holder.tagText.setBackgroundResource(R.drawable.tipbg);
        GradientDrawable drawable = (GradientDrawable) holder.tagText.getBackground().mutate();
        // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
        // IllegalArgumentException for any string it cannot parse.
        drawable.setColor(Color.parseColor(tags.get(position).color));
    }

    @Override
    public int getItemCount() {
        return tags == null ? 0 : tags.size();
    }

    class TagViewHolder extends RecyclerView.ViewHolder {
        TextView tagText;
        public TagViewHolder(View itemView) {
            super(itemView);
            // Looked up once when the holder is created, then reused on every bind of that row.
            tagText = itemView.findViewById(R.id.txt);
        }
    }
}
