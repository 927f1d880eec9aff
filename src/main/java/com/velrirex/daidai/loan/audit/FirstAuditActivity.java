/*
 * Shows the progress of a loan's first audit for the backend id passed in the intent, and offers
 * the actions that fit the audit state. onCreate reads the extras and then initViews. Outside
 * limited mode, initViews opens a blocking progress dialog and loads the audit data. On success
 * that data fills the logo and tips, then updateButtons wires the action buttons and showSchedule
 * draws the five-step timeline. An EventBus AuditEvent of type 1 swaps in the checking layout; the
 * subscription is registered in onCreate and removed in onDestroy. The back key and the header
 * back image both leave through exitAudit, whose target depends on the "from" extra.
 */
package com.velrirex.daidai.loan.audit;

import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldatra.AppContextHolder;
import com.soldatra.Constants;
import com.soldatra.base.BaseActivity;
import com.soldatra.dialog.CommonDialog;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.ClickUtils;
import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.ToastUtils;
import com.soldatra.http.BaseObserver;
import com.soldatra.http.api.H5UrlProvider;
import com.soldatra.stats.EventTracker;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.AuditFirstActivityBinding;
import com.velrirex.daidai.loan.audit.bean.AuditScheduleDetailModel;
import com.velrirex.daidai.loan.audit.bean.FirstAuditBean;
import com.velrirex.daidai.loan.audit.bean.FirstAuditModel;
import com.velrirex.daidai.loan.audit.bean.FirstAuditScheduleModel;
import com.velrirex.daidai.loan.audit.bean.UrgeBean;
import com.velrirex.daidai.loan.jump.ProductJumper;
import com.velrirex.daidai.loan.main.MainActivity;
import com.velrirex.daidai.loan.web.WebViewActivity;
import com.velrirex.daidai.util.AuditIconUtil;
import com.velrirex.daidai.widget.AuditScheduleView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

// 首审进度页面
@Route(path = "/loan/audit/FirstAuditActivity")
public class FirstAuditActivity extends BaseActivity {

    /**
     * Set in onCreate before initViews runs; every layout view except the two header views is
     * reached through this binding.
     */
    private AuditFirstActivityBinding binding;

    private AuditViewModel viewModel;
    /**
     * Read from the "backend_id" extra and sent with both the first-audit load and the urge
     * request.
     */
    private String backendId;
    /**
     * Read from the "from" extra and defaults to 0 when the page is opened through start(); it is
     * sent with the load and checked by exitAudit.
     */
    private int from;

    /**
     * Created only in the non-limited branch of initViews, and shared by the initial load, the
     * reload after an urge and the VIP urge request.
     */
    private ProgressDialog progressDialog;
    /**
     * Built lazily on the first non-VIP urge tap and reused for every later tap, so its listeners
     * are created once.
     */
    private CommonDialog urgeDialog;
    /**
     * Assigned in initViews before any load or event handling, because showAuthingState replaces
     * its text.
     */
    private TextView titleText;

    /**
     * Does nothing when the context is null or the id is empty; it puts no "from" extra, so the
     * page reads from as 0.
     */
    public static void start(Context context, String backendId) {
        if (context == null || TextUtils.isEmpty(backendId)) {
            return;
        }

        Intent intent = new Intent(context, FirstAuditActivity.class);
        intent.putExtra("backend_id", backendId);
        context.startActivity(intent);
    }

    /**
     * Same guard as start, but also passes the caller's source value, which exitAudit later
     * checks.
     */
    public static void startFrom(Context context, String backendId, int from) {
        if (context == null || TextUtils.isEmpty(backendId)) {
            return;
        }

        Intent intent = new Intent(context, FirstAuditActivity.class);
        intent.putExtra("backend_id", backendId);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before initViews, which reads several of its views.
        binding = DataBindingUtil.setContentView(this, R.layout.audit_first_activity_main);

        viewModel = ViewModelProviders.of(this).get(AuditViewModel.class);

        backendId = getIntent().getStringExtra("backend_id");
        from = getIntent().getIntExtra("from", 0);

        initViews();

        // Registration follows initViews, so an incoming AuditEvent always finds titleText and the
        // binding set.
        EventBus.getDefault().register(this);

        EventTracker.trackEvent("sxsh_exp");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // exitAudit starts the next screen if needed and finishes this page; the key event is
        // still passed to the superclass and its result returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitAudit();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Subscribe
    public void onEvent(AuditEvent event) {
        // Only type 1 is handled; events of any other type are ignored.
        if (event.type == 1) {
            showAuthingState();
        }
    }

    /**
     * 显示审核中状态
     */
    private void showAuthingState() {
        // Switches the page to the checking state: the result layout is hidden, the checking
        // layout is shown, and its home button leads to the main page.
        titleText.setText(ResourceUtils.getString(R.string.api_checking));

        binding.resultLayout.setVisibility(View.GONE);
        binding.checkingLayout.setVisibility(View.VISIBLE);
        binding.checkingHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMain();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the destroyed activity no longer receives
        // AuditEvents.
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        // The header back image shares exitAudit with the hardware back key, so both follow the
        // same "from" rule.
        findViewById(R.id.headtitlewhite_backimage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitAudit();
            }
        });

        titleText = (TextView) findViewById(R.id.headtitlewhite_titleText);
        titleText.setText(ResourceUtils.getString(R.string.audit_account_title));

        // In limited mode a placeholder with the app icon replaces the audit layout. The method
        // returns before the dialog and load, so no request is made and no buttons are wired.
        if (AppContextHolder.isLimitedMode()) {
            binding.placeholderLayout.setVisibility(View.VISIBLE);
            binding.auditLayout.setVisibility(View.GONE);
            binding.placeholderImage.setImageResource(AuditIconUtil.getAppIcon());

            return;
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ResourceUtils.getString(R.string.basic_waiting));
        // The dialog cannot be cancelled, so it stays up until the success or failure handler
        // dismisses it.
        progressDialog.setCancelable(false);
        DialogUtils.show(this, progressDialog);

        loadAuditData();
    }

    /**
     * Requests the first audit with backendId, 1 and from, runs the work on the io scheduler and
     * delivers results on the main thread. handleUrge calls this again after a successful urge to
     * refresh the whole page.
     */
    private void loadAuditData() {
        AuditRepository repository = new AuditRepository();
        viewModel
                .getFirstAudit(repository, backendId, 1, from)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The untyped result is cast to FirstAuditBean and handed to the helper
                        // below; the helper is not an override.
                        onAuditLoaded((FirstAuditBean) o);
                    }

                    public void onAuditLoaded(FirstAuditBean bean) {
                        super.onNext(bean);

                        // If the activity is no longer alive, the handler returns before touching
                        // the dialog or any view.
                        if (!ActivityStateChecker.isAlive(FirstAuditActivity.this)) {
                            return;
                        }

                        // The dialog is dismissed before the null checks, so an empty response
                        // still clears the spinner and leaves the views unchanged.
                        DialogUtils.dismiss(FirstAuditActivity.this, progressDialog);

                        if (bean == null || bean.data == null) {
                            return;
                        }

                        // Each text field is applied only when non-empty. On a reload, an empty
                        // field keeps the value shown before.
                        if (!TextUtils.isEmpty(bean.data.logo)) {
                            binding.logoImage.setImageURI(Uri.parse(bean.data.logo));
                        }

                        if (!TextUtils.isEmpty(bean.data.appraising_tip)) {
                            // appraising_tip is rendered as HTML, while main_tip below is set as
                            // plain text.
                            binding.appraisingTipText.setText(Html.fromHtml(bean.data.appraising_tip));
                        }

                        if (!TextUtils.isEmpty(bean.data.main_tip)) {
                            binding.mainTipText.setText(bean.data.main_tip);
                        }

                        // Both steps read the same data object. updateButtons returns on a null
                        // model, and showSchedule returns on a null or empty schedule.
                        updateButtons(bean.data);
                        showSchedule(bean.data.schedule);
                    }

                    @Override
                    public void onFailure(Throwable throwable, int code, String message) {
                        super.onFailure(throwable, code, message);
                        // On failure only the dialog is dismissed; the views keep whatever they
                        // showed.
                        DialogUtils.dismiss(FirstAuditActivity.this, progressDialog);
                    }
                });
    }

    /**
     * Can run more than once, because a successful urge reloads the page, so it first resets the
     * left button style and hides the divider. The branch is chosen by audit_status, then urge,
     * urge_duration and tel when it is 1, or by vip and schedule status otherwise.
     */
    private void updateButtons(FirstAuditModel model) {
        if (model == null) {
            return;
        }

        // 默认左侧按钮颜色
        binding.leftButton.setBackground(ResourceUtils.getDrawable(R.drawable.audit_btn));
        binding.leftButtonText.setTextColor(ResourceUtils.getColor(R.color.audit_btn_left));
        // The divider stays hidden unless the recommend button is shown in the audit_status 1
        // branch.
        binding.buttonDivider.setVisibility(View.GONE);

        // Without a recommendation the left button gets 50dp side margins and the recommend layout
        // is hidden; with one, the margins drop to 0dp and the layout is shown.
        if (model.recommend == null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.leftButton.getLayoutParams();
            params.leftMargin = ResourceUtils.getDimen(R.dimen.basic_dimen_50dp);
            params.rightMargin = ResourceUtils.getDimen(R.dimen.basic_dimen_50dp);
            binding.recommendLayout.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.leftButton.getLayoutParams();
            params.leftMargin = ResourceUtils.getDimen(R.dimen.basic_dimen_0dp);
            params.rightMargin = ResourceUtils.getDimen(R.dimen.basic_dimen_0dp);
            binding.recommendLayout.setVisibility(View.VISIBLE);
        }

        if (model.audit_status == 1) {
            // With urge 1, a urge_duration of 1 gives a customer-service call button if a phone
            // number exists, or a home button otherwise. Any other urge_duration gives a grey,
            // inert urge button. With urge not 1, the urge button is active.
            if (model.urge == 1) {
                if (model.urge_duration == 1) {
                    if (!TextUtils.isEmpty(model.tel)) {
                        binding.leftButtonText.setText(ResourceUtils.getString(R.string.audit_customer_service));
                        binding.leftButtonIcon.setBackgroundResource(R.drawable.audit_phone);
                        binding.leftButtonIcon.setVisibility(View.VISIBLE);
                        binding.leftButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ClickUtils.isFastClick()) {
                                    return;
                                }

                                // The call is placed and then this page is finished.
                                viewModel.callPhone(FirstAuditActivity.this, model.tel);
                                finish();
                            }
                        });
                    } else {
                        binding.leftButtonText.setText(ResourceUtils.getString(R.string.audit_home));
                        binding.leftButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goToMain();
                            }
                        });
                    }
                } else {
                    // The grey drawable and text colour override the defaults set at the top of
                    // this method.
                    binding.leftButton.setBackground(ResourceUtils.getDrawable(R.drawable.audit_btn_gray));
                    binding.leftButtonText.setText(ResourceUtils.getString(R.string.audit_urge));
                    binding.leftButtonText.setTextColor(ResourceUtils.getColor(R.color.color_CCCCCC));
                    // The empty listener replaces any action wired by an earlier call, so the grey
                    // button does nothing.
                    binding.leftButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // do nothing
                        }
                    });
                }
            } else {
                binding.leftButtonText.setText(ResourceUtils.getString(R.string.audit_urge));
                binding.leftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtils.isFastClick()) {
                            return;
                        }

                        // The model's vip flag decides in handleUrge between a direct urge request
                        // and the VIP upsell dialog.
                        handleUrge(model.vip);
                        EventTracker.trackEvent("sxsh_cycbutton_clk");
                    }
                });
                // The exposure is tracked each time this branch is built, including rebuilds after
                // a reload.
                EventTracker.trackEvent("sxsh_cycbutton_exp");
            }

            if (model.recommend != null) {
                binding.recommendButton.setVisibility(View.VISIBLE);
                binding.buttonDivider.setVisibility(View.VISIBLE);
                // The recommendation's display text is formatted into the audit_recommend string,
                // and its product id is sent as the exposure label.
                binding.recommendButton.setText(ResourceUtils.formatString(R.string.audit_recommend, model.recommend.display));
                EventTracker.trackEventWithLabel("sxsh_cp_exp", String.valueOf(model.recommend.product_id));
                binding.recommendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtils.isFastClick()) {
                            return;
                        }

                        // The click is ignored when the recommendation or its backend id is
                        // missing.
                        if (model.recommend == null || TextUtils.isEmpty(model.recommend.backend_id)) {
                            return;
                        }

                        EventTracker.trackEventWithLabel("sxsh_cp_clk", String.valueOf(model.recommend.product_id));
                        ProductJumper productJumper = new ProductJumper(FirstAuditActivity.this);
                        // Routes to the recommended product by its backend id and product id,
                        // passing 0 and an empty string, and then this page finishes.
                        productJumper.routeByLoanStatus(model.recommend.backend_id,
                                String.valueOf(model.recommend.product_id), 0, "");

                        // 推荐后就去finish当前页
                        finish();
                    }
                });
            } else {
                // With no recommendation the button is hidden, and the divider stays hidden from
                // the reset above.
                binding.recommendButton.setVisibility(View.GONE);
            }
        } else {
            // When audit_status is not 1, only the left button is rewired; the recommend button's
            // visibility is left as the layout or an earlier call set it.
            if (model.vip == 1) { // 是VIP的用户进来
                binding.leftButtonText.setText(ResourceUtils.getString(R.string.audit_home));
                binding.leftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToMain();
                    }
                });
            } else {
                // For a non-VIP user, a schedule status of 3 or more, or a missing schedule, gives
                // a home button. Status 0 to 2 gives the VIP entry; for example, status 2 shows
                // the VIP button and status 3 shows home.
                if (model.schedule == null || model.schedule.status >= 3) {
                    binding.leftButtonText.setText(ResourceUtils.getString(R.string.audit_home));
                    binding.leftButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goToMain();
                        }
                    });
                } else {
                    // 加了VIP的入口
                    binding.leftButtonText.setText(ResourceUtils.getString(R.string.audit_vip));
                    binding.leftButton.setOnClickListener(new View.OnClickListener() {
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
                }
            }
        }
    }

    // 处理催审
    private void handleUrge(int vip) {
        // A VIP user's urge is sent straight to the server under the shared progress dialog;
        // anyone else is shown the upsell dialog.
        if (vip == 1) { // 开通了VIP
            DialogUtils.show(this, progressDialog);

            AuditRepository repository = new AuditRepository();
            // Sends the urge request with backendId and 1, using the same io and main-thread
            // scheduling as the page load.
            viewModel
                    .getUrge(repository, backendId, 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onNext(Object o) {
                            // The untyped result is cast to UrgeBean and handled by the helper
                            // below.
                            onUrgeResult((UrgeBean) o);
                        }

                        public void onUrgeResult(UrgeBean bean) {
                            super.onNext(bean);
                            // If the activity is gone, the handler returns before touching the
                            // dialog or showing the toast.
                            if (!ActivityStateChecker.isAlive(FirstAuditActivity.this)) {
                                return;
                            }

                            // A code of 1 reloads the page, and that load's own success handler
                            // dismisses the progress dialog and rebuilds the buttons. Any other code
                            // dismisses it here. The message is toasted whatever the code.
                            if (bean.code == 1) { // 催审成功
                                loadAuditData();
                            } else {
                                DialogUtils.dismiss(FirstAuditActivity.this, progressDialog);
                            }

                            ToastUtils.show(bean.msg);
                        }

                        @Override
                        public void onFailure(Throwable throwable, int code, String message) {
                            super.onFailure(throwable, code, message);
                            // A failed request only dismisses the dialog; the buttons stay as they
                            // were.
                            DialogUtils.dismiss(FirstAuditActivity.this, progressDialog);
                        }
                    });
        } else {
            // The cancel action dismisses the dialog and tracks the click. The confirm action
            // dismisses it, tracks the click and opens the VIP page.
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
                        })
                        .build(this);
            }

            // Shown again on every tap, with its exposure tracked each time.
            urgeDialog.show();
            EventTracker.trackEvent("sxsh_VIPad_exp");
        }
    }

    /**
     * Returns early when there are no messages, so an earlier timeline stays in place. Otherwise
     * it clears the container and adds five new step views. A step whose index is below status is
     * completed, one equal to status is in progress, and one above status is pending. For example,
     * status 2 marks steps 0 and 1 completed, step 2 in progress, and steps 3 and 4 pending. A
     * status of 5 or more marks all five completed.
     */
    private void showSchedule(FirstAuditScheduleModel schedule) {
        if (schedule == null || schedule.msgs == null || schedule.msgs.isEmpty()) {
            return;
        }

        binding.scheduleContainer.removeAllViews();

        List<AuditScheduleView> scheduleViews = createScheduleViews();
        // Exactly five steps are drawn whatever the message count. Messages past index 4 are
        // ignored, and steps without a message get no date, time or tips.
        for (int i = 0; i < 5; i++) {
            AuditScheduleView view = scheduleViews.get(i);
            if (i < schedule.status) {
                // 已完成
                view.setImage(R.drawable.audit_completed);
                view.setTitleColor(ResourceUtils.getColor(R.color.color_222222));
                view.setDividerColor(ResourceUtils.getColor(R.color.audit_divider));
            } else if (i > schedule.status) {
                // 未认证状态
                setUnauthImage(view, i);
                view.setTitleColor(ResourceUtils.getColor(R.color.txt_gray));
            } else {
                // 正在认证状态
                setAuthingImage(view, schedule.status);
                view.setTitleColor(ResourceUtils.getColor(R.color.audit_authing_title));
            }

            if (schedule.msgs != null && i < schedule.msgs.size()) {
                AuditScheduleDetailModel detailModel = schedule.msgs.get(i);
                if (detailModel != null) {
                    // A step with tips also gets a taller 56dp divider to make room for them.
                    if (detailModel.tips != null && !detailModel.tips.isEmpty()) {
                        view.setTips(detailModel.tips);
                        view.setDividerHeight(ResourceUtils.getDimen(R.dimen.basic_dimen_56dp));
                    }
                    view.setDate(detailModel.date);
                    view.setTime(detailModel.time);
                }
            }

            // The last step hides its divider so nothing trails below the timeline.
            if (i == 4) {
                // 最后一个，隐藏分割线
                view.hideDivider();
            }

            binding.scheduleContainer.addView(view);
        }
    }

    /**
     * Builds a new view for each of the five steps, titled from the step strings 1 to 5. The list
     * order must match the indexes showSchedule uses.
     */
    private List<AuditScheduleView> createScheduleViews() {
        List<AuditScheduleView> views = new ArrayList<>();

        AuditScheduleView view1 = new AuditScheduleView(this);
        view1.setTitle(ResourceUtils.getString(R.string.audit_first_step_1));

        AuditScheduleView view2 = new AuditScheduleView(this);
        view2.setTitle(ResourceUtils.getString(R.string.audit_first_step_2));

        AuditScheduleView view3 = new AuditScheduleView(this);
        view3.setTitle(ResourceUtils.getString(R.string.audit_first_step_3));

        AuditScheduleView view4 = new AuditScheduleView(this);
        view4.setTitle(ResourceUtils.getString(R.string.audit_first_step_4));

        AuditScheduleView view5 = new AuditScheduleView(this);
        view5.setTitle(ResourceUtils.getString(R.string.audit_first_step_5));

        views.add(view1);
        views.add(view2);
        views.add(view3);
        views.add(view4);
        views.add(view5);

        return views;
    }

    /**
     * Positions 1 to 4 map to the pending images for steps 2 to 5. Position 0 and any other value
     * fall to default and leave the image unset.
     */
    private void setUnauthImage(AuditScheduleView view, int position) {
        switch (position) {
            case 1:
                view.setImage(R.drawable.audit_first_step_2_unauth);
                break;
            case 2:
                view.setImage(R.drawable.audit_first_step_3_unauth);
                break;
            case 3:
                view.setImage(R.drawable.audit_first_step_4_unauth);
                break;
            case 4:
                view.setImage(R.drawable.audit_first_step_5_unauth);
                break;
            default:
                break;
        }
    }

    /**
     * Status 0 to 4 maps to the in-progress images for steps 1 to 5; any other value leaves the
     * image unset.
     */
    private void setAuthingImage(AuditScheduleView view, int status) {
        switch (status) {
            case 0:
                view.setImage(R.drawable.audit_first_step_1_authing);
                break;
            case 1:
                view.setImage(R.drawable.audit_first_step_2_authing);
                break;
            case 2:
                view.setImage(R.drawable.audit_first_step_3_authing);
                break;
            case 3:
                view.setImage(R.drawable.audit_first_step_4_authing);
                break;
            case 4:
                view.setImage(R.drawable.audit_first_step_5_authing);
                break;
            default:
                break;
        }
    }

    private void exitAudit() {
        // When the source is PD_DETAIL_BACK_REFRESH or PD_DIALOG_REFRESH, this page just closes.
        // For any other source, the main page is opened on tab 0 first.
        if (from != Constants.PD_DETAIL_BACK_REFRESH && from != Constants.PD_DIALOG_REFRESH) {
            MainActivity.startWithTab(FirstAuditActivity.this, 0, "from_audit");
        }

        // The page finishes in every case, whether or not the main page was opened first.
        finish();
    }

    /**
     * Unlike exitAudit, this always opens the main page on tab 0, with "from_audit", before
     * finishing.
     */
    private void goToMain() {
        MainActivity.startWithTab(FirstAuditActivity.this, 0, "from_audit");
        finish();
    }

    private void openVipPage() {
        // Opens the VIP address from H5UrlProvider in WebViewActivity through launchAsFragment,
        // with the flag set to true; this page stays open.
        WebViewActivity.launchAsFragment(FirstAuditActivity.this, H5UrlProvider.getVipUrl(), true);
    }

}
