/*
 * Shows the pre-loan check page as a child WebViewFragment inside its own layout. The web fragment
 * is added the first time this fragment becomes visible, and visibility reloads the page, limited
 * by lastRefreshTime.
 */
package com.velrirex.daidai.loan.precheck;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldatra.base.BaseFragment;
import com.soldatra.http.HelpHttpManager;
import com.soldatra.utils.DateFormatter;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.MainPreLoanCheckFragmentBinding;
import com.velrirex.daidai.webview.WebViewFragment;

public class PreLoanCheckFragment extends BaseFragment {

    private MainPreLoanCheckFragmentBinding binding;
    /**
     * Set after the first visible load so the child fragment is added only once.
     */
    private boolean webLoaded;
    public WebViewFragment webFragment;
    /**
     * Time of the last reload, compared with the current time on each visibility.
     */
    private long lastRefreshTime;

    public static PreLoanCheckFragment newInstance() {
        return new PreLoanCheckFragment();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!webLoaded) {
            loadWebFragment();
            webLoaded = true;
        }
        // reload the page at most once every 10 seconds
        if (DateFormatter.isOverInterval(DateFormatter.now(), lastRefreshTime, 10 * 1000)) {
            webFragment.reload();
            lastRefreshTime = DateFormatter.now();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.main_pre_loan_check_fragment, container, false);
        return binding.getRoot();
    }


    private void loadWebFragment() {
        // The page URL is the shared help base URL with a fixed path and fragment appended.
        String urlIdentity = HelpHttpManager.helpBaseUrl + "land/info/raise_66#raise?pd=jqns";
        webFragment = WebViewFragment.newInstance(urlIdentity);
        final FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // replace puts the web view into pre_loan_check_fl and drops any fragment already there.
        ft.replace(R.id.pre_loan_check_fl, webFragment);
        ft.commit();
    }
}
