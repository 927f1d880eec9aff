/*
 * Shows a list of text choices in a RecyclerView and highlights at most one of them, the one at
 * selectedPosition. onCreateViewHolder inflates a data-bound item. bindHolder then tags each item
 * view with its position, fills or hides the text, and applies the selected or unselected style. A
 * click reads that tag back, reports it to the registered OnChoiceClickListener, stores it as the
 * new selection and redraws every item so the old highlight is cleared.
 */
package com.velrirex.daidai.loan.oem.usertag.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldatra.utils.ResourceUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.OemCollectUserTagItemItemBinding;

import java.util.List;

public class ChoiceAdapter extends RecyclerView.Adapter implements View.OnClickListener {

	/**
	 * -1 matches no position, so nothing is highlighted until a choice is made; the constructor
	 * always overwrites this value with the caller's index.
	 */
	private int selectedPosition = -1;

	private List<String> choices;
	private OnChoiceClickListener listener;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((ChoiceViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateHolder(parent, viewType);
	}

	public ChoiceAdapter(List<String> choices, int selectedPosition) {
		this.choices = choices;
		this.selectedPosition = selectedPosition;
	}

	public void setOnChoiceClickListener(OnChoiceClickListener listener) {
		this.listener = listener;
	}

	public ChoiceViewHolder inflateHolder(ViewGroup parent, int viewType) {
		OemCollectUserTagItemItemBinding binding = DataBindingUtil.inflate(
				LayoutInflater.from(parent.getContext()),
				R.layout.oem_collect_user_tag_item_item, parent, false);
		return new ChoiceViewHolder(binding.getRoot());
	}

	public void bindHolder(ChoiceViewHolder holder, int position) {

		// Only views inflated through DataBindingUtil in inflateHolder carry a binding; for any
		// other view the binding is null and nothing is bound.
		OemCollectUserTagItemItemBinding binding = DataBindingUtil.getBinding(holder.itemView);
		if (binding == null) {
			return;
		}

		// The position is stored on the view so onClick can tell which choice was tapped. It is
		// rewritten on every bind because recycled views move between positions.
		holder.itemView.setTag(position);
		holder.itemView.setOnClickListener(this);

		String choice = choices.get(position);
		if (!TextUtils.isEmpty(choice)) {
			binding.choiceText.setVisibility(View.VISIBLE);
			binding.choiceText.setText(choice);
		} else {
			binding.choiceText.setVisibility(View.GONE);
		}

		if (position == selectedPosition) {
			setSelectedStyle(binding.choiceText);
		} else {
			setUnselectedStyle(binding.choiceText);
		}
	}

	@Override
	public int getItemCount() {
		return choices == null ? 0 : choices.size();
	}

	private void setUnselectedStyle(TextView view) {
		view.setBackground(ResourceUtils.getDrawable(R.drawable.collect_user_tag_default_oem));
		view.setTextColor(ResourceUtils.getColor(R.color.oem_textblackcolor));
	}

	private void setSelectedStyle(TextView view) {
		view.setBackground(ResourceUtils.getDrawable(R.drawable.collect_user_tag_active_oem));
		view.setTextColor(ResourceUtils.getColor(R.color.white));
	}

	@Override
	public void onClick(View v) {
		// Without a listener the click does nothing, not even moving the highlight. With one,
		// notifyDataSetChanged rebinds every item, so going from choice 0 to choice 2 restyles
		// both of them.
		if (null != listener) {
			listener.onChoiceClick(v, (int) v.getTag());
			selectedPosition = (int) v.getTag();
			notifyDataSetChanged();
		}
	}

	public interface OnChoiceClickListener {
		void onChoiceClick(View v, int position);
	}

	static class ChoiceViewHolder extends RecyclerView.ViewHolder {
		ChoiceViewHolder(View itemView) {
			super(itemView);
		}
	}

}
