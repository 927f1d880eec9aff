/*
 * Each saveAll or removeAll rereads and rewrites the whole stored text. read parses it into a map
 * keyed by keyOf, the change is applied to that map, and write serialises every remaining cookie
 * back. A stored line that lacks a tab or fails to parse is skipped by read, so the next write
 * drops it.
 */
package com.soldatra.http.cookie;

import android.content.Context;
import android.text.TextUtils;

import com.soldatra.http.PersistentCookieJar;
import com.soldatra.http.persistence.CookiePersistor;
import com.soldatra.utils.SpUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps the cookies that have an expiry (session cookies stay in memory only) in the stored
 * setting PersistentCookieJar.COOKIE_PREFS_KEY, one "domain TAB Set-Cookie text" per line.
 */
public class PersistentCookieStore implements CookiePersistor {

    private final SpUtils preferences;

    public PersistentCookieStore(Context context) {
        preferences = SpUtils.getInstance(context);
    }

    /** The identity of a cookie: a cookie with the same name, domain and path replaces it. */
    public static String keyOf(Cookie cookie) {
        // Example: name sid, domain a.com and path / give "sid|a.com|/".
        return cookie.name() + "|" + cookie.domain() + "|" + cookie.path();
    }

    @Override
    public List<Cookie> loadAll() {
        return new ArrayList<>(read().values());
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        Map<String, Cookie> stored = read();
        for (Cookie cookie : cookies) {
            // A cookie without an expiry is not stored. An older stored copy with the same key is
            // neither replaced nor removed here.
            if (cookie.persistent()) {
                stored.put(keyOf(cookie), cookie);
            }
        }
        write(stored);
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        Map<String, Cookie> stored = read();
        for (Cookie cookie : cookies) {
            stored.remove(keyOf(cookie));
        }
        write(stored);
    }

    @Override
    public void clear() {
        // Stores an empty string rather than removing the key; read treats it as no cookies.
        preferences.put(PersistentCookieJar.COOKIE_PREFS_KEY, "");
    }

    private Map<String, Cookie> read() {
        Map<String, Cookie> cookies = new LinkedHashMap<>();
        String text = preferences.get(PersistentCookieJar.COOKIE_PREFS_KEY, "");
        if (TextUtils.isEmpty(text)) return cookies;
        for (String line : text.split("\n")) {
            String[] parts = line.split("\t", 2);
            // Only the domain is turned into a URL, so that Cookie.parse can check the Set-Cookie
            // text against it. A line without a tab, or a domain that does not parse, gives null
            // and the line is skipped.
            HttpUrl url = parts.length == 2 ? HttpUrl.parse("http://" + parts[0] + "/") : null;
            Cookie cookie = url == null ? null : Cookie.parse(url, parts[1]);
            if (cookie != null) {
                cookies.put(keyOf(cookie), cookie);
            }
        }
        return cookies;
    }

    private void write(Map<String, Cookie> cookies) {
        StringBuilder text = new StringBuilder();
        for (Cookie cookie : cookies.values()) {
            // Cookie.toString gives Set-Cookie text that Cookie.parse reads back in read.
            text.append(cookie.domain()).append('\t').append(cookie).append('\n');
        }
        preferences.put(PersistentCookieJar.COOKIE_PREFS_KEY, text.toString());
    }
}
