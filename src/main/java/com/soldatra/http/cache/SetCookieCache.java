/*
 * Keeps the jar's in-memory cookies in a LinkedHashMap keyed by PersistentCookieStore.keyOf.
 * Re-adding a cookie with the same name, domain and path replaces the value but keeps its first
 * position in iteration order.
 */
package com.soldatra.http.cache;

import com.soldatra.http.cookie.PersistentCookieStore;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache implements CookieCache {

    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    @Override
    public void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            // Shares its key format with the persistent store, so both sides agree on which cookie
            // replaces which.
            cookies.put(PersistentCookieStore.keyOf(cookie), cookie);
        }
    }

    @Override
    public void clear() {
        cookies.clear();
    }

    @Override
    public Iterator<Cookie> iterator() {
        return cookies.values().iterator();
    }
}
