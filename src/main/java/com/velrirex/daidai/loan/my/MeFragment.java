/*
 * Builds the personal-center tab. On view creation it wires the click handlers, then loads a
 * home-product window and the user profile. Each time the tab becomes visible it refreshes the
 * message and account badges and the VIP state, throttled by lastRefreshTime. Every request goes
 * through MeViewModel/MeRepository or HomeViewModel/HomeRepository, subscribes on the io scheduler
 * and delivers on the main thread, where each callback checks isAdded() before touching the
 * binding. EventBus refresh and pay-result events rerun the same loaders, and one onClick routes
 * every row to its screen while clearing badges it has acted on.
 */
package com.velrirex.daidai.loan.my;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.soldatra.AppContextHolder;
import com.soldatra.base.BaseFragment;
import com.soldatra.bean.PdHomeBean;
import com.soldatra.bean.RedPointBean;
import com.soldatra.bean.RedPointDataBean;
import com.soldatra.http.BaseObserver;
import com.soldatra.http.api.H5UrlProvider;
import com.soldatra.stats.EventTracker;
import com.soldatra.utils.AppUtils;
import com.soldatra.utils.ClickUtils;
import com.soldatra.utils.DateFormatter;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.SpUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.NewVipBean;
import com.velrirex.daidai.bean.Profile;
import com.velrirex.daidai.databinding.MeLayoutBinding;
import com.velrirex.daidai.event.RefreshEvent;
import com.velrirex.daidai.loan.home.HomeRepository;
import com.velrirex.daidai.loan.home.HomeViewModel;
import com.velrirex.daidai.loan.login.LoginInputActivity;
import com.velrirex.daidai.loan.mail.StationMailActivity;
import com.velrirex.daidai.loan.my.bankcard.HomeItemAdapter;
import com.velrirex.daidai.loan.my.setting.SettingActivity;
import com.velrirex.daidai.loan.refuserecord.RefuseRecordActivity;
import com.velrirex.daidai.loan.web.WebViewActivity;
import com.soldatra.utils.DensityUtils;
import com.velrirex.daidai.widget.SpacesItemDecoration;
import com.welritec.PayResultEvent;
import com.dorlaro.ordercenter.OrderActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Serves both as the grid's column count and as the cap on how many home items are kept, so
     * the window never shows more than one row.
     */
    private static final int SPAN_COUNT = 2;
    /**
     * Read once from SharedPreferences in setupViews. The avatar click uses this cached value, so
     * a login made after the view is built is not seen until setupViews runs again.
     */
    private boolean isLoggedIn;
    private MeLayoutBinding binding;
    private MeViewModel viewModel;
    private MeRepository repository;
    private HomeViewModel homeViewModel;
    private HomeRepository homeRepository;
    /**
     * Time of the last badge and VIP refresh triggered from onSupportVisible. It starts at 0 and
     * is updated only there.
     */
    private long lastRefreshTime;
    /**
     * Last VIP response, which may be null. onClick keeps it to choose which VIP tracking event to
     * send.
     */
    private NewVipBean vipBean;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    /**
     * The binding, view models and repositories must be assigned before setupViews and the two
     * loaders run, because all of them read these fields. The view models are scoped to this
     * fragment, while the repositories are new instances for each view creation.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.me_layout, container, false);
        viewModel = ViewModelProviders.of(this).get(MeViewModel.class);
        repository = new MeRepository();
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        homeRepository = new HomeRepository();
        setupViews();
        loadHomeData();
        loadProfile();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in setupViews. Without it the @Subscribe handlers would keep
        // firing, and touching the binding, after the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    void setupViews() {
        // Guarded by isRegistered because onCreateView, and so this method, can run more than once
        // for one fragment instance, and EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        DensityUtils.resizeView(binding.vipRightsLayout, 663, 100, 30, getActivity());
        // With nested scrolling off, the grid moves with the enclosing page instead of scrolling
        // on its own.
        binding.meWindowRecycler.setNestedScrollingEnabled(false);
        // Only the first spacing argument is non-zero: 10dp converted to pixels for this device.
        binding.meWindowRecycler.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(getActivity(), 10), 0, 0, 0));
        ClickUtils.applyTextStyle(binding.txtPhoneText);
        isLoggedIn = SpUtils.getInstance(getActivity()).get("is_login", false);

        if (TextUtils.equals("jqns", "lxj")) {
            binding.couponsLayout.setVisibility(View.GONE);
            binding.couponsDivider.setVisibility(View.GONE);
        } else {
            binding.couponsLayout.setVisibility(View.VISIBLE);
            binding.couponsDivider.setVisibility(View.VISIBLE);
        }

        // Every row routes to the single onClick below, which switches on the clicked view's id.
        binding.myWalletLayout.setOnClickListener(this);
        binding.couponsLayout.setOnClickListener(this);
        binding.aboutUsLayout.setOnClickListener(this);
        binding.recordLayout.setOnClickListener(this);
        binding.waitPayLayout.setOnClickListener(this);
        binding.billLayout.setOnClickListener(this);
        binding.messageLayout.setOnClickListener(this);
        binding.avatarLayout.setOnClickListener(this);
        binding.helpLayout.setOnClickListener(this);
        binding.settingLayout.setOnClickListener(this);
        binding.cardsLayout.setOnClickListener(this);
        binding.vipRightsLayout.setOnClickListener(this);
        binding.waitFinishLayout.setOnClickListener(this);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onSupportVisible() {
        // In limited mode the message, VIP, wallet, coupon, help and product-window sections are
        // hidden and no refresh runs. Otherwise badges and VIP info reload only when
        // DateFormatter.isOverInterval reports that 10000 has passed between now and
        // lastRefreshTime, which throttles repeated tab switches. lastRefreshTime is set when the
        // calls start, not when they finish.
        super.onSupportVisible();
        long nowTime = DateFormatter.now();
        if (AppContextHolder.isLimitedMode()) {
            binding.messageLayout.setVisibility(View.GONE);
            binding.vipRightsLayout.setVisibility(View.GONE);
            binding.meUserStateImage.setVisibility(View.GONE);
            binding.myWalletLayout.setVisibility(View.GONE);
            binding.couponsLayout.setVisibility(View.GONE);
            binding.helpLayout.setVisibility(View.GONE);
            binding.meWindowLayout.setVisibility(View.GONE);
            binding.messageLayout.setVisibility(View.GONE);
        } else if (DateFormatter.isOverInterval(nowTime, lastRefreshTime, 10000)) {
            loadRedPoints();
            loadVipInfo();
            lastRefreshTime = DateFormatter.now();
        }
    }

    /**
     * 获取个人用户信息，展示脱敏手机号和用户头像
     */
    private void loadProfile() {
        // The profile response supplies only the avatar; the phone text comes from the locally
        // stored real_number. The mask keeps the first three characters and everything from index
        // 7, so 12345678901 becomes 123****8901 and 12345678 becomes 123****8. A value of 7
        // characters or fewer, or no stored value, clears the text. An empty avatar_url leaves the
        // current image in place, and failures are ignored.
        viewModel.getProfile(repository).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Profile>() {
                    @Override
                    public void onNext(Profile profile) {
                        // The response can arrive after the fragment is detached, when
                        // getActivity() returns null and the views are no longer shown; this check
                        // drops such a response.
                        if (!isAdded()) return;
                        String phoneNumber = SpUtils.getInstance(getActivity()).get("real_number", "");
                        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() > 7) {
                            String result = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7);
                            binding.txtPhoneText.setText(result);
                        } else {
                            binding.txtPhoneText.setText("");
                        }
                        if (profile != null && !TextUtils.isEmpty(profile.avatar_url)) {
                            binding.headImage.setImageURI(Uri.parse(profile.avatar_url));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, int errorType, String msg) {
                    }
                });
    }

    /**
     * 获取个人中心消息提示
     */
    private void loadRedPoints() {
        // Requests the red-point group all. The message count drives the numeric badge and each
        // account count drives its own dot. A null account block leaves the four dots as they
        // were, and errors are ignored.
        viewModel.getRedPoint(repository, "all").subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RedPointBean>() {
                    @Override
                    public void onNext(RedPointBean bean) {
                        if (!isAdded()) return;
                        if (bean == null) return;
                        // 消息提醒
                        RedPointDataBean messageBean = bean.message;
                        updateMessageBadge(messageBean);
                        // 账户提醒
                        RedPointDataBean accountBean = bean.account;
                        if (accountBean != null) {
                            // A dot shows only for a count above zero, so a count of 0 or a
                            // negative count hides it.
                            setBadgeVisibility(accountBean.withdraw, binding.waitCountImage);
                            // 被拒绝
                            setBadgeVisibility(accountBean.refuse, binding.refuseCountImage);
                            // 待还款
                            setBadgeVisibility(accountBean.repay, binding.waitPayImage);
                            // 待完成
                            setBadgeVisibility(accountBean.wait_completed, binding.waitCompleteImage);
                        }
                        AppContextHolder.isLimitedMode();
                    }

                    @Override
                    public void onFailure(Throwable e, int errorType, String msg) {
                    }
                });
    }

    /**
     * 用户VIP信息
     */
    private void loadVipInfo() {
        // The response is stored before the null checks, so a null response or missing data clears
        // the level that onClick uses for tracking. A level above 0 sends the card-holder exposure
        // event, and the same level then drives updateVipUi.
        viewModel.getNewVip(repository)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NewVipBean>() {
                    @Override
                    public void onNext(NewVipBean bean) {
                        if (!isAdded()) return;
                        vipBean = bean;
                        if (bean == null || bean.data == null) return;
                        if (bean.data.level > 0) {
                            EventTracker.trackEvent("VipCardHave_exp");
                        } else {
                            EventTracker.trackEvent("VipCardNo_exp");
                        }
                        // 更新VIP信息
                        updateVipUi(bean.data.level);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorType, String msg) {
                    }
                });
    }

    /**
     * 更新VIP显示状态
     */
    private void updateVipUi(int vipLevel) {
        // Starts from the non-VIP image and notices with the VIP button image, then overrides them
        // per level. Level 0 switches to the non-VIP button. Levels 1, 2 and 3 pick their state
        // image and format both notices with that level's name, keeping the VIP button. Any other
        // level, such as -1 or 4, keeps the non-VIP image and notices but uses the non-VIP button.
        // For example, level 2 gives the me_vip_super image and me_vip_notice formatted with the
        // me_vip_super text.
        int stateImage = R.drawable.me_not_vip;
        String vipNotice = ResourceUtils.getString(R.string.me_not_vip_notice);
        String vipRightNotice = ResourceUtils.getString(R.string.me_not_vip_right_notice);
        int vipBtnImage = R.drawable.me_vip_btn;
        switch (vipLevel) {
            case 0:
                // NOT VIP
                stateImage = R.drawable.me_not_vip;
                vipNotice = ResourceUtils.getString(R.string.me_not_vip_notice);
                vipRightNotice = ResourceUtils.getString(R.string.me_not_vip_right_notice);
                vipBtnImage = R.drawable.me_not_vip_btn;
                break;
            case 1:
                // VIP
                stateImage = R.drawable.me_vip_normal;
                vipNotice = ResourceUtils.formatString(R.string.me_vip_notice,
                        ResourceUtils.getString(R.string.me_vip_normal));
                vipRightNotice = ResourceUtils.formatString(R.string.me_vip_right_notice,
                        ResourceUtils.getString(R.string.me_vip_normal));
                break;
            case 2:
                // SUPER VIP
                stateImage = R.drawable.me_vip_super;
                vipNotice = ResourceUtils.formatString(R.string.me_vip_notice,
                        ResourceUtils.getString(R.string.me_vip_super));
                vipRightNotice = ResourceUtils.formatString(R.string.me_vip_right_notice,
                        ResourceUtils.getString(R.string.me_vip_super));
                break;
            case 3:
                // MAX VIP
                stateImage = R.drawable.me_vip_max;
                vipNotice = ResourceUtils.formatString(R.string.me_vip_notice,
                        ResourceUtils.getString(R.string.me_vip_max));
                vipRightNotice = ResourceUtils.formatString(R.string.me_vip_right_notice,
                        ResourceUtils.getString(R.string.me_vip_max));
                break;
            default:
                vipBtnImage = R.drawable.me_not_vip_btn;
                break;
        }
        binding.meUserStateImage.setImageResource(stateImage);
        binding.meVipImage.setImageResource(vipBtnImage);
        binding.meVipNoticeText.setText(vipNotice);
        binding.meVipDescText.setText(vipRightNotice);
    }

    /**
     * 更新消息红点展示
     */
    private void updateMessageBadge(RedPointDataBean messageBean) {
        // A null message block leaves the badge as it was.
        if (messageBean == null) return;
        // A count of 5 shows "5", while 120 shows the me_msg_count string instead of digits. A
        // count of 0 still sets the text "0", but the view is hidden.
        binding.msgNumText.setVisibility(messageBean.message > 0 ? View.VISIBLE : View.GONE);
        if (messageBean.message < 100) {
            binding.msgNumText.setText(String.valueOf(messageBean.message));
        } else {
            binding.msgNumText.setText(ResourceUtils.getString(R.string.me_msg_count));
        }
    }

    private void setBadgeVisibility(int count, ImageView badge) {
        // A null badge is ignored, so a layout without that view does not throw.
        if (badge == null) return;
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 获取首页数据
     */
    private void loadHomeData() {
        // Requests home products with the argument "2" and the app's version name. Only the first
        // section is used. When it has no items or exactly one, the method returns without
        // changing the window's visibility. Otherwise at most SPAN_COUNT items are kept in order:
        // five items give the first two and two items give both, filling one grid row.
        final HashMap<String, String> params = new HashMap<>();
        params.put("version", AppUtils.getVersionName());
        homeViewModel.getHomeProducts(homeRepository, "2", params).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PdHomeBean>() {
                    @Override
                    public void onNext(PdHomeBean pdHomeBean) {
                        if (pdHomeBean == null || !isAdded()) return;
                        List<PdHomeBean.DataBeanX> dataBeanXes = pdHomeBean.home;
                        if (dataBeanXes == null || dataBeanXes.isEmpty()) return;
                        PdHomeBean.DataBeanX dataBeanX = dataBeanXes.get(0);
                        if (dataBeanX == null) return;
                        // 数据处理
                        List itemBeans = dataBeanX.data;
                        if (itemBeans == null || itemBeans.isEmpty()) return;
                        // 如果只有一条数据则不展示
                        if (itemBeans.size() == 1) return;
                        List resultBeans = new ArrayList<>();
                        if (itemBeans.size() > SPAN_COUNT) {
                            for (int i = 0; i < SPAN_COUNT; i++) {
                                resultBeans.add(itemBeans.get(i));
                            }
                        } else {
                            resultBeans.addAll(itemBeans);
                        }
                        // 数据展示
                        if (!resultBeans.isEmpty()) {
                            binding.meWindowLayout.setVisibility(View.VISIBLE);
                            // A new adapter and GridLayoutManager are set on each successful load,
                            // replacing any earlier ones.
                            HomeItemAdapter adapter = new HomeItemAdapter(resultBeans, getActivity());
                            GridLayoutManager manager = new GridLayoutManager(getActivity(), SPAN_COUNT);
                            binding.meWindowRecycler.setLayoutManager(manager);
                            binding.meWindowRecycler.setAdapter(adapter);
                        } else {
                            binding.meWindowLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, int errorType, String msg) {
                    }
                });
    }

    /**
     * A click that ClickUtils.isFastClick flags is dropped entirely, with no tracking and no
     * navigation.
     */
    @Override
    public void onClick(View v) {
        // 防止快速点击
        if (ClickUtils.isFastClick()) return;
        // The cases match layout ids, so a row is handled only if its clicked view carries one of
        // these ids; any other id falls to default and does nothing.
        switch (v.getId()) {
            case R.id.my_wallet_rl:
                // 我的钱包
                EventTracker.trackEvent("mine_wallet_clk");
                WebViewActivity.launchAsFragment(getActivity(), H5UrlProvider.getWalletUrl(),true);
                break;
            case R.id.coupons_rl:
                // 优惠券
                EventTracker.trackEvent("mine_coupon_clk");
                WebViewActivity.launchWithName(getActivity(), "https://v4.lender.example/land/info/coupon", ResourceUtils.getString(R.string.coupons_title));
                break;
            case R.id.message_lay:
                // 站内信
                EventTracker.trackEvent("mine_news_clk");
                startActivity(new Intent(getActivity(), StationMailActivity.class));

                break;
            case R.id.about_us_ll:
                // 关于我们
                AboutWeActivity.start(getActivity());
                break;
            case R.id.record_ll:
                // 拒绝记录
                EventTracker.trackEvent("mine_refuse_clk");
                // If the refuse dot is showing, the record screen opens with red-point flag 1 and
                // the dot is hidden locally at once, without waiting for the next red-point
                // refresh.
                if (binding.refuseCountImage.getVisibility() == View.VISIBLE) {
                    RefuseRecordActivity.startWithRedPoint(getActivity(), 1);
                    binding.refuseCountImage.setVisibility(View.GONE);
                } else {
                    RefuseRecordActivity.start(getActivity());
                }
                break;
            case R.id.wait_pay_ll:
                EventTracker.trackEvent("mine_dtx_clk");
                Intent intent = new Intent(getActivity(), OrderActivity.class);
                // OrderActivity selects its tab from whichTab: 1 for this row, 2 for the bill row
                // and 0 for the wait-finish row.
                intent.putExtra("whichTab", 1);
                startActivity(intent);
                break;
            case R.id.bill_ll:
                // 账单
                EventTracker.trackEvent("me_zd_clk");
                Intent billIntent = new Intent(getActivity(), OrderActivity.class);
                billIntent.putExtra("whichTab", 2);
                startActivity(billIntent);
                break;
            case R.id.avatar_lay:
                // 个人资料
                if (!isLoggedIn) {
                    getActivity().startActivity(new Intent(getActivity(), LoginInputActivity.class));
                } else {
                    getActivity().startActivity(new Intent(getActivity(), MeActivity.class));
                }
                break;
            case R.id.help_lay:
                // 帮助中心
                EventTracker.trackEvent("mine_helpcenter_clk");
                WebViewActivity.launchWithName(getActivity(), "https://v4.lender.example/land/info/help_center", ResourceUtils.getString(R.string.help_center));
                break;
            case R.id.setting_lay:
                // 设置
                getActivity().startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.cards_lay:
                // 银行卡
                EventTracker.trackEvent("BankCard_clk");
                startActivity(new Intent(getActivity(), CardsActivity.class));
                break;
            case R.id.wait_finish_ll:
                // 待完成
                EventTracker.trackEvent("mine_dwc_clk");
                Intent finishIntent = new Intent(getActivity(), OrderActivity.class);
                finishIntent.putExtra("whichTab", 0);
                // Same pattern as the refuse row: a visible dot adds red_point 1 to the intent and
                // is hidden immediately.
                if (binding.waitCompleteImage.getVisibility() == View.VISIBLE) {
                    finishIntent.putExtra("red_point", 1);
                    binding.waitCompleteImage.setVisibility(View.GONE);
                }
                startActivity(finishIntent);
                break;
            case R.id.vip_rights_rl:
                // The tracking event depends on the last VIP response. If none has loaded, no
                // event is sent, but the VIP page still opens.
                if (vipBean != null && vipBean.data != null) {
                    if (vipBean.data.level > 0) {
                        EventTracker.trackEvent("VipCardHave_clk");
                    } else {
                        EventTracker.trackEvent("VipCardNo_clk");
                    }
                }
                // vip
                WebViewActivity.launchAsFragment(getActivity(), H5UrlProvider.getVipUrl(), true);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread, so it can call the loaders directly. The two checks are
     * independent, so one event can reload both the badges and the profile. Type 1 or the fixed
     * station-mail push text reloads the badges. The avatar-changed message, compared against its
     * string resource, reloads the profile so the new avatar_url is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        if (event == null) return;
        // 刷新个人中心消息提醒
        if (event.type == 1 ||
                event.getMessage().equals("收到站内信推送")) {
            loadRedPoints();
        }
        // 修改头像后刷新个人头像
        if (event.getMessage().equals(ResourceUtils.getString(R.string.basic_me_change_avatar_success))) {
            loadProfile();
        }
    }

    /**
     * A pay result with code 2 reloads VIP info directly, bypassing the visibility throttle and
     * leaving lastRefreshTime unchanged; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResultEvent event) {
        if (event.code == 2) {
            // 重新获取VIP信息
            loadVipInfo();
        }
    }
}
