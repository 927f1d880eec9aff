/*
 * Shows the authorization items for one backend id. start() passes the id as an extra, and
 * initViews falls back to a fixed id when the extra is missing or empty. Each onResume reloads
 * auth status through WaitPayViewModel on an io thread and handles the result on the main thread.
 * Beans with position 1 are sorted into three groups by their group value, and each non-empty
 * group is written into a flat list as a status header followed by its entries. A new adapter
 * built from that list replaces the old one. A failed load leaves the current list as it is.
 */
package com.velrirex.daidai.loan.accreditauth;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldatra.base.BaseActivity;
import com.soldatra.bean.api.ApiAuth;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.http.BaseObserver;
import com.soldatra.stats.EventTracker;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.AccreditAuthActivityBinding;
import com.velrirex.daidai.loan.accreditauth.adapter.AccreditAuthAdapter;
import com.velrirex.daidai.loan.accreditauth.item.AuthItem;
import com.velrirex.daidai.loan.accreditauth.item.AuthBeanItem;
import com.velrirex.daidai.loan.accreditauth.item.AuthStatusItem;
import com.velrirex.daidai.loan.waitfetch.WaitPayRepository;
import com.velrirex.daidai.loan.waitfetch.WaitPayViewModel;

import java.util.ArrayList;
import java.util.List;

public class AccreditAuthActivity extends BaseActivity implements View.OnClickListener {

    private AccreditAuthActivityBinding binding;
    private WaitPayViewModel viewModel;
    /**
     * Handed to the view model on every load. It is created once in onCreate and reused by later
     * loads.
     */
    private WaitPayRepository authCallback;
    /**
     * Set once in initViews and copied into every header and entry item, so all rows refer to the
     * same backend.
     */
    private String backendId;

    public static void start(Context context, String backendId) {
        // A null context is ignored silently instead of throwing.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AccreditAuthActivity.class);
        intent.putExtra("backend_id", backendId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.accredit_auth_activity);

        viewModel = ViewModelProviders.of(this).get(WaitPayViewModel.class);
        authCallback = new WaitPayRepository();

        initViews();

        EventTracker.trackEvent("shouquan_page_exp");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loading here rather than in onCreate fetches the list again each time the screen comes
        // back to the foreground, including the first time it is shown.
        loadAuthList();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.headtitlewhite_backimage) {
            finish();
        }
    }

    private void initViews() {
        TextView headTitle = findViewById(R.id.headtitlewhite_titleText);
        headTitle.setText(ResourceUtils.getString(R.string.n1_auth));
        ImageView headBack = findViewById(R.id.headtitlewhite_backimage);
        headBack.setOnClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            backendId = intent.getStringExtra("backend_id");
        }
        // Both a missing extra (null) and an empty string fall back to the default id.
        if (TextUtils.isEmpty(backendId)) {
            backendId = "jieqiankuaishou";
        }
    }

    private void loadAuthList() {
        // The request runs on the io scheduler and the result is handled on the main thread, which
        // handleAuth needs because it touches views.
        viewModel.loadAuthStatus(authCallback, backendId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ApiAuth>() {
                    @Override
                    public void onNext(ApiAuth apiAuth) {
                        handleAuth(apiAuth);
                    }

                    @Override
                    public void onFailure(Throwable e, int showType, String errorMsg) {

                    }

                    public void handleAuth(ApiAuth apiAuth) {
                        super.onNext(apiAuth);
                        // The response can arrive after the activity has finished, so nothing
                        // touches the binding once the activity is no longer alive.
                        if (!ActivityStateChecker.isAlive(AccreditAuthActivity.this)) {
                            return;
                        }
                        if (apiAuth == null || apiAuth.auth == null) {
                            return;
                        }
                        List<AuthItem> items = new ArrayList<>();

                        List<ApiAuth.AuthBean> group1 = new ArrayList<>();
                        List<ApiAuth.AuthBean> group2 = new ArrayList<>();
                        List<ApiAuth.AuthBean> group3 = new ArrayList<>();

                        // Beans whose position is not 1 are dropped. Among the rest, group 0 goes
                        // to group1, positive values to group2, and negative values to group3. For
                        // example, group values 0, 2, -1, 0 give two entries in group1 and one
                        // each in group2 and group3.
                        for (ApiAuth.AuthBean bean : apiAuth.auth) {
                            if (bean.position == 1) {
                                if (bean.group == 0) {
                                    group1.add(bean);
                                } else if (bean.group > 0) {
                                    group2.add(bean);
                                } else {
                                    group3.add(bean);
                                }
                            }
                        }

                        // The header's first argument marks the section (0, 1 or 2). An empty
                        // group gets no header at all, so a response with no position 1 beans
                        // gives an empty list.
                        if (!group1.isEmpty()) {
                            items.add(new AuthStatusItem(0, backendId));
                            List<AuthItem> items1 = buildItems(group1);
                            items.addAll(items1);
                        }

                        if (!group2.isEmpty()) {
                            items.add(new AuthStatusItem(1, backendId));
                            List<AuthItem> items2 = buildItems(group2);
                            items.addAll(items2);
                        }

                        if (!group3.isEmpty()) {
                            items.add(new AuthStatusItem(2, backendId));
                            List<AuthItem> items3 = buildItems(group3);
                            items.addAll(items3);
                            // Fires on every load that has at least one bean with a negative
                            // group, not just the first one.
                            EventTracker.trackEvent("shouquan_xuantian_exp");
                        }

                        // Both the layout manager and the adapter are replaced on every load
                        // instead of updating the existing adapter.
                        binding.accreditAuthRv.setLayoutManager(new LinearLayoutManager(AccreditAuthActivity.this));
                        binding.accreditAuthRv.setAdapter(new AccreditAuthAdapter(items));
                    }
                });
    }

    /**
     * Wraps each bean in an AuthBeanItem carrying backendId, keeping the input order.
     */
    private List<AuthItem> buildItems(List<ApiAuth.AuthBean> items) {
        List<AuthItem> authItems = new ArrayList<>();
        for (ApiAuth.AuthBean bean : items) {
            AuthBeanItem item2 = new AuthBeanItem(bean, backendId);
            authItems.add(item2);
        }
        return authItems;
    }
}
