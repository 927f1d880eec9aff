/*
 * Shows the progress of a download already queued with the system DownloadManager, plus a list of
 * recommended products. onCreate reads the download id, product id, title and url from the Intent.
 * setupDownloadUi then registers with EventBus, loads the first stored Config and starts a
 * main-thread Handler that polls the download through message 101 every 50 ms. When the download
 * fails, or its size stays unknown past 20 polls, DownloadFallback takes over the same progress
 * views. Recommendations are fetched on the io scheduler and bound to the RecyclerView on the main
 * thread.
 */
package com.velrirex.daidai.loan.download;

import android.app.DownloadManager;
import android.arch.lifecycle.ViewModelProviders;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldatra.base.BaseActivity;
import com.soldatra.bean.PdHomeBean;
import com.soldatra.http.BaseObserver;
import com.soldatra.stats.EventTracker;
import com.soldatra.stats.RouterStatReporter;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.Config;
import com.velrirex.daidai.event.ResetEvent;
import com.velrirex.daidai.greendao.DaoManager;
import com.velrirex.daidai.http.download.core.DownloadManager2;
import com.velrirex.daidai.loan.home.adapter.ProductListAdapter;
import com.velrirex.daidai.loan.main.MainViewModel;
import com.velrirex.daidai.loan.main.RecommendRepository;
import com.velrirex.daidai.util.DownloadFallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载页面
 */
public class DownloadActivity extends BaseActivity {

    @BindView(R.id.headtitlewhite_titleText)
    TextView title;
    @BindView(R.id.title)
    TextView titl;
    @BindView(R.id.tv_download_progress)
    TextView mTvDownloadProgress;
    @BindView(R.id.tv_download_size)
    TextView mTvDownloadSize;
    @BindView(R.id.download_pb)
    ProgressBar download_pb;
    @BindView(R.id.txt)
    TextView txt;
    @BindView(R.id.productlist)
    RecyclerView listView;
    @BindView(R.id.progress_lay)
    LinearLayout progress_lay;

    /**
     * Counts polls of the download query. Once it passes 20 while the total size is still unknown,
     * the fallback path runs.
     */
    private int pollCount = 0;

    private String titleText;
    /**
     * Id of the system download to watch. It defaults to 0 when the Intent lacks it, and the query
     * is filtered to that id.
     */
    private long downloadId;
    private String productId;
    private Handler progressHandler;
    private String url;
    private DownloadManager downloadManager;
    private DownloadManager.Query downloadQuery;
    private DecimalFormat sizeFormat;
    private Config config;
    MainViewModel viewModel;
    RecommendRepository recommendRepository;
    /**
     * Event name tracked once when the page opens, and again with the product id appended when
     * recommendations arrive.
     */
    private final static String AFTERDOWN_EXP = "afterdown_exp";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_dialog);
        ButterKnife.bind(this);
        viewModel = ViewModelProviders.of(this).get(MainViewModel.class);

        recommendRepository = new RecommendRepository();
        EventTracker.trackEvent(AFTERDOWN_EXP);
        // readIntentExtras must run before setupDownloadUi, which uses titleText, downloadQuery,
        // url and productId.
        readIntentExtras();
        setupDownloadUi();
    }

    private void readIntentExtras() {
        titleText = getIntent().getStringExtra("titleStr");
        downloadId = getIntent().getLongExtra("downloadId", 0);
        productId = getIntent().getStringExtra("product_id");
        url = getIntent().getStringExtra("url");

        // The query is built once here and reused by every poll, so each cursor returns only the
        // row for downloadId.
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        downloadQuery = new DownloadManager.Query();
        downloadQuery.setFilterById(downloadId);
    }

    private void setupDownloadUi() {

        // EventBus throws when the same subscriber registers twice, so registration happens only
        // if not already registered.
        if (EventBus.getDefault().isRegistered(this)) {
        } else {
            EventBus.getDefault().register(this);
        }
        // Takes the first Config row; the table must hold at least one row or get(0) throws. Its
        // apply_full_desc is later handed to the list adapter.
        config = DaoManager.getInstance(this).getDaoSession().getConfigDao().loadAll().get(0);
        title.setText("正在下载");
        titl.setText(titleText);


        sizeFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.

        // Created with the no-argument constructor on the main thread, so handleMessage also runs
        // there and may update views directly.
        progressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 101 is the only message this Handler reacts to, and each reschedule below sends
                // it again.
                if (msg.what == 101 && downloadManager != null) {
                    pollCount++;
                    Cursor cursor = downloadManager.query(downloadQuery);

                    if (cursor != null && cursor.moveToFirst()) {
                        long current =
                                cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        long total =
                                cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                        // 长时间拿不到文件大小时, 取消系统下载并改用备用下载
                        if (pollCount > 20 && total == -1) {
                            // Reached on the 21st poll that still reports -1, roughly a second of
                            // 50 ms delays. The cursor is closed here because the return skips the
                            // close below. Pending 101 messages are dropped so polling stops while
                            // DownloadFallback fetches url.
                            pollCount = 0;
                            cursor.close();
                            DownloadManager2.getInstance().cancelDownload(downloadId);
                            DownloadFallback downloadFallback = new DownloadFallback(DownloadActivity.this, url, download_pb, mTvDownloadProgress, mTvDownloadSize);
                            downloadFallback.start();
                            progressHandler.removeCallbacksAndMessages(null);
                            return;
                        }
                        if (total == 0) {//避免除以0
                            total = 1;
                        }
                        // Example: 5,242,880 of 10,485,760 bytes gives 50. An unknown total of -1
                        // gives 0. current * 100 is computed as a long, so large sizes do not
                        // overflow an int.
                        int progress = total > 0 ? (int) (current * 100 / total) : 0;

                        //设置进度条的当前值
                        download_pb.setProgress(progress);
                        mTvDownloadProgress.setText(progress + "%");
                        // Bytes are divided by 1024 as longs, dropping the remainder, and then by
                        // 1024 as doubles. So 5,242,880 bytes shows as 5.00M, and an unknown total
                        // of -1 truncates to 0 and shows as 0.00M.
                        mTvDownloadSize.setText("已下载" + sizeFormat.format(((double) (current / 1024L)) / 1024) + "M" + "共" + sizeFormat.format(((double) (total / 1024L)) / 1024) + "M");

                        int downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        //下载完成,隐藏进度条
                        if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL) {
                            // On success no new 101 is queued, so polling ends here.
                            progressHandler.removeCallbacksAndMessages(null);
                            progress_lay.setVisibility(View.GONE);
                            title.setText("下载完成");
                            // The downloaded report needs a numeric product id. A non-numeric id
                            // makes parseInt throw, which is caught and only printed.
                            if (!TextUtils.isEmpty(productId)) {
                                try {
                                    RouterStatReporter.recordRouterWithHandleAndProduct("downloaded", "downloaded", Integer.parseInt(productId));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (downloadStatus == DownloadManager.STATUS_FAILED) {
                            // After the system download fails, the same url is downloaded again by
                            // DownloadFallback, which drives the same progress views.
                            progressHandler.removeCallbacksAndMessages(null);
                            DownloadFallback downloadFallback = new DownloadFallback(DownloadActivity.this, url, download_pb, mTvDownloadProgress, mTvDownloadSize);
                            downloadFallback.start();
                        } else {
                            // Still pending or running, so poll again in 50 ms.
                            progressHandler.sendEmptyMessageDelayed(101, 50);
                        }
                        cursor.close();
                    } else if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        };

        // Starts the first poll immediately.
        progressHandler.sendEmptyMessage(101);

        loadRecommendedProducts();
    }

    private void loadRecommendedProducts() {
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the RecyclerView is set up.
        viewModel.fetchRecommend(recommendRepository, "6", productId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleRecommendations((PdHomeBean.DataBeanX) o);
                    }

                    // Does nothing when the result or its product list is null or empty, so the
                    // labelled event is tracked only when there are products to show.
                    private void handleRecommendations(PdHomeBean.DataBeanX dataBean) {
                        if (dataBean == null) return;
                        List<PdHomeBean.DataBeanX.DataBean> productList = dataBean.data;
                        if (productList == null || productList.isEmpty()) return;
                        
                        EventTracker.trackEventWithLabel(AFTERDOWN_EXP, AFTERDOWN_EXP + "_" + productId);
                        
                        // config is already loaded at this point, because setupDownloadUi reads it
                        // before starting this request.
                        ProductListAdapter homeListAdapter = new ProductListAdapter(DownloadActivity.this, productList, "download", config.apply_full_desc);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DownloadActivity.this);
                        listView.setLayoutManager(linearLayoutManager);
                        listView.setAdapter(homeListAdapter);
                    }

                    // Failures and completion are ignored, which leaves the list empty.
                    @Override
                    public void onFailure(Throwable t, int code, String msg) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    @OnClick({R.id.headtitlewhite_backimage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headtitlewhite_backimage:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResetEvent event) {
        // Closes this page when another component posts a ResetEvent whose message equals this
        // exact text.
        if (event.getMessage().equals("结束下载页")) {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing handler messages first keeps polling from touching the views of a destroyed
        // activity. Unregistering matches the registration made in setupDownloadUi.
        progressHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
