// Stand-in for Fragmentation (me.yokeyword, not served): a support Fragment that SupportActivity
// can load, show and hide, told through onSupportVisible() / onSupportInvisible() each time it
// becomes visible or stops being visible, and through onLazyInitView() the first time it shows.
// The callbacks run from the main looper, after the fragment transaction that caused them.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

public class SupportFragment extends Fragment implements ISupportFragment {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Runnable dispatch = new Runnable() {
        @Override
        public void run() {
            updateSupportVisible();
        }
    };
    private boolean supportVisible;
    private boolean lazyInitDone;
    private Bundle savedState;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        savedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        MAIN.post(dispatch);
    }

    @Override
    public void onPause() {
        super.onPause();
        MAIN.post(dispatch);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        MAIN.post(dispatch);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        MAIN.post(dispatch);
    }

    /** Visible means resumed, not hidden and, in a pager, the current page. */
    private void updateSupportVisible() {
        boolean visible = isResumed() && !isHidden() && getUserVisibleHint();
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (!visible) {
            onSupportInvisible();
            return;
        }
        if (!lazyInitDone) {
            lazyInitDone = true;
            onLazyInitView(savedState);
        }
        onSupportVisible();
    }

    public boolean isSupportVisible() {
        return supportVisible;
    }

    /** Called once, the first time the fragment becomes visible. */
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    /** Called each time the fragment becomes visible to the user. */
    public void onSupportVisible() {
    }

    /** Called each time a visible fragment is paused, hidden or paged away. */
    public void onSupportInvisible() {
    }
}
