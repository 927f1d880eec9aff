/*
 * Builds a retention dialog with apply statistics, up to two buttons and a two-column grid of
 * products; every value is supplied through setters before show(). onCreate looks up the views and
 * prepares a countdown that finishes the host Activity. show() applies the stored values each time
 * it is called and starts that countdown only after setCountDown(true). Tapping a product sends it
 * through ProductJumper, dismisses the dialog and posts a RefreshEvent on the default EventBus. It
 * then records a tracking event chosen by the module string.
 */
package com.velrirex.daidai.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldatra.bean.PdHomeBean;
import com.soldatra.stats.EventTracker;
import com.velrirex.daidai.R;
import com.velrirex.daidai.event.RefreshEvent;
import com.velrirex.daidai.loan.jump.ProductJumper;
import com.velrirex.daidai.loan.main.adapter.ProductAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserRetainDialog extends Dialog {
    private TextView btn_ok;
    private TextView btn_cancel;
    private View.OnClickListener cancelListener;
    private View.OnClickListener sureListener;
    private RecyclerView rv;
    private List<PdHomeBean.DataBeanX.DataBean> data;
    /**
     * Host Activity, used for strings, the grid, product navigation and finish() when the
     * countdown ends.
     */
    private Activity context;
    private Drawable back;
    /**
     * Chooses which tracking call a product click makes; an empty value or any other value records
     * nothing.
     */
    private String module;
    private TextView has_apply_txt, download_percent_txt, pro_for_you_txt;
    private LinearLayout retain_lay;
    /**
     * Read only when title1 is empty, where it drives the apply-count and percentage texts.
     */
    private int applyCount;
    private String title1, title2, title3;
    private String buttonText, cancelTxt;
    private boolean countDown;
    private CountDownTimer countDownTimer;

    public UserRetainDialog(@NonNull Activity context) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
    }

    public void setBackGround(Drawable back) {
        this.back = back;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setButtonText(String buttonText, String cancelText) {
        this.buttonText = buttonText;
        this.cancelTxt = cancelText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_retain_dialog);
        btn_ok = (TextView) findViewById(R.id.btn_ok);
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        has_apply_txt = (TextView) findViewById(R.id.has_apply_txt);
        download_percent_txt = (TextView) findViewById(R.id.download_percent_txt);
        pro_for_you_txt = (TextView) findViewById(R.id.pro_for_you_txt);
        retain_lay = (LinearLayout) findViewById(R.id.retain_lay);
        rv = (RecyclerView) findViewById(R.id.rv);
        // Closes the host activity when the countdown ends
        countDownTimer = new CountDownTimer(3500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                context.finish();
            }
        };
    }

    /**
     * Only stores the values; they reach the views on the next show().
     */
    public void setData(int applyCount, List<PdHomeBean.DataBeanX.DataBean> data) {
        this.applyCount = applyCount;
        this.data = data;
    }

    public void setTitle(String title1, String title2, String title3) {
        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;
    }

    public void setSureClickListener(View.OnClickListener sureListener) {
        this.sureListener = sureListener;
    }


    public void setCancelClickListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setCountDown(boolean countDown) {
        this.countDown = countDown;
    }

    @Override
    public void show() {
        super.show();
        if (back != null) {
            retain_lay.setBackground(back);
        }
        // Each button is shown only when it has non-empty text and is hidden otherwise.
        if (!TextUtils.isEmpty(buttonText)) {
            btn_ok.setVisibility(View.VISIBLE);
            btn_ok.setText(buttonText);
        } else {
            btn_ok.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cancelTxt)) {
            btn_cancel.setVisibility(View.VISIBLE);
            btn_cancel.setText(cancelTxt);
        } else {
            btn_cancel.setVisibility(View.GONE);
        }
        // A non-empty title1 replaces the computed texts. title2 is shown only when non-empty, and
        // title3 is set as given, even when it is null.
        if (!TextUtils.isEmpty(title1)) {
            if (TextUtils.isEmpty(title2)) {
                download_percent_txt.setVisibility(View.GONE);
            } else {
                download_percent_txt.setText(title2);
                download_percent_txt.setVisibility(View.VISIBLE);
            }
            has_apply_txt.setText(title1);
            pro_for_you_txt.setText(title3);
        } else {
            // A count of zero puts fixed zero values in both texts.
            if (applyCount == 0) {
                has_apply_txt.setText(context.getString(R.string.has_apply_num, "0"));
                download_percent_txt.setText(context.getString(R.string.xk_percent, "0%"));
            } else {
                has_apply_txt.setText(context.getString(R.string.has_apply_num, applyCount + ""));
                // Displayed percentage grows with the apply count, capped at 99
                int percent = applyCount == 1 ? 28 : 28 + applyCount * 10;
                // For example, 1 gives 28, 2 gives 48, 7 gives 98, and 8 gives 108, which is cut
                // to 99.
                if (percent >= 100) {
                    percent = 99;
                }
                download_percent_txt.setText(context.getString(R.string.xk_percent, percent + "%"));
            }
        }

        // A null or empty list hides the grid. Otherwise each show() creates a new two-column
        // layout manager and a new ProductAdapter.
        if (null != data && data.size() != 0) {
            rv.setVisibility(View.VISIBLE);
            GridLayoutManager gridlayoutManager = new GridLayoutManager(context, 2);
            rv.setLayoutManager(gridlayoutManager);
            rv.setNestedScrollingEnabled(false);
            ProductAdapter adapter = new ProductAdapter(data, context);
            adapter.setOnItemClickListener(new ProductAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Null entries are skipped. Navigation runs before dismiss, and the
                    // RefreshEvent is posted on every product click whatever the module is.
                    if (data != null && data.get(position) != null) {
                        PdHomeBean.DataBeanX.DataBean product = data.get(position);
                        new ProductJumper(context).dispatchProductClick(product);
                        UserRetainDialog.this.dismiss();
                        EventBus.getDefault().post(new RefreshEvent("结束详情页"));

                        if (!TextUtils.isEmpty(module)) {
                            if (module.equals("cpwanliu")) {
                                // 推荐列表在wanliu页的点击
                                EventTracker.trackEventWithLabel("CPH5_cp_clk", "CPH5_cp_clk_" + position + "_" + product.product_id);
                            } else if (module.equals("tuichuwanliu")) {
                                EventTracker.trackProductEvent("tuichuwanliu_clk",product);
                            }
                        }
                    }
                }
            });
            rv.setAdapter(adapter);
        } else {
            rv.setVisibility(View.GONE);
        }

        // Null listeners leave any listener set earlier on the button.
        if (sureListener != null) {
            btn_ok.setOnClickListener(sureListener);
        }

        if (cancelListener != null) {
            btn_cancel.setOnClickListener(cancelListener);
        }

        // Started only after the views are filled. Nothing in this class cancels the timer, so
        // once it is started the host Activity is finished even if the dialog has been dismissed.
        if (countDown) {
            countDownTimer.start();
        }
    }
}
