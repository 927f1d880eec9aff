package com.velrirex.daidai.loan.jzhun;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.soldatra.bean.PdHomeBean;
import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.jump.ProductJumper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoansJobTest {

    /** The product names the list shows, top to bottom. */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            names.add(AppRun.text(AppRun.row(list, i), R.id.productname));
        }
        return names;
    }

    @Test
    public void aLoanListEntryListsItsProductsWithAdsAndSortsThemByARank() {
        Activity from = AppRun.open(AppRun.logIn("13910090010"));
        // An entry of the home's "large amounts" kind (TYPE_LOANS_LIST with its filter).
        PdHomeBean.DataBeanX.DataBean entry = new PdHomeBean.DataBeanX.DataBean();
        entry.type = 8;
        entry.params = new HashMap<>();
        entry.params.put("amount_max_gte", "50000");
        new ProductJumper(from).dispatchProductClick(entry);
        LoansActivity loans = AppRun.open(AppRun.nextStarted(from));
        RecyclerView list = loans.findViewById(R.id.product_recycler);
        // The list loads half a second after the pull to refresh that the screen starts with.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AppRun.waitFor("the list", () -> list.getAdapter() != null);
        assertEquals("大额分期", ((TextView) loans.findViewById(R.id.headtitlewhite_titleText)).getText().toString());
        // The ad of the list goes after every two products.
        assertEquals(Arrays.asList("Quick Cash", "Easy Loan", "Borrow smart", "Big Limit"), names(list));

        RecyclerView ranks = loans.findViewById(R.id.rank_recycler);
        AppRun.click(AppRun.row(ranks, 1));
        assertEquals(Arrays.asList("Big Limit", "Easy Loan", "Quick Cash"), names(list));
    }
}
