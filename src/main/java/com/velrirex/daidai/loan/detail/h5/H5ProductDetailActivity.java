/*
 * Shows one loan product's detail screen. It loads the product by id, fills the header, amount
 * range, term, rate and repayment estimate, and routes the apply button through identity and
 * protocol checks before opening the product link in WebViewActivity. onCreate sets things up in a
 * fixed order and starts the detail request. The result fills the shared fields detailBean,
 * minAmount, maxAmount, selectedTerm and selectedAmount, which the amount editor, the term picker
 * and the repayment calculators read later. Each successful load also fetches the auth status,
 * which decides whether the condition section shows and whether apply first sends the user to an
 * identity step. EventBus events drive reloads, finishing and a direct apply, so the activity
 * registers in onCreate and unregisters in onDestroy.
 */
package com.velrirex.daidai.loan.detail.h5;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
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

import com.soldatra.AppContextHolder;
import com.soldatra.base.BaseActivity;
import com.soldatra.base.BaseFragment;
import com.soldatra.bean.PdHomeBean;
import com.soldatra.dialog.AnnualizedRateDialog;
import com.soldatra.http.BaseObserver;
import com.soldatra.http.HelpHttpManager;
import com.soldatra.protocol.ProtocolEvent;
import com.soldatra.protocol.ProtocolHelper;
import com.soldatra.protocol.bean.PrivacyBean;
import com.soldatra.stats.EventTracker;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.KeyboardUtils;
import com.soldatra.utils.LogUtils;
import com.soldatra.utils.MoneyFormatUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.SpUtils;
import com.soldatra.util.bar.StatusBarHelper;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.MemberBean;
import com.velrirex.daidai.event.RefreshEvent;
import com.velrirex.daidai.event.ResetEvent;
import com.velrirex.daidai.loan.certification.authstatus.AuthStatusRepository;
import com.velrirex.daidai.loan.certification.idcard.IDCardActivity;
import com.velrirex.daidai.loan.certification.live.LiveTransitActivity;
import com.velrirex.daidai.loan.detail.h5.adapter.LoanPagerAdapter;
import com.velrirex.daidai.loan.detail.h5.bean.ProductDetailBean;
import com.velrirex.daidai.loan.jump.ProductJumper;
import com.velrirex.daidai.loan.jump.ReportJumper;
import com.velrirex.daidai.loan.jump.auths.bean.AuthStatusBean;
import com.velrirex.daidai.loan.oem.certification.idcard.OemIDCardActivity;
import com.velrirex.daidai.loan.oem.live.OemLiveTransitActivity;
import com.velrirex.daidai.loan.web.WebViewActivity;
import com.velrirex.daidai.sdk.ShareHelper;
import com.velrirex.daidai.widget.dialog.CustomCountMsgDialog;
import com.velrirex.daidai.widget.dialog.Jump2ProductDialog;
import com.velrirex.daidai.widget.viewpager.WrapContentHeightViewPager;
import com.umeng.analytics.MobclickAgent;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;

public class H5ProductDetailActivity extends BaseActivity {

    /**
     * The per-period rate from the detail data, multiplied by 100, e.g. 0.015 is stored as 1.5. It
     * stays 0 until a load succeeds and is passed to the rate dialog together with onetimeFeeRate,
     * which is scaled the same way.
     */
    public float annualizedRate;
    public float onetimeFeeRate;

    //顶部
    @BindView(R.id.product_back_iv)
    ImageView mBackIv;
    @BindView(R.id.image_right)
    ImageView mRightIv;
    @BindView(R.id.detail_vip_tv)
    TextView mDetailVipTv;
    @BindView(R.id.h5_detail_amount_edit_iv)
    ImageView mDetailEditIv;
    @BindView(R.id.product_title_tv)
    TextView mTitle;
    @BindView(R.id.detail_msg_num_tv)
    TextView mDetailNumTv;
    @BindView(R.id.deadline_title_tv)
    TextView mDeadlineTitleTV;
    @BindView(R.id.apply_count_tv)
    TextView mApplyCountTV;
    @BindView(R.id.top_lay_back)
    View mTopBackLl;

    //借款期限
    @BindView(R.id.deadline_content_tv)
    TextView mDeadlineContentTV;

    //金额范围
    @BindView(R.id.input_amount_et)
    EditText mInputAmountET;
    @BindView(R.id.range_amount_tv)
    TextView mRangeAmountTV;

    //年化利率
    @BindView(R.id.detail_api_annualized_rate_tv)
    TextView mAannualizedRateTV;

    //还款金额
    @BindView(R.id.interest_title_tv)
    TextView mRepayTitleTV;
    @BindView(R.id.interest_content_tv)
    TextView mRepayAmountTipTV;

    @BindView(R.id.detail_score_tv)
    TextView mScoreTv;
    @BindView(R.id.detail_authname_iv)
    ImageView mAuthNameIv;
    @BindView(R.id.detail_auth_desc_tv)
    TextView mAuthNameDescTv;
    @BindView(R.id.detail_to_auth_tv)
    TextView mAuthNameTv;

    //条件
    @BindView(R.id.detail_condition_ll)
    LinearLayout mConditionLay;
    @BindView(R.id.detail_condition_line)
    View mConditionLine;

    //底部
    @BindView(R.id.submit_btn_ll)
    LinearLayout mSubmitLl;
    @BindView(R.id.btn_submit)
    TextView mSubmitBtn;
    /**
     * Read from the "param1" extra when present, otherwise from "productid". It is used as the
     * request id, in tracking labels and as the preference key that stores the protocol checkbox
     * state.
     */
    private String productId;
    //协议 checkbox
    private CheckBox protocolCheckBox;
    //协议父布局
    private RelativeLayout privacyLayout;
    /**
     * Holds the last privacy data from loadPrivacyProtocol. It is null until that request succeeds
     * and is passed unchanged to the protocol check on apply.
     */
    private PrivacyBean privacyBean;
    private ProductDetailRepository repository;
    /**
     * The observers replace this with every response, including one whose data is null, so each
     * reader checks both detailBean and detailBean.data.
     */
    private ProductDetailBean detailBean;
    private H5ProductDetailViewModel viewModel;
    //申请的金额
    private String selectedAmount;

    @BindView(R.id.detail_sv)
    NestedScrollView mDetailSV;

    //range金额
    private int minAmount;
    /**
     * Together with minAmount, this bounds a typed amount when the keyboard closes. Both are
     * copied from amount_min and amount_max near the end of a successful load and are 0 before
     * that.
     */
    private int maxAmount;

    /**
     * The raw auth_status from the last auth response; goAuth maps it to the next identity step.
     */
    private int authStatus;
    /**
     * True only for the two final user_status values handled in applyAuthStatus. Apply requires it
     * when the product has need_idname set.
     */
    private boolean isAuthenticated;

    @BindView(R.id.detail_info_tl)
    TabLayout mTabLay;

    @BindView(R.id.content_vp)
    WrapContentHeightViewPager mViewPager;

    /**
     * Resolved once, when the activity object is constructed. The order must match the three
     * fragments that loadProductDetail adds.
     */
    private String[] tabTitles = {
            ResourceUtils.getString(R.string.h5detail_tab_title),
            ResourceUtils.getString(R.string.h5detail_tab_title_two),
            ResourceUtils.getString(R.string.h5detail_tab_title_three),
    };

    /**
     * Created in initViewPager and refilled on each successful load, so initViewPager has to run
     * before loadProductDetail.
     */
    private List<BaseFragment> fragments;
    /**
     * Each dialog is built on first use and then reused for the rest of the activity's life.
     */
    private Jump2ProductDialog jumpDialog;
    private CustomCountMsgDialog countMsgDialog;

    /**
     * Inflated lazily from viewStub on the first network error. A later successful load hides it
     * and shows the scroll view again.
     */
    private View emptyView;
    /**
     * The animated image for the error view's refresh button. It stays null if it cannot be
     * loaded.
     */
    private GifDrawable netErrorGif;

    @BindView(R.id.viewStub)
    ViewStub viewStub;

    //还款期限
    private String selectedTerm;

    // True while a page start has been reported and not yet ended.
    private boolean pageStarted;

    @BindView(R.id.detail_api_rate_notice_tv)
    TextView mInterestNoticeTv;

    @BindView(R.id.detail_api_annualized_rate_iv)
    TextView mInterestTitleTv;


    /**
     * Uses the application context with FLAG_ACTIVITY_NEW_TASK, so callers do not need an activity
     * context. The id goes under "productid", which readIntentExtras only uses when "param1" is
     * empty.
     */
    public static void start(Context context, String productId) {
        Intent intent = new Intent();
        intent.setClass(context, H5ProductDetailActivity.class);
        intent.putExtra("productid", productId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.getContext().startActivity(intent);
    }

    /**
     * The order of these calls matters. readIntentExtras creates viewModel and repository and sets
     * productId, and initViewPager creates the fragment list, all before loadProductDetail uses
     * them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_detail_h5_activity);
        ButterKnife.bind(this);
        readIntentExtras();
        initProtocolCheck();
        initViewPager();
        initAmountInput();
        loadProductDetail();
        // 注册事件
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The page name is built from the product name, so a page start is reported only after a
        // detail has loaded. pageStarted records that a start was sent.
        if (detailBean != null && detailBean.data != null) {
            MobclickAgent.onPageStart(detailBean.data.name + ResourceUtils.getString(R.string.detail_h5_page));
            pageStarted = true;
        }
        // Privacy data is requested on every resume, so returning from another screen rebinds the
        // protocol view.
        loadPrivacyProtocol();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page only if onResume started it, so each start is matched by at most one end.
        if (pageStarted && detailBean != null && detailBean.data != null) {
            MobclickAgent.onPageEnd(detailBean.data.name + ResourceUtils.getString(R.string.detail_h5_page));
        }
        pageStarted = false;
    }

    /**
     * Unregistering here stops EventBus from delivering further refresh or protocol events to an
     * activity that is finished.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 反注册事件
        EventBus.getDefault().unregister(this);
    }

    //初始化协议
    private void initProtocolCheck() {
        //初始化协议
        privacyLayout = findViewById(R.id.privacy_rl);
        // Each change of the checkbox stores 1 or 0 under the productId key.
        protocolCheckBox = privacyLayout.findViewById(R.id.protocol_cb);
        protocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    SpUtils.getInstance(H5ProductDetailActivity.this).put(productId, 1);
                } else {
                    SpUtils.getInstance(H5ProductDetailActivity.this).put(productId, 0);
                }
            }
        });
        // The two literals are equal, so this comparison is always true and the right-hand share
        // icon is hidden.
        mRightIv.setVisibility(TextUtils.equals("jqns", "jqns") ? View.GONE : View.VISIBLE);
    }

    /**
     * This only creates the fragment list and the page listener. The adapter is attached later,
     * after each successful detail load.
     */
    private void initViewPager() {
        fragments = new ArrayList<>();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Resizes the pager to the selected page. The tracking label is 1-based, so the
                // first tab reports Details_tab_clk_1.
                mViewPager.resetHeight(position);
                EventTracker.trackEventWithLabel("Details_tab_clk", "Details_tab_clk_" + (position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initAmountInput() {
        // Shows the cursor once a tap ends. Returning false lets the EditText still handle the
        // touch itself.
        mInputAmountET.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                mInputAmountET.setCursorVisible(true);
            }
            return false;
        });
        // When the keyboard closes, the typed amount is normalised. Empty text counts as 0, and
        // text that does not parse or overflows int counts as Integer.MAX_VALUE. The value is then
        // clamped to the product range and cut down to whole hundreds.
        KeyboardUtils.setKeyboardListener(this, new KeyboardUtils.OnKeyboardListener() {
            @Override
            public void onKeyboardHidden(int i) {
                mInputAmountET.clearFocus();
                String s = mInputAmountET.getText().toString();
                int originValue;
                try {
                    originValue = Integer.parseInt(TextUtils.isEmpty(s) ? "0" : s);
                } catch (NumberFormatException e) {
                    originValue = Integer.MAX_VALUE;
                }
                // The raw value is stored first. Each branch below overwrites it with the
                // corrected value, so this call only stands when the input is already in range and
                // a multiple of 100.
                updateAmountQuery(originValue);
                // Example with min 500 and max 20000: "300" becomes 500, "25000" or "abc" becomes
                // 20000, "1234" becomes 1200, and "1500" is kept. Until a load succeeds, both
                // bounds are 0.
                if (originValue < minAmount) {
                    mInputAmountET.setText(String.format("%d", minAmount));
                    mInputAmountET.setSelection(String.format("%d", minAmount).length());
                    updateAmountQuery(minAmount);
                } else if (originValue > maxAmount) {
                    mInputAmountET.setText(String.format("%d", maxAmount));
                    updateAmountQuery(maxAmount);
                    mInputAmountET.setSelection(String.format("%d", maxAmount).length());
                } else if (originValue % 100 != 0) {
                    int newValue = originValue / 100 * 100;
                    mInputAmountET.setText(String.format("%d", newValue));
                    updateAmountQuery(newValue);
                    mInputAmountET.setSelection(String.format("%d", newValue).length());
                }
                // Recomputes the estimate for the term already chosen. The unit of the first
                // listed term decides whether the day or the month calculator runs.
                if (detailBean != null && detailBean.data != null && detailBean.data.term_arr != null && detailBean.data.term_arr.size() > 0) {
                    if (detailBean.data.term_arr.get(0).endsWith(ResourceUtils.getString(R.string.day_unit_text))) {
                        calculateDayRepay(selectedTerm);
                    } else {
                        calculateMonthlyRepay(selectedTerm);
                    }
                }
            }

            @Override
            public void onKeyboardShown(int i) {
            }
        });
    }


    //设置 fromDLpage传进的值
    private void readIntentExtras() {
        // The ViewModel and repository are created here, before any request that uses them.
        viewModel = ViewModelProviders.of(this).get(H5ProductDetailViewModel.class);
        repository = new ProductDetailRepository();
        // A deep-link id under "param1" takes precedence. When it is used, the stored "action" and
        // "param1" preferences are emptied.
        productId = getIntent().getStringExtra("param1");
        if (!TextUtils.isEmpty(productId)) {
            EventTracker.trackEventWithLabel("deeplinkPdetail_exp", "deeplinkPdetail_exp_" + productId);
            SpUtils.getInstance(this).put("action", "");
            SpUtils.getInstance(this).put("param1", "");
        } else {
            productId = getIntent().getStringExtra("productid");
        }
        EventTracker.trackEventWithLabel("Details_exp", "Details_exp_" + productId);

    }

    /**
     * The full load of the screen. It also runs when the refresh-data event arrives, such as the
     * one posted by the error view's refresh button.
     */
    private void loadProductDetail() {
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // onNext can touch views directly.
        viewModel.getProductDetail(repository, productId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ProductDetailBean>() {
                    @Override
                    public void onNext(ProductDetailBean productDetailBean) {
                        super.onNext(productDetailBean);
                        // A response that arrives after the activity is gone is dropped before any
                        // state changes.
                        if (!ActivityStateChecker.isAlive(H5ProductDetailActivity.this)) return;
                        detailBean = productDetailBean;
                        if (detailBean == null || detailBean.data == null) return;
                        // Auth status is refetched on every successful load. Its result is
                        // delivered separately on the main thread and updates the auth and report
                        // views.
                        loadAuthStatus();
                        // The three fragments are rebuilt in the same order as tabTitles. An
                        // offscreen limit of 3 keeps all of them alive.
                        fragments.clear();
                        fragments.add(ProductDescFragment.newInstance(detailBean));
                        fragments.add(ProductConditionFragment.newInstance(detailBean));
                        fragments.add(LoanDetailFragment.newInstance(detailBean.data.id));
                        mViewPager.setAdapter(new LoanPagerAdapter(getSupportFragmentManager(), tabTitles, fragments));
                        mTabLay.setupWithViewPager(mViewPager);
                        mViewPager.setOffscreenPageLimit(3);

                        //记录历史
                        ProductJumper jumper = new ProductJumper(H5ProductDetailActivity.this);
                        // The product is recorded in the recent list before the badge check reads
                        // that list's size.
                        jumper.recordRecentProduct(productDetailBean);
                        updateRecentProductBadge();

                        MemberBean vip_info = productDetailBean.data.vip_info;
                        if (vip_info != null) {
                            applyVipStyle(vip_info.level);
                        }

                        // Hides the network error view left by an earlier failed load.
                        if (emptyView != null) {
                            emptyView.setVisibility(View.GONE);
                            mDetailSV.setVisibility(View.VISIBLE);
                        }

                        mTitle.setText(detailBean.data.name);

                        mDeadlineTitleTV.setText(detailBean.data.term);

                        // Seeds selectedAmount with the maximum rounded down to hundreds, e.g.
                        // 5050 becomes 5000, before the repayment estimate below reads it.
                        updateAmountQuery(detailBean.data.amount_max);

                        List<String> termList = detailBean.data.term_arr;
                        if (termList != null && termList.size() > 0) {
                            // The last term in the list is preselected. If the first entry ends in
                            // the day unit, the title reads as a total and the day calculator
                            // runs; otherwise the monthly calculator runs.
                            selectedTerm = termList.get(termList.size() - 1);
                            if (termList.get(0).endsWith(ResourceUtils.getString(R.string.day_unit_text))) {
                                mRepayTitleTV.setText(ResourceUtils.getString(R.string.detail_api_repay_all_amount));
                                calculateDayRepay(selectedTerm);
                            } else {
                                mRepayTitleTV.setText(ResourceUtils.getString(R.string.detail_api_repay_per_month));
                                calculateMonthlyRepay(selectedTerm);
                            }
                            mDeadlineContentTV.setText(termList.get(termList.size() - 1));
                        }

                        // The editor shows the raw maximum, while selectedAmount holds it rounded
                        // to hundreds, so the two differ when amount_max is not a multiple of 100.
                        String amount = detailBean.data.amount_max + "";
                        mInputAmountET.setText(amount);
                        mInputAmountET.setSelection(amount.length());

                        mApplyCountTV.setText(getString(R.string.pro_detail_people, String.valueOf(detailBean.data.apply_count_month)));

                        // A non-null recommends list disables the apply area and shows a dialog.
                        // The dialog offers the first recommendation when the list has entries and
                        // a plain notice when it is empty.
                        if (detailBean.data.recommends == null) {
                            mSubmitLl.setClickable(true);
                        } else {
                            EventBus.getDefault().post(new RefreshEvent("api_refresh"));
                            mSubmitLl.setClickable(false);
                            if (detailBean.data.recommends.size() == 0) {
                                showNoRecommendDialog(detailBean.data.name);
                                EventTracker.trackEvent("lanjieAD2");
                            } else {
                                showRecommendDialog(detailBean.data.recommends.get(0), detailBean.data.name);
                                EventTracker.trackEventWithLabel("lanjieAD1", "lanjieAD1_" + detailBean.data.recommends.get(0).product_id + "_exp");
                            }
                        }
                        // These bounds are set after the amount and term setup above, so they only
                        // affect clamping from the next time the keyboard closes.
                        minAmount = detailBean.data.amount_min;
                        maxAmount = detailBean.data.amount_max;
                        mRangeAmountTV.setText(ResourceUtils.formatString(R.string.detail_api_amount_range, formatAmountRange(minAmount, maxAmount)));
                        applyInterestRateType(mInterestTitleTv, productDetailBean.data);
                        mAannualizedRateTV.setText(productDetailBean.data.interest_rate + "%");
                        // Both rates arrive as fractions and are stored multiplied by 100 for the
                        // rate dialog.
                        annualizedRate = productDetailBean.data.per_period_rate*100;
                        onetimeFeeRate = productDetailBean.data.onetime_fee*100;
                    }

                    @Override
                    public void onFailure(Throwable throwable, int i, String s) {
                        // Only failures whose message contains the network-connection text show
                        // the error view. Any other failure leaves the screen as it is.
                        if (s.contains(ResourceUtils.getString(R.string.basic_net_connection))) {
                            showNetError();
                            mDetailSV.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Fetches the detail again but refreshes only the report score area; fragments, amounts, term
     * and dialogs keep their current state. detailBean is still replaced by whatever arrives.
     */
    private void reloadProductDetail() {
        viewModel.getProductDetail(repository, productId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ProductDetailBean>() {
                    @Override
                    public void onNext(ProductDetailBean productDetailBean) {
                        super.onNext(productDetailBean);
                        detailBean = productDetailBean;
                        if (detailBean == null || detailBean.data == null) return;

                        updateReportStatus();
                    }

                    @Override
                    public void onFailure(Throwable throwable, int i, String s) {

                    }
                });
    }

    /**
     * Requests privacy data with the fixed type "dai". A response is bound into the protocol
     * layout only while the activity is alive.
     */
    private void loadPrivacyProtocol() {
        viewModel.getPrivacy(repository, productId, "dai")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PrivacyBean>() {
                    @Override
                    public void onNext(PrivacyBean productDetailBean) {
                        super.onNext(productDetailBean);
                        if (!ActivityStateChecker.isAlive(H5ProductDetailActivity.this) || productDetailBean == null)
                            return;
                        privacyBean = productDetailBean;
                        ProtocolHelper protocolHelper = new ProtocolHelper(H5ProductDetailActivity.this);
                        protocolHelper.bindProtocolView(privacyBean, privacyLayout, productId, "h5_activity_type");
                    }

                    @Override
                    public void onFailure(Throwable throwable, int i, String s) {

                    }
                });
    }

    /**
     * Fetches the user's auth status. Besides updating this screen, it writes the ocr and live
     * flags into static fields of ProductJumper, where they outlive this activity.
     */
    private void loadAuthStatus() {
        AuthStatusRepository repository = new AuthStatusRepository();
        repository.fetchAuthStatus()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AuthStatusBean>() {
                    @Override
                    public void onNext(AuthStatusBean authStatusBean) {
                        super.onNext(authStatusBean);
                        // A response without data leaves the previous flags, authStatus and views
                        // in place.
                        if (authStatusBean == null || authStatusBean.data == null) return;
                        ProductJumper.ocrEnabled = authStatusBean.data.ocr;
                        ProductJumper.liveEnabled = authStatusBean.data.live;
                        authStatus = authStatusBean.data.auth_status;
                        applyAuthStatus(authStatusBean);
                    }

                    // Errors go only to the base observer, and the auth section is left unchanged.
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    /**
     * Two user_status values count as authenticated: final success and final three-element
     * failure. Either one shows the condition section and the report score. Any other value hides
     * that section and turns the auth label into an enabled link with an arrow.
     */
    private void applyAuthStatus(AuthStatusBean authStatusBean) {
        if (authStatusBean.data.user_status == AuthStatusBean.DataBean.USER_STATUS_FINAL_SUCCESS
                || authStatusBean.data.user_status == AuthStatusBean.DataBean.USER_STATUS_THREE_ELEMENT_FINAL_FAILURE) {
            isAuthenticated = true;
            mAuthNameTv.setEnabled(false);
            mAuthNameTv.setTextColor(ResourceUtils.getColor(R.color.color_00BB6E));
            mAuthNameIv.setVisibility(View.GONE);
            mAuthNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

            mConditionLine.setVisibility(View.VISIBLE);
            mConditionLay.setVisibility(View.VISIBLE);

            updateReportStatus();
        } else {
            isAuthenticated = false;
            mAuthNameTv.setEnabled(true);
            mAuthNameIv.setVisibility(View.VISIBLE);
            mAuthNameTv.setText(ResourceUtils.getString(R.string.h5detail_to_auth));
            mAuthNameTv.setTextColor(ResourceUtils.getColor(R.color.noticetext));
            Drawable arrow = getResources().getDrawable(R.drawable.detail_right_arrow);
            mAuthNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);

            mConditionLine.setVisibility(View.GONE);
            mConditionLay.setVisibility(View.GONE);

            EventTracker.trackEvent("Details_shiming_exp");
        }
    }

    /**
     * Reads the report fields of the latest detail. report_status 1 shows the score and disables
     * the score view; any other status shows the prompt to get a report and leaves the score view
     * enabled, so its click opens the report flow.
     */
    private void updateReportStatus() {
        if (detailBean == null || detailBean.data == null) return;
        if (detailBean.data.report_status == 1) {
            mScoreTv.setText(ResourceUtils.formatString(R.string.h5detail_score, String.valueOf(detailBean.data.report_score)));
            mScoreTv.setTextColor(ResourceUtils.getColor(R.color.textblackcolor));
            // A score of 600 or more gets the check icon and hides the description. For example,
            // 580 shows the warning icons and keeps the description visible.
            if (detailBean.data.report_score >= 600) {
                mAuthNameTv.setText(ResourceUtils.getString(R.string.h5detail_authed));
                mAuthNameDescTv.setVisibility(View.GONE);

                Drawable reportGood = getResources().getDrawable(R.drawable.detail_check);
                mScoreTv.setCompoundDrawablesWithIntrinsicBounds(reportGood, null, null, null);
            } else {
                mAuthNameTv.setText(ResourceUtils.getString(R.string.h5detail_authed_still));
                mAuthNameDescTv.setVisibility(View.VISIBLE);

                Drawable arrow = getResources().getDrawable(R.drawable.detail_not_check);
                Drawable reportBad = getResources().getDrawable(R.drawable.detail_score_img);
                mScoreTv.setCompoundDrawablesWithIntrinsicBounds(arrow, null, reportBad, null);
            }
            mScoreTv.setEnabled(false);
        } else {
            mAuthNameTv.setText(ResourceUtils.getString(R.string.h5detail_authed));
            mAuthNameDescTv.setVisibility(View.GONE);

            mScoreTv.setText(ResourceUtils.getString(R.string.h5detail_score_need_600));
            mScoreTv.setTextColor(ResourceUtils.getColor(R.color.txt_gray));
            Drawable arrow = getResources().getDrawable(R.drawable.detail_report_check);
            mScoreTv.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
            mScoreTv.setEnabled(true);
            EventTracker.trackEvent("Details_report_exp");
        }
    }

    /**
     * Level 0 uses the light header with dark status-bar text. Levels 1 to 3 set their own label
     * and share the dark VIP style. Other levels change nothing, and this method is only called
     * when vip_info is present.
     */
    private void applyVipStyle(int level) {
        switch (level) {
            case 0:
                mDetailVipTv.setVisibility(View.GONE);
                mRightIv.setImageResource(R.drawable.detail_share);
                mBackIv.setImageResource(R.drawable.oem_back);
                mTitle.setTextColor(ResourceUtils.getColor(R.color.textblackcolor));
                mDetailEditIv.setImageResource(R.drawable.pro_detail_change);
                mApplyCountTV.setTextColor(ResourceUtils.getColor(R.color.color_FFA700));
                mTopBackLl.setBackground(ResourceUtils.getDrawable(R.drawable.pro_detail_back));
                mRangeAmountTV.setTextColor(ResourceUtils.getColor(R.color.textblackcolor));
                mInputAmountET.setTextColor(ResourceUtils.getColor(R.color.textblackcolor));
                mSubmitLl.setBackground(ResourceUtils.getDrawable(R.drawable.detail_btn_round_orange));
                mSubmitBtn.setTextColor(ResourceUtils.getColor(R.color.color_644002));
                StatusBarHelper.with(this).statusBarDarkFont(true).init();
                break;
            case 1:
                mDetailVipTv.setText(ResourceUtils.getString(R.string.detail_normal_vip_profit));
                applyVipDarkStyle();
                break;
            case 2:
                mDetailVipTv.setText(ResourceUtils.getString(R.string.detail_sensor_vip_profit));
                applyVipDarkStyle();
                break;
            case 3:
                mDetailVipTv.setText(ResourceUtils.getString(R.string.detail_super_vip_profit));
                applyVipDarkStyle();
                break;
        }
    }

    /**
     * Shared by VIP levels 1 to 3. It shows the VIP label, swaps in the white icons and VIP
     * colors, and switches the status bar to light text.
     */
    private void applyVipDarkStyle() {
        mDetailVipTv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.drawable.detail_white_share);
        mBackIv.setImageResource(R.drawable.white_back);
        mTitle.setTextColor(ResourceUtils.getColor(R.color.white));
        mDetailEditIv.setImageResource(R.drawable.detail_vip_edit_img);
        mApplyCountTV.setTextColor(ResourceUtils.getColor(R.color.color_47454E));
        mTopBackLl.setBackground(ResourceUtils.getDrawable(R.drawable.api_detail_vip));
        mRangeAmountTV.setTextColor(ResourceUtils.getColor(R.color.color_EACA8F));
        mInputAmountET.setTextColor(ResourceUtils.getColor(R.color.color_EACA8F));
        mSubmitLl.setBackground(ResourceUtils.getDrawable(R.drawable.detail_btn_round_vip_dark));
        mSubmitBtn.setTextColor(ResourceUtils.getColor(R.color.color_EACA8F));
        StatusBarHelper.with(this).statusBarDarkFont(false).init();
    }

    /**
     * The badge is shown and the type-6 refresh event is posted only when the recent list holds
     * exactly two products. Any other size leaves the badge as it was.
     */
    private void updateRecentProductBadge() {
        if (ProductJumper.recentProducts.size() == 2) {
            mDetailNumTv.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new RefreshEvent(6));
        }
    }

    /**
     * Values of 10000 or more are shown in units of 万 with at most one decimal; smaller ones are
     * shown as plain numbers. For example, 500 and 25000 give "500-2.5万", and 10000 gives "1万".
     */
    private String formatAmountRange(int low, int high) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(1);
        return (low >= 10000 ? numberFormat.format(low / 10000f) + "万" : low) +
                "-" +
                (high >= 10000 ? numberFormat.format(high / 10000f) + "万" : high);
    }

    /**
     * Uses simple interest on the selected amount: total = amount + amount ×
     * interest_rate_min_month × months. With 5000, a rate of 0.02 and "6月", the total is 5600 and
     * the monthly figure is round(5600 / 6) = 933. Unit characters and spaces are stripped before
     * parsing, and any error is swallowed, leaving the shown value unchanged.
     */
    private void calculateMonthlyRepay(String month) {
        if (detailBean == null || detailBean.data == null) return;
        try {
            int amount = getSelectedAmount();
            int monthCount = Integer.parseInt(month.replace("月", "").replace("天", "").replaceAll(" ", ""));
            int repay = (int) (amount + ((double) amount * detailBean.data.interest_rate_min_month * monthCount));
            // The per-month figure is shown only when the product offers more than one term and
            // the chosen term is longer than one month. Otherwise the whole total is shown.
            if (detailBean.data.term_arr != null && detailBean.data.term_arr.size() > 1) {
                if (monthCount == 1) {
                    mRepayTitleTV.setText(ResourceUtils.getString(R.string.detail_api_repay_all_amount));
                } else {
                    mRepayTitleTV.setText(ResourceUtils.getString(R.string.detail_api_repay_per_month));
                    try {
                        repay = (int) Math.round(repay / (double) monthCount);
                    } catch (Exception e) {
                        repay = repay / monthCount;
                    }
                }
            } else {
                mRepayTitleTV.setText(ResourceUtils.getString(R.string.detail_api_repay_all_amount));
            }
            mRepayAmountTipTV.setText(String.valueOf(repay));
        } catch (Exception e) {

        }
    }

    /**
     * Computes total = amount + amount × interest_rate_min_day × days and formats it with
     * MoneyFormatUtils. For example, 3000 at 0.001 for 14 days gives 3042. Both unit strings and
     * spaces are removed before the day count is parsed.
     */
    private void calculateDayRepay(String day) {
        int amount = getSelectedAmount();
        if (detailBean == null || detailBean.data == null) return;
        double dayRate = detailBean.data.interest_rate_min_day;
        int dayCount = Integer.parseInt(day.replace(ResourceUtils.getString(R.string.month_unit_text), "").replace(ResourceUtils.getString(R.string.day_unit_text), "").replaceAll(" ", ""));
        double total = dayRate * amount * dayCount + amount;
        String totalStr = MoneyFormatUtils.format(total);
        mRepayAmountTipTV.setText(totalStr);
    }


    /**
     * Opens the product link in WebViewActivity with the product's id, name and flags, but only
     * when the link is non-empty. The ResetEvent is posted in either case.
     */
    private void proceedApply() {
        if (detailBean == null || detailBean.data == null) return;
        if (!TextUtils.isEmpty(detailBean.data.name)) {
            MobclickAgent.onEvent(this, "dai_detail_apply", detailBean.data.name);
        }
        if (!TextUtils.isEmpty(detailBean.data.link)) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("no_toast", detailBean.data.no_toast);
            intent.putExtra("productid", String.valueOf(detailBean.data.id));
            intent.putExtra("productname", detailBean.data.name);
            intent.putExtra("is_retain", detailBean.data.is_retain);
            intent.putExtra("producturl", detailBean.data.link);
            intent.putExtra("stattype", detailBean.data.stat_type);
            startActivity(intent);
        }
        EventBus.getDefault().post(new ResetEvent(ResourceUtils.getString(R.string.detail_h5_finish_download_page)));
    }

    /**
     * The dialog is built once, using the names passed on the first call; later calls reuse it
     * without updating its text. It is shown only while the activity is not finishing.
     */
    private void showRecommendDialog(PdHomeBean.DataBeanX.DataBean data, String name) {
        if (jumpDialog == null) {
            jumpDialog = new Jump2ProductDialog(this);
            jumpDialog.setCancelable(false);
            jumpDialog.setCanceledOnTouchOutside(false);
            jumpDialog.setSubVisibility(View.GONE);
            jumpDialog.setTitle(ResourceUtils.formatString(R.string.detail_api_dialog_refuse_title, name));
            jumpDialog.setHintText(ResourceUtils.formatString(R.string.detail_api_dialog_refuse_content, data.name));
            jumpDialog.setButtonText(ResourceUtils.getString(R.string.detail_api_dialog_refuse_btn));
            jumpDialog.setData(data);
        }
        if (!isFinishing()) {
            DialogUtils.show(this, jumpDialog);
        }
    }

    /**
     * Built once like the recommend dialog, with the product name from the first call, and shown
     * only while the activity is not finishing.
     */
    private void showNoRecommendDialog(String name) {
        if (countMsgDialog == null) {
            countMsgDialog = new CustomCountMsgDialog(this);
            countMsgDialog.setCancelable(false);
            countMsgDialog.setCanceledOnTouchOutside(false);
            countMsgDialog.setSubVisibility(View.GONE);
            countMsgDialog.setTitle(ResourceUtils.formatString(R.string.detail_api_dialog_refuse_title, name));
            countMsgDialog.setHintText(ResourceUtils.getString(R.string.detail_api_dialog_refuse_content_no_recommend));
            countMsgDialog.setButtonText(ResourceUtils.getString(R.string.detail_api_dialog_refuse_btn));
        }
        if (!isFinishing()) {
            DialogUtils.show(this, countMsgDialog);
        }
    }

    /**
     * Maps authStatus to the next step. Initial status and three-element failure start the ID card
     * screen; three-element success and live failure start the live screen; any other status does
     * nothing. The literals compared here differ, so the non-Oem screens are the ones started.
     */
    private void goAuth() {
        if (authStatus == AuthStatusBean.DataBean.AUTH_STATUS_INITIAL) {
            if (TextUtils.equals("jqns", "lxj")) {
                OemIDCardActivity.startWithSubmitType(this, null, detailBean.data.id, 0, "api_list");
            } else {
                IDCardActivity.start(this, "api_list");
            }
        } else if (authStatus == AuthStatusBean.DataBean.AUTH_STATUS_THREE_ELEMENT_SUCCES) {
            if (TextUtils.equals("jqns", "lxj")) {
                OemLiveTransitActivity.start(this, null, detailBean.data.id, 0, "api_list");
            } else {
                LiveTransitActivity.start(this, null, null, 0, "api_list");
            }
        } else if (authStatus == AuthStatusBean.DataBean.AUTH_STATUS_THREE_ELEMENT_FAILURE) {
            if (TextUtils.equals("jqns", "lxj")) {
                OemIDCardActivity.startWithSubmitType(this, null, detailBean.data.id, 0, "api_list");
            } else {
                IDCardActivity.start(this, "api_list");
            }
        } else if (authStatus == AuthStatusBean.DataBean.AUTH_STATUS_LIVE_FAILURE) {
            if (TextUtils.equals("jqns", "lxj")) {
                OemLiveTransitActivity.start(this, null, detailBean.data.id, 0, "api_list");
            } else {
                LiveTransitActivity.start(this, null, null, 0, "api_list");
            }
        }
    }

    /**
     * One handler for every bound click. The switch on the view id picks the action, and most
     * branches also log a tracking event.
     */
    @OnClick({R.id.detail_pk_rl, R.id.detail_to_auth_tv, R.id.detail_score_tv, R.id.product_back_iv, R.id.image_right, R.id.deadline_ll, R.id.submit_btn_ll, R.id.detail_customer_ll, R.id.detail_api_annualized_rate_iv})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.product_back_iv:
                finish();
                break;
            case R.id.detail_pk_rl://点击pk进入pk页面
                new ProductJumper(this).openPkPage();
                EventTracker.trackEvent("Details_PK_clk");
                break;
            case R.id.detail_to_auth_tv:
                goAuth();
                EventTracker.trackEvent("Details_shiming_clk");
                break;
            case R.id.detail_score_tv:
                new ReportJumper(this).checkAndJump();
                EventTracker.trackEvent("Details_report_clk");
                break;
            case R.id.image_right:
                ShareHelper.shareToWeixin(this, null);
                EventTracker.trackEvent("Details_fenxiang_clk");
                break;
            case R.id.deadline_ll:
                // The term picker opens only when the product lists at least one term.
                if (detailBean == null || detailBean.data == null || detailBean.data.term_arr == null || detailBean.data.term_arr.size() <= 0)
                    return;
                showTermPicker(detailBean.data.term_arr, mDeadlineContentTV);
                break;
            case R.id.submit_btn_ll:
                if (detailBean != null && detailBean.data != null) {
                    // A change event is logged when the typed amount differs from the product
                    // maximum. Text that does not parse counts as 0.
                    if (detailBean.data.amount_max != getInputAmount()) {
                        EventTracker.trackEventWithLabel("Details_change_clk", "Details_change_clk_" + productId);
                    }
                    //若没有身份验证
                    if (detailBean.data.need_idname && !isAuthenticated) {
                        // Apply stops here even when goAuth has no screen to open for the current
                        // status.
                        goAuth();
                        return;
                    }
                }
                EventTracker.trackEventWithLabel("Details_apply_clk", "Details_apply_clk_" + productId);
                ProtocolHelper protocolHelper = new ProtocolHelper(this);
                // A true result ends apply here; otherwise the product link opens through
                // proceedApply.
                if (protocolHelper.checkProtocolAndShow(privacyBean, protocolCheckBox, productId, "h5_activity_type")) {
                    return;
                }
                proceedApply();
                break;
            case R.id.detail_customer_ll:
                // Opens the help center page under HelpHttpManager.helpBaseUrl.
                WebViewActivity.launchWithName(this, HelpHttpManager.helpBaseUrl + "land/info/help_center", ResourceUtils.getString(R.string.help_center));
                EventTracker.trackEvent("Details_help_clk");
                break;
            case R.id.detail_api_annualized_rate_iv:
                showAnnualizedRateDialog();
                break;
        }
    }

    /**
     * Shows the values set by the last successful load; both are 0 before one has completed.
     */
    private void showAnnualizedRateDialog() {
        DialogUtils.show(this, new AnnualizedRateDialog(this, annualizedRate, onetimeFeeRate));
    }


    //限制借款期限pickview
    private void showTermPicker(final List<String> term, TextView display) {
        // Hides the soft keyboard before the picker opens. A failure at this step is only logged.
        View view = getCurrentFocus();
        if (view != null) {
            try {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch (Exception e) {
                LogUtils.d(H5ProductDetailActivity.class.getName() + ":showPop()");
            }
        }
        com.bigkoo.pickerview.view.OptionsPickerView pvTime = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            selectedTerm = term.size() > 0 ? term.get(options1) : "";
            display.setText(selectedTerm);
            if (selectedTerm.endsWith(ResourceUtils.getString(R.string.day_unit_text))) {
                calculateDayRepay(selectedTerm);
            } else if (selectedTerm.endsWith(ResourceUtils.getString(R.string.month_unit_text))) {
                calculateMonthlyRepay(selectedTerm);
            }
        })
                .setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20)
                .build();
        pvTime.setPicker(term);
        pvTime.show();
    }

    /**
     * The refresh-data message reloads everything, the finish message closes the screen, type 7
     * refetches auth status and type 8 refreshes only the report area. Messages are checked first,
     * so an event that matches a message never reaches the type checks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent refreshEvent) {
        if (TextUtils.equals(refreshEvent.getMessage(), ResourceUtils.getString(R.string.basic_net_refresh_data))) {
            loadProductDetail();
        } else if (TextUtils.equals(refreshEvent.getMessage(), ResourceUtils.getString(R.string.detail_h5_finish))) {
            finish();
        } else if (refreshEvent.type == 7) {
            loadAuthStatus();
        } else if (refreshEvent.type == 8) {
            reloadProductDetail();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProtocolEvent useAgreementEvent) {
        // This message starts apply directly, skipping the identity and protocol checks done by
        // the submit button.
        if (useAgreementEvent.getMessage().equals("refresh_h5_product_sucess")) {
            proceedApply();
        }
    }


    /**
     * The first call inflates the stub, loads the animated image if it can, and wires up the
     * refresh button. Later calls only show the view again and stop a running animation.
     */
    public void showNetError() {
        if (emptyView == null) {
            emptyView = viewStub.inflate();
            if (netErrorGif == null) {
                try {
                    netErrorGif = new GifDrawable(AppContextHolder.getContext().getResources(), R.drawable.net_error_img);
                } catch (Exception e) {
                }
            }
            ImageView emptyImage = emptyView.findViewById(R.id.empty_image);
            emptyImage.setImageResource(R.drawable.net_error);
            TextView emptyText = emptyView.findViewById(R.id.empty_txt);
            emptyText.setText(R.string.net_error_notice);
            TextView refreshBtn = emptyView.findViewById(R.id.refresh_btn);
            refreshBtn.setVisibility(View.VISIBLE);
            // Refresh posts the refresh-data event, which onEvent turns into loadProductDetail. It
            // also starts the animated image if that image loaded and is not already playing.
            refreshBtn.setOnClickListener(v -> {
                EventBus.getDefault().post(new RefreshEvent(ResourceUtils.getString(R.string.basic_net_refresh_data)));
                if (netErrorGif != null && !netErrorGif.isPlaying()) {
                    emptyImage.setImageDrawable(netErrorGif);
                    netErrorGif.start();
                }
            });
        } else {
            emptyView.setVisibility(View.VISIBLE);
            if (netErrorGif != null && netErrorGif.isPlaying()) {
                netErrorGif.stop();
            }
        }
    }

    /**
     * Rounds down to whole hundreds by integer division, e.g. 1999 becomes 1900 and 99 becomes 0.
     */
    private void updateAmountQuery(int amount) {
        amount = amount / 100 * 100;
        selectedAmount = String.valueOf(amount);
    }

    /**
     * Returns 0 when nothing has been stored yet or the stored text does not parse.
     */
    private int getSelectedAmount() {
        try {
            return Integer.parseInt(selectedAmount);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Reads the editor text directly; empty or unparsable text gives 0.
     */
    private int getInputAmount() {
        try {
            return Integer.parseInt(mInputAmountET.getText().toString());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Sets the rate label for a day (0), month (1) or year (2) rate. Only the year type shows the
     * notice, and any other value leaves both views unchanged.
     */
    private void applyInterestRateType(TextView tv, ProductDetailBean.DataBean data) {
        if (data == null || tv == null) return;
        switch (data.interest_rate_type) {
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
