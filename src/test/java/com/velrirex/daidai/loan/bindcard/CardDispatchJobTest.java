/*
 * Checks where the bank-card auth item of lender b01 leads by fetching the auth list and routing
 * its last item. With no saved card it opens BindCardActivity with bind type -1. With the
 * backend's bindCardType set to -4 it opens WebViewActivity on the lender's H5 address. After a
 * card is bound with lender b02, it opens BankCardsListActivity carrying the cards and b01's id.
 * bindCardType is shared backend state, so it is set back to null after its case.
 */
package com.velrirex.daidai.loan.bindcard;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.soldatra.bean.api.ApiAuth;
import com.soldatra.bean.api.CardsBean;
import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.BackendApp;
import com.velrirex.daidai.loan.jump.AuthApiClient;
import com.velrirex.daidai.loan.jump.auths.AuthRouter;
import com.velrirex.daidai.loan.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardDispatchJobTest {
    private static final String PHONE = "13700100007";

    @Test
    public void theCardItemOpensTheFormWithoutCardsAndTheListWithThem() {
        Activity start = AppRun.open(AppRun.logIn(PHONE));
        Intent form = bindCard(start);
        assertEquals(BindCardActivity.class.getName(), form.getComponent().getClassName());
        // The default of 0 tells a missing extra apart from -1.
        assertEquals(-1, form.getIntExtra(BindCardActivity.EXTRA_BIND_CARD_TYPE, 0));

        // A lender that binds on its own H5 page: the web screen with the page's address.
        BackendApp.BACKEND.bindCardType = -4;
        ApiAuth status = new AuthApiClient().fetchLoanStatus("b01").blockingFirst();
        AuthRouter.routeAuth(start, status.auth.get(status.auth.size() - 1), "1001", status, 0);
        Application app = RuntimeEnvironment.getApplication();
        // The page opens asynchronously; peek leaves the intent queued so the next line can take
        // it.
        AppRun.waitFor("the lender's page", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(BackendApp.BACKEND.baseUrl() + "h5bind/b01", page.getStringExtra("producturl"));
        // Set back so the next routing falls back to the form or the list.
        BackendApp.BACKEND.bindCardType = null;

        // A card bound with another lender, through the app's own calls (the add-card job).
        AppRun.bindCard(PHONE, "b02", "6217000000123456786", "CCB", "China Construction Bank");

        Intent list = bindCard(start);
        assertEquals(BankCardsListActivity.class.getName(), list.getComponent().getClassName());
        CardsBean cards = list.getParcelableExtra("cards");
        // The card bound with b02 comes first in the list.
        assertEquals("6217000000123456786", cards.cards.get(0).no);
        assertEquals("b01", list.getStringExtra("backend_id"));
    }

    /** The bank-card item of the first lender's auth list, as its product page routes it. */
    private static Intent bindCard(Activity start) {
        // Fetched on every call, so the routing reflects the latest backend state.
        ApiAuth status = new AuthApiClient().fetchLoanStatus("b01").blockingFirst();
        AuthRouter.routeAuth(start, status.auth.get(status.auth.size() - 1), "1001", status, 0);
        return AppRun.nextStarted(start);
    }
}
