/*
 * Queues router records, optionally with a handle string and a product id, and uploads them every
 * ten seconds as one JSON batch, using the same hand-off between pending and buffered as
 * ErrorStatReporter. Callers must run start() once; before that, records only accumulate. While an
 * upload is outstanding, new records wait in buffered, so a successful result clears exactly the
 * batch that was sent. A failure or a status other than 1 leaves that batch in pending, to be
 * resent ahead of newer records.
 */
package com.soldatra.stats;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.soldatra.bean.StatusBean;
import com.soldatra.AppContextHolder;
import com.soldatra.http.BaseObserver;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 事件记录项
 * 每10秒上传一次，如果失败则下次上传成功后再上传
 */
public class RouterStatReporter {

    public static final String ACTION_LOOK = "look";
    public static final String ACTION_DOWNLOAD = "download";
    public static final String ACTION_APPLY = "apply";
    public static final String ACTION_DOWNLOADED = "downloaded";

    /**
     * Record keys: every record has router and, depending on the method used, handle and
     * product_id.
     */
    private static final String KEY_ROUTER = "router";
    private static final String KEY_HANDLE = "handle";
    private static final String KEY_PRODUCT_ID = "product_id";
    private static final int INTERVAL_MS = (int) TimeUnit.SECONDS.toMillis(10);
    /**
     * Cleared by flush() and set again by either result callback; enqueue reads it to pick a list.
     */
    private static boolean flushable = true;
    private static List<HashMap<String, Object>> pending = new ArrayList<>();
    private static List<HashMap<String, Object>> buffered = new ArrayList<>();

    /**
     * 首先调用，开始自动执行上传任务
     */
    public static void start() {

        schedulePeriodicFlush();

    }

    public synchronized static void recordRouter(String router) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(KEY_ROUTER, router);
        enqueue(map);
    }

    /**
     * productId is boxed as an Integer, so it serializes as a JSON number, not a string.
     */
    public synchronized static void recordRouterWithProduct(String router, int productId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(KEY_ROUTER, router);
        map.put(KEY_PRODUCT_ID, productId);
        enqueue(map);
    }


    public synchronized static void recordRouterWithHandle(String router, String handle) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(KEY_ROUTER, router);
        map.put(KEY_HANDLE, handle);
        enqueue(map);
    }

    public synchronized static void recordRouterWithHandleAndProduct(String router, String handle, int productId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(KEY_ROUTER, router);
        map.put(KEY_HANDLE, handle);
        map.put(KEY_PRODUCT_ID, productId);
        enqueue(map);
    }

    /**
     * Uploads through uploadRouterEvents. It returns at once if nothing is pending or a batch is
     * outstanding, which also keeps overlapping ticks from two start() calls from sending the same
     * batch twice.
     */
    public synchronized static void flush() {
        if (pending.isEmpty() || !flushable) {
            return;
        }
        flushable = false;
        String json = toJson();
        // An empty string means fastjson threw; the batch is discarded rather than retried.
        if (TextUtils.isEmpty(json)) {
            onFlushSuccess();
            return;
        }
        // 每10秒传输一次
        new StatsUploader().uploadRouterEvents(json)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object baseEntity) {
                        StatusBean statusBean = (StatusBean) baseEntity;
                        onStatusResult(statusBean);
                    }


                    public void onStatusResult(StatusBean statusBean) {
                        super.onNext(statusBean);
                        if (statusBean.status == 1) {
                            onFlushSuccess();
                        } else {
                            onFlushFailure();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                        onFlushFailure();
                    }
                });
    }


    /**
     * Wraps pending under data_list, e.g. {"data_list":[{"router":"home","product_id":7}]};
     * HashMap keys have no fixed order. Called only from flush(), which holds the class lock.
     */
    private static String toJson() {
        Map<String, Object> jsonMap = new HashMap<>();

        jsonMap.put("data_list", pending);

        try {
            return JSON.toJSONString(jsonMap);
        } catch (Exception e) {
            MobclickAgent.onEvent(AppContextHolder.getContext(), StatEvents.researchStatisticJsonParseError);
            return "";
        }
    }


    /**
     * Callers already hold the class lock, so the flag cannot change between the check and the
     * add.
     */
    private synchronized static void enqueue(HashMap<String, Object> map) {
        if (flushable) {
            pending.add(map);
        } else {
            buffered.add(map);
        }
    }


    /**
     * Each run flushes, then reposts itself ten seconds later on the main looper; nothing in this
     * class removes it.
     */
    private static void schedulePeriodicFlush() {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                flush();
                handler.postDelayed(this, INTERVAL_MS);
            }
        }, INTERVAL_MS);
    }


    private synchronized static void onFlushSuccess() {
        pending.clear();
        pending.addAll(buffered);
        buffered.clear();
        flushable = true;
    }


    /**
     * Failure keeps the batch for resending; buffered records are appended behind it.
     */
    private synchronized static void onFlushFailure() {
        pending.addAll(buffered);
        buffered.clear();
        flushable = true;
    }
}
