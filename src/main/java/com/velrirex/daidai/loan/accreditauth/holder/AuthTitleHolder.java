/*
 * Binds a section title row. The item's type picks the title and description strings, and the
 * description is hidden for every type other than select-one and select-multi.
 */
package com.velrirex.daidai.loan.accreditauth.holder;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.soldatra.base.BaseViewHolder;
import com.soldatra.utils.ResourceUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.AccreditAuthTitleBinding;
import com.velrirex.daidai.loan.accreditauth.item.AuthItem;

public class AuthTitleHolder extends BaseViewHolder<AuthItem> {
    private AccreditAuthTitleBinding binding;
    public AuthTitleHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.getBinding(itemView);
    }

    @Override
    public void bind(AuthItem item) {
        super.bind(item);
        // Unlike AuthItemHolder, this holder needs only the type and no bean, so AuthStatusItem
        // placeholders work here.
        if(binding == null || item == null){
            return;
        }
        // Both select types share one title string and differ only in the description.
        if(item.getType() == AuthItem.TYPE_SELECT_ONE){
            //必须有1个
            binding.title.setText(ResourceUtils.getString(R.string.accredit_auth_title_select));
            binding.titleDesc.setText(ResourceUtils.getString(R.string.accredit_auth_title_select_one_desc));
            binding.titleDesc.setVisibility(View.VISIBLE);
        } else if(item.getType() == AuthItem.TYPE_SELECT_MULTI){
            //可多选
            binding.title.setText(ResourceUtils.getString(R.string.accredit_auth_title_select));
            binding.titleDesc.setText(ResourceUtils.getString(R.string.accredit_auth_title_option_desc));
            binding.titleDesc.setVisibility(View.VISIBLE);
        }else{
            //必填项
            binding.title.setText(ResourceUtils.getString(R.string.accredit_auth_title_must));
            binding.titleDesc.setVisibility(View.GONE);
        }
    }
}
