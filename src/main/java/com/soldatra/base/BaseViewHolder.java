package com.soldatra.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A list row that shows one item of type T; subclasses fill their views in bind. */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(T item) {
    }
}
