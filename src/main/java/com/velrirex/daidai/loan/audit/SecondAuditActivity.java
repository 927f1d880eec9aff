/*
 * Shows the second audit stage for one loan, identified by the backend_id intent extra. On create
 * it loads status through AuditViewModel, then fills in tips, a ticking wait counter with a
 * progress bar, a five-step schedule and a single action button whose label and click depend on
 * the returned flags. The counter runs on a main-looper Handler that reposts countdownTask every
 * second, starting from the server's wait_duration. In limited mode only an offline panel is shown
 * and nothing is loaded. An AuditEvent arriving over EventBus swaps the content for a checking
 * panel with a home button.
 */
package com.velrirex.daidai.loan.audit;

import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldatra.AppContextHolder;
import com.soldatra.Constants;
import com.soldatra.base.BaseActivity;
import com.soldatra.dialog.CommonDialog;
import com.soldatra.http.BaseObserver;
import com.soldatra.http.api.H5UrlProvider;
import com.soldatra.stats.EventTracker;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.ClickUtils;
import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.ToastUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.AuditSecondActivityMainBinding;
import com.velrirex.daidai.loan.audit.bean.AuditScheduleDetailModel;
import com.velrirex.daidai.loan.audit.bean.SecondAuditBean;
import com.velrirex.daidai.loan.audit.bean.SecondAuditModel;
import com.velrirex.daidai.loan.audit.bean.SecondAuditScheduleModel;
import com.velrirex.daidai.loan.audit.bean.UrgeBean;
import com.velrirex.daidai.loan.main.MainActivity;
import com.velrirex.daidai.loan.web.WebViewActivity;
import com.velrirex.daidai.util.AuditIconUtil;
import com.velrirex.daidai.util.TimeFormatUtils;
import com.velrirex.daidai.widget.AuditScheduleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/loan/audit/SecondAuditActivity")
public class SecondAuditActivity extends BaseActivity {

    private AuditSecondActivityMainBinding binding;
    private String backendId;
    /**
     * Entry source read from the intent; it defaults to 0 when absent, is forwarded to the status
     * request and decides in goBack whether the main screen opens first.
     */
    private int from;

    /**
     * Built the first time a non-VIP urge is tapped, then reused.
     */
    private CommonDialog urgeDialog;
    private ProgressDialog loadingDialog;

    private AuditViewModel viewModel;
    /**
     * Created only outside limited mode, so it stays null there; onDestroy checks for null for
     * that reason.
     */
    private Handler handler;

    /**
     * Seconds already waited: seeded from the server and raised by one on each tick. The
     * 3600-per-hour maths in updateCountdown depends on this unit.
     */
    private int waitDuration;
    private int totalDuration;

    /**
     * Each tick redraws the counter, then counts one more second and schedules the next tick one
     * second later; the isAlive check ends the chain once the activity is gone.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (ActivityStateChecker.isAlive(SecondAuditActivity.this)) {
                updateCountdown();
                waitDuration++;
                handler.postDelayed(countdownTask, 1000);
            }
        }
    };

    /**
     * Silently does nothing for a null context or an empty id; from is not set, so it reads as 0.
     */
    public static void start(Context context, String id) {
        if (context == null || TextUtils.isEmpty(id)) {
            return;
        }
        Intent intent = new Intent(context, SecondAuditActivity.class);
        intent.putExtra("backend_id", id);
        context.startActivity(intent);
    }

    public static void start(Context context, String id, int from) {
        if (context == null || TextUtils.isEmpty(id)) {
            return;
        }
        Intent intent = new Intent(context, SecondAuditActivity.class);
        intent.putExtra("backend_id", id);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.audit_second_activity_main);
        viewModel = ViewModelProviders.of(this).get(AuditViewModel.class);
        // The extras must be read before initViews, because initViews starts loadSecondAudit,
        // which uses backendId and from.
        backendId = getIntent().getStringExtra("backend_id");
        from = getIntent().getIntExtra("from", 0);

        initViews();

        // Registered only after initViews, so titleText already exists when showChecking runs.
        EventBus.getDefault().register(this);

        EventTracker.trackEvent("fksh_exp");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any queued tick so no redraw is scheduled after destroy; the handler is null in
        // limited mode.
        if (handler != null) {
            handler.removeCallbacks(countdownTask);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // goBack may open the main screen and calls finish before the default key handling
            // runs.
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe
    public void onEvent(AuditEvent event) {
        if (event.type == AuditEvent.TYPE_AUDIT_CHANGED) {
            showChecking();
        }
    }

    /**
     * Reuses titleText from initViews and hides the loaded content rather than reloading it.
     */
    private void showChecking() {
        titleText.setText(ResourceUtils.getString(R.string.api_checking));
        binding.contentLayout.setVisibility(View.GONE);
        binding.checkingLayout.setVisibility(View.VISIBLE);

        binding.checkingHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHome();
            }
        });
    }

    private TextView titleText;

    private void initViews() {
        findViewById(R.id.headtitlewhite_backimage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        // Set before the limited-mode branch so the title exists on both paths.
        titleText = findViewById(R.id.headtitlewhite_titleText);
        titleText.setText(ResourceUtils.getString(R.string.audit_second_title));

        // Limited mode shows only the offline panel and returns early, so no dialog, handler or
        // request is created.
        if (AppContextHolder.isLimitedMode()) {
            binding.offlineLayout.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
            binding.checkingLayout.setVisibility(View.GONE);
            binding.offlineImage.setImageResource(AuditIconUtil.getAppIcon());
            return;
        }

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(ResourceUtils.getString(R.string.basic_waiting));
        loadingDialog.setCancelable(false);

        handler = new Handler(Looper.getMainLooper());

        // The dialog stays up until loadSecondAudit's observer dismisses it.
        DialogUtils.show(this, loadingDialog);
        loadSecondAudit();
    }

    private void loadSecondAudit() {
        // Verify type 2 and the from value are handed to the view model; the request runs on the
        // IO scheduler and its results arrive on the main thread.
        viewModel
                .getSecondAudit(new AuditRepository(), backendId, 2, from)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SecondAuditBean>() {
                    @Override
                    public void onFailure(Throwable e, int errorCode, String errorMsg) {
                        super.onFailure(e, errorCode, errorMsg);
                        DialogUtils.dismiss(SecondAuditActivity.this, loadingDialog);
                    }

                    @Override
                    public void onNext(SecondAuditBean bean) {
                        super.onNext(bean);
                        // Skips view updates when the response arrives after the activity has
                        // died.
                        if (!ActivityStateChecker.isAlive(SecondAuditActivity.this)) {
                            return;
                        }
                        DialogUtils.dismiss(SecondAuditActivity.this, loadingDialog);
                        // With no data the screen keeps whatever it showed before, but the dialog
                        // has already been dismissed.
                        if (bean == null || bean.data == null) {
                            return;
                        }
                        if (!TextUtils.isEmpty(bean.data.signed_main_tip)) {
                            binding.mainTipText.setText(Html.fromHtml(bean.data.signed_main_tip));
                        }
                        if (!TextUtils.isEmpty(bean.data.signed_sub_tip)) {
                            binding.subTipText.setText(Html.fromHtml(bean.data.signed_sub_tip));
                        }
                        // The server's elapsed seconds overwrite the local counter, so each reload
                        // resyncs the timer.
                        waitDuration = bean.data.wait_duration;
                        totalDuration = bean.data.total_duration;
                        // The bar's maximum is the total duration; updateCountdown keeps progress
                        // below it.
                        binding.progressView.setMaxProgress(totalDuration);
                        startCountdown();

                        bindActionButton(bean.data);
                        showSchedule(bean.data.schedule);
                    }
                });
    }

    /**
     * Removing before posting keeps a single tick chain even when a reload after an urge calls
     * this again.
     */
    private void startCountdown() {
        handler.removeCallbacks(countdownTask);
        handler.post(countdownTask);
    }

    private void updateCountdown() {
        // Over 72 hours only a fixed label is shown; from one hour on, hours are shown in half-hour steps
        if (waitDuration > 259200) {
            binding.waitTimeText.setText(">72小时");
            handler.removeCallbacks(countdownTask);
        } else if (waitDuration >= 3600) {
            // The remainder is left in seconds and turned into a fraction of an hour: 5400 gives
            // hours 1 with a remainder of 1800, and 1800/3600 = 0.5, so the label is 1.5; 4000
            // gives a remainder of 400, about 0.11, so the label is 1.
            int hours = waitDuration / 3600;
            int minutes = waitDuration % 3600;
            String unit = (minutes / 3600f) < 0.5 ? String.valueOf(hours) : hours + ".5";
            binding.waitTimeText.setText(unit + "小时");
        } else {
            // Under one hour the raw seconds go to the clock formatter.
            binding.waitTimeText.setText(TimeFormatUtils.formatMinutesToClock(waitDuration));
        }

        // Progress never passes 97% of the total: with a total of 1000 it is pinned at 970 once
        // waitDuration reaches 970.
        if (waitDuration >= totalDuration * 0.97f) {
            binding.progressView.setProgress(totalDuration * 0.97f);
            handler.removeCallbacks(countdownTask);
        } else {
            binding.progressView.setProgress(waitDuration);
        }
    }

    /**
     * Draws five fixed rows against status: status 2 marks rows 0 and 1 completed, row 2 in
     * progress and rows 3 and 4 pending. Only the first five msgs are used; rows beyond a shorter
     * msgs list get no date, time or tips.
     */
    private void showSchedule(SecondAuditScheduleModel scheduleModel) {
        if (scheduleModel == null || scheduleModel.msgs == null || scheduleModel.msgs.isEmpty()) {
            return;
        }
        // Clearing first lets a reload redraw the rows without adding duplicates.
        binding.scheduleContainer.removeAllViews();
        // The five views are built fresh on each call, so no state from an earlier draw carries
        // over.
        List<AuditScheduleView> scheduleViews = createScheduleViews();
        AuditScheduleView scheduleView;
        for (int i = 0; i < 5; i++) {
            scheduleView = scheduleViews.get(i);
            if (i < scheduleModel.status) {
                scheduleView.setImage(R.drawable.audit_completed);
                scheduleView.setTitleColor(ResourceUtils.getColor(R.color.color_222222));
                scheduleView.setDividerColor(ResourceUtils.getColor(R.color.audit_divider));
            } else if (i > scheduleModel.status) {
                // applyUnauthStep has images only for steps 1 to 4; step 0 reaches this branch
                // only when status is negative, and then it gets no image.
                applyUnauthStep(scheduleView, i);
                scheduleView.setTitleColor(ResourceUtils.getColor(R.color.txt_gray));
            } else {
                applyAuthingStep(scheduleView, scheduleModel.status);
                scheduleView.setTitleColor(ResourceUtils.getColor(R.color.audit_authing_title));
            }
            if (scheduleModel.msgs != null && i < scheduleModel.msgs.size()) {
                AuditScheduleDetailModel detailModel = scheduleModel.msgs.get(i);
                if (detailModel != null) {
                    // A row with tips gets a taller divider to make room for the text.
                    if (detailModel.tips != null && !detailModel.tips.isEmpty()) {
                        scheduleView.setTips(detailModel.tips);
                        scheduleView.setDividerHeight(ResourceUtils.getDimen(R.dimen.basic_dimen_56dp));
                    }
                    scheduleView.setDate(detailModel.date);
                    scheduleView.setTime(detailModel.time);
                }
            }
            // The last row has no following step, so its divider is hidden.
            if (i == 4) {
                scheduleView.hideDivider();
            }
            binding.scheduleContainer.addView(scheduleView);
        }
    }

    /**
     * List order matches step index 0 to 4, which is the index showSchedule uses for get(i).
     */
    private List<AuditScheduleView> createScheduleViews() {
        List<AuditScheduleView> scheduleViews = new ArrayList<>();

        AuditScheduleView firstView = new AuditScheduleView(this);
        firstView.setTitle(ResourceUtils.getString(R.string.audit_second_step_1));

        AuditScheduleView secondView = new AuditScheduleView(this);
        secondView.setTitle(ResourceUtils.getString(R.string.audit_second_step_2));

        AuditScheduleView thirdView = new AuditScheduleView(this);
        thirdView.setTitle(ResourceUtils.getString(R.string.audit_second_step_3));

        AuditScheduleView fourthView = new AuditScheduleView(this);
        fourthView.setTitle(ResourceUtils.getString(R.string.audit_second_step_4));

        AuditScheduleView fifthView = new AuditScheduleView(this);
        fifthView.setTitle(ResourceUtils.getString(R.string.audit_second_step_5));

        scheduleViews.add(firstView);
        scheduleViews.add(secondView);
        scheduleViews.add(thirdView);
        scheduleViews.add(fourthView);
        scheduleViews.add(fifthView);
        return scheduleViews;
    }

    private void applyUnauthStep(AuditScheduleView view, int step) {
        switch (step) {
            case 1:
                view.setImage(R.drawable.audit_second_step_2_unauth);
                break;
            case 2:
                view.setImage(R.drawable.audit_second_step_3_unauth);
                break;
            case 3:
                view.setImage(R.drawable.audit_second_step_4_unauth);
                break;
            case 4:
                view.setImage(R.drawable.audit_second_step_5_unauth);
                break;
        }
    }

    /**
     * The in-progress step 3 also gets a 47dp divider; step 3 tips set in showSchedule afterwards
     * replace it with 56dp.
     */
    private void applyAuthingStep(AuditScheduleView view, int step) {
        switch (step) {
            case 0:
                view.setImage(R.drawable.audit_second_step_1_authing);
                break;
            case 1:
                view.setImage(R.drawable.audit_second_step_2_authing);
                break;
            case 2:
                view.setImage(R.drawable.audit_second_step_3_authing);
                break;
            case 3:
                view.setImage(R.drawable.audit_second_step_4_authing);
                view.setDividerHeight(ResourceUtils.getDimen(R.dimen.basic_dimen_47dp));
                break;
            case 4:
                view.setImage(R.drawable.audit_second_step_5_authing);
                break;
        }
    }

    private void bindActionButton(final SecondAuditModel model) {
        if (model == null) {
            return;
        }

        // Resets the normal background and text color first, since a previous bind may have left
        // the gray look.
        binding.actionButton.setBackground(ResourceUtils.getDrawable(R.drawable.audit_btn));
        binding.actionText.setTextColor(ResourceUtils.getColor(R.color.audit_btn_left));

        // When audit_status is 1, the urge flags choose the button. Urge 1 with urge_duration 1
        // gives a phone button, or a home button when tel is empty; urge 1 with any other
        // urge_duration gives a grayed button that does nothing; any other urge value gives an
        // active urge button.
        if (model.audit_status == 1) {
            if (model.urge == 1) {
                if (model.urge_duration == 1) {
                    if (!TextUtils.isEmpty(model.tel)) {
                        binding.actionText.setText(ResourceUtils.getString(R.string.audit_customer_service));
                        binding.phoneIcon.setBackgroundResource(R.drawable.audit_phone);
                        binding.phoneIcon.setVisibility(View.VISIBLE);
                        binding.actionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ClickUtils.isFastClick()) {
                                    return;
                                }
                                // The activity finishes right after the call is started.
                                viewModel.callPhone(SecondAuditActivity.this, model.tel);
                                finish();
                            }
                        });
                    } else {
                        binding.actionText.setText(ResourceUtils.getString(R.string.audit_home));
                        binding.actionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goHome();
                            }
                        });
                    }
                } else {
                    binding.actionButton.setBackground(ResourceUtils.getDrawable(R.drawable.audit_btn_gray));
                    binding.actionText.setText(ResourceUtils.getString(R.string.audit_urge));
                    binding.actionText.setTextColor(ResourceUtils.getColor(R.color.color_CCCCCC));
                    // A no-op listener replaces any click set by an earlier bind, so the gray
                    // button does nothing.
                    binding.actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            } else {
                binding.actionText.setText(ResourceUtils.getString(R.string.audit_urge));
                binding.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        EventTracker.trackEvent("sxsh_cycbutton_clk");
                        // The model captured at bind time decides the VIP path, even if a later
                        // reload has changed the flags.
                        handleUrge(model.vip);
                    }
                });
                EventTracker.trackEvent("sxsh_cycbutton_exp");
            }
        } else {
            // For any other audit_status: vip 1 goes home; otherwise the VIP button shows only
            // while the schedule status is below 3, and with no schedule or a later step it falls
            // back to home.
            if (model.vip == 1) {
                binding.actionText.setText(ResourceUtils.getString(R.string.audit_home));
                binding.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goHome();
                    }
                });
            } else {
                if (model.schedule != null && model.schedule.status < 3) {
                    binding.actionText.setText(ResourceUtils.getString(R.string.audit_vip));
                    binding.actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickUtils.isFastClick()) {
                                return;
                            }
                            EventTracker.trackEvent("sxsh_VIPbutton_clk");
                            openVipPage();
                        }
                    });
                    EventTracker.trackEvent("sxsh_VIPbutton_exp");
                } else {
                    binding.actionText.setText(ResourceUtils.getString(R.string.audit_home));
                    binding.actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goHome();
                        }
                    });
                }
            }
        }
    }

    /**
     * For vip 1 it sends the urge request. Otherwise it shows a dialog offering the VIP page.
     */
    private void handleUrge(int vip) {
        if (vip == 1) {
            // The dialog stays open on success because loadSecondAudit's observer dismisses it
            // later.
            DialogUtils.show(SecondAuditActivity.this, loadingDialog);
            viewModel
                    .getUrge(new AuditRepository(), backendId, 2)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<UrgeBean>() {
                        @Override
                        public void onFailure(Throwable e, int errorCode, String errorMsg) {
                            super.onFailure(e, errorCode, errorMsg);
                            DialogUtils.dismiss(SecondAuditActivity.this, loadingDialog);
                        }

                        @Override
                        public void onNext(UrgeBean bean) {
                            super.onNext(bean);
                            if (!ActivityStateChecker.isAlive(SecondAuditActivity.this)) {
                                return;
                            }
                            // Code 1 reloads the status so the button and schedule reflect the
                            // urge; any other code just closes the dialog. The server message is
                            // toasted in both cases.
                            if (bean.code == 1) {
                                loadSecondAudit();
                            } else {
                                DialogUtils.dismiss(SecondAuditActivity.this, loadingDialog);
                            }
                            ToastUtils.show(bean.msg);
                        }
                    });
        } else {
            // The dialog is built once and its listeners read the field, so later shows reuse the
            // same instance.
            if (urgeDialog == null) {
                urgeDialog = new CommonDialog.Builder()
                        .setMessage(ResourceUtils.getString(R.string.audit_urge_dialog_content))
                        .setCancelText(ResourceUtils.getString(R.string.audit_urge_dialog_cancel))
                        .setConfirmText(ResourceUtils.getString(R.string.audit_urge_dialog_confirm))
                        .setCancelListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                urgeDialog.dismiss();
                                EventTracker.trackEvent("sxsh_ADzdd_clk");
                            }
                        })
                        .setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                urgeDialog.dismiss();
                                EventTracker.trackEvent("sxsh_ADbuy_clk");
                                openVipPage();
                            }
                        }).build(SecondAuditActivity.this);
            }
            urgeDialog.show();
            EventTracker.trackEvent("sxsh_VIPad_exp");
        }
    }

    private void goBack() {
        // Entry from PD_DETAIL_BACK_REFRESH or PD_DIALOG_REFRESH only finishes. Any other source
        // first opens main tab 0.
        if (from != Constants.PD_DETAIL_BACK_REFRESH && from != Constants.PD_DIALOG_REFRESH) {
            MainActivity.startWithTab(this, 0, "from_audit");
        }
        finish();
    }

    /**
     * Unlike goBack, this always opens main tab 0 before finishing.
     */
    private void goHome() {
        MainActivity.startWithTab(this, 0, "from_audit");
        finish();
    }

    /**
     * Opens the VIP page URL from H5UrlProvider in the web view activity; this activity stays
     * open.
     */
    private void openVipPage() {
        WebViewActivity.launchAsFragment(this, H5UrlProvider.getVipUrl(), true);
    }
}
