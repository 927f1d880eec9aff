/*
 * Binds one authorization row: icon, name and description from the item's ApiAuth.AuthBean, a
 * status icon, an optional failure message and a status button whose look depends on the numeric
 * status. Clicking the row routes to the authorization flow and sets a static flag. The next bind
 * of any row with status 11 and a non-empty type then shows one LoanBlockHelper tip and clears the
 * flag.
 */
package com.velrirex.daidai.loan.accreditauth.holder;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.soldatra.base.BaseViewHolder;
import com.soldatra.bean.api.ApiAuth;
import com.soldatra.utils.ResourceUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.AccreditAuthItemBinding;
import com.velrirex.daidai.loan.accreditauth.item.AuthItem;
import com.velrirex.daidai.loan.jump.auths.AuthRouter;
import com.velrirex.daidai.loan.loanblock.LoanBlockHelper;

public class AuthItemHolder extends BaseViewHolder<AuthItem> {

    private AccreditAuthItemBinding binding;
    //跳转认证后置为true，认证失败时提示一次后复位
    private static boolean autoJumpDone = false;
    public AuthItemHolder(View itemView) {
        super(itemView);
        // getBinding returns the binding already attached to itemView, or null if there is none,
        // and in that case bind does nothing.
        binding = DataBindingUtil.getBinding(itemView);
    }

    @Override
    public void bind(AuthItem item) {
        super.bind(item);
        if(binding == null){
            return;
        }
        ApiAuth.AuthBean authBean = item.getAuthBean();
        // AuthStatusItem returns null here, so a title placeholder bound to this holder leaves the
        // views as they were.
        if(authBean == null){
            return;
        }
        binding.authIcon.setImageURI(Uri.parse(authBean.image));
        binding.authName.setText(authBean.name);
        binding.authDesc.setText(authBean.desc);
        if(authBean.status == 11){
            binding.statusIcon.setVisibility(View.VISIBLE);
            binding.statusIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_fail));
            // The tip needs a prior click somewhere to have set the flag. A type starting with
            // "operator" uses tip key "operator" and one starting with "bankcard" uses
            // "credit_card"; any other type shows nothing but still clears the flag.
            if(autoJumpDone && !TextUtils.isEmpty(authBean.type)){
                if(authBean.type.startsWith("operator")){
                    new LoanBlockHelper().showLoanBlockTip("operator",item.getBackendId(),binding.getRoot().getContext(),"auth");
                }else if(authBean.type.startsWith("bankcard")){
                    new LoanBlockHelper().showLoanBlockTip("credit_card",item.getBackendId(),binding.getRoot().getContext(),"auth");
                }
               autoJumpDone = false;
            }
        } else if(authBean.status == 13){
            binding.statusIcon.setVisibility(View.VISIBLE);
            binding.statusIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_overdue));
        } else{
            binding.statusIcon.setVisibility(View.GONE);
        }
        if(TextUtils.isEmpty(authBean.failed_msg)){
            binding.failedMsg.setVisibility(View.GONE);
        } else{
            binding.failedMsg.setVisibility(View.VISIBLE);
            binding.failedMsg.setText(authBean.failed_msg);
        }
        // Runs for every status, and applyButtonState clears the button first, so a recycled view
        // keeps nothing from its previous row.
        applyButtonState(binding,authBean.status);
        binding.authItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the status captured at bind time; a status-2 row ignores the click, which
                // also leaves the flag unchanged.
                if(authBean.status == 2){
                    return;
                }
                AuthRouter.routeAuthWithoutApi(itemView.getContext(), item.getAuthBean(), item.getBackendId());
               autoJumpDone = true;
            }
        });
    }

    /**
     * Statuses 11 and 13 both get the retry background. A status with no case, such as 1, keeps
     * the cleared, empty button.
     */
    private void applyButtonState(AccreditAuthItemBinding binding, int status){
        // Background, text and drawables are reset before the switch because each case sets only
        // some of them.
        binding.authStatus.setBackground(null);
        binding.authStatus.setText("");
        binding.authStatus.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        switch (status){
            case 0:
                //未认证。去认证，背景按钮
                binding.authStatus.setBackground(ResourceUtils.getDrawable(R.drawable.go_auth));
                break;
            case 2:
                //认证中，文字
                binding.authStatus.setText("认证中...");
                binding.authStatus.setTextColor(Color.parseColor("#FF8D30"));
                break;
            case 10:
                //认证通过，文字、文字左图标
                binding.authStatus.setText("已认证");
                binding.authStatus.setTextColor(Color.parseColor("#46B93A"));
                binding.authStatus.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(R.drawable.icon_green_gou),null,null,null);
                break;
            case 11:
                //认证失败，重试按钮
                binding.authStatus.setBackground(ResourceUtils.getDrawable(R.drawable.retry_auth));
                break;
            case 13:
                //超时，重试按钮
                binding.authStatus.setBackground(ResourceUtils.getDrawable(R.drawable.retry_auth));
                break;
        }
    }
}
