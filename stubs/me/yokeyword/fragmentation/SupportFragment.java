// Stand-in for Fragmentation (me.yokeyword, not served): a support Fragment that SupportActivity
// can load, show and hide, told through onSupportVisible() each time it becomes visible.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;

public class SupportFragment extends Fragment implements ISupportFragment {
    private boolean supportVisible;

    @Override
    public void onResume() {
        super.onResume();
        updateSupportVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateSupportVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateSupportVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateSupportVisible();
    }

    /** Visible means resumed, not hidden and, in a pager, the current page. */
    private void updateSupportVisible() {
        boolean visible = isResumed() && !isHidden() && getUserVisibleHint();
        boolean shown = visible && !supportVisible;
        supportVisible = visible;
        if (shown) {
            onSupportVisible();
        }
    }

    /** Called each time the fragment becomes visible to the user. */
    public void onSupportVisible() {
    }
}
