/*
 * Collects error records as maps and, once start() has run, uploads them every ten seconds as one
 * JSON batch. While an upload is in flight, new records go to buffered instead of pending, because
 * a successful result clears pending and would otherwise drop records added after the batch was
 * serialized. A status other than 1, or a failure, keeps the batch in pending for the next tick.
 * The synchronized static methods guard the shared lists and flag with the class lock.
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
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 埋点统计
 */
public class ErrorStatReporter {
    private static final int INTERVAL_MS = (int) TimeUnit.SECONDS.toMillis(10);
    /**
     * False from the moment a batch is serialized until its result arrives; it blocks a second
     * upload and sends new records to buffered.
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

    /**
     * Any exception, including one from a timestamp that cannot be parsed, is swallowed and the
     * record is lost.
     */
    public synchronized static void recordError(String event, String label, HashMap<String, String> kv, long event_ts) {
        try {
            HashMap<String, Object> map = new HashMap<>();

            if (!TextUtils.isEmpty(event)) {
                map.put("event", event);
            }

            if (!TextUtils.isEmpty(label)) {
                map.put("label", label);
            } else {
                map.put("label", "");
            }

            // Every record is typed error. Example for event_ts below: 1234567 ms gives "1234" +
            // "." + "567", so 1234.567 seconds, and 5 ms gives 0.005; a negative value with a
            // nonzero millisecond part gives a string such as "-1.-500", which throws.
            map.put("type", "error");
            // 毫秒时间戳转换为秒，毫秒部分补足三位
            map.put("event_ts", Double.parseDouble(event_ts / 1000 + "." + String.format(Locale.US, "%03d", event_ts % 1000)));
            if (kv != null) {
                map.put("kv", kv);
            }
            enqueue(map);
        } catch (Exception ex) {
        }
    }

    /**
     * Starts at most one upload and skips when nothing is pending or a batch is outstanding. The
     * request is subscribed on an io thread and its callbacks run on the main thread.
     */
    public synchronized static void flush() {
        if (pending.isEmpty() || !flushable) {
            return;
        }
        flushable = false;
        String json = toJson();
        // fastjson threw and the error was reported; the batch is discarded as if uploaded, so
        // those records are not retried.
        if (TextUtils.isEmpty(json)) {
            onFlushSuccess();
            return;
        }
        // 每10秒传输一次
        new StatsUploader().uploadErrorEvents(json)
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
                        // Only status 1 counts as delivered; any other value keeps the batch for
                        // the next tick.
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


    private synchronized static void enqueue(HashMap<String, Object> map) {
        if (flushable) {
            pending.add(map);
        } else {
            buffered.add(map);
        }
    }


    /**
     * The first flush runs ten seconds after start(), then the runnable reposts itself, so each
     * start() call adds another endless chain.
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
     * Keeps the unsent batch and appends the newer records behind it, preserving arrival order.
     */
    private synchronized static void onFlushFailure() {
        pending.addAll(buffered);
        buffered.clear();
        flushable = true;
    }
}
