// Stand-in for SmartRefreshLayout 1.x (not served): a vertical layout around one content view. A pull
// down from the top of the content, or autoRefresh(), shows the header and calls the OnRefreshListener;
// finishRefresh() hides the header again. Header and footer come from the static default creators.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private View content;
    private View headerView;
    private View footerView;
    private int[] primaryColorIds;
    private OnRefreshListener refreshListener;
    private boolean pureScrollMode;
    private boolean refreshing;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        if (headerCreator != null) {
            headerView = headerCreator.createRefreshHeader(getContext(), this).getView();
            addEdge(headerView, 0);
        }
        if (footerCreator != null) {
            footerView = footerCreator.createRefreshFooter(getContext(), this).getView();
            addEdge(footerView, getChildCount());
        }
    }

    /** Header and footer stay hidden until a refresh runs or load more is enabled. */
    private void addEdge(View view, int index) {
        view.setVisibility(GONE);
        if (primaryColorIds != null) {
            view.setBackgroundResource(primaryColorIds[0]);
        }
        addView(view, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && ev.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && !canScrollUp(content);
    }

    /** A pull of at least 60dp starts a refresh when it is let go. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP
                && ev.getY() - downY >= 60 * getResources().getDisplayMetrics().density) {
            autoRefresh();
        }
        return true;
    }

    private static boolean canScrollUp(View view) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScrollUp(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Shows the header and calls the listener from the message queue, as after the pull animation. */
    public boolean autoRefresh() {
        if (refreshing || pureScrollMode) {
            return false;
        }
        refreshing = true;
        if (headerView != null) {
            headerView.setVisibility(VISIBLE);
        }
        post(() -> {
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        });
        return true;
    }

    public RefreshLayout finishRefresh() {
        refreshing = false;
        if (headerView != null) {
            headerView.setVisibility(GONE);
        }
        return this;
    }

    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(this::finishRefresh, delayed);
        return this;
    }

    public RefreshLayout closeHeaderOrFooter() {
        return finishRefresh();
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        if (footerView != null) {
            footerView.setVisibility(enabled ? VISIBLE : GONE);
        }
        return this;
    }

    /** In pure scroll mode the layout only scrolls: pulls and autoRefresh() start no refresh. */
    public RefreshLayout setEnablePureScrollMode(boolean enabled) {
        pureScrollMode = enabled;
        return this;
    }

    public boolean isEnableRefresh() {
        return !pureScrollMode;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        primaryColorIds = primaryColorId;
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }
}
