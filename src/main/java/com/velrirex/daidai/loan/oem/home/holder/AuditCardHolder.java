/*
 * Fills the card shown while orders are under review and sets its button image. A tap does nothing
 * when no reviewing orders exist, opens the product when there is exactly one, and opens
 * AuditListActivity when there are several. The bound data is kept in a field that the listener
 * reads at tap time, so it acts on the latest bind. A separate more entry jumps to "submit_more".
 */
package com.velrirex.daidai.loan.oem.home.holder;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.soldatra.bean.PdHomeBean;
import com.soldatra.utils.ClickUtils;
import com.soldatra.stats.EventTracker;
import com.velrirex.daidai.databinding.AuditCardBinding;
import com.velrirex.daidai.loan.audit.list.AuditListActivity;
import com.velrirex.daidai.loan.jump.ProductJumper;
import com.velrirex.daidai.loan.oem.jump.OemJumpHandler;

public class AuditCardHolder extends RecyclerView.ViewHolder {
    private PdHomeBean.DataBeanX.DataBean data;

    private AuditCardBinding binding;

    public AuditCardHolder(View view) {
        super(view);
        binding = DataBindingUtil.getBinding(view);
        // Exposure is recorded when the holder is created, so rebinding the same holder does not
        // record it again.
        EventTracker.trackEvent("shenhezhong_exp");
    }

    public void bind(PdHomeBean.DataBeanX.DataBean data) {
        this.data = data;

        if (this.data == null || binding == null) return;

        if (!TextUtils.isEmpty(this.data.card_img)) {
            binding.buttonImage.setImageURI(Uri.parse(this.data.card_img));
        }
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    EventTracker.trackEvent("shenhezhong_ck_clk");
                    PdHomeBean.DataBeanX.DataBean data = AuditCardHolder.this.data;
                    // The click event is recorded even when there are no reviewing orders to open.
                    if (data.apprising_orders == null || data.apprising_orders.isEmpty()) {
                        return;
                    }
                    if (data.apprising_orders.size() == 1) {
                        new ProductJumper(v.getContext()).routeByLoanStatus(data.apprising_orders.get(0)
                                .backend_id, data.apprising_orders.get(0).product_id, 0, "");
                    } else {
                        AuditListActivity.start(v.getContext());
                    }
                }
            }
        });
        // The more entry and its exposure event depend on submit_more, which is checked again on
        // each bind.
        binding.moreLayout.setVisibility(this.data.submit_more ? View.VISIBLE : View.GONE);
        if (this.data.submit_more) {
            EventTracker.trackEvent("shenhezhong_more_exp");
        }
        binding.moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    EventTracker.trackEvent("shenhezhong_more_clk");
                    new OemJumpHandler(binding.getRoot().getContext()).handleJump("submit_more");
                }
            }
        });
    }
}
