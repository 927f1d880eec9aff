/*
 * Feeds errors into BaseObserver.onError and records which callbacks it makes, in order, with
 * their code, message and link. HTTP errors are built with Retrofit's Response.error around a JSON
 * or HTML body. The fail helper turns the callbacks into one string, so each case is a single
 * comparison. Toasts are checked through Robolectric's record of the latest toast, and the network
 * case removes the active network through the ConnectivityManager shadow.
 */
package com.soldatra.http;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseObserverErrorTest {

    @Test
    public void aServerErrorBodyGivesItsMessageRefreshAndLink() {
        // Only a 400 toasts its message; refresh=1 asks for a refresh before the failure; a link goes to onFailureWithLink.
        assertEquals("refresh|link 500 Log in again http://h/relogin", fail(http(500, "{\"msg\":\"Log in again\",\"refresh\":1,\"link\":\"http://h/relogin\"}")));
        // The 500 with a message did not raise a toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        // With refresh 0 onRefreshRequired is not called, and with no link onFailure gets the
        // status and msg.
        assertEquals("fail 400 Bad number", fail(http(400, "{\"msg\":\"Bad number\",\"refresh\":0}")));
        assertEquals("Bad number", ShadowToast.getTextOfLatestToast());
        // A body that is not JSON keeps the status and an empty message.
        assertEquals("fail 502 ", fail(http(502, "<html>Bad gateway</html>")));
    }

    @Test
    public void otherErrorsAreUnknownAndNoNetworkIsANetworkError() {
        // A non-HTTP error is reported with code -1 and an empty message.
        assertEquals("fail -1 ", fail(new IOException("reset")));
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, even an HTTP 400 is reported as code -2 with a fixed message,
        // and nothing is toasted.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals("fail -2 Network unavailable, please check your connection", fail(http(400, "{\"msg\":\"Bad number\"}")));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Wraps a status code and body in the HttpException that Retrofit raises for a non-2xx
     * response.
     */
    private static HttpException http(int code, String body) {
        return new HttpException(Response.error(code, ResponseBody.create(MediaType.parse("application/json"), body)));
    }

    /** What the observer was told: its callbacks in order, then the code, message and link. */
    private static String fail(Throwable error) {
        // Each callback of the anonymous observer appends to this builder, so the string shows
        // both which callbacks ran and in what order.
        StringBuilder told = new StringBuilder();
        new BaseObserver<Object>() {
            @Override
            public void onRefreshRequired() {
                told.append("refresh|");
            }

            @Override
            public void onFailure(Throwable e, int code, String msg) {
                told.append("fail ").append(code).append(' ').append(msg);
            }

            @Override
            public void onFailureWithLink(Throwable e, int code, String msg, String link) {
                told.append("link ").append(code).append(' ').append(msg).append(' ').append(link);
            }
        }.onError(error);
        return told.toString();
    }
}
