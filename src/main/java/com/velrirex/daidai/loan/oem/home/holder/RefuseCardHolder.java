/*
 * Fills the card shown after a refusal and routes a tap by refuse_type. Type 3 opens the
 * recommended products page and type 1 goes through ReportJumper. Type 2 shows a blocking progress
 * dialog while it fetches a report recommendation, then opens the first product returned. Any
 * other refuse_type makes a card tap do nothing. The bound data lives in a field that the
 * listeners read at tap time.
 */
package com.velrirex.daidai.loan.oem.home.holder;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.soldatra.bean.PdHomeBean;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.ClickUtils;
import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.http.BaseObserver;
import com.soldatra.stats.EventTracker;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.HomeBlackCardRefuseOemBinding;
import com.velrirex.daidai.loan.jump.ProductJumper;
import com.velrirex.daidai.loan.jump.ReportJumper;
import com.velrirex.daidai.loan.oem.recommendH5.RecommendProductsActivity;
import com.velrirex.daidai.loan.reviewauth.ReviewAuthRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RefuseCardHolder extends RecyclerView.ViewHolder {

    private HomeBlackCardRefuseOemBinding binding;

    private PdHomeBean.DataBeanX.DataBean data;

    public RefuseCardHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.getBinding(itemView);
    }

    public void bind(PdHomeBean.DataBeanX.DataBean data) {
        this.data = data;
        if (this.data == null || binding == null) return;

        if (!TextUtils.isEmpty(this.data.card_img)) {
            binding.buttonImage.setImageURI(Uri.parse(this.data.card_img));
        }
        if (!TextUtils.isEmpty(this.data.freeze_remark)) {
            binding.timeCanLoanText.setText(this.data.freeze_remark);
        }
        // Exposure events exist only for types 1 and 2; type 3 records none.
        if (this.data.refuse_type == 1) {
            EventTracker.trackEvent("RefuseCard_havereport_exp");
        } else if (this.data.refuse_type == 2) {
            EventTracker.trackEvent("RefuseCard_noreport_exp");
        }
        // The more entry always opens the recommended products page, whatever the refuse_type.
        binding.moreLayout.setVisibility(this.data.submit_more ? View.VISIBLE : View.GONE);
        binding.moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecommendProductsActivity.start(v.getContext());
            }
        });
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // A fast repeat tap is dropped before any branch runs, so a double tap on type 2
                // does not start a second request.
                if (ClickUtils.isFastClick()) return;
                if (RefuseCardHolder.this.data.refuse_type == 3) {
                    RecommendProductsActivity.start(v.getContext());
                } else if (RefuseCardHolder.this.data.refuse_type == 1) {
                    new ReportJumper(v.getContext()).checkAndJump();
                    EventTracker.trackEvent("RefuseCard_havereport_clk");
                } else if (RefuseCardHolder.this.data.refuse_type == 2) {
                    EventTracker.trackEvent("RefuseCard_noreport_clk");
                    // The user cannot cancel the dialog; it stays until a callback dismisses it.
                    final ProgressDialog dialog = new ProgressDialog(v.getContext());
                    dialog.setMessage(ResourceUtils.getString(R.string.basic_waiting));
                    dialog.setCancelable(false);
                    DialogUtils.show(v.getContext(), dialog);
                    new ReviewAuthRepository().loadReportRecommend().subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<PdHomeBean.DataBeanX>() {
                        @Override
                        public void onNext(PdHomeBean.DataBeanX recommendBean) {
                            super.onNext(recommendBean);
                            // No jump happens once the view's context is no longer alive.
                            if (!ActivityStateChecker.isAlive(v.getContext())) return;
                            DialogUtils.dismiss(v.getContext(), dialog);
                            // A null or empty recommendation list only closes the dialog;
                            // otherwise the first entry is dispatched as a product click.
                            if (recommendBean == null || recommendBean.data == null || recommendBean.data.isEmpty())
                                return;
                            new ProductJumper(v.getContext()).dispatchProductClick(recommendBean.data.get(0));
                        }

                        @Override
                        public void onFailure(Throwable throwable, int code, String msg) {
                            // On failure, the dialog is closed and the user stays on the card.
                            super.onFailure(throwable, code, msg);
                            DialogUtils.dismiss(v.getContext(), dialog);
                        }
                    });
                }
            }
        });
    }
}
