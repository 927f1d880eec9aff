/*
 * Hosts the station mail screen: a header with a notification prompt, a tab strip, and a pager of
 * three message fragments. onCreate runs setup in a fixed order. The header checks notification
 * permission and a first-visit preference. Titles and fragments are built, then the pager is
 * attached and its auto-made tabs are cleared. Finally the tab counts are requested, and addTabs
 * rebuilds the strip with custom tab views and selects the default tab. Page changes recolor tab
 * titles and hide the selected tab's red count badge after one second. The first-visit marker is
 * saved when the activity is destroyed.
 */
package com.velrirex.daidai.loan.mail;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldatra.AppContextHolder;
import com.soldatra.base.BaseActivity;
import com.soldatra.http.BaseObserver;
import com.soldatra.stats.EventTracker;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.SpUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.mail.bean.MessageTabBean;
import com.velrirex.daidai.widget.DialogWithPhotoTwoBtn;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class StationMailActivity extends BaseActivity {

    @BindView(R.id.headtitlewhite_titleText)
    TextView mTitle;

    @BindView(R.id.top_notice_lay)
    RelativeLayout topNoticeLay;

    @BindView(R.id.tl_mail)
    TabLayout mTab;
    @BindView(R.id.vp_content)
    ViewPager mVpContent;

    /**
     * Read only once, in initHeader. It decides both the banner and the dialog, and is not
     * refreshed after returning from settings.
     */
    private boolean notificationEnabled;
    private DialogWithPhotoTwoBtn noticeDialog;

    private List<String> tabTitles;
    /**
     * Kept in the same order as tabTitles: loan, system, reply. The pager adapter reads both lists
     * by position.
     */
    private List<SupportFragment> fragments;

    public static void start(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, StationMailActivity.class);
        context.startActivity(intent);
    }

    private MailViewModel viewModel;
    private MailRepository mailRepository;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_mail);
        ButterKnife.bind(this);

        viewModel = ViewModelProviders.of(this).get(MailViewModel.class);
        mailRepository = new MailRepository();

        initHeader();
        // initData must run before initViewPager, which hands these lists to the adapter.
        // initViewPager must run before loadTabs, so the tabs it removes are gone before the
        // custom tabs are added.
        initData();
        initViewPager();
        loadTabs();
    }

    private void initData(){
        tabTitles = new ArrayList<>();
        tabTitles.add(ResourceUtils.getString(R.string.stationmail_loan_msg));
        tabTitles.add(ResourceUtils.getString(R.string.stationmail_system_msg));
        tabTitles.add(ResourceUtils.getString(R.string.stationmail_server_msg));
        fragments = new ArrayList<>();
        fragments.add(LoanMsgFragment.newInstance());
        fragments.add(SystemMessageFragment.newInstance());
        fragments.add(ReplyMsgFragment.newInstance());
    }

    /**
     * Serves the three fragments by position. The page count follows the fragment list, so titles
     * must have at least as many entries.
     */
    class MailPagerAdapter extends FragmentPagerAdapter {
        private List<String> titles;
        private List<SupportFragment> fragments;

        public MailPagerAdapter(FragmentManager fm,List<String> titles,List<SupportFragment> fragments) {
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments != null ? fragments.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }


    private void initViewPager(){
        mVpContent.setAdapter(new MailPagerAdapter(getSupportFragmentManager(),tabTitles,fragments));
        mTab.setupWithViewPager(mVpContent);
        // With three pages, a limit of two or more keeps every page alive. Each fragment therefore
        // keeps its view and loaded state while the user swipes.
        mVpContent.setOffscreenPageLimit(3);
        mVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Before loadTabs has added tabs the count is zero, so this is skipped. Tabs from
                // addTabs always carry a custom view with the badge.
                if (mTab != null && mTab.getTabCount() > position){
                    TextView tv_corner = (TextView) mTab.getTabAt(position).getCustomView().findViewById(R.id.tab_red_tv);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tv_corner.setVisibility(View.GONE);
                        }
                    }, 1000);
                }
                // Tabs without a custom view are skipped, so only tabs built by addTabs are
                // recolored.
                for (int i = 0; i < mTab.getTabCount(); i++) {
                    TabLayout.Tab tabAt = mTab.getTabAt(i);
                    if (tabAt.getCustomView() != null){
                        TextView tvTab = (TextView) tabAt.getCustomView().findViewById(R.id.tab_title_tv);
                        if (i == position){
                            tvTab.setTextColor(ResourceUtils.getColor(R.color.noticetext));
                        }else {
                            tvTab.setTextColor(ResourceUtils.getColor(R.color.txt_gray));
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // setupWithViewPager fills the strip from the adapter titles. Those plain tabs are removed
        // here, so the strip stays empty until addTabs supplies custom tabs from the server.
        mTab.removeAllTabs();
    }

    /**
     * Set to 1 when this visit is the first one recorded, whether or not the dialog actually
     * showed. onDestroy then stores it, so later visits skip the dialog.
     */
    private int firstStationFlag;

    private void initHeader() {
        mTitle.setText(ResourceUtils.getString(R.string.stationmail_msg));
        EventTracker.trackEvent("news_exp");
        notificationEnabled = NotificationManagerCompat.from(AppContextHolder.getContext()).areNotificationsEnabled();
        if (notificationEnabled) {
            topNoticeLay.setVisibility(View.GONE);
        } else {
            EventTracker.trackEvent("news_open_exp");
            topNoticeLay.setVisibility(View.VISIBLE);
        }

        // A stored value of 0, or no value, counts as a first visit.
        int intValue = SpUtils.getInstance(this).get("first_station", 0);
        if (intValue == 0){
            showNotificationDialog();
            firstStationFlag = 1;
        }

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (firstStationFlag == 1){
            SpUtils.getInstance(this).put("first_station",1);
        }
    }

    /**
     * Builds one custom tab per server entry, in list order. The entry's index becomes the pager
     * page to select. A count below 100 is shown as digits, so 7 shows "7"; 100 or more shows the
     * me_msg_count string. If no entry has is_default 1, page 0 is chosen; if several do, the last
     * one wins. The default tab is colored and its badge hidden here, because setCurrentItem to
     * the page already shown does not fire onPageSelected. Other tabs show the badge only when
     * count is above 0. A null entry still adds a tab with the layout's defaults.
     */
    private void addTabs(List<MessageTabBean.TabBean> dataBeans){
        int targetTab = 0;
        for (int i = 0; i < dataBeans.size(); i++) {
            MessageTabBean.TabBean tabBean = dataBeans.get(i);
            TabLayout.Tab tabItem = mTab.newTab();
            tabItem.setCustomView(R.layout.tab_station_mail);
            TextView tabTitle = (TextView) tabItem.getCustomView().findViewById(R.id.tab_title_tv);
            TextView tvCorner = (TextView) tabItem.getCustomView().findViewById(R.id.tab_red_tv);
            if (tabBean != null){
                if (!TextUtils.isEmpty(tabBean.name)){
                    tabTitle.setText(tabBean.name);
                }
                if (tabBean.count < 100){
                    tvCorner.setText(String.valueOf(tabBean.count));
                }else {
                    tvCorner.setText(ResourceUtils.getString(R.string.me_msg_count));
                }
                if (tabBean.is_default == 1){
                    targetTab = i;
                    tabTitle.setTextColor(ResourceUtils.getColor(R.color.noticetext));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvCorner.setVisibility(View.GONE);
                        }
                    }, 1000);
                }else {
                    tabTitle.setTextColor(ResourceUtils.getColor(R.color.txt_gray));
                    if (tabBean.count > 0){
                        tvCorner.setVisibility(View.VISIBLE);
                    }
                }
            }
            mTab.addTab(tabItem);
        }
        mVpContent.setCurrentItem(targetTab);
    }

    /**
     * Shows only when notifications are off. The OK button opens this app's settings page and
     * dismisses the dialog; the cancel button only dismisses it.
     */
    private void showNotificationDialog() {
        if (!notificationEnabled) {
            noticeDialog = new DialogWithPhotoTwoBtn(StationMailActivity.this, new DialogWithPhotoTwoBtn.Callback() {
                @Override
                public void ok() {
                    Intent localIntent = new Intent();
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // On SDK 9 and up, the app-details settings action is used with a package URI.
                    // The older branch names the settings activity directly.
                    if (Build.VERSION.SDK_INT >= 9) {
                        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= 8) {
                        localIntent.setAction(Intent.ACTION_VIEW);
                        localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                        localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                    }
                    startActivity(localIntent);
                    noticeDialog.dismiss();
                }

                @Override
                public void cancel() {
                    noticeDialog.dismiss();
                }
            });
            noticeDialog.showPopupWindow();
        }
    }

    /**
     * Back closes the screen. Tapping the banner records a click event and opens the same app
     * settings page as the dialog's OK button.
     */
    @OnClick({R.id.headtitlewhite_backimage, R.id.top_notice_lay})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.headtitlewhite_backimage:
                finish();
                break;
            case R.id.top_notice_lay:
                Intent localIntent = new Intent();
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= 9) {
                    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= 8) {
                    localIntent.setAction(Intent.ACTION_VIEW);
                    localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                    localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                }
                EventTracker.trackEvent("news_open_clk");
                startActivity(localIntent);
                break;
            default:
                break;
        }

    }

    /**
     * Requests the tab counts on an IO thread and handles them on the main thread. Failures are
     * ignored, and so is a null reply or empty data. In those cases the strip stays empty, because
     * initViewPager already removed its tabs.
     */
    private void loadTabs(){
        viewModel.getMessageCount(mailRepository)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object t) {
                        handleTabs((MessageTabBean) t);
                    }

                    public void handleTabs(MessageTabBean messageTab){
                        super.onNext(messageTab);
                        // Stops if the activity is no longer alive by the time the reply arrives,
                        // so no tabs are added to a finished screen.
                        if (!ActivityStateChecker.isAlive(StationMailActivity.this)){
                            return;
                        }

                        if (messageTab == null){
                            return;
                        }
                        List<MessageTabBean.TabBean> data = messageTab.data;
                        if (data == null || data.isEmpty()){
                            return;
                        }
                        addTabs(data);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {

                    }
                });
    }

}
