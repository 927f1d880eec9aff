/*
 * Shows a list of recommended products in a RecyclerView. onCreate binds the layout, reads the
 * first stored Config row, and sets the header title and back button. It then starts the load
 * through AllViewModel.loadFenqiBlack with a new AllRepository and records a page exposure event.
 * The loaded product list goes to RecommendProductsAdapter together with the config's limit text.
 */
package com.velrirex.daidai.loan.oem.recommendH5;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldatra.base.BaseActivity;
import com.soldatra.bean.PdHomeBean;
import com.soldatra.http.BaseObserver;
import com.soldatra.stats.EventTracker;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.ResourceUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.Config;
import com.velrirex.daidai.databinding.ActivityH5ListRecommendBinding;
import com.velrirex.daidai.greendao.DaoManager;
import com.velrirex.daidai.loan.all.AllRepository;
import com.velrirex.daidai.loan.all.AllViewModel;

/**
 * Lists recommended products loaded from the server.
 */
public class RecommendProductsActivity extends BaseActivity {

    private AllRepository repository;
    private Config config;
    private AllViewModel viewModel;
    private ActivityH5ListRecommendBinding binding;

    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, RecommendProductsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(RecommendProductsActivity.this, R.layout.activity_h5_list_recommend);
        viewModel = ViewModelProviders.of(this).get(AllViewModel.class);
        repository = new AllRepository();
        // Expects at least one stored Config row, since get(0) throws on an empty table; the row
        // is read once here and used later for apply_full_desc.
        config = DaoManager.getInstance(this).getDaoSession().getConfigDao().loadAll().get(0);
        initHeader();
        // Must follow the config read, since the result handler passes config.apply_full_desc to
        // the adapter.
        loadProducts();
        EventTracker.trackEvent("recommend_h5_page_exp");
    }

    private void loadProducts() {
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where views may be touched.
        viewModel.loadFenqiBlack(repository)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {

                    @Override
                    public void onNext(Object o) {
                        // Casts the emitted value to PdHomeBean.DataBeanX; any other type would
                        // throw ClassCastException.
                        showRecommend((PdHomeBean.DataBeanX) o);
                    }

                    public void showRecommend(PdHomeBean.DataBeanX recommendProducts) {
                        super.onNext(recommendProducts);
                        // The result arrives after an asynchronous request, so it is dropped if
                        // the activity is no longer alive, and a null body is ignored as well.
                        if (!ActivityStateChecker.isAlive(RecommendProductsActivity.this)) {
                            return;
                        }
                        if (null == recommendProducts) {
                            return;
                        }
                        // Layout manager and adapter are created fresh for each delivered result.
                        binding.recyclerView.setLayoutManager(new LinearLayoutManager(RecommendProductsActivity.this));
                        RecommendProductsAdapter adapter = new RecommendProductsAdapter(RecommendProductsActivity.this, recommendProducts.data, config.apply_full_desc);
                        binding.recyclerView.setAdapter(adapter);
                    }

                    // A failed load is ignored, leaving the list empty.
                    @Override
                    public void onFailure(Throwable e, int code, String msg) {
                    }
                });
    }

    private void initHeader() {
        TextView titleTv = (TextView) findViewById(R.id.headtitlewhite_titleText);
        titleTv.setText(ResourceUtils.getString(R.string.oem_h5_recommend_product));

        ImageView backImage = (ImageView) findViewById(R.id.headtitlewhite_backimage);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
