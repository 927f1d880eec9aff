package com.velrirex.daidai.http;

import android.content.Context;

import com.soldatra.http.EncryptInterceptor;
import com.soldatra.http.HelpHttpManager;
import com.soldatra.http.PersistentCookieJar;
import com.soldatra.http.TestHttpManager;
import com.soldatra.http.cache.SetCookieCache;
import com.soldatra.http.cookie.PersistentCookieStore;

import okhttp3.OkHttpClient;

/**
 * Builds the one OkHttpClient of the app (persistent cookies, devicedata encryption) and hands it
 * to both Retrofit managers.
 */
public class HttpClientInit {

    public static void initHttpClient(Context context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new PersistentCookieJar(new SetCookieCache(), new PersistentCookieStore(context)))
                .addInterceptor(new EncryptInterceptor())
                .build();
        HelpHttpManager.init(client);
        TestHttpManager.init(client);
    }
}
