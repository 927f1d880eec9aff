/*
 * Hosts three order tabs in a ViewPager with a TabLayout: orders pending completion, pending
 * withdrawal and pending repayment, each backed by its own fragment. Callers launch it through the
 * static start methods, whose extras choose the first tab and a source tag. onCreate builds the
 * header before the pager because the page listener changes the visibility of the header's
 * right-side text. That text opens the repayment record screen. When the source tag is
 * FROM_ACTIVITY_REPAY, leaving by the back image or the back key posts an AppEvent with type 8 on
 * the default EventBus.
 */
package com.dorlaro.ordercenter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.soldatra.AppContextHolder;
import com.soldatra.base.BaseActivity;
import com.soldatra.base.BaseFragment;
import com.soldatra.holder.AppEvent;
import com.soldatra.stats.EventTracker;
import com.soldatra.utils.ResourceUtils;
import com.dorlaro.R;
import com.dorlaro.binding.OrderActivityBinding;
import com.dorlaro.ordercenter.adapter.OrderPagerAdapter;
import com.dorlaro.repaymentrecord.RepaymentRecordActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 待完成、待提款、待还款订单
 */
public class OrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys read in initPager: WHICH_TAB holds a tab index, FROM a source tag and
     * RED_POINT an int handed to PendingCompleteFragment.
     */
    public static final String WHICH_TAB = "whichTab";
    public static final String FROM = "from";
    public static final String RED_POINT = "red_point";
    /**
     * Tab indexes match the order in which initPager adds the fragments: 0 is
     * PendingCompleteFragment, 1 WithdrawFragment and 2 PendingRepaymentFragment.
     */
    public static final int TAB_PENDING_COMPLETE = 0;
    public static final int TAB_PENDING_WITHDRAW = 1;
    public static final int TAB_PENDING_REPAYMENT = 2;

    public static final int TAB_DEFAULT = TAB_PENDING_WITHDRAW;

    /**
     * Source tag that makes postRepayRefresh post its event; any other FROM value, or none, posts
     * nothing.
     */
    public static final String FROM_ACTIVITY_REPAY = "from_activity_repay";

    private OrderActivityBinding binding;
    private List<BaseFragment> fragments;
    /**
     * 跳转到哪个页面
     */
    private int initialTab;

    /**
     * Assigned in initHeader and read by the pager's page listener, so initHeader has to run
     * before initPager.
     */
    private TextView rightText;
    
    private String fromSource;

    public static void start(Context context) {
        // A null context makes the call a no-op.
        if (context == null) {
            return;
        }
        // No extras are set, so initPager falls back to tab 0 and a null source tag.
        Intent intent = new Intent(context, OrderActivity.class);
        context.startActivity(intent);
    }

    /**
     * @param which   which page should navigate !
     */
    public static void startWithTab(Context context, int which) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, OrderActivity.class);
        // The index is not range-checked here; it goes straight to ViewPager.setCurrentItem, which
        // clamps out-of-range values to the first or last page.
        intent.putExtra(WHICH_TAB, which);
        context.startActivity(intent);
    }
    
    /**
     * Same as startWithTab plus a source tag; passing FROM_ACTIVITY_REPAY makes leaving this
     * screen post the refresh event.
     */
    public static void startWithTabAndFrom(Context context, int which, String from) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra(WHICH_TAB, which);
        intent.putExtra(FROM, from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.repayment_orderlib_order_activity);

        // Header first: the page listener added in initPager dereferences rightText, and
        // setCurrentItem in initPager can already fire that listener.
        initHeader();
        initPager();
    }

    private void initPager() {
        Intent intent = getIntent();
        // Without the extra the pager opens on TAB_PENDING_COMPLETE; for example start() lands on
        // tab 0, while startWithTab(ctx, 2) lands on the repayment tab.
        initialTab = intent.getIntExtra(WHICH_TAB, OrderActivity.TAB_PENDING_COMPLETE);
        fromSource = intent.getStringExtra(FROM);
        // Defaults to 0; PendingCompleteFragment posts an extra event after loading only when this
        // is 1.
        int redPoint = intent.getIntExtra(RED_POINT, 0);

        // Titles follow the same order as the fragments added below, so index i of both describes
        // the same tab.
        String[] titles = new String[]{
                ResourceUtils.getString(R.string.repayment_orderlib_pending_complete),
                ResourceUtils.getString(R.string.repayment_orderlib_pending_withdraw),
                ResourceUtils.getString(R.string.repayment_orderlib_pending_repayment)
        };
        fragments = new ArrayList<>();
        fragments.add(PendingCompleteFragment.newInstance(redPoint));
        fragments.add(WithdrawFragment.newInstance());
        fragments.add(PendingRepaymentFragment.newInstance());
        binding.viewPager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager(), titles, fragments));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // A limit of 3 with three pages keeps every page's view alive once created, so switching
        // tabs does not rebuild them or lose their loaded state.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // When faceVariant equals "c" the listener leaves the right text as initHeader
                // configured it.
                if (TextUtils.equals(AppContextHolder.faceVariant, "c")) {
                    return;
                }
                // The repayment record link shows only on the repayment tab: selecting position 2
                // makes it visible, while 0 or 1 hides it.
                if (position == TAB_PENDING_REPAYMENT) {
                    rightText.setVisibility(View.VISIBLE);
                } else {
                    rightText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called after the listener is attached, so a move to a page other than the current one
        // runs onPageSelected and sets the right text's visibility.
        binding.viewPager.setCurrentItem(initialTab);
    }

    private void initHeader() {
        View root = binding.getRoot();
        TextView titleText = root.findViewById(R.id.headtitlewhite_titleText);
        titleText.setText(ResourceUtils.getString(R.string.repayment_orderlib_order_center));
        rightText = root.findViewById(R.id.right_txt);
        rightText.setText(ResourceUtils.getString(R.string.repayment_orderlib_repeyment_record));
        rightText.setOnClickListener(this);
        rightText.setBackground(null);
        rightText.setTextColor(getResources().getColor(R.color.repayment_auth_item_enable));
        root.findViewById(R.id.headtitlewhite_backimage).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Handles the two header views wired in initHeader; the back image posts the optional
        // refresh event and then finishes.
        int id = v.getId();
        if (id == R.id.right_txt) {
            RepaymentRecordActivity.start(this);
            EventTracker.trackEvent("paymenthistory_clk");
        } else if (id == R.id.headtitlewhite_backimage) {
            // Same event the back-key path posts, so both ways out of the screen behave alike.
            postRepayRefresh();
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key triggers the event; the super call still runs so the normal back
        // handling proceeds.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            postRepayRefresh();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void postRepayRefresh() {
        // TextUtils.equals tolerates a null fromSource, which is what start() and startWithTab
        // leave behind, so those launches post nothing.
        if (TextUtils.equals(fromSource, FROM_ACTIVITY_REPAY)) {
            EventBus.getDefault().post(new AppEvent(8));
        }
    }
}
