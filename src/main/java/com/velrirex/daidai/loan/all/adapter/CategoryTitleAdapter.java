/*
 * Shows loan categories as a list of tabs, each with an optional title and icon, and keeps one tab
 * marked as selected. The selected position lives in the adapter. Binding paints that row white
 * with the indicator and active text color, and every other row with the default background and
 * dark text. Each bound row carries its position as a tag and uses the adapter as its click
 * handler, which passes the tag to the registered listener and then moves the selection there.
 */
package com.velrirex.daidai.loan.all.adapter;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldatra.bean.CategoryBean;
import com.soldatra.utils.ResourceUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.AllLoanTitleItemBinding;

import java.util.List;

/**
 * 全部贷款列表-标题布局
 */
public class CategoryTitleAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Starts at 0, so the first row appears selected until setSelectedPosition or a click moves
     * it.
     */
    private int selectedPosition;

    private List<CategoryBean> categories;
    private OnItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CategoryViewHolder
        // instances.
        bindCategoryViewHolder((CategoryViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCategoryViewHolder(parent, viewType);
    }

    public CategoryTitleAdapter(List<CategoryBean> categories) {
        super();
        this.categories = categories;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Every row is redrawn because both the previously selected row and the new one change
        // appearance.
        notifyDataSetChanged();
    }


    public CategoryViewHolder createCategoryViewHolder(ViewGroup parent, int viewType) {
        AllLoanTitleItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent
                .getContext()), R.layout.all_loan_title_item, parent, false);
        return new CategoryViewHolder(binding.getRoot());
    }


    public void bindCategoryViewHolder(CategoryViewHolder holder, int position) {
        // Null when the row was not inflated through data binding; such a row is left untouched.
        AllLoanTitleItemBinding binding = DataBindingUtil.getBinding(holder.itemView);
        if (binding == null) {
            return;
        }
        if (categories == null || categories.isEmpty()) {
            return;
        }

        CategoryBean item = categories.get(position);
        if (item == null) {
            return;
        }

        // Rewritten on each bind because recycled views change position; onClick reads it back as
        // the row index.
        holder.itemView.setTag(position);

        // An empty or null name hides the title instead of showing a blank line; the icon below
        // follows the same rule.
        if (!TextUtils.isEmpty(item.name)) {
            binding.title.setText(item.name);
            binding.title.setVisibility(View.VISIBLE);
        } else {
            binding.title.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.icon)) {
            binding.icon.setImageURI(Uri.parse(item.icon));
            binding.icon.setVisibility(View.VISIBLE);
        } else {
            binding.icon.setVisibility(View.GONE);
        }

        if (selectedPosition == position) {
            binding.getRoot().setBackgroundColor(ResourceUtils.getColor(R.color.white));
            binding.indicator.setVisibility(View.VISIBLE);
            binding.title.setTextColor(ResourceUtils.getColor(R.color.home_all_text_active));
        } else {
            binding.getRoot().setBackgroundColor(ResourceUtils.getColor(R.color.home_all_default_bg));
            binding.indicator.setVisibility(View.GONE);
            binding.title.setTextColor(ResourceUtils.getColor(R.color.color_222222));

        }

        binding.getRoot().setOnClickListener(this);

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return categories == null ? 0 : categories.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            // Without a registered listener a click does nothing, not even moving the selection;
            // with one, the listener is told first and then every row is redrawn with the new
            // selection.
            itemClickListener.onItemClick(view, (int) view.getTag());
            selectedPosition = (int) view.getTag();
            notifyDataSetChanged();
        }
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {


        CategoryViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


}
