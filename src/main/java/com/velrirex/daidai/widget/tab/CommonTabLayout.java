/*
 * Builds a horizontal row of equal-width tabs from a list of tab entities, each tab an icon above
 * a title, and tracks the selected index. setTabData rebuilds every child, then updateTabs paints
 * each tab's icon and title colour from the selection. A click either reports a reselect or moves
 * the selection and then notifies the listener. The list and the child views must stay
 * index-aligned, because updateTabs reads entity i for child i.
 */
package com.velrirex.daidai.widget.tab;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrirex.daidai.R;
import com.velrirex.daidai.util.ImageLoader;
import com.velrirex.daidai.widget.tab.listener.CustomTabEntity;
import com.velrirex.daidai.widget.tab.listener.OnTabSelectListener;

import java.util.ArrayList;

/** A bar of equal tabs, each an icon (loaded from its URL) over a title; one is selected. */
public class CommonTabLayout extends LinearLayout {

    private ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    /**
     * setTabData does not reset this. An index past the new list's end leaves every tab
     * unselected, since no child matches it.
     */
    private int currentTab;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabData) {
        // Copied, so later changes to the caller's list reach the tabs only through another
        // setTabData call.
        tabs = new ArrayList<>(tabData);
        removeAllViews();
        // 24dp converted to pixels; at density 2 each icon is 48 by 48.
        int iconSize = (int) (24 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabs.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.addView(new ImageView(getContext()), new LayoutParams(iconSize, iconSize));
            TextView title = new TextView(getContext());
            title.setText(tabs.get(i).getTabTitle());
            title.setTextSize(11);
            tab.addView(title);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == currentTab) {
                        if (listener != null) {
                            listener.onTabReselect(position);
                        }
                    } else {
                        // The tabs are repainted before onTabSelect runs, so the listener already
                        // sees the new current tab.
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    }
                }
            });
            // Width 0 with weight 1 splits the row evenly; three tabs on a 1080px bar get 360px
            // each.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabs();
    }

    /** Selects the tab without telling the listener. */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == currentTab;
            // Child 0 is the icon and child 1 the title, in the order setTabData adds them. Every
            // repaint reloads each icon from its URL.
            String icon = selected ? tabs.get(i).getTabSelectedIcon() : tabs.get(i).getTabUnselectedIcon();
            ImageLoader.getInstance().loadImage(getContext(), Uri.parse(icon), (ImageView) tab.getChildAt(0));
            ((TextView) tab.getChildAt(1)).setTextColor(ContextCompat.getColor(getContext(),
                    selected ? R.color.noticetext : R.color.textgray));
        }
    }
}
