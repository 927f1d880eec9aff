/*
 * Checks that PersistentCookieJar, built from an in-memory SetCookieCache and a
 * PersistentCookieStore, keeps only unexpired cookies and sends each one only to its own domain. A
 * second jar on the same application's storage shows what a new start would load. The test also
 * checks that clear() empties that storage.
 */
package com.soldatra.http;

import com.soldatra.http.cache.SetCookieCache;
import com.soldatra.http.cookie.PersistentCookieStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CookieExpiryTest {
    private static final HttpUrl HOST = HttpUrl.parse("http://loan.test/api/");

    @Test
    public void expiredCookiesAreDroppedFromBothStoresAndOnlyTheHostsAreSent() {
        PersistentCookieJar jar = jar();
        long now = System.currentTimeMillis();
        // SESSION expires a minute from now and OLD a second ago; AD is live but belongs to
        // another domain, so only SESSION is expected back for HOST.
        jar.saveFromResponse(HOST, Arrays.asList(cookie("SESSION", "loan.test", now + 60_000),
                cookie("OLD", "loan.test", now - 1_000), cookie("AD", "ads.test", now + 60_000)));
        assertEquals("[SESSION]", names(jar, HOST));
        // A host that matches no stored cookie's domain gets an empty list.
        assertTrue(jar.loadForRequest(HttpUrl.parse("http://other.test/")).isEmpty());
        // Storage lost the expired cookie too: a new start loads only the live ones.
        for (Cookie stored : new PersistentCookieStore(RuntimeEnvironment.getApplication()).loadAll()) {
            assertNotEquals("OLD", stored.name());
        }
        // A fresh jar starts with an empty cache, so anything it returns was loaded from storage.
        assertEquals("[SESSION]", names(jar(), HOST));

        jar.clear();
        // After clear(), a fresh jar loading from storage finds nothing.
        assertTrue(jar().loadForRequest(HOST).isEmpty());
    }

    private static PersistentCookieJar jar() {
        return new PersistentCookieJar(new SetCookieCache(), new PersistentCookieStore(RuntimeEnvironment.getApplication()));
    }

    private static Cookie cookie(String name, String domain, long expiresAt) {
        return new Cookie.Builder().name(name).value("v").domain(domain).path("/").expiresAt(expiresAt).build();
    }

    /**
     * Joins the names of the cookies the jar would send to the URL as [a,b], or [] when there are
     * none.
     */
    private static String names(PersistentCookieJar jar, HttpUrl url) {
        StringBuilder names = new StringBuilder();
        for (Cookie cookie : jar.loadForRequest(url)) {
            names.append(names.length() == 0 ? "" : ",").append(cookie.name());
        }
        return "[" + names + "]";
    }
}
