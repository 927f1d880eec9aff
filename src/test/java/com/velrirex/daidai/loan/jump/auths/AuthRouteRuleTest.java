package com.velrirex.daidai.loan.jump.auths;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.soldatra.bean.api.ApiAuth;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.accreditauth.AccreditAuthActivity;
import com.velrirex.daidai.loan.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthRouteRuleTest {
    /**
     * A plain Activity set up by Robolectric is the context every route starts from and the queue
     * next() reads.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void theTypeOrTheCategoryNamesTheScreenAndTheOthersOpenNothing() {
        // "nchoice1" wins over the category, except on the H5-only route.
        AuthRouter.routeAuth(activity, item("nchoice1", 6), "p1", null, 0);
        assertEquals(AccreditAuthActivity.class.getName(), next().getComponent().getClassName());
        AuthRouter.routeH5Auth(activity, item("nchoice1", 6));
        // On the H5 route the item's link is opened as it is, type "nchoice1" included.
        assertEquals("https://auth/nchoice1", next().getStringExtra("producturl"));
        // Only the contact page of an H5 item gets its title.
        AuthRouter.routeAuthWithoutApi(activity, item("new_contact", 6), "p1");
        // The contact page is expected to get its title from the certification_contact_title
        // string.
        assertEquals(activity.getString(R.string.certification_contact_title), next().getStringExtra("productname"));
        AuthRouter.routeAuth(activity, item("operator", 6), "p1", null, 0);
        Intent web = next();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The operator item opens a web screen with no title extra.
        assertNull(web.getStringExtra("productname"));

        // None of the next four calls may start anything on this activity. They are contacts with
        // category 2 on the H5 route, bankcard with category 11 on both lender routes, and
        // contacts passed through the application context.
        AuthRouter.routeH5Auth(activity, item("contacts", 2));
        AuthRouter.routeAuthWithoutApi(activity, item("bankcard", 11), "p1");
        AuthRouter.routeAuth(activity, item("bankcard", 11), "p1", null, 0);
        AuthRouter.routeAuth(RuntimeEnvironment.getApplication(), item("contacts", 2), "p1", null, 0);
        assertNull(next());
    }

    private static ApiAuth.AuthBean item(String type, int category) {
        ApiAuth.AuthBean item = new ApiAuth.AuthBean();
        item.type = type;
        item.category = category;
        item.link = "https://auth/" + type;
        return item;
    }

    private Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }
}
