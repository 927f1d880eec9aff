/*
 * Shows the user's repayment history. onCreate binds the layout, gets a ViewModel, sets up the
 * title bar and then requests the records. The request is built by RepaymentRecordRequest through
 * the ViewModel, runs on the io scheduler and is delivered on the main thread. There the result
 * either fills the list through a RepaymentRecordAdapter or shows the empty tip. showList and
 * showEmpty switch which of the two is visible, and each changes the tip and the list together.
 */
package com.dorlaro.repaymentrecord;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.soldatra.base.BaseActivity;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.http.BaseObserver;
import com.dorlaro.R;
import com.dorlaro.binding.RepaymentRecordActivityBinding;
import com.dorlaro.repaymentrecord.adapter.RepaymentRecordAdapter;
import com.dorlaro.repaymentrecord.bean.RepaymentRecordBean;

public class RepaymentRecordActivity extends BaseActivity {

    private RepaymentRecordActivityBinding binding;
    private RepaymentRecordViewModel viewModel;

    public static void start(Context context) {
        // A null context is ignored instead of throwing.
        if (context == null) return;
        context.startActivity(new Intent(context, RepaymentRecordActivity.class));
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.repayment_record_activity);
        // The ViewModel is scoped to this activity and holds no data; it only hands back the
        // request Observable.
        viewModel = ViewModelProviders.of(this).get(RepaymentRecordViewModel.class);
        setupViews();
        loadRecords();
    }

    private void setupViews() {
        TextView titleText = findViewById(R.id.headtitlewhite_titleText);
        titleText.setText(ResourceUtils.getString(R.string.repayment_record_title));
        // The bound title holds the empty-state tip text, while the header TextView gets the
        // screen title separately.
        binding.setTitle(ResourceUtils.getString(R.string.repayment_record_empty_tip));
        findViewById(R.id.headtitlewhite_backimage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadRecords() {
        viewModel.fetchRecords(new RepaymentRecordRequest())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RepaymentRecordBean>() {
                    @Override
                    public void onNext(RepaymentRecordBean bean) {
                        super.onNext(bean);
                        // The response can arrive after the activity is finishing or destroyed, so
                        // in that case no views are touched.
                        if (!ActivityStateChecker.isAlive(RepaymentRecordActivity.this)) return;
                        // A null body, a null list and an empty list all count as no records.
                        if (bean == null || bean.data == null || bean.data.isEmpty()) {
                            showEmpty();
                        } else {
                            showList();
                            // A new layout manager and adapter are set on every successful result.
                            binding.recyclerView.setLayoutManager(new LinearLayoutManager(RepaymentRecordActivity.this));
                            binding.recyclerView.setAdapter(new RepaymentRecordAdapter(bean.data));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, int status, String error) {
                        // failures leave the screen as it is
                    }
                });
    }

    private void showList() {
        binding.setTitleRes(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    private void showEmpty() {
        binding.setTitleRes(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
    }
}
