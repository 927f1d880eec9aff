/*
 * Hosts the main screen: a bottom tab bar over a frame of root fragments, kept as two parallel
 * lists (fragments and tabEntities) so that a bar position indexes the fragment it shows. onCreate
 * runs in a fixed order: status bar, layout binding, startup task, fragment creation, tabs built
 * from the first stored Config row, then initConfig, which registers with EventBus and shows
 * stored notice dialogs and a permission dialog. Tab clicks set the static currentTab, which
 * onKeyDown reads to route the back key. Intents carrying a deep-link parcel are routed after a
 * delay, and applyFaceVariant edits both lists together to add or drop tabs.
 */
package com.velrirex.daidai.loan.main;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.soldatra.AppContextHolder;
import com.soldatra.holder.AppEvent;
import com.soldatra.http.BaseObserver;
import com.soldatra.http.HelpHttpManager;
import com.soldatra.stats.EventTracker;
import com.soldatra.util.bar.StatusBarHelper;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.LogUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.SpUtils;
import com.soldatra.utils.ToastUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.AndroidBean;
import com.velrirex.daidai.bean.Config;
import com.velrirex.daidai.bean.ShareUrlBean;
import com.velrirex.daidai.databinding.NewMainActivityBinding;
import com.velrirex.daidai.deeplink.DeepLinkHelper;
import com.velrirex.daidai.deeplink.DeepLinkParcel;
import com.velrirex.daidai.event.DownloadCompleteEvent;
import com.velrirex.daidai.event.ExitEvent;
import com.velrirex.daidai.event.RefreshEvent;
import com.velrirex.daidai.greendao.DaoManager;
import com.velrirex.daidai.loan.all.AllFragment2;
import com.velrirex.daidai.loan.home.HomeFragment;
import com.velrirex.daidai.loan.jzhun.LoansActivity;
import com.velrirex.daidai.loan.my.MeFragment;
import com.velrirex.daidai.loan.precheck.PreLoanCheckFragment;
import com.velrirex.daidai.order.OrderJumper;
import com.velrirex.daidai.permission.PermissionDialog;
import com.velrirex.daidai.permission.PermissionRepository;
import com.velrirex.daidai.permission.bean.SilencePermissionBean;
import com.velrirex.daidai.util.AppInfoUtils;
import com.velrirex.daidai.util.StartupTask;
import com.velrirex.daidai.widget.TabEntity;
import com.velrirex.daidai.widget.dialog.DefaultHintDialog;
import com.velrirex.daidai.widget.immersionbar.ImmersionBar;
import com.velrirex.daidai.widget.statusbar.StatusBarUtils;
import com.velrirex.daidai.widget.tab.listener.CustomTabEntity;
import com.velrirex.daidai.widget.tab.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends SupportActivity {

    public static final String TAG = "MainActivity";
    public static final String FROM_AUDIT = "from_audit";
    public static final String CHANGE_FACE = "change_face";
    public static final String HOME_PAGE_SWITCH = "home_page_switch";
    public HomeFragment homeFragment;
    private AllFragment2 allLoanFragment;

    //此处添加的准入测评展示功能
    private PreLoanCheckFragment preCheckFragment;
    //我的
    private MeFragment myFragment;
    private NewMainActivityBinding binding;
    /**
     * Parallel to tabEntities: the entry at index i is the fragment for bar position i. Every add
     * or remove must be mirrored in both lists, as initTabs and applyFaceVariant do.
     */
    public List<me.yokeyword.fragmentation.ISupportFragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<CustomTabEntity>();

    public static final String TAB_HOME = "tab_home";
    public static final String TAB_ALL_LOAN = "tab_all_loan";
    public static final String TAB_PRE_CHECK = "tab_pre_check";
    public static final String TAB_MY = "tab_my";

    /**
     * Static, so every instance shares it and it outlives the activity. Only the tab-select
     * listener assigns it, and onKeyDown compares it with TAB_PRE_CHECK.
     */
    public static String currentTab = TAB_HOME;
    /**
     * Position in the list that the multi-item notice dialog is paging through. As a field it
     * keeps its value between button clicks and between showShareDialogs calls.
     */
    private int dialogIndex = 0;

    public static final String EXTRA_WHICH_TAB = "whichTab";
    private int selectedTab;

    /**
     * These are kept so applyFaceVariant can remove or re-insert a tab by reference. A field stays
     * null when the stored tabbar has no entry with that key.
     */
    private TabEntity homeTab;
    private TabEntity allLoanTab;
    private TabEntity preCheckTab;
    private TabEntity myTab;

    /**
     * Source of the silence-permission request, which initConfig makes once.
     */
    private PermissionRepository permissionRepository;

    /**
     * Returns without starting anything when context is null. The intent carries no extras, so
     * onNewIntent leaves the current tab as it is.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * whichTab is an index into fragments. onNewIntent switches to it only when from is
     * RepayingActivity, FROM_AUDIT, CHANGE_FACE or HOME_PAGE_SWITCH and the index is in range.
     */
    public static void startWithTab(Context context, int whichTab, String from) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("from", from);
        intent.putExtra(EXTRA_WHICH_TAB, whichTab);
        context.startActivity(intent);
    }

    /**
     * 从DeepLink进来
     */
    public static void startWithDeepLink(Context context, DeepLinkParcel parcel) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        // handleDeepLink reads the parcel back under this same key and routes it only when its
        // isFromDeeplink flag is set.
        intent.putExtra("deep_link_helper", parcel);
        context.startActivity(intent);
    }

    /**
     * Switches the tab layout between variants a, b and c and stores the new one in
     * AppContextHolder.faceVariant. Only three transitions act: b to a drops the loan tab, a to b
     * puts it back at position 1, and any other variant to c drops both the loan and pre-check
     * tabs. Asking for a or b while the variant is c changes nothing. For example, b to a turns
     * four tabs (home, loan, pre-check, me) into three and relaunches with tab 0, so onNewIntent
     * shows fragments.get(0).
     */
    public void applyFaceVariant(String newVariant) {
        LogUtils.d("oemChange ab=" + newVariant);
        if (TextUtils.equals(newVariant, AppContextHolder.faceVariant)) {
            return;
        }
        if (TextUtils.equals(newVariant, "a")) {
            if (TextUtils.equals(AppContextHolder.faceVariant, "b")) {
                AppContextHolder.faceVariant = "a";
                // remove matches by reference. It does nothing when the fragment is already
                // absent, for example when the stored tabbar had no loan entry.
                fragments.remove(allLoanFragment);
                tabEntities.remove(allLoanTab);
                binding.bottomBar.setCurrentTab(0);
                binding.bottomBar.setTabData(tabEntities);
                EventTracker.trackEvent("home_noh5CP_exp");
                startWithTab(this, 0, CHANGE_FACE);
            }
        } else if (TextUtils.equals(newVariant, "b")) {
            if (TextUtils.equals(AppContextHolder.faceVariant, "a")) {
                // Index 1 puts the loan fragment right after home, as in the default layout. The
                // tab goes to the same index so both lists stay aligned. Unlike the other
                // branches, this one does not relaunch.
                fragments.add(1, allLoanFragment);
                AppContextHolder.faceVariant = "b";
                tabEntities.add(1, allLoanTab);
                binding.bottomBar.setCurrentTab(0);
                binding.bottomBar.setTabData(tabEntities);
                EventTracker.trackEvent("home_haveh5CP_exp");
            }
        } else if (TextUtils.equals(newVariant, "c")) {
            if (!TextUtils.equals(AppContextHolder.faceVariant, "c")) {
                AppContextHolder.faceVariant = "c";
                fragments.remove(allLoanFragment);
                tabEntities.remove(allLoanTab);
                fragments.remove(preCheckFragment);
                tabEntities.remove(preCheckTab);
                binding.bottomBar.setCurrentTab(0);
                binding.bottomBar.setTabData(tabEntities);
                EventTracker.trackEvent("home_noh5CP_exp");
                startWithTab(this, 0, CHANGE_FACE);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();

        permissionRepository = new PermissionRepository();
        // The binding must exist before initTabs, which sets data and the listener on
        // binding.bottomBar.
        binding = DataBindingUtil.setContentView(this, R.layout.new_main_activity);

        StartupTask startupTask = new StartupTask(this, AppInfoUtils.getUtdid(this));
        startupTask.start();

        // Must run before initTabs, because initTabs puts these fragment references into the list.
        initFragments();
        initTabs();
        initConfig();

        // A launch intent waits 2000 ms before routing its deep link, while later intents handled
        // in onNewIntent wait 500 ms.
        handleDeepLink(getIntent(), 2000);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            String from = intent.getStringExtra("from");
            // A missing extra gives 0, the first tab.
            selectedTab = intent.getIntExtra(EXTRA_WHICH_TAB, 0);
            // Example: startWithTab(ctx, 1, FROM_AUDIT) with four tabs selects position 1, shows
            // fragments.get(1) and posts one RefreshEvent("api_refresh"). Position 0 posts two
            // events, with "" and "api_refresh". Any other from value leaves the tab unchanged.
            if (TextUtils.equals(from, "RepayingActivity") || TextUtils.equals(from, FROM_AUDIT) || TextUtils.equals(from, CHANGE_FACE) || TextUtils.equals(from, HOME_PAGE_SWITCH)) {
                // An index past the end is skipped instead of throwing, such as 3 after
                // applyFaceVariant shrinks the list to three.
                if (fragments != null && fragments.size() > selectedTab) {
                    binding.bottomBar.setCurrentTab(selectedTab);
                    showHideFragment(fragments.get(selectedTab));
                    if (selectedTab == 0) {
                        EventBus.getDefault().post(new RefreshEvent(""));
                        EventBus.getDefault().post(new RefreshEvent("api_refresh"));
                    } else if (selectedTab == 1) {
                        EventBus.getDefault().post(new RefreshEvent("api_refresh"));
                    }
                }
            }
        }
        // Runs for every new intent, whatever its from value and whether or not the tab changed.
        handleDeepLink(intent, 500);
    }

    private void initStatusBar() {
        StatusBarUtils.setTranslucent(MainActivity.this);
        StatusBarHelper.with(MainActivity.this).statusBarDarkFont(true).init();

        // shouldUseImmersionBar returns true here, so the immersion bar is always set up unless a
        // subclass overrides it. onDestroy checks the same hook before destroying it.
        if (shouldUseImmersionBar()) {
            initImmersionBar();
        }
    }

    private void initConfig() {
        PushAgent.getInstance(MainActivity.this).onAppStart();
        // Registering here activates the @Subscribe methods below. onDestroy unregisters.
        EventBus.getDefault().register(MainActivity.this);
        String system_ad = SpUtils.getInstance(MainActivity.this).get("system_ad", "");
        Config fromJson = new com.google.gson.Gson().fromJson(system_ad, Config.class);
        // Every dialog group in the stored config whose type_name is dialogfeedback adds its data
        // entries, in order, to this one list. A null parse result or a missing dialog list leaves
        // it empty, and showShareDialogs then shows nothing.
        List<ShareUrlBean> list = new ArrayList<>();
        if (fromJson != null && fromJson.dialog != null) {
            for (int i = 0; i < fromJson.dialog.size(); i++) {
                if (fromJson.dialog.get(i).type_name.equals("dialogfeedback")) {
                    list.addAll(fromJson.dialog.get(i).data);
                }
            }
        }
        showShareDialogs(list);

        loadSilencePermission();
    }

    /**
     * Dark status-bar font and a white navigation bar. The method is protected so a subclass can
     * change the style.
     */
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(R.color.white).init();
    }

    protected boolean shouldUseImmersionBar() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing is keyed by the class's simple name and is closed by the matching onPageEnd
        // call in onPause.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadCompleteEvent event) {
        // When the event source matches this string, the loan tab is shown if the current layout
        // has one. indexOf gives its bar position because the two lists are parallel. Without that
        // tab, LoansActivity opens instead.
        if (event.getSource().equals("猜你可贷更多")) {
            if (fragments.contains(allLoanFragment)) {
                showHideFragment(allLoanFragment);
                binding.bottomBar.setCurrentTab(fragments.indexOf(allLoanFragment));
            } else {
                startActivity(new Intent(this, LoansActivity.class));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppEvent appEvent) {
        // Navigation for the event is delegated entirely to OrderJumper.
        OrderJumper orderJumper = new OrderJumper(this, appEvent);
        orderJumper.jump();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExitEvent event) {
        // Goes through the overridden finish, so the reverse slide animation plays.
        finish();
    }

    public void setAbData(String ab) {
        // Parses ab as a JSON array of ShareUrlBean and shows the items as notice dialogs. A null
        // result is ignored by showShareDialogs.
        showShareDialogs(new com.google.gson.Gson().<List<ShareUrlBean>>fromJson(ab, new com.google.gson.reflect.TypeToken<List<ShareUrlBean>>() {
        }.getType()));
    }

    /**
     * A null or empty list shows nothing. A single item gets one dialog with a close button, and
     * only if the item has content. Longer lists reuse one dialog that pages through items
     * starting at dialogIndex. Example with three items: item 0 shows next, a click moves to item
     * 1 with next, another click moves to item 2 with close, and the last click dismisses.
     */
    public void showShareDialogs(final List<ShareUrlBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        if (list.size() == 1) {
            if (list.get(0) != null && list.get(0).content != null) {
                final DefaultHintDialog dialog = new DefaultHintDialog(MainActivity.this);
                // The dialog cannot be cancelled by the back key or an outside touch, so its
                // button is the only way to close it.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setBackGround(getResources().getDrawable(R.drawable.home_msg));
                dialog.setFlag(true);
                dialog.setTitleColor(getResources().getColor(R.color.white));
                dialog.setTitle(list.get(0).title);
                dialog.setHintText(list.get(0).content);
                dialog.setButtonText("关闭");
                dialog.setButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.dismiss(MainActivity.this, dialog);
                    }
                });
                dialog.show();
            }
        } else {
            final DefaultHintDialog dialog = new DefaultHintDialog(MainActivity.this);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setBackGround(getResources().getDrawable(R.drawable.home_msg));
            dialog.setFlag(true);
            dialog.setTitleColor(getResources().getColor(R.color.white));
            dialog.setTitle(list.get(dialogIndex).title);
            dialog.setHintText(list.get(dialogIndex).content);
            dialog.setButtonText("下一个");
            dialog.setButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On the last item the button dismisses the dialog. Otherwise it advances
                    // dialogIndex and re-applies title, text and style, and the label becomes
                    // close when the new index is the last one.
                    if (dialogIndex == list.size() - 1) {
                        DialogUtils.dismiss(MainActivity.this, dialog);
                    } else {
                        dialogIndex += 1;
                        if (dialogIndex == list.size() - 1) {
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setTitleColor(getResources().getColor(R.color.white));
                            dialog.setTitle(list.get(dialogIndex).title);
                            dialog.setHintText(list.get(dialogIndex).content);
                            dialog.setBackGround(getResources().getDrawable(R.drawable.home_msg));
                            dialog.setFlag(true);
                            dialog.setButtonText("关闭");
                            dialog.show();
                        } else {
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setTitleColor(getResources().getColor(R.color.white));
                            dialog.setTitle(list.get(dialogIndex).title);
                            dialog.setHintText(list.get(dialogIndex).content);
                            dialog.setBackGround(getResources().getDrawable(R.drawable.home_msg));
                            dialog.setFlag(true);
                            dialog.setButtonText("下一个");
                            dialog.show();
                        }
                    }
                }
            });
            dialog.show();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Every start from this activity plays the slide-in animation. This includes relaunches
        // through startWithTab(this, ...) and the home intent in handleBackPressed.
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    @Override
    public void finish() {
        super.finish();
        // Pairs with the slide in startActivity, running in the reverse direction.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Deliberately does not call super, so no state is saved
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shouldUseImmersionBar()) {
            ImmersionBar.with(this).destroy();
        }
        // Pairs with the register call in initConfig, so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(MainActivity.this);
    }

    private void initFragments() {
        // Creates all four fragments on each call. initTabs decides which of them join the tab
        // list.
        homeFragment = HomeFragment.newInstance();
        allLoanFragment = AllFragment2.newInstance();
        //添加准入测评Fragment
        preCheckFragment = PreLoanCheckFragment.newInstance();
        myFragment = MeFragment.newInstance();
    }

    private void initTabs() {
        fragments.clear();
        tabEntities.clear();
        // Requires at least one stored Config row, because get(0) throws on an empty table. Tab
        // order follows tabbar order. Each entry with key home, loan, ceping or me appends its tab
        // and the matching fragment, and other keys are skipped. A repeated key appends the same
        // fragment again.
        Config config = DaoManager.getInstance(this).getDaoSession().getConfigDao().loadAll().get(0);
        if (config.tabbar != null && config.tabbar.size() > 0) {
            for (AndroidBean bean : config.tabbar) {
                if (bean.key.equals("home")) {
                    homeTab = new TabEntity(bean.name, bean.icon_select, bean.icon_unselect);
                    tabEntities.add(homeTab);
                    fragments.add(homeFragment);
                }
                if (bean.key.equals("loan")) {
                    allLoanTab = new TabEntity(bean.name, bean.icon_select, bean.icon_unselect);
                    tabEntities.add(allLoanTab);
                    fragments.add(allLoanFragment);
                }
                if (bean.key.equals("ceping")) {
                    preCheckTab = new TabEntity(bean.name, bean.icon_select, bean.icon_unselect);
                    tabEntities.add(preCheckTab);
                    fragments.add(preCheckFragment);
                }
                if (bean.key.equals("me")) {
                    myTab = new TabEntity(bean.name, bean.icon_select, bean.icon_unselect);
                    tabEntities.add(myTab);
                    fragments.add(myFragment);
                }
            }
        } else {
            // Without tabbar entries, the four tabs are built in a fixed order with icon URLs
            // under helpBaseUrl.
            fragments.add(homeFragment);
            fragments.add(allLoanFragment);
            fragments.add(preCheckFragment);
            fragments.add(myFragment);
            homeTab = new TabEntity("首页", HelpHttpManager.helpBaseUrl + "res/configs/images/5_9/tabnew/shouye.png", HelpHttpManager.helpBaseUrl + "res/configs/images/5_9/tabnew/shouye_.png");
            allLoanTab = new TabEntity("贷款大全", HelpHttpManager.helpBaseUrl + "res/configs/images/5_9/tabnew/daquan.png", HelpHttpManager.helpBaseUrl + "res/configs/images/5_9/tabnew/daikuandaquan_.png");
            preCheckTab = new TabEntity("必看", HelpHttpManager.helpBaseUrl + "res/configs/images/5_9/tabnew/tie.png", HelpHttpManager.helpBaseUrl + "res/configs/images/5_9/tabnew/tie_.png");
            myTab = new TabEntity("我的", HelpHttpManager.helpBaseUrl + "res/configs/images/5_9/tabnew/wode.png", HelpHttpManager.helpBaseUrl + "res/configs/images/5_9/tabnew/wode_.png");
            tabEntities.add(homeTab);
            tabEntities.add(allLoanTab);
            tabEntities.add(preCheckTab);
            tabEntities.add(myTab);
        }
        // Adds every fragment to frag_frame and shows index 0 first. The array keeps list order,
        // so container order matches bar positions.
        loadMultipleRootFragment(R.id.frag_frame, 0, fragments.toArray(new me.yokeyword.fragmentation.ISupportFragment[fragments.size()]));
        binding.bottomBar.setTabData(tabEntities);

        binding.bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each click records an analytics event and sets currentTab from the fragment's
                // type before showing it. Reselecting a tab does nothing.
                if (fragments.get(position) instanceof AllFragment2) {
                    EventTracker.trackEvent("tab_daquan_clk");
                    currentTab = TAB_ALL_LOAN;
                }
                if (fragments.get(position) instanceof PreLoanCheckFragment) {
                    EventTracker.trackEvent("Tab_tie_clk");//准入测评 tab 点击率
                    currentTab = TAB_PRE_CHECK;
                }
                if (fragments.get(position) instanceof HomeFragment) {
                    EventTracker.trackEvent("tab_home_clk");
                    currentTab = TAB_HOME;
                }
                if (fragments.get(position) instanceof MeFragment) {
                    EventTracker.trackEvent("tab_wode_clk");
                    currentTab = TAB_MY;
                }
                showHideFragment(fragments.get(position));
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * True during the window after a first back press. A second press while it is set leaves to
     * the home screen.
     */
    private boolean exitPending = false;

    /**
     * Example: presses at 0 s and 2 s send the user home, while presses at 0 s and 4 s show the
     * toast twice because the flag was cleared at 3 s. The home intent does not finish this
     * activity.
     */
    public void handleBackPressed() {
        if (exitPending) {
            Intent backHome = new Intent(Intent.ACTION_MAIN);
            backHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            backHome.addCategory(Intent.CATEGORY_HOME);
            startActivity(backHome);
            exitPending = false;
        } else {
            ToastUtils.show(ResourceUtils.getString(R.string.basic_exit_click_again));
            armExitTimer();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed. On the pre-check tab it goes to that fragment's web
        // handler instead of the exit logic, and nothing happens if the handler is missing. Other
        // keys fall through to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.equals(currentTab, TAB_PRE_CHECK)) {
                handleBackPressed();
            } else {
                if (preCheckFragment != null && preCheckFragment.webFragment != null) {
                    preCheckFragment.webFragment.onKeyBack(keyCode);
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void armExitTimer() {
        exitPending = true;
        // A delayed main-thread callback is posted per press. After 3000 ms it clears the flag,
        // which ends the double-press window.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                exitPending = false;
            }
        }, 3000);
    }

    private void loadSilencePermission() {
        // Fetches on the io scheduler and delivers results on the main thread. onNext casts the
        // result to SilencePermissionBean, and the dialog appears only when the bean has a
        // non-empty data list. Failures are ignored.
        permissionRepository.fetchSilencePermission()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {

                    @Override
                    public void onNext(Object data) {
                        handlePermission((SilencePermissionBean) data);
                    }

                    public void handlePermission(SilencePermissionBean data) {
                        super.onNext(data);
                        // The result can arrive after the activity has finished, and this check
                        // skips the dialog in that case.
                        if (!ActivityStateChecker.isAlive(MainActivity.this)) {
                            return;
                        }

                        if (data != null && data.data != null && !data.data.isEmpty()) {
                            PermissionDialog dialog = new PermissionDialog(MainActivity.this, 1, null, true);
                            dialog.showPermissions(data);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, int code, String msg) {

                    }
                });
    }

    /**
     * i is the delay in milliseconds. Intents without a parcel, or whose parcel lacks the
     * isFromDeeplink flag, are ignored.
     */
    private void handleDeepLink(final Intent intent, int i) {
        if (intent == null) {
            return;
        }
        final DeepLinkParcel parcel = intent.getParcelableExtra("deep_link_helper");
        if (parcel == null || !parcel.isFromDeeplink) {
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked again when the callback runs, because the activity may have finished
                // during the delay.
                if (ActivityStateChecker.isAlive(MainActivity.this)) {
                    DeepLinkHelper.route(MainActivity.this, parcel.deeplinkType, parcel.deeplinkProductId, parcel.deeplinkBackendId, parcel.deeplinkLink);
                }
            }
        }, i);
    }
}
