/*
 * Shows a product's application conditions as a vertical list inside a tab fragment. newInstance
 * stores the detail bean in the fragment arguments. onCreateView inflates the layout, reads the
 * bean back and fills the RecyclerView with a TipAdapter. The list is filled only when the bean
 * carries a non-empty condition list.
 */
package com.velrirex.daidai.loan.detail.h5;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldatra.AppContextHolder;
import com.soldatra.base.BaseFragment;
import com.soldatra.utils.DensityUtils;
import com.soldatra.widget.SpaceItemDecoration;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.DetailConditionLayoutBinding;
import com.velrirex.daidai.loan.detail.h5.adapter.TipAdapter;
import com.velrirex.daidai.loan.detail.h5.bean.ProductDetailBean;

public class ProductConditionFragment extends BaseFragment{
    /**
     * The same key is used to put the bean in newInstance and to get it back in readArguments.
     */
    private static final String ARG_DETAIL="h5_detail_data";
    private Bundle arguments;
    private ProductDetailBean detailBean;
    private DetailConditionLayoutBinding binding;
    private View rootView;
    public static ProductConditionFragment newInstance(ProductDetailBean detail) {
        ProductConditionFragment fragment=new ProductConditionFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_DETAIL, detail);
        fragment.setArguments(args);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.inflate(inflater,R.layout.detail_condition_layout,container,false);
        rootView=binding.getRoot();
        // Order matters here. readArguments must fill detailBean before bindConditions runs, or
        // the null check returns early and the list stays empty.
        readArguments();
        bindConditions();
        return rootView;
    }
    private void readArguments() {
        arguments = getArguments();
        if (arguments == null) {
            return;
        }
        detailBean = arguments.getParcelable(ARG_DETAIL);
    }

    private void bindConditions(){
        // Any missing level, or an empty list, returns before a layout manager or adapter is set,
        // so the RecyclerView shows nothing.
        if(detailBean==null||detailBean.data==null||detailBean.data.condition==null||detailBean.data.condition.isEmpty()){
            return;
        }
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        binding.detailConditionRv.setLayoutManager(layoutManager);
        // Adds 10 dp of spacing, converted to pixels, between items. Each onCreateView inflates a
        // fresh binding, so the decoration is never added twice to the same RecyclerView.
        binding.detailConditionRv.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(AppContextHolder.getContext(),10.0F)));
        binding.detailConditionRv.setAdapter(new TipAdapter(detailBean.data.condition));
    }
}
