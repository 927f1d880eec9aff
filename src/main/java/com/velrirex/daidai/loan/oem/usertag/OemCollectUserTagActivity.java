/*
 * Runs the tag collection step. It loads tags with their choices, lists them through TagAdapter
 * and keeps the next button disabled until every tag has an answer. Each ChoosedEvent received
 * over EventBus rechecks all tags. Pressing next posts each tag name with its chosen choice and,
 * on success, passes control to OemJumpHandler. Requests go through OemCollectUserTagViewModel and
 * its repository.
 */
package com.velrirex.daidai.loan.oem.usertag;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.soldatra.AppContextHolder;
import com.soldatra.base.BaseActivity;
import com.soldatra.http.BaseObserver;
import com.soldatra.stats.EventTracker;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.ClickUtils;
import com.soldatra.utils.DensityUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.widget.SpaceItemDecoration;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.OemCollectUserTagActivityBinding;
import com.velrirex.daidai.loan.oem.jump.OemJumpHandler;
import com.velrirex.daidai.loan.oem.usertag.adapter.TagAdapter;
import com.velrirex.daidai.loan.oem.usertag.bean.OemCollectUserTagBean;
import com.velrirex.daidai.loan.oem.usertag.bean.OemCollectUserTagPostBean;
import com.velrirex.daidai.loan.oem.usertag.event.ChoosedEvent;
import com.velrirex.daidai.loan.web.WebViewActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OemCollectUserTagActivity extends BaseActivity {

    private OemCollectUserTagActivityBinding binding;
    /**
     * Set when the load returns; onEvent and next both read tagData.data, so they depend on that
     * load having delivered.
     */
    private OemCollectUserTagBean tagData;
    private OemCollectUserTagViewModel viewModel;
    private OemCollectUserTagRepository repository;

    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, OemCollectUserTagActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.oem_collect_user_tag_activity);
        binding.setActivity(this);
        repository = new OemCollectUserTagRepository();
        viewModel = ViewModelProviders.of(this).get(OemCollectUserTagViewModel.class);
        // The tag request starts before EventBus registration and initViews, yet its result cannot
        // arrive first: observeOn posts to the main thread, which is busy until onCreate returns.
        viewModel.fetchUserTags(repository)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {

                    @Override
                    public void onNext(Object o) {
                        showTags((OemCollectUserTagBean) o);
                    }

                    public void showTags(OemCollectUserTagBean oemCollectUserTagBean) {
                        super.onNext(oemCollectUserTagBean);
                        // Drops the result if the activity is no longer alive, since it arrives
                        // asynchronously.
                        if (!ActivityStateChecker.isAlive(OemCollectUserTagActivity.this)) {
                            return;
                        }
                        tagData = oemCollectUserTagBean;
                        // A null or empty tag list leaves the list unset and the next button
                        // disabled.
                        if (tagData != null && tagData.data != null && !tagData.data.isEmpty()) {
                            binding.recyclerView.setLayoutManager(new LinearLayoutManager(OemCollectUserTagActivity.this));
                            binding.recyclerView.setAdapter(new TagAdapter(tagData.data));
                            // Adds 10dp spacing between tag rows, converted to pixels.
                            binding.recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(AppContextHolder.getContext(), 10.0F)));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, int code, String msg) {
                        super.onFailure(e, code, msg);
                    }
                });
        // Registered here and unregistered in onDestroy so the bus keeps no reference to a
        // destroyed activity.
        EventBus.getDefault().register(this);
        initViews();
        EventTracker.trackEvent("TagPage_exp");
    }

    /**
     * Enables the next button once every tag has a chosen answer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChoosedEvent event) {
        // choosedPosition -1 means a tag has no answer yet; the first unanswered tag ends the
        // check with the button unchanged.
        for (OemCollectUserTagBean.DataBean bean : tagData.data) {
            if (bean.choosedPosition == -1) {
                return;
            }
        }
        // Nothing here disables the button again, so once every tag is answered it stays enabled.
        binding.nextButton.setEnabled(true);
    }

    private void initViews() {
        DensityUtils.resizeView(binding.bannerView, 1080, 257, this);
        findViewById(R.id.oem_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView titleTv = (TextView) findViewById(R.id.oem_title_tv);
        titleTv.setText(ResourceUtils.getString(R.string.oem_first_step_title));
        // Starts disabled until onEvent finds every tag answered.
        binding.nextButton.setEnabled(false);
        binding.getRoot().findViewById(R.id.oem_line).setVisibility(View.GONE);
        View imageView = findViewById(R.id.image_right);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracks the help click, then opens the help center page in WebViewActivity with
                // the help_center string as title.
                EventTracker.trackEvent("TagPage_help_clk");
                WebViewActivity.launchWithName(OemCollectUserTagActivity.this, "https://v4.lending.example/land/info/help_center", ResourceUtils.getString(R.string.help_center));
            }
        });
    }

    public void next(View view) {
        // Fast repeat taps are dropped before any tracking or request.
        if (ClickUtils.isFastClick())
            return;
        EventTracker.trackEvent("TagPage_button_clk");
        HashMap<String, String> params = new HashMap<>();
        // Builds one form field per tag, its name mapped to the chosen choice text: a tag named
        // "job" with choices ["a", "b"] and choosedPosition 1 adds job=b. Tags sharing a name
        // overwrite each other, the last one winning.
        for (OemCollectUserTagBean.DataBean bean : tagData.data) {
            params.put(bean.name, bean.choices.get(bean.choosedPosition));
        }
        // Same threading as the load: the post runs on the io scheduler and the reply is handled
        // on the main thread.
        viewModel.submitUserTags(repository, params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {

                    @Override
                    public void onNext(Object o) {
                        jumpNext((OemCollectUserTagPostBean) o);
                    }

                    public void jumpNext(OemCollectUserTagPostBean tagPostBean) {
                        super.onNext(tagPostBean);
                        // The reply's content is not read; on success control passes to
                        // OemJumpHandler.handleJump with "tag".
                        new OemJumpHandler(OemCollectUserTagActivity.this).handleJump("tag");
                    }

                    @Override
                    public void onFailure(Throwable e, int code, String msg) {
                        super.onFailure(e, code, msg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }



}
