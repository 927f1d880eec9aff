/*
 * Shows a product's descriptive details inside a tab fragment: company, funding source, logo and
 * six optional remark rows. As with the conditions tab, newInstance stores the possibly null bean
 * in the arguments, and onCreateView inflates the layout, reads the bean and binds it. Each remark
 * row is either shown with its text or set to GONE, so its final state never depends on the layout
 * default. Company, source and logo are set only when present and otherwise keep what the layout
 * defines.
 */
package com.velrirex.daidai.loan.detail.h5;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldatra.base.BaseFragment;
import com.soldatra.utils.DensityUtils;
import com.soldatra.utils.ResourceUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.H5DetailDescBinding;
import com.velrirex.daidai.loan.detail.h5.bean.ProductDetailBean;
import com.velrirex.daidai.util.ImageLoader;

public class ProductDescFragment extends BaseFragment{
    private static final String ARG_DETAIL="h5_detail_data";
    private Bundle arguments;
    @Nullable
    private ProductDetailBean detailBean;

    private H5DetailDescBinding binding;
    private View rootView;
    public static ProductDescFragment newInstance(@Nullable ProductDetailBean detail) {
        ProductDescFragment fragment=new ProductDescFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_DETAIL, detail);
        fragment.setArguments(args);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.inflate(inflater, R.layout.h5_detail_desc,container,false);
        rootView=binding.getRoot();
        // readArguments has to run first. Otherwise bindData sees a null detailBean and binds only
        // the header size.
        readArguments();
        bindData();
        return rootView;
    }
    private void readArguments() {
        arguments = getArguments();
        if (arguments == null) {
            return;
        }
        detailBean = arguments.getParcelable(ARG_DETAIL);
    }

    private void bindData(){
        // The header is resized before the null check, so this runs even when there is no data to
        // bind.
        DensityUtils.resizeView(binding.headerView, 908, 152, 60, getActivity());
        // Returning here leaves every row in its layout-defined state, including the remark rows
        // that the branches below would otherwise set.
        if(detailBean==null||detailBean.data==null){
            return;
        }
        if (!TextUtils.isEmpty(detailBean.data.product_company)) {
            binding.companyTv.setText(detailBean.data.product_company);
        }
        if (!TextUtils.isEmpty(detailBean.data.product_source)) {
            // The source is placed into a formatted string resource rather than shown as raw text.
            binding.sourceTv.setText(ResourceUtils.formatString(R.string.h5detail_money_from,detailBean.data.product_source));
        }
        if (!TextUtils.isEmpty(detailBean.data.logo)) {
            // The logo string is parsed as a Uri and loaded only when it is non-empty. Otherwise
            // the layout's image stays.
            ImageLoader.getInstance().loadImage(getActivity(), Uri.parse(detailBean.data.logo), binding.logoIv);
        }
        // TextUtils.isEmpty treats null and "" alike. For example, fee_calculation_remark == null
        // hides the row with GONE, which takes no space, while any non-empty text shows the row
        // and fills it. The same rule applies to the rows below.
        if(!TextUtils.isEmpty(detailBean.data.fee_calculation_remark)){
            binding.feeCalculationLay.setVisibility(View.VISIBLE);
            binding.feeCalculationTv.setText(detailBean.data.fee_calculation_remark);
        }else{
            binding.feeCalculationLay.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(detailBean.data.loan_time)){
            binding.loanTimeLay.setVisibility(View.VISIBLE);
            binding.loanTimeTv.setText(detailBean.data.loan_time);
        }else{
            binding.loanTimeLay.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(detailBean.data.avg_pass_remark)){
            binding.avgPassLay.setVisibility(View.VISIBLE);
            binding.avgPassTv.setText(detailBean.data.avg_pass_remark);
        }else{
            binding.avgPassLay.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(detailBean.data.loop_remark)){
            binding.loopLay.setVisibility(View.VISIBLE);
            binding.loopTv.setText(detailBean.data.loop_remark);
        }else{
            binding.loopLay.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(detailBean.data.advance_repay_remark)){
            binding.advanceRepayLay.setVisibility(View.VISIBLE);
            binding.advanceRepayTv.setText(detailBean.data.advance_repay_remark);
        }else{
            binding.advanceRepayLay.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(detailBean.data.other_fee_remark)){
            binding.otherFeeLay.setVisibility(View.VISIBLE);
            binding.otherFeeTv.setText(detailBean.data.other_fee_remark);
        }else{
            binding.otherFeeLay.setVisibility(View.GONE);
        }
    }
}
