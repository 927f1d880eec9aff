/*
 * Shows the list of refused loan bills. onCreate binds the views and obtains a
 * RefuseRecordViewModel and a new RefuseRecordRepository, then initViews starts one request whose
 * result is handled on the main thread. A non-empty list fills a RefuseAdapter and puts a
 * ReviewAuthFragment into its container; a null or empty result shows the no-data view instead.
 * Callers launch it through start or startWithRedPoint, and when the red-point flag passed to the
 * latter is on, a successful load posts AppEvent(6).
 */
package com.velrirex.daidai.loan.refuserecord;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldatra.AppContextHolder;
import com.soldatra.base.BaseActivity;
import com.soldatra.holder.AppEvent;
import com.soldatra.http.BaseObserver;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.ResourceUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.api.BillBean;
import com.velrirex.daidai.databinding.RefuseRecordActivityBinding;
import com.velrirex.daidai.loan.refuserecord.adapter.RefuseAdapter;
import com.velrirex.daidai.loan.reviewauth.ReviewAuthFragment;
import com.velrirex.daidai.widget.MyListView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

public class RefuseRecordActivity extends BaseActivity {

    private RefuseRecordActivityBinding binding;
    /**
     * Intent extra key for the red-point flag; initViews reads it with a default of 0, so start()
     * leaves the flag off.
     */
    public static final String RED_POINT_EXTRA = "refuse_red_point";
    public static final int RED_POINT_ON = 1;

    private RefuseRecordViewModel viewModel;
    private RefuseRecordRepository repository;

    @BindView(R.id.headtitlewhite_backimage)
    ImageView back;
    @BindView(R.id.headtitlewhite_titleText)
    TextView mTitle;
    @BindView(R.id.layout_refuse)
    View mRefuseLay;
    @BindView(R.id.rv)
    MyListView rv;
    @BindView(R.id.no_data_lay)
    View noDataLay;
    @BindView(R.id.layout)
    View layout;

    private ReviewAuthFragment reviewAuthFragment;

    /**
     * Copied from the intent in initViews; only the value RED_POINT_ON triggers the AppEvent after
     * loading.
     */
    private int redPointFlag = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.refuse_record_activity);
        // ButterKnife looks the @BindView fields up in the content view, so it must run after
        // setContentView.
        ButterKnife.bind(this);
        viewModel = ViewModelProviders.of(this).get(RefuseRecordViewModel.class);
        repository = new RefuseRecordRepository();
        // initViews runs last because it starts the request through viewModel and repository.
        initViews();
    }

    public static void start(Context context) {
        // A null context is ignored rather than throwing.
        if (null == context)
            return;

        Intent intent = new Intent(context, RefuseRecordActivity.class);
        context.startActivity(intent);
    }

    public static void startWithRedPoint(Context context, int redPointFlag) {
        if (null == context)
            return;

        Intent intent = new Intent(context, RefuseRecordActivity.class);
        intent.putExtra(RED_POINT_EXTRA, redPointFlag);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {

        redPointFlag = getIntent().getIntExtra(RED_POINT_EXTRA, 0);
        // Fills the layout's content variable with the refuserecord_empty string.
        binding.setContent(ResourceUtils.getString(R.string.refuserecord_empty));
        mTitle.setText(ResourceUtils.getString(R.string.refuse_record_title));

        loadRefuseList();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadRefuseList() {
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // where handleBills touches views.
        viewModel.fetchRefusedBills(repository).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object result) {
                        handleBills((BillBean) result);
                    }

                    public void handleBills(BillBean billBean) {
                        // The response may arrive after the activity is finishing or destroyed, in
                        // which case nothing is touched and no fragment is committed.
                        if (!ActivityStateChecker.isAlive(RefuseRecordActivity.this)) {
                            return;
                        }

                        if (redPointFlag == RED_POINT_ON) {
                            // Posted on every successful response while the flag is on, whether or
                            // not the list has items.
                            EventBus.getDefault().post(new AppEvent(6));
                        }

                        // A null bean, null data and an empty list all take the else branch.
                        if (null != billBean && null != billBean.data && !billBean.data.isEmpty()) { // 有拒单
                            mRefuseLay.setVisibility(View.VISIBLE);
                            layout.setVisibility(View.VISIBLE);
                            RefuseAdapter adapter = new RefuseAdapter(RefuseRecordActivity.this, billBean.data);
                            rv.setAdapter(adapter);
                            noDataLay.setVisibility(View.GONE);
                            showReviewAuthFragment();
                            // In limited mode the refuse layout is hidden again after being shown,
                            // while the adapter and fragment stay set up.
                            if (AppContextHolder.isLimitedMode()) {
                                mRefuseLay.setVisibility(View.GONE);
                            }
                        } else {
                            noDataLay.setVisibility(View.VISIBLE);
                            layout.setVisibility(View.GONE);
                            mRefuseLay.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error, int code, String message) {

                    }
                });
    }

    private void showReviewAuthFragment() {
        if (!ActivityStateChecker.isAlive(this)) {
            return;
        }

        // Each call builds a new fragment with fixed arguments and replaces whatever sits in
        // review_auth_container_fl.
        reviewAuthFragment = ReviewAuthFragment.newInstance(0, "");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.replace(R.id.review_auth_container_fl, reviewAuthFragment);
        // commitAllowingStateLoss lets the commit go through even after the activity state has
        // been saved, where commit() would throw.
        fragmentTransaction.commitAllowingStateLoss();
    }

}
