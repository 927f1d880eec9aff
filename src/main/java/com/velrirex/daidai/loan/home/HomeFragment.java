/*
 * Drives the home screen: a pull-to-refresh list of home products from HomeViewModel, a message
 * badge, and a chain of startup popups. A refresh starts from autoRefresh on the first lazy load,
 * from EventBus events or from the error view's button. onRefresh then loads the red point and the
 * product data, and the product response ends the refresh and rebuilds the list. On view creation
 * it also fetches a repayment ad, and the result decides whether a repayment dialog shows at once
 * or a permission prompt runs first with the ad dialog after it. repayBean and repayAdMode carry
 * that choice between the asynchronous callbacks.
 */
package com.velrirex.daidai.loan.home;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldatra.AppContextHolder;
import com.soldatra.base.BaseFragment;
import com.soldatra.bean.PdHomeBean;
import com.soldatra.bean.RedPointDataBean;
import com.soldatra.holder.AppEvent;
import com.soldatra.http.BaseObserver;
import com.soldatra.stats.EventTracker;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.AppUtils;
import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.NetworkUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.SpUtils;
import com.velrirex.daidai.MyApp;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.HomeFragmentBinding;
import com.velrirex.daidai.event.RefreshEvent;
import com.velrirex.daidai.greendao.DaoManager;
import com.velrirex.daidai.greendao.gen.ConfigDao;
import com.velrirex.daidai.loan.home.adapter.HomeFeedAdapter;
import com.velrirex.daidai.loan.home.bean.HomeRepayDialogBean;
import com.velrirex.daidai.loan.home.bean.OemMatchingResultBean;
import com.velrirex.daidai.loan.jump.ProductJumper;
import com.velrirex.daidai.loan.mail.StationMailActivity;
import com.velrirex.daidai.loan.main.MainActivity;
import com.velrirex.daidai.permission.PermissionDialog;
import com.velrirex.daidai.permission.PermissionRepository;
import com.velrirex.daidai.permission.bean.PermissionBean;
import com.velrirex.daidai.util.PermissionCallback;
import com.velrirex.daidai.util.PermissionRequester;
import com.velrirex.daidai.widget.DialogWithPhotoTwoBtn;
import com.velrirex.daidai.widget.dialog.HomeAdDialog;
import com.velrirex.daidai.widget.dialog.HomeRepayDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;

/**
 * The home fragment
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {
    private HomeViewModel viewModel;
    /**
     * Kept across view re-creation: onCreateView inflates only when this is null, so later calls
     * reuse the same views and run initViews on them again.
     */
    private HomeFragmentBinding binding;
    private TextView msgNumView;
    private DialogWithPhotoTwoBtn notificationDialog;
    private HomeAdDialog adDialog;
    private HomeRepayDialog repayDialog;
    /**
     * Inflated from the ViewStub on the first showErrorView call and reused after that; renderHome
     * touches it only once it exists.
     */
    private View emptyView;
    /**
     * Network-error animation, null when loading it failed; the error view's refresh button starts
     * it, and showing the error view again stops it.
     */
    private GifDrawable errorGif;
    /**
     * Polling limits set by loadConfig: maxRetryTimes caps the re-polls counted by retryCount, and
     * refreshInterval is the delay in milliseconds between polls.
     */
    private int maxRetryTimes;
    private int retryCount;
    private PermissionRepository permissionRepository;
    /**
     * Latest repayment ad response, and whether its first item is a repayment-type ad (ad_type 1
     * or 2); showPendingDialog reads both to pick which dialog to open.
     */
    private HomeRepayDialogBean repayBean;
    private boolean repayAdMode;
    private int refreshInterval;
    /**
     * Created anew in each onCreateView and passed into every view-model call.
     */
    private HomeRepository repository;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike repository, this is created once per fragment instance, so it survives view
        // re-creation.
        permissionRepository = new PermissionRepository();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstance) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.home_fragment, container, false);
        }
        // ViewModelProviders returns the same HomeViewModel to this fragment across configuration
        // changes; it holds no state and only forwards calls to repository.
        viewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        repository = new HomeRepository();
        initViews(binding.getRoot());
        if (TextUtils.equals("jqns", "lxj")) {
            loadConfig();
            if (maxRetryTimes > 0) {
                pollOemMatching();
            }
        }
        // Starts the popup chain: loadAd's response leads either to the repayment dialog, or to
        // checkPermissions and then the ad dialog.
        loadAd();
        return binding.getRoot();
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        requestNotificationPermission();
        // The coordinator layout becomes visible only on the first lazy load, before autoRefresh() is called
        // on the refresh layout.
        binding.coordinatorLayout.setVisibility(View.VISIBLE);
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.message_lay) {
            //Click on the station letter icon
            EventTracker.trackEvent("HomeageNews_clk");
            startActivity(new Intent(getActivity(), StationMailActivity.class));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        if (event == null) {
            return;
        }
        // Type 1 reloads only the red point. Any other type scrolls to the top and calls autoRefresh(). It
        // also reloads the red point when the message equals the fixed text below.
        if (event.type == 1) {
            loadRedPoint();
        } else {
            if (event.getMessage().equals("收到站内信推送")) {
                loadRedPoint();
            }
            binding.scrollView.scrollTo(0, 0);
            binding.refreshLayout.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppEvent event) {
        if (event == null) {
            return;
        }
        // Type 1 scrolls to the top and calls autoRefresh(), and type 6 reloads home data. Other types are
        // ignored.
        if (event.type == 1) {
            binding.scrollView.scrollTo(0, 0);
            binding.refreshLayout.autoRefresh();
        } else if (event.type == 6) {
            loadHomeData();
        } else if (event.type == 7) {
            if (TextUtils.equals("jqns", "lxj")) {
                loadHomeData();
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // When offline, the spinner closes at once and the error view replaces the list. When
        // online, both requests run side by side and loadHomeData's callbacks close the spinner.
        if (NetworkUtils.isConnected()) {
            loadRedPoint();
            loadHomeData();
        } else {
            binding.refreshLayout.finishRefresh();
            showErrorView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews; the isRegistered check there stops re-created
        // views from registering a second time, so one unregister here is enough.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads the first row of the local config table for the poll delay and the retry cap; an empty
     * table falls back to 5000 ms and 6 retries.
     */
    private void loadConfig() {
        ConfigDao configDao = DaoManager.getInstance(getActivity()).getDaoSession().getConfigDao();
        if (configDao.loadAll().isEmpty()) {
            refreshInterval = 5000;
            maxRetryTimes = 6;
        } else {
            refreshInterval = configDao.loadAll().get(0).getHome_request_interval_repeatly();
            maxRetryTimes = configDao.loadAll().get(0).getHome_request_most_times();
        }
    }

    private void initViews(View view) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        msgNumView = view.findViewById(R.id.msg_num);
        // The list scrolls inside scrollView, so its own nested scrolling is off, and with
        // load-more disabled pull-to-refresh is the only gesture on refreshLayout.
        binding.homeRv.setNestedScrollingEnabled(false);
        binding.refreshLayout.setEnablePureScrollMode(false);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setEnableLoadMore(false);
        view.findViewById(R.id.message_lay).setOnClickListener(this);
        // The settings prompt is offered at most once per 24 hours (86,400,000 ms). The stored
        // time defaults to 0, so the first launch qualifies, and the time is saved when the prompt
        // is scheduled, not when it shows. Example: saved at 10:00 yesterday, now 09:00 today, 23
        // hours apart, so no prompt.
        long now = Calendar.getInstance().getTimeInMillis();
        long lastMsgTime = SpUtils.getInstance(getActivity()).get("NotifyTime", 0L);
        if (now - lastMsgTime >= 24 * 60 * 60 * 1000) {
            // The prompt waits 3 minutes (180,000 ms); showNotificationDialog checks isAdded again
            // because the fragment may be gone by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showNotificationDialog();
                }
            }, 3 * 60 * 1000);
            SpUtils.getInstance(getActivity()).put("NotifyTime", now);
        }
        binding.refreshLayout.closeHeaderOrFooter();
        binding.homeBottomLogoIv.setImageResource(getLogoResId());
    }

    private int getLogoResId() {
        int logoResId = R.drawable.home_bottom_logo;
        switch ("jqns") {
            case "jqns":
                logoResId = R.drawable.home_bottom_logo;
                break;
            case "yj":
                logoResId = R.drawable.home_bottom_logo_yj;
                break;
            case "lxj":
                logoResId = R.drawable.oem_home_bottom_logo;
                break;
            default:
                break;
        }

        return logoResId;
    }

    /**
     * The dialog is built only once: the impression event, image and click listeners are bound to
     * the first ad passed in, and later calls only show that same dialog again.
     */
    private void showAdDialog(final PdHomeBean.DataBeanX.DataBean ad) {
        if (ad == null || !isAdded()) {
            return;
        }
        if (adDialog == null) {
            EventTracker.trackProductEvent("ad_exp", ad);
            adDialog = new HomeAdDialog(getActivity());
            adDialog.setCanceledOnTouchOutside(false);
            adDialog.setCancelable(false);
            adDialog.setUri(ad.image);
            adDialog.setCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.dismiss(getActivity(), adDialog);
                    MobclickAgent.onEvent(getActivity(), "home_ad_dialog_close");
                }
            });
            adDialog.setImageClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click logs the event, hands the ad to ProductJumper for navigation, then
                    // dismisses the dialog.
                    EventTracker.trackProductEvent("ad_clk", ad);
                    new ProductJumper(getContext()).dispatchProductClick(ad);
                    DialogUtils.dismiss(getActivity(), adDialog);
                }
            });
        }
        adDialog.show();
    }

    /**
     * Like showAdDialog, this builds the dialog once from repayAd's first item, and the caller
     * makes sure data is not empty. An overdue_day of 0 leaves the overdue text unset.
     */
    private void showRepayDialog(HomeRepayDialogBean repayAd) {
        if (!isAdded()) {
            return;
        }
        if (repayDialog == null) {
            repayDialog = new HomeRepayDialog(getActivity());
            repayDialog.setCanceledOnTouchOutside(false);
            repayDialog.setCancelable(false);
            repayDialog.setUri(repayAd.data.get(0).image);
            if (repayAd.data.get(0).overdue_day != 0) {
                repayDialog.setOverdueTime(String.valueOf(repayAd.data.get(0).overdue_day));
            }
        }
        DialogUtils.show(getActivity(), repayDialog);
    }

    /**
     * Requests the refresh state and polls again after refreshInterval while the state is 0.
     * retryCount goes up right after each new poll is issued, before its response arrives. Example
     * with maxRetryTimes 6: the first response sees 0 and the seventh sees 6, which resets the
     * count and stops, so at most seven requests go out. A failed request ends polling silently.
     */
    private void pollOemMatching() {
        if (!isAdded()) {
            return;
        }
        viewModel.getRefreshData(repository)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object object) {
                        handleOemMatching((OemMatchingResultBean) object);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String errorMsg) {
                        //ignore
                    }

                    public void handleOemMatching(OemMatchingResultBean o) {
                        super.onNext(o);
                        // The response can arrive after the fragment is detached, and nothing is
                        // touched then.
                        if (!isAdded()) {
                            return;
                        }
                        if (o == null || o.data == null) {
                            return;
                        }
                        if (retryCount >= maxRetryTimes) {
                            retryCount = 0;
                            return;
                        }
                        // State 0 schedules another poll after refreshInterval. State 1 scrolls to
                        // the top and calls autoRefresh(). Any other state ends polling without resetting
                        // retryCount.
                        if (o.data.state == 0) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    pollOemMatching();
                                    retryCount++;
                                }
                            }, refreshInterval);
                        } else if (o.data.state == 1) {
                            binding.scrollView.scrollTo(0, 0);
                            binding.refreshLayout.autoRefresh();
                        }
                    }
                });
    }

    /**
     * Loads the unread count for the message group and updates the badge; a failure leaves the
     * badge as it was.
     */
    private void loadRedPoint() {
        viewModel.getRedPoint(repository, "message")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object object) {
                        handleRedPoint((RedPointDataBean) object);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String errorMsg) {

                    }

                    public void handleRedPoint(RedPointDataBean o) {
                        super.onNext(o);
                        if (o == null) {
                            return;
                        }
                        // The badge shows only for positive counts. Below 100 it shows the number
                        // (5 gives "5"), and 100 or more shows the fixed me_msg_count string
                        // instead.
                        msgNumView.setVisibility(o.message > 0 ? View.VISIBLE : View.GONE);
                        if (o.message < 100) {
                            msgNumView.setText(String.valueOf(o.message));
                        } else {
                            msgNumView.setText(ResourceUtils.getString(R.string.me_msg_count));
                        }

                        // In limited mode the whole message entry is hidden, and this is applied
                        // again after every load.
                        if (AppContextHolder.isLimitedMode()) {
                            View mInflate = binding.getRoot().findViewById(R.id.message_lay);
                            mInflate.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void requestNotificationPermission() {
        new PermissionRequester(getActivity()).request(new String[]{
                Manifest.permission.ACCESS_NOTIFICATION_POLICY
        }, new PermissionCallback() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(List<String> deniedList) {
            }

            @Override
            public void onShouldShowRationale(List<String> rationale) {

            }
        });

    }

    /**
     * Swaps the list for the network-error view. The first call inflates the stub and wires its
     * button; later calls make it visible again and stop the animation if it is running.
     * renderHome undoes this.
     */
    public void showErrorView() {
        if (emptyView == null) {
            emptyView = ((ViewStub) binding.getRoot().findViewById(R.id.empty_view_stub))
                    .inflate();
            final ImageView emptyImage = (ImageView) emptyView.findViewById(R.id.empty_image);
            final TextView emptyTxt = (TextView) emptyView.findViewById(R.id.empty_txt);
            final TextView refreshBtn = (TextView) emptyView.findViewById(R.id.refresh_btn);
            // If the gif fails to load, errorGif stays null and the refresh button only calls autoRefresh().
            try {
                errorGif =
                        new GifDrawable(MyApp.getInstance().getResources(), R.drawable.net_error_img);
            } catch (Exception e) {

            }
            emptyImage.setImageResource(R.drawable.net_error);
            emptyTxt.setText(R.string.net_error_notice);
            refreshBtn.setVisibility(View.VISIBLE);
            refreshBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // autoRefresh() is called only when isEnableRefresh() is true. The gif starts once per press while it
                    // is not already playing.
                    if (binding.refreshLayout != null && binding.refreshLayout.isEnableRefresh()) {
                        binding.refreshLayout.autoRefresh();
                    }
                    if (errorGif != null && !errorGif.isPlaying()) {
                        emptyImage.setImageDrawable(errorGif);
                        errorGif.start();
                    }
                }
            });
        } else {
            emptyView.setVisibility(View.VISIBLE);
            if (errorGif != null && errorGif.isPlaying()) {
                errorGif.stop();
            }
        }
        if (binding.refreshLayout != null) {
            binding.refreshLayout.setVisibility(View.GONE);
        }

    }

    /**
     * The dialog shows only when notifications are disabled for the app. ok opens this app's
     * system details settings page, using a package URI built from the activity's package name,
     * and both buttons dismiss the dialog.
     */
    private void showNotificationDialog() {
        if (!isAdded()) {
            return;
        }
        //judge whether the notification button is on
        NotificationManagerCompat notification = NotificationManagerCompat.from(MyApp.getInstance());
        boolean isOpened = notification.areNotificationsEnabled();
        if (!isOpened) {
            notificationDialog = new DialogWithPhotoTwoBtn(getActivity(), new DialogWithPhotoTwoBtn.Callback() {
                        @Override
                        public void ok() {
                            Intent localIntent = new Intent();
                            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            localIntent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                            startActivity(localIntent);
                            notificationDialog.dismiss();
                        }

                        @Override
                        public void cancel() {
                            notificationDialog.dismiss();
                        }
                    }
            );
            notificationDialog.showPopupWindow();
        }
    }

    /**
     * Fetches the "ad" module. An empty list, or a first item whose ad_type is not 1 or 2, goes
     * through checkPermissions first. A repayment ad (type 1 or 2) shows its dialog at once and
     * skips the permission step. Failures are ignored, so no popup appears.
     */
    private void loadAd() {
        viewModel.getRepayDialog(repository, "ad")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object object) {
                        handleRepayAd((HomeRepayDialogBean) object);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String errorMsg) {
                        //ignore
                    }

                    public void handleRepayAd(HomeRepayDialogBean result) {
                        super.onNext(result);
                        if (result == null) {
                            return;
                        }
                        repayBean = result;
                        if (repayBean == null || repayBean.data == null || repayBean.data.isEmpty()) {
                            checkPermissions();
                        } else {
                            if (repayBean.data.get(0).ad_type == 1
                                    || repayBean.data.get(0).ad_type == 2) {
                                repayAdMode = true;
                                showPendingDialog();
                            } else {
                                checkPermissions();
                            }
                        }
                    }
                });
    }

    /**
     * Shared end point of the popup chain, reached from loadAd and from checkPermissions; it does
     * nothing when no ad data was loaded.
     */
    private void showPendingDialog() {
        if (repayBean == null || repayBean.data == null || repayBean.data.isEmpty()) {
            return;
        }
        if (repayAdMode) {
            showRepayDialog(repayBean);
        } else {
            showAdDialog(repayBean.data.get(0));
        }
    }

    private void loadHomeData() {
        // The version name goes into the query map as an extra parameter next to module.
        HashMap<String, String> map = new HashMap<>();
        map.put("version", AppUtils.getVersionName());
        final String module = TextUtils.equals("jqns", "lxj")
                ? "5" : "0";
        viewModel.getHomeProducts(repository, module, map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object object) {
                        handleHomeData((PdHomeBean) object);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String errorMsg) {
                        // On failure the spinner and the placeholder are cleared, but the old list
                        // stays and no error view is shown.
                        binding.ivBeforeLoad.setVisibility(View.GONE);
                        binding.refreshLayout.finishRefresh();
                    }

                    public void handleHomeData(PdHomeBean o) {
                        super.onNext(o);
                        // finishRefresh() and hiding the placeholder run before the null check, so they also
                        // happen on a null response and in onFailure.
                        binding.refreshLayout.finishRefresh();
                        binding.ivBeforeLoad.setVisibility(View.GONE);
                        if (o == null) {
                            return;
                        }
                        renderHome(o);
                    }
                });
    }

    /**
     * Rebuilds the list with a new layout manager and adapter each time rather than updating the
     * old ones. If the error view was ever inflated, it is hidden and the list is restored first.
     */
    private void renderHome(PdHomeBean result) {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
            binding.refreshLayout.setVisibility(View.VISIBLE);
        }
        if (result == null) {
            return;
        }
        LinearLayoutManager layoutParent = new LinearLayoutManager(getActivity());
        binding.homeRv.setLayoutManager(layoutParent);
        HomeFeedAdapter adapter = new HomeFeedAdapter(result.home, getActivity(), result.ts);
        binding.homeRv.setAdapter(adapter);
        // The ab field goes to MainActivity's share dialogs only when the host activity is alive
        // and is a MainActivity.
        if (ActivityStateChecker.isAlive(getActivity()) && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showShareDialogs(result.ab);
        }
    }

    /**
     * Asks for permission-collection items of type 1. With nothing to collect, the pending dialog
     * shows right away. Otherwise PermissionDialog runs, and the pending dialog follows only when
     * it reports the result was not handled. A failed request ends the chain with no dialog.
     */
    private void checkPermissions() {
        permissionRepository.fetchPermissions(1, null)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object object) {
                        handlePermission((PermissionBean) object);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String errorMsg) {
                        // ignore
                    }

                    public void handlePermission(PermissionBean result) {
                        super.onNext(result);
                        if (!isAdded()) {
                            return;
                        }
                        if (result == null || result.data == null || result.data.collects == null || result.data.collects.isEmpty()) {
                            showPendingDialog();
                            return;
                        }
                        PermissionDialog pd = new PermissionDialog(getContext(), 1, null, false);
                        pd.showPermissions(result, new PermissionDialog.PermissionCallback2() {
                            @Override
                            public void onResult(boolean isHandled) {
                                if (!isHandled) {
                                    showPendingDialog();
                                }
                            }
                        });
                    }
                });
    }
}
