/*
 * OkHttp cookie jar that pairs a memory cache with a persistor. The constructor fills the cache
 * from storage, and each response's cookies go to both stores. Each request drops expired cookies
 * from both before returning those that match the URL. clearSession reloads memory from storage,
 * while clear empties both; the public methods are synchronized on the jar, so they never
 * interleave.
 */
package com.soldatra.http;

import com.soldatra.http.cache.CookieCache;
import com.soldatra.http.persistence.CookiePersistor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class PersistentCookieJar implements ClearableCookieJar {
    public static final String COOKIE_PREFS_KEY = "httpcookie";

    private CookieCache memoryCookieStore;
    private CookiePersistor persistentCookieStore;

    public PersistentCookieJar(CookieCache memoryCookieStore, CookiePersistor persistentCookieStore) {
        this.memoryCookieStore = memoryCookieStore;
        this.persistentCookieStore = persistentCookieStore;
        this.memoryCookieStore.addAll(persistentCookieStore.loadAll());
    }

    @Override
    synchronized public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        memoryCookieStore.addAll(cookies);
        persistentCookieStore.saveAll(copyCookies(cookies));
    }

    /**
     * 将cookie复制到新的列表中
     */
    private static List<Cookie> copyCookies(List<Cookie> cookies) {
        List<Cookie> copy = new ArrayList<>();
        for (Cookie cookie : cookies) {
            copy.add(cookie);
        }
        return copy;
    }

    @Override
    synchronized public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> toRemove = new ArrayList<>();
        List<Cookie> toSend = new ArrayList<>();
        Iterator<Cookie> iterator = memoryCookieStore.iterator();
        while (iterator.hasNext()) {
            Cookie cookie = iterator.next();
            if (isExpired(cookie)) {
                toRemove.add(cookie);
                iterator.remove();
            } else if (cookie.matches(url)) {
                toSend.add(cookie);
            }
        }
        persistentCookieStore.removeAll(toRemove);
        return toSend;
    }

    private static boolean isExpired(Cookie cookie) {
        // Example: a cookie whose expiresAt is 1000 counts as expired once the clock passes 1000
        // ms; OkHttp gives session cookies a far-future expiresAt, so they are not removed here.
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    /**
     * 清除内存中的cookie，并从持久化存储重新加载
     */
    @Override
    synchronized public void clearSession() {
        // Clearing before reloading leaves exactly the stored cookies, dropping any that were held
        // only in memory.
        memoryCookieStore.clear();
        memoryCookieStore.addAll(persistentCookieStore.loadAll());
    }

    /**
     * 清除内存和持久化存储中的所有cookie
     */
    @Override
    synchronized public void clear() {
        memoryCookieStore.clear();
        persistentCookieStore.clear();
    }
}
