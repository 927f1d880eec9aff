/*
 * Shows the screen reached after a loan application is refused or fails review, for either of two
 * entry origins (FROM_REFUSE or FROM_SHSB). On every resume it loads the auth status through
 * ReviewAuthsViewModel, runs each request on the io scheduler and handles the result on the main
 * thread. When the status is null it shows a credit report or a paid product. Otherwise it sorts
 * and filters the auth items into a list. Both paths end by loading a banner. The fragment-level
 * fields authInfo, report, bannerData, payProduct and authState carry results between these
 * callbacks, the click handlers exposed to the layout through setPresenter, and the EventBus
 * subscribers. Registration in onCreate is paired with unregistration in onDestroy.
 */
package com.velrirex.daidai.loan.reviewauth;

import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.soldatra.AppContextHolder;
import com.soldatra.base.BaseFragment;
import com.soldatra.bean.PdHomeBean.DataBeanX;
import com.soldatra.bean.PdHomeBean.DataBeanX.DataBean;
import com.soldatra.bean.api.ApiAuth;
import com.soldatra.dialog.ContractDialog2;
import com.soldatra.dialog.NoticeDialog;
import com.soldatra.http.BaseObserver;
import com.soldatra.http.api.H5UrlProvider;
import com.soldatra.stats.EventTracker;
import com.soldatra.utils.ClickUtils;
import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.DensityUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.widget.SpaceItemDecoration;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.ReportBean;
import com.velrirex.daidai.databinding.ReviewAuthFragmentBinding;
import com.velrirex.daidai.event.RefreshEvent;
import com.velrirex.daidai.event.TakePhotoEvent;
import com.velrirex.daidai.loan.authflow.AuthFlowHandler;
import com.velrirex.daidai.loan.jump.ProductJumper;
import com.velrirex.daidai.loan.jump.ReportJumper;
import com.velrirex.daidai.loan.main.MainViewModel;
import com.velrirex.daidai.loan.main.RecommendRepository;
import com.velrirex.daidai.loan.oem.recommendH5.RecommendProductsActivity;
import com.velrirex.daidai.loan.reviewauth.adapter.AuthItemAdapter;
import com.velrirex.daidai.loan.reviewauth.adapter.RefuseRecommendAdapter;
import com.velrirex.daidai.loan.reviewauth.bean.ReviewAuthBannerBean;
import com.velrirex.daidai.loan.web.WebViewActivity;
import com.velrirex.daidai.permission.bean.PermissionBean;
import com.soldatra.utils.DensityUtils;
import com.velrirex.daidai.util.ImageLoader;
import com.welritec.PayResultEvent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 审核/拒绝授权认证
 */
public class ReviewAuthFragment extends BaseFragment {

    /**
     * ORIGIN_* values are passed as the origin argument to AuthFlowHandler and ReviewAuthJumper;
     * every call in this class passes ORIGIN_SHSB.
     */
    public static final int ORIGIN_REFUSE = 0;
    public static final int ORIGIN_SHSB = 1;
    /**
     * FROM_* values are only compared with fromType to pick the tracking prefix ("refuse_" or
     * "shsb_") and the layout variant.
     */
    public static final int FROM_REFUSE = 0;
    public static final int FROM_SHSB = 1;
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_REFUSED_BACKEND_ID = "refused_backend_id";

    private static final String ARG_FROM = "review_auth_from";
    private ReviewAuthsViewModel viewModel;
    private ReviewAuthFragmentBinding binding;
    private MainViewModel mainViewModel;
    private ProgressDialog progressDialog;
    /**
     * Last auth result; null until the first successful loadAuthStatus callback, which is the only
     * place it is assigned.
     */
    private ApiAuth authInfo;
    private ReviewAuthRepository repository;
    /**
     * Backend id sent to loadAuth and AuthFlowHandler; onCreate replaces an empty or missing
     * argument value with a fixed default.
     */
    private String refusedBackendId;
    /**
     * Auth items shown in recommendAuthRv; the same list instance is cleared and refilled on each
     * auth load while the adapter holds it.
     */
    private List<ApiAuth.AuthBean> filteredAuths = new ArrayList<>();
    /**
     * Working lists rebuilt on each auth load; classifyAuths only appends, so they are cleared
     * before it runs to avoid duplicates across repeated onResume loads.
     */
    private List<ApiAuth.AuthBean> sortedAuths = new ArrayList<>();
    /**
     * Items whose position is neither 0 nor 1; this list is handed by reference to
     * AuthFlowHandler.
     */
    private List<ApiAuth.AuthBean> otherAuths = new ArrayList<>();
    private List<ApiAuth.AuthBean> zeroGroupAuths = new ArrayList<>();
    private List<ApiAuth.AuthBean> positiveGroupAuths = new ArrayList<>();
    private List<ApiAuth.AuthBean> negativeGroupAuths = new ArrayList<>();
    private ContractDialog2 contractDialog;
    private PermissionBean permissionBean;

    /**
     * First product from loadHome; null until loaded, and passed as is to tracking and
     * ProductJumper on click.
     */
    private DataBean payProduct;
    private RecommendRepository recommendRepository;

    /**
     * Creates the fragment with its entry origin and refused backend id stored in the arguments
     * Bundle, so they survive fragment recreation.
     */
    public static ReviewAuthFragment newInstance(int from, String backendId) {
        ReviewAuthFragment fragment = new ReviewAuthFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_FROM, from);
        args.putString(ARG_REFUSED_BACKEND_ID, backendId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Defaults to 0 (FROM_REFUSE) when the fragment has no arguments.
     */
    private int fromType;
    /**
     * Latest report; stored even when authState is 1, so onReportButtonClick and onBannerClick can
     * pass it to handleReportClick.
     */
    private ReportBean report;

    /**
     * Banner type codes checked in onBannerClick and in the VIP branch of loadBanner.
     */
    private static final int BANNER_TYPE_OVERDUE = 5;
    private static final int BANNER_TYPE_RECOMMEND = 9;
    private static final int BANNER_TYPE_VIP = 10;

    /**
     * 0 when the loaded auth has no status and 1 when it does; reused by the PayResultEvent
     * handler to reload the banner for the current state.
     */
    private int authState;
    /**
     * First banner item; set in loadBanner and read by the banner and tip click handlers.
     */
    private DataBean bannerData;
    /**
     * Built lazily once; its message is set only at creation, so later banner reloads do not
     * change the text it shows.
     */
    private NoticeDialog tipDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are scoped to this fragment, not to the activity, so they do not share
        // state with other screens.
        viewModel = ViewModelProviders.of(this).get(ReviewAuthsViewModel.class);
        repository = new ReviewAuthRepository();
        mainViewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        recommendRepository = new RecommendRepository();
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromType = bundle.getInt(ARG_FROM);
            // A local variable with the same name as the field; the field is assigned only after
            // the empty-string default is applied.
            String refusedBackendId = bundle.getString(ARG_REFUSED_BACKEND_ID);
            if (TextUtils.isEmpty(refusedBackendId)) {
                refusedBackendId = "jieqiankuaishou";
            }
            this.refusedBackendId = refusedBackendId;
        }
        // Registered here and unregistered in onDestroy, so events keep arriving while the
        // fragment has no view, for example during a view rebuild.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setupViews reads binding, so it must run after the inflate; setPresenter lets the layout
        // call this fragment's public on*Click methods.
        binding = DataBindingUtil.inflate(inflater, R.layout.review_auth_fragment, container, false);
        binding.setPresenter(this);
        setupViews();
        return binding.getRoot();
    }

    /**
     * Starts the auth flow with the status id from the last loaded auth; the isAdded check keeps
     * it from using getActivity after the fragment is detached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TakePhotoEvent event) {
        if (!isAdded()) {
            return;
        }
        new AuthFlowHandler(getActivity(), authInfo,
                progressDialog, otherAuths, ORIGIN_SHSB, authInfo.status.stat_id, refusedBackendId
        ).start();
    }

    /**
     * Only refresh events of type 4 reload the auth status; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        if (event.type == 4) {
            loadAuthStatus();
        }
    }

    /**
     * Pay results with code 1 or 2 reload the banner for the current authState; other codes leave
     * the screen unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResultEvent event) {
        if (event.code == 1 || event.code == 2) {
            loadBanner(authState);
        }
    }

    /**
     * Reloads on every resume so the screen reflects changes made on web or auth screens opened
     * from here.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadAuthStatus();
    }

    /**
     * Matches the register call in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Logs a click event whose name depends on the origin, then opens the VIP web page.
     */
    public void onTipClick(View view) {
        if(fromType == FROM_REFUSE) {
            EventTracker.trackEvent("refuse_qipao_clk");
        } else {
            EventTracker.trackEvent("shsb_qipao_clk");
        }
        WebViewActivity.launchAsFragment(getActivity(), H5UrlProvider.getVipUrl(), true);
    }

    public void onHelpClick(View view) {
        WebViewActivity.launchAsFragment(getActivity(), H5UrlProvider.getVipUrl(), true);
    }

    /**
     * Creates the notice dialog on first use with bannerData.tip and reuses it afterwards.
     */
    public void onTipIconClick(View view) {
        if(tipDialog == null) {
            tipDialog = new NoticeDialog(getActivity());
            tipDialog.setMessage(bannerData.tip);
        }
        DialogUtils.show(getActivity(), tipDialog);
    }

    /**
     * The fast-click guard drops repeated taps. Nothing happens until authInfo has been loaded.
     * With no status, it logs a free-report event (report.status 0) or an overdue-report event
     * (any other status) and delegates to handleReportClick with mode 0.
     */
    public void onReportButtonClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (authInfo != null) {
            if (authInfo.status == null) {
                if(report != null) {
                    if(report.status == 0) {
                        if(fromType == FROM_REFUSE) {
                            EventTracker.trackEvent("refuse_FreeReportSee_clk");
                        } else {
                            EventTracker.trackEvent("shsb_FreeReportSee_clk");
                        }
                    } else {
                        if(fromType == FROM_REFUSE) {
                            EventTracker.trackEvent("refuse_OverdueReportSee_clk");
                        } else {
                            EventTracker.trackEvent("shsb_OverdueReportSee_clk");
                        }
                    }
                }
                viewModel.handleReportClick(getContext(), fromType, report, 0);
                return;
            }
            // When a status exists it opens the auth screen instead. The label appends stat_id,
            // for example FROM_SHSB with stat_id "7" gives "shsb_fushenbutton_clk_7"; an empty
            // stat_id skips the event.
            new ReviewAuthJumper(getActivity()).openAuth(authInfo, ORIGIN_SHSB);
            if (!TextUtils.isEmpty(authInfo.status.stat_id)) {
                if(fromType == FROM_REFUSE) {
                    EventTracker.trackEventWithLabel(
                            "refuse_fushenbutton_clk",
                            "refuse_fushenbutton_clk_" + authInfo.status.stat_id
                    );
                } else {
                    EventTracker.trackEventWithLabel(
                            "shsb_fushenbutton_clk",
                            "shsb_fushenbutton_clk_" + authInfo.status.stat_id
                    );
                }
            }
        }
    }


    /**
     * Types 5 (overdue) and 10 (VIP) open the VIP web page and type 9 (recommend) delegates to
     * handleReportClick with mode 1. Any other type is only tracked.
     */
    public void onBannerClick(View view) {
        if(fromType == FROM_SHSB) {
            EventTracker.trackProductEvent("shsb_banner_clk", bannerData);
        } else {
            EventTracker.trackProductEvent("refuse_banner_clk", bannerData);
        }
        int bannerType = bannerData.type;
        switch (bannerType) {
            case BANNER_TYPE_OVERDUE:
            case BANNER_TYPE_VIP:
                WebViewActivity.launchAsFragment(getActivity(), H5UrlProvider.getVipUrl(), true);
                break;
            case BANNER_TYPE_RECOMMEND:
                viewModel.handleReportClick(getContext(), fromType, report, 1);
                break;
        }
    }

    /**
     * The isAdded check avoids launching with a null activity after detach.
     */
    public void onLinkClick(View view) {
        if (!isAdded()) return;
        WebViewActivity.launchAsFragment(getActivity(), H5UrlProvider.getVipUrl(), true);
    }

    /**
     * Returns early without an activity, leaving progressDialog and contractDialog null.
     */
    private void setupViews() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(ResourceUtils.getString(R.string.basic_waiting));
        progressDialog.setCancelable(false);
        contractDialog = new ContractDialog2(activity);
        // Agreeing dismisses the dialog before starting the auth flow with the current authInfo
        // status id; disagreeing only dismisses it.
        contractDialog.setAgreeListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contractDialog.dismiss();
                new AuthFlowHandler(
                        getContext(), authInfo, progressDialog, otherAuths, ORIGIN_SHSB,
                        authInfo.status.stat_id, refusedBackendId
                ).start();
            }
        });
        contractDialog.setDisAgreeListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contractDialog.dismiss();
            }
        });
        // The refused layout block is shown only for the FROM_SHSB origin. onAuthLoaded also
        // forces it visible for face variant "c".
        if (fromType == FROM_SHSB) {
            binding.underReviewRefusedLl.setVisibility(View.VISIBLE);
        } else {
            binding.underReviewRefusedLl.setVisibility(View.GONE);
        }

        // Nested scrolling is disabled so the list scrolls with its parent; items are separated by
        // 10dp converted to pixels.
        binding.recommendProductRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recommendProductRv.setNestedScrollingEnabled(false);
        binding.recommendProductRv.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(AppContextHolder.getContext(), 10f)));

        DensityUtils.resizeView(
                binding.reportResultIv, 851, 722, 80, getActivity()
        );
    }

    /**
     * Requests recommendations with category "3" and shows the high-pass section only when the
     * result list is non-empty. Failures are ignored, leaving the section hidden.
     */
    private void loadRecommendList() {
        mainViewModel.fetchRecommend(recommendRepository, "3", null)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<DataBeanX>() {
                    @Override
                    public void onNext(DataBeanX dataBeanX) {
                        onRecommendLoaded(dataBeanX);
                    }

                    public void onRecommendLoaded(DataBeanX dataBeanX) {
                        super.onNext(dataBeanX);
                        if (dataBeanX == null) {
                            return;
                        }
                        List<DataBean> resultData = dataBeanX.data;
                        if (resultData == null || resultData.isEmpty()) {
                            return;
                        }
                        binding.highPassRecommend.setVisibility(View.VISIBLE);
                        binding.recommendProductRv.setAdapter(new RefuseRecommendAdapter(getActivity(), resultData));
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {

                    }
                });
    }

    /**
     * Loads the banner for the given auth state and uses only the first item. A null or empty
     * result and any failure leave the banner views as they were.
     */
    private void loadBanner(int state) {
        viewModel.loadBanner(repository, state)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ReviewAuthBannerBean>() {
                    @Override
                    public void onNext(ReviewAuthBannerBean bannerBean) {
                        onBannerLoaded(bannerBean);
                    }

                    public void onBannerLoaded(ReviewAuthBannerBean banner) {
                        super.onNext(banner);
                        if (banner == null) {
                            return;
                        }
                        List<DataBean> data = banner.data;
                        if (data == null || data.isEmpty()) {
                            return;
                        }

                        bannerData = data.get(0);
                        if(fromType == FROM_REFUSE) {
                            EventTracker.trackProductEvent("refuse_banner_exp", bannerData);
                        } else {
                            EventTracker.trackProductEvent("shsb_banner_exp", bannerData);
                        }
                        // remain_amount is parsed only for VIP banners, so it must then hold a
                        // number string that Float.valueOf accepts.
                        float totalReport = bannerData.type == BANNER_TYPE_VIP ? Float.valueOf(bannerData.remain_amount) : 0f;
                        if (bannerData.type == BANNER_TYPE_VIP) {
                            // Reads the same first element already stored in bannerData to pick
                            // the VIP icon. recommend_level 2 selects the high icon, 3 the super
                            // icon, and any other value the normal one.
                            List<DataBean> dataBeen = banner.data;
                            if(dataBeen != null && !dataBeen.isEmpty()) {
                                DataBean dataBean = dataBeen.get(0);
                                int vipLevel = dataBean.recommend_level;
                                int defIcon = R.drawable.refuse_record_normal_vip;
                                switch (vipLevel) {
                                    case 2:
                                        defIcon = R.drawable.refuse_record_high_vip;
                                        break;
                                    case 3:
                                        defIcon = R.drawable.refuse_record_super_vip;
                                        break;
                                }
                                binding.closeIv.setImageResource(defIcon);
                            }
                            DensityUtils.resizeView(binding.closeIv, 908, 108, 60, getActivity());
                            binding.vipLl.setVisibility(View.VISIBLE);
                            binding.helpIv.setVisibility(View.GONE);
                            // Both amounts are divided by 100 before display; the total is
                            // formatted with one decimal, for example remain_amount "2550" gives
                            // 25.5 and shows "25.5".
                            binding.refusePayTv.setText(String.valueOf(bannerData.jupei_amount / 100));
                            DecimalFormat decimalFormat = new DecimalFormat("0.0");
                            binding.totalPriceTv.setText(decimalFormat.format(totalReport / 100));
                        } else {
                            // Non-VIP banners hide the VIP block and show the help image only when
                            // a logo URL is present.
                            binding.vipLl.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(bannerData.logo)) {
                                binding.helpIv.setVisibility(View.VISIBLE);
                                ImageLoader.getInstance().loadImage(getActivity(), Uri.parse(bannerData.logo), binding.helpIv, new RequestListener<Uri, Bitmap>() {

                                    // Resizes helpIv to the loaded bitmap's width and height;
                                    // returning false lets Glide still set the image into the
                                    // view.
                                    @Override
                                    public boolean onResourceReady(Bitmap resource, Uri model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        int width = resource.getWidth();
                                        int height = resource.getHeight();
                                        DensityUtils.resizeView(
                                                binding.helpIv, width, height,
                                                30, getActivity()
                                        );
                                        return false;
                                    }

                                    @Override
                                    public boolean onException(Exception e, Uri model, Target<Bitmap> target, boolean isFirstResource) {
                                        // Returning false leaves error handling to Glide's default
                                        // behaviour.
                                        return false;
                                    }
                                });
                            } else {
                                binding.helpIv.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, int code, String msg) {

                    }
                });
    }

    /**
     * Fetches the auth status and branches on it. A null status sets authState 0 and shows the
     * report path. A present status sets authState 1 and builds the auth list. Both branches end
     * with loadBanner, except for face variant "c".
     */
    private void loadAuthStatus() {

        viewModel.loadAuth(repository, refusedBackendId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ApiAuth>() {
                    @Override
                    public void onNext(ApiAuth apiAuth) {
                        onAuthLoaded(apiAuth);
                    }

                    public void onAuthLoaded(ApiAuth auth) {
                        if (!isAdded()) {
                            return;
                        }
                        if (auth == null) {
                            return;
                        }
                        authInfo = auth;
                        // The refused text names the refusing backend when one is given, and
                        // otherwise uses a generic message.
                        if (auth.refused_backend != null) {
                            binding.backendRefusedTv.setText(
                                    ResourceUtils.formatString(R.string.display_refuse, auth.refused_backend.display)
                            );
                        } else {
                            binding.backendRefusedTv.setText(
                                    ResourceUtils.getString(R.string.oem_display_refuse)
                            );
                        }
                        // Face variant "c" replaces that text, shows the refused block and
                        // returns. It skips the status handling and the banner load, and leaves
                        // authState unchanged.
                        if (TextUtils.equals(AppContextHolder.faceVariant, "c")) {
                            binding.backendRefusedTv.setText(
                                    ResourceUtils.getString(R.string.display_refuse_c)
                            );
                            binding.underReviewRefusedLl.setVisibility(View.VISIBLE);
                            return;
                        }
                        // With no status the auth section is hidden and loadReport(0) fills the
                        // report or product area.
                        if (auth.status == null) {
                            //去申请授权
                            //未申请授权 显示报告
                            authState = 0;
                            if(fromType == FROM_REFUSE) {
                                EventTracker.trackEvent("refuse_free_exp");
                            } else {
                                EventTracker.trackEvent("shsb_free_exp");
                            }
                            binding.rootLl.setVisibility(View.GONE);
                            loadReport(authState);


                        } else {
                            //提交申请授权 显示审核中的数据
                            //已申请授权显示下面流程
                            authState = 1;
                            // With state 1 loadReport only stores the report; the rest of this
                            // branch sets up the layout for a submitted application.
                            loadReport(authState);
                            binding.recommendProduct.setVisibility(View.GONE);
                            binding.rootLl.setVisibility(View.VISIBLE);
                            binding.creditReportRoot.setVisibility(View.GONE);
                            if(!TextUtils.isEmpty(auth.status.stat_id)) {
                                if(fromType == FROM_REFUSE) {
                                    EventTracker.trackEventWithLabel(
                                            "refuse_fushen_exp",
                                            "refuse_fushen_exp_" + auth.status.stat_id
                                    );
                                } else {
                                    EventTracker.trackEventWithLabel(
                                            "shsb_fushen_exp",
                                            "shsb_fushen_exp_" + auth.status.stat_id
                                    );
                                }
                            }
                            binding.reapplyoutLl.setVisibility(View.VISIBLE);
                            binding.bottomLl.setVisibility(View.VISIBLE);
                            binding.applyTv.setVisibility(View.INVISIBLE);
                            binding.reapplyTv.setText(ResourceUtils.getString(R.string.review_auth_report_fushen));

                            if (!TextUtils.isEmpty(auth.status.display)) {
                                binding.jigouTv.setText(ResourceUtils.formatString(R.string.review_auth_jigou, auth.status.display));
                            }

                            LinearLayoutManager manager = new LinearLayoutManager(getContext());

                            binding.recommendAuthRv.setLayoutManager(manager);
                            binding.recommendAuthRv.setNestedScrollingEnabled(false);

                            // Clears all grouping lists before classifying. When auth.auth is null
                            // or empty they stay empty and the empty view is shown.
                            sortedAuths.clear();
                            //授权分类
                            zeroGroupAuths.clear();
                            positiveGroupAuths.clear();
                            otherAuths.clear();
                            negativeGroupAuths.clear();
                            if (auth.auth != null && auth.auth.size() > 0) {
                                classifyAuths();
                            }

                            filteredAuths.clear();
                            // Items with status 10 are left out of the displayed list, which can
                            // include the combined choice item built by classifyAuths.
                            for (int i = 0; i < sortedAuths.size(); i++) {
                                if (sortedAuths.get(i).status != 10) {
                                    filteredAuths.add(sortedAuths.get(i));
                                }
                            }

                            // An empty filtered list shows emptyLl instead of the RecyclerView.
                            if (filteredAuths.size() <= 0) {
                                binding.recommendAuthRv.setVisibility(View.GONE);
                                binding.emptyLl.setVisibility(View.VISIBLE);

                            } else {
                                binding.recommendAuthRv.setVisibility(View.VISIBLE);
                                binding.emptyLl.setVisibility(View.GONE);
                                // A new adapter is created on each load, bound to the shared
                                // filteredAuths list and the status backend id.
                                AuthItemAdapter adapter = new AuthItemAdapter(getContext(),
                                        filteredAuths,
                                        authInfo.status.backend_id,authInfo
                                );
                                binding.recommendAuthRv.setAdapter(adapter);
                            }
                        }
                        // Runs after either branch so the banner matches the authState set above.
                        loadBanner(authState);
                    }

                    @Override
                    public void onFailure(Throwable throwable, int code, String msg) {

                    }
                });

    }

    /**
     * Loads the home product list and keeps only the first item as the paid product. A detached
     * fragment, a null or empty result, or a failure leaves payProduct unchanged.
     */
    private void loadPayReport() {
        viewModel.loadHome(repository)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<DataBeanX>() {
                    @Override
                    public void onNext(DataBeanX dataBeanX) {
                        onPayReportLoaded(dataBeanX);
                    }

                    public void onPayReportLoaded(DataBeanX dataBeanX) {
                        if (!isAdded()) {
                            return;
                        }
                        if (dataBeanX == null || dataBeanX.data == null || dataBeanX.data.isEmpty()) {
                            return;
                        }
                        payProduct = dataBeanX.data.get(0);
                        bindPayProduct();
                        if(fromType == FROM_REFUSE) {
                            EventTracker.trackProductEvent("refuse_PayReport_exp", payProduct);
                        } else {
                            EventTracker.trackProductEvent("shsb_PayReport_exp", payProduct);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, int code, String msg) {

                    }
                });
    }

    /**
     * Fills the product card. Logo and name are set only when non-empty, so a missing value keeps
     * whatever the view already showed.
     */
    private void bindPayProduct() {
        if (payProduct == null) {
            return;
        }
        if (!TextUtils.isEmpty(payProduct.logo)) {
            ImageLoader.getInstance().loadImage(getActivity(), Uri.parse(payProduct.logo), binding.productLogo);
        }

        if (!TextUtils.isEmpty(payProduct.name)) {
            binding.productName.setText(payProduct.name);
        }

        binding.recommendAmount.setText(payProduct.amount_min + "-" + payProduct.amount_max);

        // Joins periods with a full-width comma and deletes the trailing one, for example [3, 6,
        // 12] gives "3，6，12".
        if (payProduct.period_list != null && !payProduct.period_list.isEmpty()) {
            StringBuilder date = new StringBuilder();
            for (int i = 0; i < payProduct.period_list.size(); i++) {
                date.append(payProduct.period_list.get(i) + "，");
            }
            date.delete(date.length() - 1, date.length());
            binding.recommendDate.setText(date.toString());
        }

        // Converts the rate through its decimal string before multiplying by 100, so 0.0035f
        // becomes "0.0035" times 100, which shows "0.35%" rather than a binary rounding artifact.
        String interest = new BigDecimal(Float.toString(payProduct.annualized_rate)).multiply(new BigDecimal(Float.toString(100f))).floatValue() + "";
        binding.recommendInterest.setText(interest + "%");
        binding.recommendTime.setText(ResourceUtils.formatString(R.string.recommend_time_loan, payProduct.time_loan));
    }

    /**
     * Stores the report for the click handlers. For state 0 it lays out either the paid-product
     * block (status 1) or the credit-report block (any other status).
     */
    private void loadReport(int state) {
        viewModel.loadReport(repository)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ReportBean>() {
                    @Override
                    public void onNext(ReportBean reportBean) {
                        onReportLoaded(reportBean);
                    }

                    public void onReportLoaded(ReportBean reportBean) {
                        if (!isAdded()) {
                            return;
                        }
                        if (reportBean == null) {
                            return;
                        }
                        report = reportBean;
                        if (state == 1) return;

                        if (reportBean.status == 1) {
                            // Status 1 shows a pass percentage from randomPercentage, hides the
                            // report and auth sections and loads the paid product.
                            binding.productPass.setText(randomPercentage() + "%");
                            binding.reapplyoutLl.setVisibility(View.GONE);
                            binding.bottomLl.setVisibility(View.GONE);
                            binding.creditReportRoot.setVisibility(View.GONE);
                            binding.recommendProduct.setVisibility(View.VISIBLE);
                            binding.highPassRecommend.setVisibility(View.GONE);
                            // The service tip is shown and tracked only when show_refund_message
                            // is 1; otherwise it stays INVISIBLE and keeps its space.
                            if (reportBean.show_refund_message == 1) {
                                binding.serviceTv.setVisibility(View.VISIBLE);
                                if(fromType == FROM_REFUSE) {
                                    EventTracker.trackEvent("refuse_qipao_exp");
                                } else {
                                    EventTracker.trackEvent("shsb_qipao_exp");
                                }
                            } else {
                                binding.serviceTv.setVisibility(View.INVISIBLE);
                            }
                            loadPayReport();
                        } else {
                            if (TextUtils.equals("jqns", "lxj")) {
                                loadRecommendList();
                            }
                            binding.reapplyoutLl.setVisibility(View.VISIBLE);
                            binding.bottomLl.setVisibility(View.VISIBLE);
                            // Status 2 is the overdue report: applyTv is visible only at vip_level
                            // 0.
                            if (reportBean.status == 2) {
                                if (reportBean.vip_level == 0) {
                                    binding.applyTv.setVisibility(View.VISIBLE);
                                } else {
                                    binding.applyTv.setVisibility(View.INVISIBLE);
                                }
                                // VIP level above 1, or level 1 with the privilege unused, shows
                                // the free text with the struck-through original price. Any other
                                // case, for example level 1 with used_privilege 1, shows the
                                // half-price text.
                                if (reportBean.vip_level > 1 || (reportBean.vip_level == 1 && reportBean.used_privilege == 0)) {
                                    binding.reapplyTv.setText(ResourceUtils.getString(R.string.review_auth_report_vip_free));
                                    binding.vipFreeTv.setText(ResourceUtils.formatString(R.string.review_auth_report_vip_free_price, String.valueOf(reportBean.amount)));
                                    binding.vipFreeTv.setVisibility(View.VISIBLE);
                                    binding.vipFreeTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                                } else {
                                    binding.reapplyTv.setText(ResourceUtils.formatString(R.string.review_auth_report_halfprice, String.valueOf(reportBean.amount)));
                                    binding.vipFreeTv.setVisibility(View.GONE);
                                }
                                if(fromType == FROM_REFUSE) {
                                    EventTracker.trackEvent("refuse_OverdueReport_exp");
                                } else {
                                    EventTracker.trackEvent("shsb_OverdueReport_exp");
                                }
                            } else {
                                // Any status other than 1 or 2 uses the default button text and
                                // logs the free-report event.
                                binding.reapplyTv.setText(ResourceUtils.getString(R.string.review_auth_report_btn_text));
                                if(fromType == FROM_REFUSE) {
                                    EventTracker.trackEvent("refuse_FreeReport_exp");
                                } else {
                                    EventTracker.trackEvent("shsb_FreeReport_exp");
                                }
                            }
                            binding.creditReportRoot.setVisibility(View.VISIBLE);
                            binding.recommendProduct.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(reportBean.name)) {
                                binding.nameTv.setText(reportBean.name);
                            }


                            // sex 1 selects the male avatar and any other value the female one.
                            binding.genderIv.setImageResource(reportBean.sex == 1 ? R.drawable.review_auth_male_avatar : R.drawable.review_auth_female_avatar);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, int code, String msg) {

                    }
                });
    }

    /**
     * nextInt(9) returns 0 to 8, so the result ranges from 90 to 98.
     */
    private int randomPercentage() {
        return new Random().nextInt(9) + 90;
    }


    /**
     * Called only when authInfo.status is non-null. Position 0 items go straight to sortedAuths.
     * Position 1 items are split by the sign of group, and all other positions go to otherAuths.
     */
    private void classifyAuths() {

        for (ApiAuth.AuthBean item : authInfo.auth) {
            if (item.position == 0) {
                sortedAuths.add(item);
            } else if (item.position == 1) {
                if (item.group == 0) {
                    zeroGroupAuths.add(item);
                } else if (item.group > 0) {
                    positiveGroupAuths.add(item);
                } else {
                    negativeGroupAuths.add(item);
                }
            } else {
                otherAuths.add(item);
            }
        }

        // When more than one position-1 item exists, they collapse into one synthetic item. For
        // example one zero-group and one positive-group item give a sum of 2, so both are replaced
        // by a single "nchoice1" entry.
        int choiceSum = zeroGroupAuths.size() + positiveGroupAuths.size() + negativeGroupAuths.size();

        if (choiceSum > 1) {//多选一加入之前的展示数据里
            ApiAuth.AuthBean itemChoice = new ApiAuth.AuthBean();
            // The combined status is 0 if the zero group's all-status is 0. If it is 2, the result
            // is 0 when any positive item reports 0, and otherwise 2. In all other cases it is 0
            // or 2 from the positive group's any-status, or else 10, which hides the item. The
            // negative group only counts toward the sum.
            if (viewModel.authStatusAll(zeroGroupAuths) == 0) {
                itemChoice.status = 0;
            } else if (viewModel.authStatusAll(zeroGroupAuths) == 2) {
                if (viewModel.authStatusAny(positiveGroupAuths) == 0) {
                    itemChoice.status = 0;
                } else {
                    itemChoice.status = 2;
                }
            } else {
                if (viewModel.authStatusAny(positiveGroupAuths) == 0) {
                    itemChoice.status = 0;
                } else if (viewModel.authStatusAny(positiveGroupAuths) == 2) {
                    itemChoice.status = 2;
                } else {
                    itemChoice.status = 10;
                }
            }
            itemChoice.type = "nchoice1";
            // Images and index for the synthetic item come from the auth status, not from any
            // grouped item.
            itemChoice.auth_image = authInfo.status.auth_image;
            itemChoice.index = authInfo.status.index;
            itemChoice.no_auth_image = authInfo.status.no_auth_image;
            itemChoice.name = "授权认证";
            itemChoice.desc = "个人消费认证";
            sortedAuths.add(itemChoice);
        } else {
            sortedAuths.addAll(zeroGroupAuths);
            sortedAuths.addAll(positiveGroupAuths);
            sortedAuths.addAll(negativeGroupAuths);
        }
    }

    /**
     * Logs the product click for the current origin and hands payProduct to ProductJumper; fast
     * repeated taps are dropped.
     */
    public void onPayReportCpClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if(fromType == FROM_REFUSE) {
            EventTracker.trackProductEvent("refuse_PayReportCP_clk", payProduct);
        } else {
            EventTracker.trackProductEvent("shsb_PayReportCP_clk", payProduct);
        }
        new ProductJumper(getActivity()).dispatchProductClick(payProduct);
    }

    /**
     * Fast repeated taps are dropped before opening the recommended products screen.
     */
    public void onRecommendClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        RecommendProductsActivity.start(getActivity());
    }

    /**
     * Logs the report-view click for the current origin, then lets ReportJumper decide where to
     * go.
     */
    public void onPayReportSeeClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if(fromType == FROM_REFUSE) {
            EventTracker.trackEvent("refuse_PayReportSee_clk");
        } else {
            EventTracker.trackEvent("shsb_PayReportSee_clk");
        }
        new ReportJumper(getActivity()).checkAndJump();
    }

}
