package com.soldatra.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the app's fragments. Beside SupportFragment's onSupportVisible it calls onLazyInitView
 * once, on the first show (before onSupportVisible's own work when overrides call super first),
 * and onSupportInvisible each time a visible fragment is paused, hidden or paged away.
 */
public class BaseFragment extends SupportFragment {

    private Bundle savedState;
    private boolean initialized;
    private boolean visible;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        savedState = savedInstanceState;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        visible = true;
        if (!initialized) {
            initialized = true;
            onLazyInitView(savedState);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        checkInvisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkInvisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkInvisible();
    }

    private void checkInvisible() {
        if (visible && !(isResumed() && !isHidden() && getUserVisibleHint())) {
            visible = false;
            onSupportInvisible();
        }
    }

    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    public void onSupportInvisible() {
    }
}
