package com.soldatra.http;

import okhttp3.CookieJar;

/** A cookie jar that can drop its session cookies, or all of them. */
public interface ClearableCookieJar extends CookieJar {

    void clearSession();

    void clear();
}
