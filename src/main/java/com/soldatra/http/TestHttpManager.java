/*
 * A second holder with the same arrangement: one static Retrofit with Gson and RxJava2 support,
 * built by init on the given client. Its base URL is taken from shared preferences at class load,
 * falling back to ApiPaths.TEST_BASE_URL. createService and getCookieJar both need init to have
 * run first. setBaseUrl swaps in a new Retrofit, leaving services created earlier on the old URL.
 */
package com.soldatra.http;

import com.soldatra.AppContextHolder;
import com.soldatra.http.api.ApiPaths;
import com.soldatra.utils.SpUtils;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 管理对象 test
 *
 */

public class TestHttpManager {
    public static final String TEST_URL_KEY = "app_test_http_url";
    /**
     * Evaluated once at class load, so a later change to the stored preference takes effect only
     * through setBaseUrl.
     */
    public static String testBaseUrl = SpUtils.getInstance(AppContextHolder.getContext()).get(TEST_URL_KEY, ApiPaths.TEST_BASE_URL);
    private static Retrofit retrofit = null;
    private static volatile TestHttpManager instance = null;
    private static OkHttpClient okHttpClient = null;


    /**
     * 初始化retrofit
     */
    public static void init(OkHttpClient okHttpClient) {
        TestHttpManager.okHttpClient = okHttpClient;
        // 构建单例Retrofit
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(testBaseUrl)
                .build();
    }

    public <T> T createService(final Class<T> service) {
        if (service == null) {
            throw new NullPointerException("service == null!");
        }
        return retrofit.create(service);
    }

    /**
     * 获得单例管理对象
     */
    public static TestHttpManager getInstance() {
        if (instance == null) {
            synchronized (TestHttpManager.class) {
                if (instance == null) {
                    instance = new TestHttpManager();
                }
            }
        }
        return instance;
    }

    public PersistentCookieJar getCookieJar() {
        return (PersistentCookieJar) okHttpClient.cookieJar();
    }

    /**
     * 设置请求的baseurl
     *
     * @param baseUrl 基础url
     */
    public static void setBaseUrl(String baseUrl) {
        // The field changes before the build, so a URL that Retrofit rejects, such as one missing
        // its trailing slash, is kept here although the previous Retrofit remains active.
        testBaseUrl = baseUrl;
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(testBaseUrl)
                .build();
    }


}
