/*
 * Storage contract for cookies: loadAll returns what is kept, saveAll and removeAll change it
 * cookie by cookie, and clear drops everything.
 */
package com.soldatra.http.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/** The cookies kept across app starts. */
public interface CookiePersistor {

    List<Cookie> loadAll();

    void saveAll(Collection<Cookie> cookies);

    void removeAll(Collection<Cookie> cookies);

    void clear();
}
