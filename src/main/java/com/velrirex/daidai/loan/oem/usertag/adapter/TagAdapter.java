/*
 * Lists user tag questions. Each row shows an optional hint, an optional title and a three-column
 * grid of its choices, served by a nested ChoiceAdapter. The row's DataBean is the shared state:
 * the inner adapter starts from the bean's choosedPosition. A tap writes the new index back into
 * the bean and posts a ChoosedEvent on the default EventBus so other code can react to the change.
 */
package com.velrirex.daidai.loan.oem.usertag.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldatra.widget.SpaceItemDecoration;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.OemCollectUserTagItemBinding;
import com.velrirex.daidai.loan.oem.usertag.bean.OemCollectUserTagBean;
import com.velrirex.daidai.loan.oem.usertag.event.ChoosedEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TagAdapter extends RecyclerView.Adapter {

	private List<OemCollectUserTagBean.DataBean> tags;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((TagViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateHolder(parent, viewType);
	}

	public TagAdapter(List<OemCollectUserTagBean.DataBean> tags) {
		this.tags = tags;
	}

	public TagViewHolder inflateHolder(ViewGroup parent, int viewType) {
		OemCollectUserTagItemBinding binding = DataBindingUtil.inflate(
				LayoutInflater.from(parent.getContext()),
				R.layout.oem_collect_user_tag_item, parent, false);
		return new TagViewHolder(binding.getRoot());
	}

	public void bindHolder(TagViewHolder holder, int position) {

		OemCollectUserTagItemBinding binding = DataBindingUtil.getBinding(holder.itemView);
		if (binding == null) {
			return;
		}

		final OemCollectUserTagBean.DataBean dataBean = tags.get(position);
		if (dataBean == null) {
			return;
		}

		if (!TextUtils.isEmpty(dataBean.hint)) {
			binding.hintText.setText(dataBean.hint);
			binding.hintText.setVisibility(View.VISIBLE);
		} else {
			binding.hintText.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(dataBean.title)) {
			// The title gets a trailing colon, so a title of "Income" shows as "Income:".
			binding.titleText.setText(String.format("%s:", dataBean.title));
			binding.titleText.setVisibility(View.VISIBLE);
		} else {
			binding.titleText.setVisibility(View.GONE);
		}

		// Binding can run many times on the same recycled view. The layout manager is replaced
		// each time, but the spacing decoration is added only when none exists, since decorations
		// would otherwise pile up and widen the gaps on each rebind.
		binding.choiceList.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 3));
		if (binding.choiceList.getItemDecorationCount() == 0) {
			binding.choiceList.addItemDecoration(new SpaceItemDecoration(30, 30, 0, 30));
		}
		// A new choice adapter is built on every bind, so each row's grid always reflects this
		// bean's choices and the choice already made.
		ChoiceAdapter choiceAdapter = new ChoiceAdapter(dataBean.choices, dataBean.choosedPosition);
		binding.choiceList.setAdapter(choiceAdapter);
		choiceAdapter.setOnChoiceClickListener(new ChoiceAdapter.OnChoiceClickListener() {
			@Override
			public void onChoiceClick(View v, int position) {
				// Storing the index in the bean keeps the choice when this row is rebound after
				// scrolling, because the next ChoiceAdapter is built from choosedPosition.
				dataBean.choosedPosition = position;
				EventBus.getDefault().post(new ChoosedEvent());
			}
		});
	}

	@Override
	public int getItemCount() {
		return tags == null ? 0 : tags.size();
	}

	static class TagViewHolder extends RecyclerView.ViewHolder {
		TagViewHolder(View itemView) {
			super(itemView);
		}
	}
}
