/*
 * Shows one loan product's detail page, lets the user pick an amount and a term, and starts an
 * authorization flow on submit. Each resume shows a progress dialog and requests the privacy
 * protocol first, and only a non-null response leads to loadProductDetail. loadProductDetail fills
 * the amount, term and rate views and then calls loadAuthList. loadAuthList sorts the
 * authorizations into completed and uncompleted lists, and these decide the submit button's text
 * and, through onClick, whether a tap routes to the first missing auth or starts AuthFlowHandler.
 * EventBus events reload the detail or the auth list or restart the flow, and the repayment
 * estimate is recomputed whenever the amount or term changes.
 */
package com.velrirex.daidai.loan.detail.api;

import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.target.Target;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldatra.AppContextHolder;
import com.soldatra.base.BaseActivity;
import com.soldatra.bean.PdHomeBean;
import com.soldatra.bean.StatusBean;
import com.soldatra.bean.api.ApiAuth;
import com.soldatra.dialog.AnnualizedRateDialog;
import com.soldatra.dialog.SureCancelDialog;
import com.soldatra.holder.AppEvent;
import com.soldatra.http.BaseObserver;
import com.soldatra.http.HelpHttpManager;
import com.soldatra.http.api.H5UrlProvider;
import com.soldatra.protocol.ProtocolEvent;
import com.soldatra.protocol.ProtocolHelper;
import com.soldatra.protocol.ProtocolRepository;
import com.soldatra.protocol.ProtocolViewModel;
import com.soldatra.protocol.bean.PrivacyBean;
import com.soldatra.protocol.bean.PrivacyDetailBean;
import com.soldatra.stats.EventTracker;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.ClickUtils;
import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.KeyboardUtils;
import com.soldatra.utils.LogUtils;
import com.soldatra.utils.MoneyFormatUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.SpUtils;
import com.soldatra.utils.ToastUtils;
import com.soldatra.util.bar.StatusBarHelper;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.MemberBean;
import com.velrirex.daidai.event.RefreshEvent;
import com.velrirex.daidai.event.TakePhotoEvent;
import com.velrirex.daidai.loan.authflow.AuthFlowHandler;
import com.velrirex.daidai.loan.detail.api.adapter.ApiAuthAdapter;
import com.velrirex.daidai.loan.detail.api.adapter.CompletedApiAdapter;
import com.velrirex.daidai.loan.detail.h5.bean.ProductDetailBean;
import com.velrirex.daidai.loan.jump.ProductJumper;
import com.velrirex.daidai.loan.jump.auths.AuthRouter;
import com.velrirex.daidai.loan.web.WebViewActivity;
import com.velrirex.daidai.sdk.ShareHelper;
import com.soldatra.utils.DensityUtils;
import com.velrirex.daidai.util.ImageLoader;
import com.velrirex.daidai.widget.dialog.CustomCountMsgDialog;
import com.velrirex.daidai.widget.dialog.DetailProtocolDialog;
import com.velrirex.daidai.widget.dialog.Jump2ProductDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//@Route path形式 "/模块名/类名"
@Route(path = "/api/ApiProductDetailActivity")
public class ApiProductDetailActivity extends BaseActivity implements OnRefreshListener {

    private static final String TAG = "ApiProductDetailActivity";

    @BindView(R.id.product_title_tv)
    TextView mTitleTV;

    @BindView(R.id.yuejun_pay_txt)
    TextView mRepayAmountTV;
    @BindView(R.id.interest_title)
    TextView mRepayAmountTipTV;

    @BindView(R.id.chance_left_txt)
    TextView mLeftNumberTV;

    @BindView(R.id.detail_api_annualized_rate_iv)
    TextView mInterestTitleTv;

    @BindView(R.id.detail_api_annualized_rate_tv)
    TextView mAannualizedRateTV;

    @BindView(R.id.detail_api_period_tv)
    TextView mPeriodTV;

    @BindView(R.id.detail_api_period_ll)
    LinearLayout mPeriodLL;

    @BindView(R.id.detail_api_period_range_tv)
    TextView mPeriodRangeTV;

    @BindView(R.id.detail_api_rate_notice_tv)
    TextView mInterestNoticeTv;

    @BindView(R.id.detail_api_input_amount_et)
    EditText mAmountInputET;

    @BindView(R.id.detail_amount_edit_iv)
    ImageView mDetailEditIv;

    @BindView(R.id.detail_api_uncompleted_rv)
    RecyclerView mUnCompletedRV;

    @BindView(R.id.detail_api_completed_rv)
    RecyclerView mCompletedRV;

    @BindView(R.id.detail_msg_num_tv)
    TextView mDetailNumTv;

    @BindView(R.id.detail_vip_tv)
    TextView mDetailVipTv;

    @BindView(R.id.detail_vip_rights_iv)
    ImageView mVipRightsIv;

    @BindView(R.id.range_amount)
    TextView mRangeAmountTV;

    @BindView(R.id.apply_count)
    TextView mApplyCountTv;

    @BindView(R.id.tip)
    TextView mAuthsTip;

    @BindView(R.id.top_lay_back)
    View mTopBackLl;

    @BindView(R.id.product_back_iv)
    ImageView mBackIv;

    @BindView(R.id.image_right)
    ImageView mRightIv;

    @BindView(R.id.btn_submit)
    TextView mSubmitBtn;

    @BindView(R.id.submit_btn_ll)
    LinearLayout mSubmitLl;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Auths shown in the vertical list: every entry of authList whose status is not 10. It is
     * rebuilt on each successful loadAuthList and read by supplementAuth, which acts only on its
     * first entry.
     */
    private List<ApiAuth.AuthBean> uncompletedAuths = new ArrayList<>();
    /**
     * Entries of authList with status 10, shown in the three-column grid. When this list is
     * non-empty, the exit dialog's OK button posts AppEvent(1) before finishing.
     */
    private List<ApiAuth.AuthBean> completedAuths = new ArrayList<>();
    /**
     * Holds the position 0 auths plus either the single optional auth or one merged nchoice1
     * entry, as built by classifyAuths. loadAuthList splits it into the two lists above.
     */
    private List<ApiAuth.AuthBean> authList = new ArrayList<>();
    /**
     * Auths whose position is neither 0 nor 1. They are not displayed here and are handed to
     * AuthFlowHandler instead.
     */
    private List<ApiAuth.AuthBean> otherAuths = new ArrayList<>();
    /**
     * Optional (position 1) auths, split by the sign of their group into 0, above 0 and below 0.
     * computeGroupStatus reads the zero and positive groups.
     */
    private List<ApiAuth.AuthBean> zeroGroupAuths = new ArrayList<>();
    private List<ApiAuth.AuthBean> positiveGroupAuths = new ArrayList<>();
    private List<ApiAuth.AuthBean> negativeGroupAuths = new ArrayList<>();

    /**
     * Last non-null auth response. It is passed to the uncompleted adapter, AuthRouter and
     * AuthFlowHandler, and it stays null until loadAuthList first succeeds.
     */
    private ApiAuth apiAuth;
    private ApiProductDetailViewModel viewModel;
    private ApiProductRepository productRepository;
    private ProtocolViewModel protocolViewModel;
    private ProtocolRepository protocolRepository;

    private SureCancelDialog exitDialog;
    private Jump2ProductDialog jumpDialog;
    private CustomCountMsgDialog countMsgDialog;

    /**
     * Amount used for the repayment estimates, always stored rounded down to a multiple of 100 by
     * updateSubmitAmount. getStoredAmount parses it back and returns 0 until it is set.
     */
    private String amountText;

    private ProductDetailBean productDetail;
    /**
     * Term text as listed in term_arr, ending in 月 or 天. After each detail load it is reset to the
     * last listed term, and the period picker changes it.
     */
    private String selectedTerm;
    /**
     * Copied from limit_rate. 100 minus this value is shown as today's remaining percentage.
     */
    private int limitRate;
    /**
     * Limits the remaining-percentage notice to one showing per activity instance, even though the
     * detail is reloaded on every resume and refresh.
     */
    private boolean leftNoticeShown;

    private MemberBean memberInfo;

    /**
     * Comes from the backend_id extra, or loanapp when that is empty. It is the key for the auth
     * status request and is passed to AuthRouter, the adapter and AuthFlowHandler.
     */
    private String backendId;

    /**
     * Shared wait dialog built in initViews as non-cancelable. It is shown before requests,
     * dismissed by whichever callback ends the chain, and also handed to AuthFlowHandler.
     */
    private ProgressDialog progressDialog;

    /**
     * Read from the intent, 0 when absent. Only the submit button passes it to AuthFlowHandler;
     * the event handlers pass 0.
     */
    private int submitType;
    /**
     * Identifies the product for the privacy, detail and agreement requests. It is also the
     * SpUtils key under which the protocol checkbox state is stored.
     */
    private String statId;

    /**
     * Set from per_period_rate and onetime_fee multiplied by 100, so a fraction of 0.015 becomes
     * 1.5. Both are passed to AnnualizedRateDialog, and both stay 0 before the first detail load.
     */
    public float onetimeFeePercent;    //一次性费率
    public float perPeriodRatePercent; //每期利率

    /** 提交时的金额与期限 */
    public static int submitAmount;
    /**
     * These are static, so the last submitted values can be read without an instance; the submit
     * button writes both just before starting AuthFlowHandler. submitPeriod is the period label
     * with its unit character dropped, for example 12 from 12月, or null if that fails.
     */
    public static String submitPeriod;

    @BindView(R.id.bt_ll)
    LinearLayout btLl;

    /** 隐私确认和弹窗 */
    private boolean protocolShown;
    /**
     * Checkbox inside privacyLayout. Checking it stores 1 under the statId key in SpUtils and
     * unchecking stores 0, and it is passed to ProtocolHelper.checkProtocolAndShow on submit.
     */
    private CheckBox protocolCheckBox;
    private PrivacyBean privacyBean;
    private DetailProtocolDialog protocolDialog;

    /**
     * Looked up in initViews rather than bound by ButterKnife. ProtocolHelper fills it with
     * protocol views after each privacy response.
     */
    private RelativeLayout privacyLayout;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK and starts the activity from the application context rather than
     * the passed one; Android requires that flag when launching from a non-activity context. The
     * passed context is only checked for null, and submit_type is left out, so parseIntent falls
     * back to 0.
     */
    public static void start(Context context, String backendId, String statId) {
        if (context == null)
            return;
        Intent intent = new Intent(context, ApiProductDetailActivity.class);
        intent.putExtra("backend_id", backendId);
        intent.putExtra("stat_id", statId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.getContext().startActivity(intent);
    }

    /**
     * Same as start, but it also passes submit_type, which the submit button later hands to
     * AuthFlowHandler.
     */
    public static void startWithSubmitType(Context context, String backendId, String statId, int
            submitType) {
        if (context == null)
            return;
        Intent intent = new Intent(context, ApiProductDetailActivity.class);
        intent.putExtra("backend_id", backendId);
        intent.putExtra("stat_id", statId);
        intent.putExtra("submit_type", submitType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.getContext().startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_activity_api);
        ButterKnife.bind(this);
        // The ViewModels come from ViewModelProviders, so they are kept across configuration
        // changes. The repositories are created per instance and passed into each ViewModel call.
        viewModel = ViewModelProviders.of(this).get(ApiProductDetailViewModel.class);
        productRepository = new ApiProductRepository();
        protocolViewModel = ViewModelProviders.of(this).get(ProtocolViewModel.class);
        protocolRepository = new ProtocolRepository();
        // parseIntent must run before initViews and before any request, because statId and
        // backendId are used as request keys and as the checkbox preference key.
        parseIntent();
        initViews();

        // For faceVariant c the bt_ll block is hidden. loadProductDetail also hides the VIP label
        // for the same variant.
        if (TextUtils.equals(AppContextHolder.faceVariant, "c")) {
            btLl.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume: ");
        // Runs on every resume, so coming back from another screen reloads the privacy protocol,
        // the detail and the auth status in that order. The dialog opened here is dismissed in
        // loadAuthList or in one of the failure callbacks.
        DialogUtils.show(this, progressDialog);
        requestPrivacy();
    }

    /**
     * 请求隐私确认的协议
     */
    private void requestPrivacy() {
        // Requests the protocol for statId with the fixed item dai on the io scheduler and handles
        // the reply on the main thread. A dead activity or a null bean ends the chain here, so the
        // detail is loaded only after a usable privacy response.
        viewModel.loadProtocol(productRepository, statId, "dai")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PrivacyBean>() {
                    @Override
                    public void onNext(PrivacyBean bean) {
                        super.onNext(bean);
                        if (!ActivityStateChecker.isAlive(ApiProductDetailActivity.this))
                            return;
                        if (bean == null)
                            return;
                        // privacyBean is set before loadProductDetail because showPrivacyDialog
                        // and the submit check both read it.
                        privacyBean = bean;
                        loadProductDetail();
                        // The protocol views are rebuilt into privacyLayout each time a response
                        // arrives.
                        new ProtocolHelper(ApiProductDetailActivity.this)
                                .bindProtocolView(bean, privacyLayout, statId,
                                        "api_activity_type");
                    }

                    @Override
                    public void onFailure(Throwable e, int responseCode, String msg) {
                        // On failure only the dialog is closed; no detail or auth request follows.
                        DialogUtils.dismiss(ApiProductDetailActivity.this, progressDialog);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        // Type 2 reloads only the auth list. Type 5 reloads the detail, which reloads the auth
        // list as well, and other types are ignored.
        if (event.type == 2) {
            loadAuthList();
        } else if (event.type == 5) {
            DialogUtils.show(this, progressDialog);
            loadProductDetail();
        }
    }

    private void loadProductDetail() {
        viewModel.loadProductDetail(productRepository, statId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ProductDetailBean>() {
                    @Override
                    public void onNext(ProductDetailBean bean) {
                        super.onNext(bean);
                        // productDetail is replaced even when bean is null. The productDetail and
                        // data guards elsewhere therefore also cover an empty reply.
                        productDetail = bean;
                        if (bean == null || !ActivityStateChecker.isAlive(ApiProductDetailActivity.this))
                            return;
                        // Without data, the dialog and pull-to-refresh are ended here, because
                        // loadAuthList, which normally ends them, is not reached.
                        if (bean.data == null) {
                            DialogUtils.dismiss(ApiProductDetailActivity.this, progressDialog);
                            mRefreshLayout.finishRefresh();
                            return;
                        }
                        // The product is recorded before refreshDetailNumber checks the size of
                        // the recent list.
                        new ProductJumper(ApiProductDetailActivity.this).recordRecentProduct(bean
                        );

                        refreshDetailNumber();

                        limitRate = bean.data.limit_rate;
                        if (!leftNoticeShown) {
                            // The notice appears only when the remaining share is 1 to 49 percent,
                            // which means limitRate is 51 to 99. For example, limitRate 70 shows
                            // 30% and hides it after 3000 ms; the runnable checks the view for
                            // null before hiding it.
                            if ((100 - limitRate) >= 1 && (100 - limitRate) <= 49) {

                                mLeftNumberTV.setVisibility(View.VISIBLE);
                                leftNoticeShown = true;
                                mLeftNumberTV.setText(ResourceUtils.formatString(R.string.today_left_percent, (100 - limitRate) + "%"));
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mLeftNumberTV != null)
                                            mLeftNumberTV.setVisibility(View.GONE);
                                    }
                                }, 3000);
                            }
                        }
                        // memberInfo must be set before loadAuthList, because the auth reply uses
                        // it to decide on the VIP rights icon.
                        memberInfo = bean.data.vip_info;
                        if (memberInfo != null)
                            applyVipStyle(memberInfo.level);
                        // The auth request starts before the amount and term views are filled, and
                        // its reply arrives later on the main thread.
                        loadAuthList();
                        maxAmount = bean.data.amount_max;
                        minAmount = bean.data.amount_min;
                        // amountText starts at the maximum amount. The repayment estimates below
                        // read it through getStoredAmount, so they are computed for the full
                        // amount.
                        updateSubmitAmount(maxAmount);
                        if (productDetail.data.term_arr != null && productDetail.data.term_arr.size() > 0) {
                            // The last listed term is preselected. The unit of the first entry
                            // picks the estimate: 天 gives a total, anything else gives a monthly
                            // amount. updatePeriodArrow hides the picker arrow when only one term
                            // exists.
                            selectedTerm = productDetail.data.term_arr.get(productDetail.data.term_arr.size() - 1);
                            updatePeriodArrow(productDetail.data.term_arr);
                            if (productDetail.data.term_arr.get(0).endsWith("天")) {
                                mRepayAmountTipTV.setText(ResourceUtils.getString((R.string.detail_api_repay_all_amount)));
                                updateRepayByDay(selectedTerm);
                            } else {
                                mRepayAmountTipTV.setText(ResourceUtils.getString((R.string.detail_api_repay_per_month)));
                                updateRepayByMonth(selectedTerm);
                            }
                            mPeriodTV.setText(productDetail.data.term_arr.get(productDetail.data.term_arr.size() - 1));
                        }

                        mPeriodRangeTV.setText(productDetail.data.term);
                        mApplyCountTv.setText(ResourceUtils.formatString(R.string.pro_detail_people, String.valueOf(bean.data.apply_count_month)));
                        // The input shows the maximum with the cursor at its end. The keyboard
                        // listener in initViews clamps any later edit.
                        mAmountInputET.setText(String.valueOf(maxAmount));
                        mAmountInputET.setSelection(mAmountInputET.getText().length());
                        mRangeAmountTV.setText(ResourceUtils.formatString(R.string.detail_api_amount_range,
                                formatAmountRange(minAmount, maxAmount)));

                        // A null recommends list enables the submit area and may show the privacy
                        // dialog. Any list, even an empty one, disables the submit area and posts
                        // RefreshEvent api_refresh; an empty list shows the count message dialog,
                        // and a non-empty one offers its first product in the jump dialog.
                        if (bean.data.recommends == null) {
                            mSubmitLl.setEnabled(true);
                            showPrivacyDialog();
                        } else {
                            EventBus.getDefault().post(new RefreshEvent("api_refresh"));
                            mSubmitLl.setEnabled(false);
                            if (bean.data.recommends.size() == 0) {
                                EventTracker.trackEvent("lanjieAD2");
                                showCountMsgDialog(bean.data.name);
                            } else {
                                EventTracker.trackEventWithLabel("lanjieAD1", "lanjieAD1_" + bean.data.recommends.get(0).product_id + "_exp");
                                showJumpDialog(bean.data.recommends.get(0), bean.data.name);
                            }

                        }
                        mTitleTV.setText(bean.data.name);
                        applyInterestTitle(mInterestTitleTv, bean.data);
                        mAannualizedRateTV.setText(bean.data.interest_rate + "%");
                        // The rates arrive as fractions and are kept as percentages for the rate
                        // dialog.
                        perPeriodRatePercent = bean.data.per_period_rate * 100;
                        onetimeFeePercent = bean.data.onetime_fee * 100;

                        if (TextUtils.equals(AppContextHolder.faceVariant, "c")) {
                            mDetailVipTv.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, int responseCode, String msg) {
                        DialogUtils.dismiss(ApiProductDetailActivity.this, progressDialog);
                        mRefreshLayout.finishRefresh();
                    }
                });
    }

    private void refreshDetailNumber() {

        // The counter and RefreshEvent(6) appear only when ProductJumper.recentProducts holds
        // exactly two products. Any other size leaves the view as it was.
        if (ProductJumper.recentProducts.size() == 2) {
            mDetailNumTv.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new RefreshEvent(6));
        }
    }

    /**
     * Both bounds are set from the detail and used by the keyboard listener to clamp input. They
     * stay 0 until the first detail load, so an edit made before that is clamped to 0.
     */
    private int minAmount;      //最小借款金额
    private int maxAmount;      //最大借款金额

    /**
     * Amounts of 10000 or more are shown in units of 万 with at most one decimal, using the
     * default-locale NumberFormat; smaller amounts are printed as plain integers. For example, 500
     * and 20000 give 500-2万, and 12345 alone would give 1.2万.
     */
    private String formatAmountRange(int minAmount, int maxAmount) {
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(1);
        return new StringBuilder()
                .append(minAmount >= 10000 ? format.format(minAmount / 10000f) + "万" : minAmount)
                .append("-")
                .append(maxAmount >= 10000 ? format.format(maxAmount / 10000f) + "万" : maxAmount).toString();

    }


    /**
     * 展示隐私确认的弹窗
     */
    private void showPrivacyDialog() {
        // Shows nothing when there is no privacy response, when privacy_has_dark is 0, or when the
        // dialog was already shown by this instance. The dialog is built once and reused.
        if (privacyBean == null)
            return;
        if (privacyBean.privacy_has_dark == 0)
            return;     //非阴影模式
        if (protocolShown)
            return;     //已经显示过

        if (protocolDialog == null) {
            protocolDialog = new DetailProtocolDialog(this);
            protocolDialog.setPrivacyProtocols(privacyBean.privacy);
            // Closing the protocol dialog finishes the activity. Agreeing dismisses the dialog and
            // sends the agreement for statId.
            protocolDialog.setCloseClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.dismiss(ApiProductDetailActivity.this,
                            protocolDialog);
                    finish();
                }
            });
            protocolDialog.setAgreeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.dismiss(ApiProductDetailActivity.this,
                            protocolDialog);
                    submitPrivacy(privacyBean, statId);
                }
            });
        }
        // protocolShown is set after showing, so the detail reloads on later resumes do not show
        // the dialog again.
        DialogUtils.show(this, protocolDialog);
        protocolShown = true;
    }

    /**
     * 提交隐私确认消息,类型为dark
     */
    private void submitPrivacy(PrivacyBean bean, String item) {
        // Posts type dark, the given item (statId here) and the protocol list serialized to JSON
        // by Gson. Any outcome other than a non-null status of 1 finishes the activity, including
        // a request failure.
        if (bean == null)
            return;

        DialogUtils.show(this, progressDialog);
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "dark");
        map.put("item", item);
        List<PrivacyDetailBean> list = bean.privacy;
        map.put("protocols", new com.google.gson.Gson().toJson(list));
        protocolViewModel.requestProductAgreement(protocolRepository, map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StatusBean>() {
                    @Override
                    public void onNext(StatusBean status) {
                        // When the activity is gone, this returns before dismissing either dialog.
                        if (!ActivityStateChecker.isAlive(ApiProductDetailActivity.this))
                            return;
                        DialogUtils.dismiss(ApiProductDetailActivity.this, progressDialog);
                        DialogUtils.dismiss(ApiProductDetailActivity.this, protocolDialog);
                        if (status == null) {
                            finish();
                            return;
                        }

                        // A status other than 1 shows the server message and then leaves. Status 1
                        // keeps the page open with nothing more to do.
                        if (status.status != 1) {
                            ToastUtils.show(status.msg);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, int responseCode, String msg) {
                        DialogUtils.dismiss(ApiProductDetailActivity.this, progressDialog);
                        DialogUtils.dismiss(ApiProductDetailActivity.this, protocolDialog);
                        finish();
                    }
                });
    }

    /**
     * 按月测算利息
     *
     * @param repayPeriod
     */
    private void updateRepayByMonth(String repayPeriod) {
        // Estimates amount plus amount times interest_rate_min_month times the number of months.
        // When several terms exist and the term is longer than one month, the result is divided by
        // the months. For 10000, rate 0.01 and 12月: 10000 + 10000*0.01*12 = 11200, and 11200/12
        // rounds to 933 per month.
        if (productDetail == null || productDetail.data == null)
            return;

        try {
            int amount = getStoredAmount();
            // The unit characters and spaces are stripped before parsing, so 12月 gives 12. A term
            // that still fails to parse is caught below and leaves the label unchanged.
            int period = Integer.parseInt(repayPeriod.replace("月", "").replace("天", "").replaceAll(" ", ""));
            int amountPerMonth = (int) (amount + (double) amount * productDetail.data.interest_rate_min_month * period);

            // With only one listed term, or with a one-month term, the whole sum is shown under
            // the total-amount title instead of a monthly one.
            if (productDetail.data.term_arr != null && productDetail.data.term_arr.size() > 1) {
                if (period == 1) {
                    mRepayAmountTipTV.setText(ResourceUtils.getString(R.string.detail_api_repay_all_amount));
                } else {
                    mRepayAmountTipTV.setText(ResourceUtils.getString(R.string.detail_api_repay_per_month));
                    int payPerMonth = 0;
                    try {
                        // Math.round returns a long, which is cast back to int; the gross estimate
                        // itself was already truncated to int.
                        payPerMonth = (int) Math.round(amountPerMonth / (period * 1d));
                    } catch (Exception e) {
                        payPerMonth = amountPerMonth / period;
                    }
                    amountPerMonth = payPerMonth;
                }
            } else {
                mRepayAmountTipTV.setText(ResourceUtils.getString(R.string.detail_api_repay_all_amount));
            }

            mRepayAmountTV.setText(String.valueOf(amountPerMonth));
        } catch (Exception ignore) {

        }
    }

    /**
     * 按日测算利息
     */
    private void updateRepayByDay(String repayPeriod) {
        // The total to repay is rate times amount times days, plus the amount, formatted by
        // MoneyFormatUtils. For rate 0.0005, 10000 and 30天 this is 0.0005*10000*30 + 10000 =
        // 10150. The term text must parse as an integer once 月, 天 and spaces are removed.
        int storedAmount = getStoredAmount();

        if (productDetail == null || productDetail.data == null)
            return;

        double rate = productDetail.data.interest_rate_min_day;
        String repayTotal = MoneyFormatUtils.format(rate * storedAmount *
                Integer.parseInt(repayPeriod.replace("月", "").replace("天", "").replaceAll(" ", "")) + storedAmount);
        mRepayAmountTV.setText(repayTotal);
    }


    /**
     * 弹出推荐下一个产品的框框
     *
     * @param recommendProduct
     */
    private void showJumpDialog(PdHomeBean.DataBeanX.DataBean recommendProduct, String currentProName) {
        // The dialog is built and filled only on the first call and reused afterwards, so later
        // calls keep the first title, hint and product. Neither the back key nor an outside tap
        // can dismiss it.
        if (jumpDialog == null) {
            jumpDialog = new Jump2ProductDialog(this);
            jumpDialog.setCancelable(false);
            jumpDialog.setCanceledOnTouchOutside(false);
            jumpDialog.setSubVisibility(View.GONE);
            jumpDialog.setTitle(ResourceUtils.formatString(R.string.detail_api_dialog_refuse_title, currentProName));
            jumpDialog.setHintText(ResourceUtils.formatString(R.string.detail_api_dialog_refuse_content, recommendProduct.name));
            jumpDialog.setButtonText(ResourceUtils.getString((R.string.detail_api_dialog_refuse_btn)));
            jumpDialog.setData(recommendProduct);
        }
        DialogUtils.show(this, jumpDialog);
    }


    /**
     * 不推荐下一个产品的框框
     *
     * @param currentProName
     */
    private void showCountMsgDialog(String currentProName) {
        // Built once like the jump dialog, with the same title and button but a fixed hint text.
        // It likewise cannot be dismissed by the back key or an outside tap.
        if (countMsgDialog == null) {
            countMsgDialog = new CustomCountMsgDialog(this);
            countMsgDialog.setCancelable(false);
            countMsgDialog.setCanceledOnTouchOutside(false);
            countMsgDialog.setSubVisibility(View.GONE);
            countMsgDialog.setTitle(ResourceUtils.formatString(R.string.detail_api_dialog_refuse_title, currentProName));
            countMsgDialog.setHintText
                    (ResourceUtils.getString(R.string.detail_api_dialog_refuse_content_no_recommend));
            countMsgDialog.setButtonText(ResourceUtils.getString(R.string.detail_api_dialog_refuse_btn));
        }
        DialogUtils.show(this, countMsgDialog);
    }


    private int resolveZeroGroupStatus() {
        int status = zeroGroupAuths.size() > 0 ? 0 : 10;
        for (int i = 0; i < zeroGroupAuths.size(); i++) {
            if (zeroGroupAuths.get(i).status == 2) {
                return 2;
            } else if (zeroGroupAuths.get(i).status == 10) {
                status = 10;
            } else {
                return 0;
            }
        }
        return status;
    }

    private int resolvePositiveGroupStatus() {
        int status = positiveGroupAuths.size() > 0 ? 0 : 10;
        for (int i = 0; i < positiveGroupAuths.size(); i++) {
            if (positiveGroupAuths.get(i).status == 1 || positiveGroupAuths.get(i).status == 10) {
                return 10;
            } else if (positiveGroupAuths.get(i).status == 2) {
                return 2;
            }
        }
        return status;
    }

    @OnClick({R.id.detail_api_period_ll, R.id.detail_api_annualized_rate_iv, R.id.detail_pk_rl,
            R.id.submit_btn_ll, R.id.detail_customer_ll, R.id.image_right,
            R.id.detail_vip_rights_iv, R.id.product_back_iv
    })
    void onClick(View view) {
        switch (view.getId()) {
            // The picker opens only when terms exist. updatePeriodArrow also makes this row
            // unclickable when only one term exists.
            case R.id.detail_api_period_ll:
                if (productDetail == null || productDetail.data == null || productDetail.data.term_arr ==
                        null || productDetail.data.term_arr.size() <= 0)
                    return;
                showPeriodPicker(productDetail.data.term_arr, mPeriodTV);
                break;
            case R.id.detail_api_annualized_rate_iv:
                showInterestDialog();
                break;
            case R.id.detail_pk_rl:
                new ProductJumper(this).openPkPage();

                EventTracker.trackEvent("api_pk_clk");
                break;
            case R.id.submit_btn_ll:
                // The button text set by loadAuthList selects the branch. The supplement text
                // routes to the first missing auth, and any other text submits.
                if (mSubmitBtn.getText().equals(ResourceUtils.getString(R.string.basic_supplement_profile))) {
                    supplementAuth();

                    if (productDetail != null && productDetail.data != null) {
                        EventTracker.trackEventWithLabel("buchong_button_clk", "buchong_button_clk_" + productDetail.data.id);
                    }
                } else {
                    // The fast-click check comes before tracking, so a double tap neither logs
                    // twice nor starts two flows.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }

                    if (productDetail != null && productDetail.data != null) {
                        // apiDetails_change_clk is logged only when the typed amount differs from
                        // the maximum, for example 8000 against 20000.
                        if (maxAmount != getInputAmount()) {

                            EventTracker.trackEventWithLabel("apiDetails_change_clk", "apiDetails_change_clk_" + productDetail.data.id);
                        }
                        EventTracker.trackEventWithLabel("lingqu_button_clk", "lingqu_button_clk_" + productDetail.data.id);
                    }

                    // privacyBean and protocolCheckBox are handed over as they are. The submit
                    // values below are stored only after this check lets the tap through.
                    if (new ProtocolHelper(this).checkProtocolAndShow(privacyBean, protocolCheckBox,
                            statId, "api_activity_type"))     //如果隐私有未展开的,则直接返回,不跳转
                        return;

                    // submitAmount takes the typed amount, not the rounded amountText; empty or
                    // unparsable input gives 0.
                    submitAmount = getInputAmount();
                    submitPeriod = getSelectedPeriodText();

                    // AuthFlowHandler receives the current apiAuth, which is null until an auth
                    // response arrives, together with otherAuths, submitType, statId and
                    // backendId.
                    AuthFlowHandler handler = new AuthFlowHandler(ApiProductDetailActivity.this,
                            apiAuth, progressDialog, otherAuths, submitType, statId, backendId);
                    handler.start();
                }
                break;
            case R.id.detail_customer_ll:
                // The help page URL is built by appending a fixed path to
                // HelpHttpManager.helpBaseUrl.
                WebViewActivity.launchWithName(this, HelpHttpManager.helpBaseUrl + "land/info/help_center", ResourceUtils
                        .getString(R.string.help_center));
                EventTracker.trackEvent("api_help_clk");
                break;
            case R.id.detail_vip_rights_iv:
                EventTracker.trackEvent("apiDetails_vip_clk");
                WebViewActivity.launchAsFragment(this, H5UrlProvider.getVipUrl(), true);
                break;
            case R.id.image_right:
                ShareHelper.shareToWeixin(this, null);
                EventTracker.trackEvent("apiShare_clk");
                break;
            case R.id.product_back_iv:
                // The back icon and the hardware back key both lead to the same exit dialog.
                showExitDialog();
                break;
        }
    }

    /**
     * Drops the last character of the period label, which is the unit, so 12月 gives 12 and 30天
     * gives 30. An empty label makes subSequence throw, and the method then returns null.
     */
    private String getSelectedPeriodText() {
        try {
            return mPeriodTV.getText().subSequence(0, mPeriodTV.getText().length() - 1).toString();
        } catch (Exception e) {
            LogUtils.d(e.toString());
            return null;
        }


    }

    /**
     * A new dialog is built on each tap with the percentages from the last detail load, or 0
     * before any load.
     */
    private void showInterestDialog() {
        AnnualizedRateDialog dialog = new AnnualizedRateDialog(this, perPeriodRatePercent,
                onetimeFeePercent);
        DialogUtils.show(this, dialog);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProtocolEvent event) {
        // The auth flow restarts with submitType 0 only when this exact message arrives; any other
        // message is ignored.
        if (event.getMessage().equals("refresh_api_product_sucess")) {
            new AuthFlowHandler(this, apiAuth, progressDialog, otherAuths, 0, statId, backendId)
                    .start();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and opens the exit confirmation instead of finishing directly. Other
        // keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showExitDialog() {

        // Built once. OK posts AppEvent(1) only when some auth is completed and then finishes the
        // activity; cancel just closes the dialog.
        if (exitDialog == null) {
            exitDialog = new SureCancelDialog(this);
            exitDialog.setCancelable(false);
            exitDialog.setCanceledOnTouchOutside(false);

            exitDialog.setContentText("有95%的用户在申请后当日下款 <br>您真的要放弃申请吗？");
            exitDialog.setButtonTexts("看看其他产品", "继续申请");
            exitDialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (completedAuths != null && !completedAuths.isEmpty())
                        EventBus.getDefault().post(new AppEvent(1));

                    DialogUtils.dismiss(ApiProductDetailActivity.this, exitDialog);
                    finish();
                }

            });
            exitDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils.dismiss(ApiProductDetailActivity.this, exitDialog);
                }
            });
        }
        DialogUtils.show(this, exitDialog);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        loadProductDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, which runs once in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TakePhotoEvent event) {
        // Any TakePhotoEvent restarts the auth flow with submitType 0, using the auth data held at
        // that moment.
        new AuthFlowHandler(this, apiAuth, progressDialog, otherAuths, 0, statId, backendId).start();
    }

    /**
     * An empty backend_id falls back to loanapp. An empty stat_id falls back to the stat_id value
     * stored in SpUtils, which itself defaults to an empty string, and submit_type defaults to 0.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        String passedBackendId = intent.getStringExtra("backend_id");
        statId = intent.getStringExtra("stat_id");
        if (TextUtils.isEmpty(passedBackendId))
            backendId = "loanapp";
        else
            backendId = passedBackendId;

        if (TextUtils.isEmpty(statId)) {
            statId = SpUtils.getInstance(AppContextHolder.getContext()).get("stat_id", "");
        }

        submitType = intent.getIntExtra("submit_type", 0);
    }


    private void initViews() {
        // While registered, the three onEvent methods receive events on the main thread; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        // findViewById returns null when an id is missing, so detail_activity_api must contain
        // privacy_rl with protocol_cb inside it.
        privacyLayout = (RelativeLayout) findViewById(R.id.privacy_rl);
        protocolCheckBox = (CheckBox) privacyLayout.findViewById(R.id.protocol_cb);
        mSubmitBtn.setText(ResourceUtils.getString(R.string.detail_api_get_amount));
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ResourceUtils.getString(R.string.basic_waiting));
        progressDialog.setCancelable(false);
        mRefreshLayout.setEnablePureScrollMode(false);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableLoadMore(false);

        mRightIv.setVisibility(TextUtils.equals("jqns", "jqns") ? View
                .GONE : View.VISIBLE);

        KeyboardUtils.setKeyboardListener(this, new KeyboardUtils.OnKeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {

            }

            @Override
            public void onKeyboardHidden(int height) {

                mAmountInputET.clearFocus();

                String currentAmount = mAmountInputET.getText().toString();
                // Input longer than 18 digits becomes Long.MAX_VALUE, so parseLong never sees a
                // number beyond the long range, and an empty field counts as 0. The value is then
                // clamped: below minAmount it becomes minAmount, above maxAmount it becomes
                // maxAmount, and otherwise it is cut down to a multiple of 100, so 12345 becomes
                // 12300.
                long amount = currentAmount.length() > 18 ? Long.MAX_VALUE : Long.parseLong(TextUtils.isEmpty(currentAmount) ? "0" : currentAmount);
                if (amount < minAmount) {
                    mAmountInputET.setText(String.valueOf(minAmount));
                    mAmountInputET.setSelection((String.valueOf(minAmount)).length());
                    updateSubmitAmount(minAmount);
                } else if (amount > maxAmount) {
                    mAmountInputET.setText(String.valueOf(maxAmount));
                    updateSubmitAmount(maxAmount);
                    mAmountInputET.setSelection((String.valueOf(maxAmount)).length());
                } else {
                    // amountText is updated together with the visible text, and setSelection
                    // follows setText so the cursor sits at the end.
                    if (amount % 100 != 0) {
                        mAmountInputET.setText(String.valueOf(amount / 100 * 100));
                        updateSubmitAmount(amount / 100 * 100);
                        mAmountInputET.setSelection((String.valueOf(amount / 100 * 100)).length());
                    } else
                        updateSubmitAmount(amount);
                }

                // After clamping, the estimate is recomputed for the current selectedTerm, with
                // the unit taken from the first listed term as in loadProductDetail.
                if (productDetail != null && productDetail.data != null && productDetail.data.term_arr != null && productDetail.data.term_arr.size() > 0) {
                    if (productDetail.data.term_arr.get(0).endsWith("天")) {
                        updateRepayByDay(selectedTerm);
                    } else {
                        updateRepayByMonth(selectedTerm);
                    }
                }
            }
        });

        protocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    // The preference key is statId itself, with 1 stored when checked and 0 when
                    // unchecked.
                    SpUtils.getInstance(ApiProductDetailActivity.this).put(statId,
                            1);
                } else {
                    SpUtils.getInstance(ApiProductDetailActivity.this).put(statId,
                            0);
                }
            }
        });
    }

    /**
     * Levels 1 to 3 each set their own label and then switch to the dark VIP look. Level 0 hides
     * the label and restores the light look with dark status bar text, and any other level changes
     * nothing.
     */
    private void applyVipStyle(int vipLevel) {
        switch (vipLevel) {
            case 1:
            case 2:
            case 3:
                if (vipLevel == 1)
                    mDetailVipTv.setText(ResourceUtils.getString(R.string.detail_normal_vip_profit));
                else if (vipLevel == 2)
                    mDetailVipTv.setText(ResourceUtils.getString(R.string.detail_sensor_vip_profit));
                else if (vipLevel == 3)
                    mDetailVipTv.setText(ResourceUtils.getString(R.string.detail_super_vip_profit));
                applyVipDarkStyle();
                break;
            case 0:
                mDetailVipTv.setVisibility(View.GONE);
                mRightIv.setImageResource(R.drawable.detail_share);
                mBackIv.setImageResource(R.drawable.oem_back);
                mTitleTV.setTextColor(ResourceUtils.getColor(R.color.textblackcolor));
                mDetailEditIv.setImageResource(R.drawable.pro_detail_change);
                mApplyCountTv.setTextColor(ResourceUtils.getColor(R.color.color_FFA700));
                mTopBackLl.setBackground(ResourceUtils.getDrawable(R.drawable.pro_detail_back));
                mRangeAmountTV.setTextColor(ResourceUtils.getColor(R.color.textblackcolor));
                mAmountInputET.setTextColor(ResourceUtils.getColor(R.color.textblackcolor));
                mSubmitLl.setBackground(ResourceUtils.getDrawable(R.drawable.detail_btn_round_orange));
                mSubmitBtn.setTextColor(ResourceUtils.getColor(R.color.color_644002));
                StatusBarHelper.with(this).statusBarDarkFont(true).init();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the VIP label and switches the icons, backgrounds and text colors to the dark set,
     * with light status bar text.
     */
    private void applyVipDarkStyle() {
        mDetailVipTv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.drawable.detail_white_share);
        mBackIv.setImageResource(R.drawable.white_back);
        mTitleTV.setTextColor(ResourceUtils.getColor(R.color.white));
        mDetailEditIv.setImageResource(R.drawable.detail_vip_edit_img);
        mApplyCountTv.setTextColor(ResourceUtils.getColor(R.color.color_47454E));
        mTopBackLl.setBackground(ResourceUtils.getDrawable(R.drawable.api_detail_vip));
        mRangeAmountTV.setTextColor(ResourceUtils.getColor(R.color.color_EACA8F));
        mAmountInputET.setTextColor(ResourceUtils.getColor(R.color.color_EACA8F));
        mSubmitLl.setBackground(ResourceUtils.getDrawable(R.drawable.detail_btn_round_vip_dark));
        mSubmitBtn.setTextColor(ResourceUtils.getColor(R.color.color_EACA8F));
        StatusBarHelper.with(this).statusBarDarkFont(false).init();
    }

    private void loadAuthList() {
        // Requests auth status for backendId. After the liveness check, it ends pull-to-refresh
        // and the progress dialog before looking at the reply, so a null reply still clears both.
        viewModel.loadAuthStatus(productRepository, backendId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ApiAuth>() {
                    @Override
                    public void onNext(ApiAuth auth) {
                        super.onNext(auth);
                        if (!ActivityStateChecker.isAlive(ApiProductDetailActivity.this))
                            return;
                        mRefreshLayout.finishRefresh();
                        DialogUtils.dismiss(ApiProductDetailActivity.this, progressDialog);
                        if (auth == null)
                            return;
                        apiAuth = auth;
                        // The layout managers and adapters are replaced on every reply rather than
                        // updated in place.
                        LinearLayoutManager unCompletedManager = new LinearLayoutManager
                                (ApiProductDetailActivity.this);
                        mUnCompletedRV.setLayoutManager(unCompletedManager);
                        mUnCompletedRV.setNestedScrollingEnabled(false);

                        GridLayoutManager completedManager = new GridLayoutManager
                                (ApiProductDetailActivity.this, 3);
                        mCompletedRV.setLayoutManager(completedManager);
                        mCompletedRV.setNestedScrollingEnabled(false);

                        // classifyAuths refills authList first. Each entry with status 10 then
                        // goes to the completed list, and every other status goes to the
                        // uncompleted list.
                        classifyAuths(auth);
                        uncompletedAuths.clear();
                        completedAuths.clear();
                        for (ApiAuth.AuthBean bean : authList) {
                            if (bean.status == 10) {
                                completedAuths.add(bean);
                            } else {
                                uncompletedAuths.add(bean);
                            }
                        }
                        // With nothing left to complete, the button asks to get the amount;
                        // otherwise it asks to supplement, and onClick compares this text to
                        // choose its branch.
                        if (uncompletedAuths.isEmpty()) {
                            // The rights icon is handled only when member info exists and the
                            // variant is not c. Members above level 0 have it hidden; others get
                            // it loaded from privilege_img when that is set, and
                            // apiDetails_vip_exp is logged even when no image is set.
                            if (memberInfo != null && !TextUtils.equals(AppContextHolder.faceVariant, "c")) {
                                if (memberInfo.level > 0) {
                                    mVipRightsIv.setVisibility(View.GONE);
                                } else {
                                    //非会员并且图片不为空,才显示权益图标
                                    if (!TextUtils.isEmpty(memberInfo.privilege_img)) {
                                        ImageLoader.getInstance().loadImage(ApiProductDetailActivity.this, Uri
                                                        .parse(memberInfo
                                                                .privilege_img),
                                                mVipRightsIv,
                                                new com.bumptech.glide.request.RequestListener<Uri, Bitmap>() {
                                                    @Override
                                                    public boolean onException(Exception e, Uri model, Target<Bitmap>
                                                            target, boolean isFirstResource) {
                                                        return false;
                                                    }

                                                    @Override
                                                    public boolean onResourceReady(Bitmap resource, Uri
                                                            model, Target<Bitmap> target,
                                                                     boolean isFromMemoryCache,
                                                                     boolean isFirstResource) {
                                                        // The view is resized from the bitmap's own width
                                                        // and height. Returning false lets the loader set
                                                        // the image as usual.
                                                        int height = resource.getHeight();
                                                        int width = resource.getWidth();
                                                        DensityUtils.resizeView(mVipRightsIv, width,
                                                                height, 30, ApiProductDetailActivity.this);
                                                        return false;
                                                    }
                                                });
                                        mVipRightsIv.setVisibility(View.VISIBLE);
                                    }

                                    EventTracker.trackEvent("apiDetails_vip_exp");
                                }
                            }

                            mSubmitBtn.setText(ResourceUtils.getString(R.string.basic_get_amount));
                            mAuthsTip.setText(ResourceUtils.getString(R.string.detail_api_get_amount_tip));
                        } else {
                            mSubmitBtn.setText(ResourceUtils.getString(R.string.basic_supplement_profile));
                            mAuthsTip.setText(ResourceUtils.getString(R.string.detail_api_supplement_profile_tip));
                        }
                        bindAuthLists();
                    }

                    @Override
                    public void onFailure(Throwable e, int responseCode, String msg) {
                        DialogUtils.dismiss(ApiProductDetailActivity.this, progressDialog);
                        if (mRefreshLayout != null)
                            mRefreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Both lists are sorted by ascending index before new adapters are attached.
     */
    private void bindAuthLists() {
        Collections.sort(uncompletedAuths, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                ApiAuth.AuthBean bean1 = (ApiAuth.AuthBean) o1;
                ApiAuth.AuthBean bean2 = (ApiAuth.AuthBean) o2;
                return bean1.index - bean2.index;
            }
        });

        Collections.sort(completedAuths, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                ApiAuth.AuthBean bean1 = (ApiAuth.AuthBean) o1;
                ApiAuth.AuthBean bean2 = (ApiAuth.AuthBean) o2;
                return bean1.index - bean2.index;
            }
        });

        CompletedApiAdapter adapter = new CompletedApiAdapter(ApiProductDetailActivity.this, completedAuths);
        adapter.setOnItemClickListener(new CompletedApiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // A completed entry with category 11 only shows a toast. Other categories reopen
                // their auth through AuthRouter.routeAuthWithoutApi.
                ApiAuth.AuthBean auth = completedAuths.get(position);
                if (auth.category != 11) {
                    AuthRouter.routeAuthWithoutApi(ApiProductDetailActivity.this, auth, backendId);
                    return;
                }
                ToastUtils.show(ResourceUtils.getString(R.string.auth_bind_card_already));
            }
        });
        mCompletedRV.setAdapter(adapter);

        // The uncompleted adapter receives backendId and apiAuth for its own routing.
        ApiAuthAdapter unCompletedAdapter = new ApiAuthAdapter(uncompletedAuths, backendId, apiAuth);
        mUnCompletedRV.setAdapter(unCompletedAdapter);
    }

    /**
     * Splits entries by position: 0 goes straight to authList, 1 is an optional auth sorted by the
     * sign of its group, and anything else goes to otherAuths. Two or more optional auths are
     * merged into one nchoice1 entry, while a single one is listed as is. An empty reply returns
     * before anything is cleared.
     */
    private void classifyAuths(ApiAuth auth) {
        if (auth == null || auth.auth == null || auth.auth.isEmpty())
            return;
        clearAuthLists();

        for (int i = 0; i < auth.auth.size(); i++) {
            if (auth.auth.get(i).position == 0) {
                authList.add(auth.auth.get(i));
            } else if (auth.auth.get(i).position == 1) {
                if (auth.auth.get(i).group == 0) {
                    zeroGroupAuths.add(auth.auth.get(i));
                } else if (auth.auth.get(i).group > 0) {
                    positiveGroupAuths.add(auth.auth.get(i));
                } else {
                    negativeGroupAuths.add(auth.auth.get(i));
                }
            } else {
                otherAuths.add(auth.auth.get(i));
            }
        }

        //可选认证多于一项时,合并为一个条目展示
        if (zeroGroupAuths.size() + positiveGroupAuths.size() + negativeGroupAuths.size() > 1) {
            // The merged entry takes its images and index from auth.status and its status from
            // computeGroupStatus. It then sorts and displays like any other auth.
            ApiAuth.AuthBean bean = new ApiAuth.AuthBean();
            bean.status = computeGroupStatus();
            bean.type = "nchoice1";
            bean.auth_image = auth.status.auth_image;
            bean.index = auth.status.index;
            bean.no_auth_image = auth.status.no_auth_image;
            bean.name = "授权认证";
            bean.desc = "个人消费认证";
            authList.add(bean);
        } else {
            authList.addAll(zeroGroupAuths);
            authList.addAll(positiveGroupAuths);
            authList.addAll(negativeGroupAuths);
        }
    }

    /**
     * The zero group gives 0 as soon as any entry has status 0, 11 or 13, 10 when all entries are
     * 10, 2 otherwise, and 0 when the group is empty. A positive group with no 10 overrides this
     * with 2 if some entry is 2, and with 0 otherwise. A positive group that has a 10 yields 10
     * only when the zero group is empty. Example: zero [10, 10] with positive [1, 2] gives 2.
     */
    private int computeGroupStatus() {
        int zeroGroupStatus;
        if (zeroGroupAuths != null && !zeroGroupAuths.isEmpty()) {
            boolean allCompleted = true;
            for (ApiAuth.AuthBean authBean : zeroGroupAuths) {
                if (authBean.status == 0 || authBean.status == 11 || authBean.status == 13) {
                    return 0;
                }
                if (authBean.status != 10) {
                    allCompleted = false;
                }
            }
            if (allCompleted) {
                zeroGroupStatus = 10;
            } else {
                zeroGroupStatus = 2;
            }
        } else {
            zeroGroupStatus = 0;
        }
        if (positiveGroupAuths != null && !positiveGroupAuths.isEmpty()) {
            boolean hasCompleted = false;
            boolean hasInProgress = false;
            for (ApiAuth.AuthBean authBean : positiveGroupAuths) {
                if (authBean.status == 10) {
                    hasCompleted = true;
                }
                if (authBean.status == 2) {
                    hasInProgress = true;
                }
            }
            if (!hasCompleted) {
                zeroGroupStatus = hasInProgress ? 2 : 0;
            } else if (zeroGroupAuths == null || zeroGroupAuths.isEmpty()) {
                zeroGroupStatus = 10;
            }
        }
        return zeroGroupStatus;
    }

    /**
     * Clears every derived list except uncompletedAuths and completedAuths, which loadAuthList
     * clears and rebuilds itself.
     */
    private void clearAuthLists() {
        authList.clear();
        zeroGroupAuths.clear();
        positiveGroupAuths.clear();
        otherAuths.clear();
        negativeGroupAuths.clear();
    }

    /**
     * 选择还款期限弹窗
     */
    private void showPeriodPicker(final List<String> periods, final TextView periodView) {

        /** 先将软键盘收起 */
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(ApiProductDetailActivity.this,
                new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes the list given to setPicker. The estimate is refreshed only for
                // terms ending in 天 or 月; any other term only updates the label.
                selectedTerm = periods.size() > 0 ? periods.get(options1) : "";

                periodView.setText(selectedTerm);
                if (selectedTerm.endsWith("天")) {
                    updateRepayByDay(selectedTerm);
                } else if (selectedTerm.endsWith("月")) {
                    updateRepayByMonth(selectedTerm);
                }
            }
        })
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(periods);
        pvOptions.show();
    }

    /**
     * 补充资料入口,处理第一项未完成的认证
     * 类型为nchoice1的,审核失败时也会跳转
     */
    private void supplementAuth() {
        // Only the first unfinished auth is looked at, because the loop always breaks after one
        // pass. An in-progress entry (status 2) is routed only when it is the merged "nchoice1" entry.
        Iterator iterator = uncompletedAuths.iterator();
        while (iterator.hasNext()) {
            ApiAuth.AuthBean nextAuth = (ApiAuth.AuthBean) iterator.next();
            if (nextAuth.status != 2) {
                AuthRouter.routeAuth(ApiProductDetailActivity.this,
                        nextAuth, backendId, apiAuth, 0);
            } else if (TextUtils.equals("nchoice1", nextAuth.type)) {
                AuthRouter.routeAuth(ApiProductDetailActivity.this, nextAuth, backendId, apiAuth, 0);
            }
            break;
        }
    }

    /**
     * Integer division drops the last two digits, so 12345 is stored as 12300 and 99 as 0.
     */
    private void updateSubmitAmount(long newAmount) {
        amountText = String.valueOf(newAmount / 100 * 100);
    }

    /**
     * Returns 0 when amountText is null or not an int, so estimates made before any amount is set
     * use 0.
     */
    private int getStoredAmount() {
        int amount = 0;
        try {
            amount = Integer.parseInt(amountText);
        } catch (Exception ignore) {

        }
        return amount;
    }

    /**
     * Reads the visible text rather than amountText, so the two can differ until the keyboard
     * closes; empty or non-numeric text gives 0.
     */
    private int getInputAmount() {
        int amount = 0;
        try {
            amount = Integer.parseInt(mAmountInputET.getText().toString());
        } catch (Exception ignore) {

        }
        return amount;
    }

    /**
     * A single term removes the drop-down arrow and makes the row unclickable. More terms restore
     * both.
     */
    private void updatePeriodArrow(List<String> periods) {
        if (periods == null || periods.isEmpty())
            return;
        if (periods.size() == 1) {
            mPeriodTV.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mPeriodLL.setClickable(false);
        } else {
            mPeriodTV.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.pro_detail_pull), null);
            mPeriodLL.setClickable(true);
        }
    }

    /**
     * interest_rate_type 0, 1 and 2 select the day, month and year titles, and only the year type
     * shows the extra notice. Other values leave both the title and the notice unchanged.
     */
    private void applyInterestTitle(TextView tv, ProductDetailBean.DataBean pd) {
        if (pd == null || tv == null)
            return;
        switch (pd.interest_rate_type) {
            case 0:
                tv.setText(ResourceUtils.getString(R.string.detail_api_annualized_rate_day));

                mInterestNoticeTv.setVisibility(View.GONE);
                break;
            case 1:
                tv.setText(ResourceUtils.getString(R.string.detail_api_annualized_rate_month));
                mInterestNoticeTv.setVisibility(View.GONE);
                break;
            case 2:
                tv.setText(ResourceUtils.getString(R.string.detail_api_annualized_rate_year));
                mInterestNoticeTv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
