/*
 * Keeps one process-wide Retrofit, with Gson conversion and RxJava2 call adapters, whose base URL
 * is read from shared preferences when the class loads, falling back to ApiPaths.BASE_URL. init
 * must run before createService or getCookieJar, because both use static fields that stay null
 * until then. setBaseUrl rebuilds the Retrofit on the same client, so services created earlier
 * keep the old URL. getInstance returns a holder object only; every field is static and shared.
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
 * 管理对象 帮助中心
 */

public class HelpHttpManager {
    public static final String HELP_URL_KEY = "app_info_help_http_url";
    public static String helpBaseUrl = SpUtils.getInstance(AppContextHolder.getContext()).get(HELP_URL_KEY, ApiPaths.BASE_URL);
    private static Retrofit retrofit = null;
    private static volatile HelpHttpManager instance = null;
    private static OkHttpClient okHttpClient = null;


    /**
     * 初始化retrofit
     */
    public static void init(OkHttpClient okHttpClient) {
        HelpHttpManager.okHttpClient = okHttpClient;
        // 构建单例Retrofit
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(helpBaseUrl)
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
    public static HelpHttpManager getInstance() {
        if (instance == null) {
            synchronized (HelpHttpManager.class) {
                if (instance == null) {
                    instance = new HelpHttpManager();
                }
            }
        }
        return instance;
    }

    public PersistentCookieJar getCookieJar() {
        // The cast throws ClassCastException if the client given to init uses another CookieJar
        // type.
        return (PersistentCookieJar) okHttpClient.cookieJar();
    }

    /**
     * 设置请求的baseurl
     *
     * @param baseUrl 基础url
     */
    public static void setBaseUrl(String baseUrl) {
        // helpBaseUrl is assigned before building, so if Retrofit rejects the URL, for example one
        // without a trailing slash, the field holds the new value while the old Retrofit stays in
        // use.
        helpBaseUrl = baseUrl;
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(helpBaseUrl)
                .build();
    }


}
