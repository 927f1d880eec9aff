/*
 * Checks DeepLinkHelper.route, which takes an activity, a link type and three ids, against
 * Robolectric's record of started activities. Calls that should open nothing must leave that
 * record empty. Each call that should open a screen is read back with getNextStartedActivity
 * before the next call, so each assertion looks at the intent of the call just above it.
 */
package com.velrirex.daidai.deeplink;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.rallaria.RallaRiaActivity;
import com.velrirex.daidai.loan.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkRouteTest {

    @Test
    public void eachTypeOpensItsScreenOnlyWithTheIdsItNeeds() {
        // A bare Activity taken through setup is enough as the starting context; the intents it
        // starts are read from the application's shadow.
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        // A product link without its product (or backend) id, a page link without its page, an unknown type: nothing opens.
        DeepLinkHelper.route(main, 1, null, "b01", null);
        DeepLinkHelper.route(main, 2, "1001", "", null);
        DeepLinkHelper.route(main, 6, null, null, "");
        DeepLinkHelper.route(main, 11, "1001", "b01", "http://h/page");
        // One null covers all four calls above, because getNextStartedActivity takes one intent
        // off the queue per start and none was queued.
        assertNull(shadowOf(app).getNextStartedActivity());

        DeepLinkHelper.route(main, 6, null, null, "http://h/page");
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://h/page", page.getStringExtra("producturl"));
        // The default is true, so this passes only if the link stored false and fails if the extra
        // is missing.
        assertFalse(page.getBooleanExtra("isFragment", true));

        // The loan confirmation takes the backend id, and the product id only when there is one.
        DeepLinkHelper.route(main, 10, "1001", "b01", null);
        Intent confirm = shadowOf(app).getNextStartedActivity();
        assertEquals(RallaRiaActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("b01", confirm.getStringExtra("backend_id"));
        assertEquals("1001", confirm.getStringExtra("stat_id"));
        // An empty product id counts as absent: the confirmation still opens, but without a
        // stat_id extra.
        DeepLinkHelper.route(main, 10, "", "b01", null);
        assertFalse(shadowOf(app).getNextStartedActivity().hasExtra("stat_id"));
    }
}
