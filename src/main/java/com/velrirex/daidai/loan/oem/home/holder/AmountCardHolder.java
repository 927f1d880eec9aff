/*
 * Drives the amount-picker card: a seek bar and text show a requested amount, three buttons pick a
 * 6, 12 or 24 month term, and apply sends both to the server and then checks the home-page privacy
 * protocol. The holder hands itself to the binding as view model, and its public methods take the
 * clicked View. On creation, AnimationHandler steps the bar and text from MIN_AMOUNT up to
 * DEFAULT_AMOUNT. Seek bar progress always holds the amount above MIN_AMOUNT, so the shown text is
 * MIN_AMOUNT plus progress.
 */
package com.velrirex.daidai.loan.oem.home.holder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.ClickUtils;
import com.soldatra.utils.MoneyFormatUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.http.BaseObserver;
import com.soldatra.protocol.ProtocolHelper;
import com.soldatra.protocol.bean.PrivacyBean;
import com.soldatra.stats.EventTracker;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.HomeBlackCardOemBinding;
import com.velrirex.daidai.loan.oem.home.OemHomeRepository;
import com.velrirex.daidai.loan.oem.home.bean.OemHomeAmountBean;
import com.velrirex.daidai.loan.oem.jump.OemJumpHandler;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AmountCardHolder extends RecyclerView.ViewHolder {
    private final static int MSG_TICK = 999;
    private final static int MAX_TICKS = 40;
    private final static int MIN_AMOUNT = 3000; // 最低可借额度,单位 元
    private final static int DEFAULT_AMOUNT = 10000; // 默认额度,单位 元
    private final static int AMOUNT_STEP = 500; // 拖动间隔,单位 元
    private final static int ANIMATION_INTERVAL = 2000;
    private final static int DEFAULT_MONTHS = 12;
    private final static String DEFAULT_AMOUNT_TEXT = "10000";

    private OemHomeRepository repository;

    private HomeBlackCardOemBinding binding;

    /**
     * Animation step counter, advanced only by AnimationHandler on each tick.
     */
    private int tickCount;

    /**
     * Term sent as request_num; it stays 12 until a select method changes it.
     */
    private int months = DEFAULT_MONTHS;

    private AnimationHandler handler;

    public AmountCardHolder(View view) {
        super(view);
        binding = DataBindingUtil.getBinding(view);
        binding.setViewModel(this);
        DecimalFormat df = new DecimalFormat("#,###");
        binding.progressAmountText.setText(df.format(MIN_AMOUNT));

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // User progress is snapped down to a multiple of AMOUNT_STEP, e.g. 1234
                    // becomes 1000 and the text reads "4,000". A programmatic setProgress reports
                    // fromUser false, so the snap does not re-enter this branch.
                    int value = progress / AMOUNT_STEP * AMOUNT_STEP;
                    binding.seekBar.setProgress(value);
                    DecimalFormat df = new DecimalFormat("#,###");
                    binding.progressAmountText.setText(df.format(MIN_AMOUNT + value));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // animate handler for amount text
        handler = new AnimationHandler(this);
        // A Handler built this way uses the looper of the constructing thread, so ticks run there;
        // sending at once draws tick 0 with no delay.
        handler.sendEmptyMessage(999);

        repository = new OemHomeRepository();

        // The exposure event fires once per holder creation, not once per bind.
        EventTracker.trackEvent("CPcard_exp");
    }

    /**
     * Each select method highlights its own button, resets the other two and records the term; the
     * term is read only when applying.
     */
    public void selectSixMonths(View view) {
        setActiveStyle(binding.firstActionText);
        setInactiveStyle(binding.fourthActionText);
        setInactiveStyle(binding.thirdActionText);
        months = 6;
    }

    public void selectTwelveMonths(View view) {
        setActiveStyle(binding.fourthActionText);
        setInactiveStyle(binding.firstActionText);
        setInactiveStyle(binding.thirdActionText);
        months = 12;
    }

    public void selectTwentyFourMonths(View view) {
        setActiveStyle(binding.thirdActionText);
        setInactiveStyle(binding.firstActionText);
        setInactiveStyle(binding.fourthActionText);
        months = 24;
    }

    public void submitApply(View view) {
        if (ClickUtils.isFastClick()) return;
        EventTracker.trackEvent("CPcard_apply_clk");
        HashMap<String, String> params = new HashMap<>();
        // The amount comes from the displayed text, not the seek bar, so it is the user's snapped
        // value or the current animation frame. Empty text falls back to "10000".
        if (!TextUtils.isEmpty(binding.progressAmountText.getText())) {
            params.put("request_amount", MoneyFormatUtils.formatAmount(binding.progressAmountText.getText().toString()));
        } else {
            params.put("request_amount", DEFAULT_AMOUNT_TEXT);
        }
        params.put("request_num", String.valueOf(months));
        // The response goes only to BaseObserver; nothing on the card changes from it.
        repository.getExceptAmount(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OemHomeAmountBean>() {
                    @Override
                    public void onNext(OemHomeAmountBean amountBean) {
                        super.onNext(amountBean);
                    }

                    @Override
                    public void onFailure(Throwable throwable, int code, String msg) {
                        super.onFailure(throwable, code, msg);
                    }
                });
        // The privacy check starts right after the amount request is subscribed, without waiting
        // for its result.
        checkPrivacy(view.getContext());
    }

    /**
     * Fetches the "p_home_page" protocol. If it must be shown and is not yet agreed, the agreement
     * dialog appears and the jump to "home" happens only on agree; otherwise the jump happens at
     * once. A null bean, a dead context or a failed request leaves the user in place.
     */
    private void checkPrivacy(final Context context) {
        repository.getProtocolData("p_home_page").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PrivacyBean>() {
                    @Override
                    public void onNext(PrivacyBean privacyBean) {
                        super.onNext(privacyBean);
                        if (!ActivityStateChecker.isAlive(context)) return;
                        if (privacyBean != null) {
                            if (privacyBean.privacy_show == 1 && privacyBean.privacy_has_agree == 0) {
                                ProtocolHelper protocolHelper = new ProtocolHelper(context);
                                protocolHelper.showAgreementDialog(privacyBean, new ProtocolHelper.ProtocolDialogListener() {
                                    @Override
                                    public void onAgree() {
                                        new OemJumpHandler(context).handleJump("home");
                                        EventTracker.trackEvent("xieyi_ad_button_clk");
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                                EventTracker.trackEvent("xieyi_ad_exp");
                            } else {
                                new OemJumpHandler(context).handleJump("home");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, int code, String msg) {

                    }
                });
    }

    /**
     * The handler is static and holds a weak reference, so pending messages do not keep the holder
     * alive. Once the holder is collected, the next tick finds null and the chain stops.
     */
    private static class AnimationHandler extends Handler {
        WeakReference<AmountCardHolder> holderRef;

        AnimationHandler(AmountCardHolder holder) {
            holderRef = new WeakReference<>(holder);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AmountCardHolder holder = holderRef.get();
            if (holder == null) return;
            // Linear step from 3000 to 10000: tick 20 gives 3000 + 20 * 7000 / 40 = 6500. Progress
            // is set to the amount minus MIN_AMOUNT, matching the seek bar listener.
            int value = MIN_AMOUNT + (holder.tickCount * (DEFAULT_AMOUNT - MIN_AMOUNT)) / MAX_TICKS;
            holder.binding.seekBar.setProgress(value - MIN_AMOUNT);
            DecimalFormat df = new DecimalFormat("#,###");
            holder.binding.progressAmountText.setText(df.format(value));
            holder.tickCount++;
            // The chain stops after tick 40 draws 10000. Until then each tick posts the next one
            // ANIMATION_INTERVAL / MAX_TICKS = 50 ms later, so 41 values appear over about 2 s.
            if (holder.tickCount > MAX_TICKS) return;
            holder.handler.sendEmptyMessageDelayed(999, ANIMATION_INTERVAL / MAX_TICKS);
        }
    }

    private void setInactiveStyle(TextView view) {
        view.setBackground(ResourceUtils.getDrawable(R.drawable.main_card_init_month_oem));
    }

    private void setActiveStyle(TextView view) {
        view.setBackground(ResourceUtils.getDrawable(R.drawable.main_card_init_month_active_oem));
    }
}
