/*
 * Lists text choices and marks at most one as selected, drawing it in larger dark text with its
 * check view shown. The selection is the public selectedIndex, which callers set and follow with
 * notifyDataSetChanged; clicks never change it here. Every inflated row shares the adapter as
 * click handler and carries its position as a tag, which is passed on to the registered listener.
 */
package com.velrirex.daidai.loan.all.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrirex.daidai.R;

import java.util.List;

public class ChoiceAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private List<String> choices;
    private Context context;
    /**
     * -1 matches no position, so no row starts selected.
     */
    public int selectedIndex = -1;

    private ChoiceAdapter.OnChoiceClickListener listener = null;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindChoiceViewHolder((ChoiceAdapter.ChoiceViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChoiceViewHolder(parent, viewType);
    }

    public ChoiceAdapter(List<String> choices, Context context) {
        this.choices = choices;
        this.context = context;
    }


    /**
     * The holder made here skips the view lookup, so its title and checkView stay null.
     */
    public ChoiceViewHolder createHolderForView(View itemView) {
        return new ChoiceAdapter.ChoiceViewHolder(itemView, false);
    }

    public void setChoices(List<String> choices) {
        this.choices = choices;
        // selectedIndex is left as it was, so it keeps its number against the new list.
        notifyDataSetChanged();
    }

    public void setOnChoiceClickListener(ChoiceAdapter.OnChoiceClickListener listener) {
        this.listener = listener;
    }


    public ChoiceAdapter.ChoiceViewHolder createChoiceViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.choice_item,
                parent, false);
        view.setOnClickListener(this);
        return new ChoiceViewHolder(view, true);
    }

    public void bindChoiceViewHolder(ChoiceAdapter.ChoiceViewHolder holder, int position) {
        if (selectedIndex == position) {
            // Text sizes are in sp: 15 for the selected row, 13 for the rest.
            holder.title.setTextSize(15);
            holder.title.setTextColor(context.getResources().getColor(R.color.txt_black));
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.title.setTextSize(13);
            holder.title.setTextColor(context.getResources().getColor(R.color.txt_gray));
            holder.checkView.setVisibility(View.GONE);
        }

        holder.title.setText(choices.get(position));
        // Rewritten on every bind because recycled rows move between positions.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return choices.size();
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // Only reports the tapped position; any change of selection is left to the listener.
            listener.onChoiceClick(view, (int) view.getTag());
        }

    }

    /**
     * Positions at or past the end give null; with three choices, getChoice(3) returns null.
     */
    public String getChoice(int postion) {
        if (postion < choices.size()) {
            return choices.get(postion);
        } else {
            return null;
        }
    }


    public class ChoiceViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public View checkView;

        public ChoiceViewHolder(View itemView, boolean isInflateBind) {
            super(itemView);
            if (isInflateBind) {
                this.title = (TextView) itemView.findViewById(R.id.title);
                checkView = itemView.findViewById(R.id.view_check);
            }
        }
    }

    public interface OnChoiceClickListener {
        void onChoiceClick(View view, int position);
    }
}
