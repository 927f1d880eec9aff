/*
 * Shows selectable loan terms as a list of rows whose look follows each model's display value, and
 * reports taps to a single listener. The adapter is its own click handler: createTermHolder
 * registers it on every row, bindTerm stores the row's position as the view tag, and onClick reads
 * that tag back and passes it on. setTerms and clearSelections both end with a full redraw, so
 * changes to display values appear at once.
 */
package com.rallaria.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldatra.utils.ResourceUtils;
import com.rallaria.R;
import com.rallaria.bean.LinkAmountModel;

import java.util.List;

public class TermAdapter extends RecyclerView.Adapter implements
        View.OnClickListener {

    private List<LinkAmountModel> terms;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTerm((TermViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        return createTermHolder(parent, viewType);
    }

    public TermAdapter(List<LinkAmountModel> terms) {
        this.terms = terms;
    }

    public void setTerms(List<LinkAmountModel> terms) {
        this.terms = terms;
        // A full redraw is needed because the new list may differ from the old one in both size
        // and content.
        notifyDataSetChanged();
    }

    /**
     * Unselects the selected term (display 2 becomes 1) before a single redraw. Expects a non-null
     * list.
     */
    public void clearSelections(){
        for(LinkAmountModel model : terms){
            if (model.display == 2) model.display = 1;
        }

        notifyDataSetChanged();
    }

    public TermViewHolder createTermHolder(ViewGroup parent, int viewType) {
        TermViewHolder holder = new TermViewHolder(LayoutInflater.from(
                parent.getContext()).inflate(R.layout.rallaria_opt_item, parent,
                false));
        // One listener instance, this adapter, serves every row; rows are told apart by the tag
        // set in bindTerm.
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    public void bindTerm(TermViewHolder holder, int position) {
        if (terms == null) {
            return;
        }
        LinkAmountModel model = terms.get(position);
        if (model == null) {
            return;
        }

        // display 2 draws the selected background with white text, 1 the unselected background
        // with dark text, and 0 the unselected background with the enable colour; any other value
        // leaves the recycled row's previous styling.
        if (model.display == 2) {
            holder.container.setBackground(ResourceUtils
                    .getDrawable(R.drawable.rallaria_shape_loan_sure_term_select_back));
            holder.termText.setTextColor(ResourceUtils
                    .getColor(R.color.rallaria_white));
        } else if (model.display == 1) {
            holder.container.setBackground(ResourceUtils
                    .getDrawable(R.drawable.rallaria_shape_loan_sure_term_unselect_back));
            holder.termText.setTextColor(ResourceUtils
                    .getColor(R.color.rallaria_textblackcolor));
        } else if (model.display == 0) {
            holder.container.setBackground(ResourceUtils
                    .getDrawable(R.drawable.rallaria_shape_loan_sure_term_unselect_back));
            holder.termText.setTextColor(ResourceUtils
                    .getColor(R.color.rallaria_btn_enable_color));
        }

        // %d needs an integral term, so a term of 6 prints 6 followed by the rallaria_loan_term
        // string.
        holder.termText
                .setText(String.format("%d%s", model.term, ResourceUtils.getString(R.string.rallaria_loan_term)));
        // The position is boxed into the tag so onClick can tell which row was tapped.
        holder.itemView.setTag(position);
    }

    private OnTermClickListener listener = null;

    public void setListener(OnTermClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Unboxes the Integer stored by bindTerm.
            int pos = (int) v.getTag();
            listener.onItemClick(v, pos);
        }
    }

    public interface OnTermClickListener {
        public abstract void onItemClick(View view, int pos);
    }

    static class TermViewHolder extends RecyclerView.ViewHolder {

        TextView termText;
        LinearLayout container;

        public TermViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.term_lay);
            termText = (TextView) itemView.findViewById(R.id.term_txt);
        }
    }

    @Override
    public int getItemCount() {
        return terms == null ? 0 : terms.size();
    }

}
