/*
 * Shows a list of permission entries in a modal dialog that the back key cannot close; in this
 * class the know_tv button is the only way out. onCreate inflates the data-bound layout and sets
 * up a vertical RecyclerView with a divider. It passes the list to the nested PermissionAdapter,
 * which binds each PermissionItemBean to a data-bound row. Clicking know_tv dismisses the dialog
 * first and then notifies the optional OnButtonClickListener, so the caller hears of the press
 * after the dialog is gone.
 */
package com.velrirex.daidai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldatra.AppContextHolder;
import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.ResourceUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.PermissionItemBinding;
import com.velrirex.daidai.databinding.PermissionMergeDialogBinding;
import com.velrirex.daidai.permission.bean.PermissionItemBean;
import com.velrirex.daidai.widget.CommItemDecoration;

import java.util.List;

public class PermissionMergeDialog extends Dialog implements View.OnClickListener {

    public interface OnButtonClickListener {
        void onDialogClick(View view);
    }

    private Context mContext;
    private PermissionMergeDialogBinding mBinding;
    /**
     * Shared with PermissionAdapter by reference; a null list shows no rows.
     */
    private List<PermissionItemBean> mList;

    private OnButtonClickListener mButtonClickListener;

    public void setButtonClickListener(OnButtonClickListener mButtonClickListener) {
        this.mButtonClickListener = mButtonClickListener;
    }

    public PermissionMergeDialog(@NonNull Context context, List<PermissionItemBean> list) {
        super(context, R.style.basic_CustomDialogStyle);
        mContext = context;
        mList = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated from the application context, while the layout manager and
        // dismissal use mContext.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(AppContextHolder.getContext()), R.layout.permission_merge_dialog, null, false);
        setContentView(mBinding.getRoot());
        mBinding.knowTv.setOnClickListener(this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The divider's colour and thickness come from resources, built with createVertical to
        // match the vertical list.
        CommItemDecoration topBottomItemDecoration = CommItemDecoration.createVertical(ResourceUtils.getColor(R.color.color_divider),
                ResourceUtils.getDimen(R.dimen.basic_dividerdp), 0);
        mBinding.recyclerView.addItemDecoration(topBottomItemDecoration);
        mBinding.recyclerView.setAdapter(new PermissionAdapter(mList));
    }

    /**
     * Left empty so the back key never dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.know_tv) {
            DialogUtils.dismiss(mContext, PermissionMergeDialog.this);
            if (mButtonClickListener != null) {
                mButtonClickListener.onDialogClick(view);
            }
        }
    }

    static class PermissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<PermissionItemBean> mList;

        class PermissionViewHolder extends RecyclerView.ViewHolder {

            PermissionItemBinding mItemBinding;

            public PermissionViewHolder(View itemView) {
                super(itemView);
                // Binds to the view already inflated by onCreateViewHolder, so the row layout has
                // to be a data-binding layout.
                mItemBinding = DataBindingUtil.bind(itemView);
            }
        }

        public PermissionAdapter(List<PermissionItemBean> list) {
            mList = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PermissionItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.permission_merge_item, parent, false);
            return new PermissionViewHolder(binding.getRoot());
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PermissionViewHolder permissionHolder = (PermissionViewHolder) holder;
            // The cast holds because onCreateViewHolder creates only PermissionViewHolder
            // instances.
            permissionHolder.mItemBinding.setItem(mList.get(position));
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows instead of throwing.
            return (mList == null) ? 0 : mList.size();
        }
    }
}
