/*
 * Checks the loan-list form of the catalogue tab, turned on by the backend's loanList flag, where
 * a row of rank choices reorders the products. Unlike the catalogue test, names here reads the
 * rows without idling the looper, so it sees whatever rows exist when the click returns.
 */
package com.velrirex.daidai.loan.all;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.BackendApp;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoanListRankJobTest {

    @Test
    public void aRankChosenReordersTheLoanList() {
        // Set before sign-in and launch, so the tab builds the list layout. BACKEND is a single
        // static instance, so the flag stays set for later tests in the same JVM.
        BackendApp.BACKEND.loanList = true;
        AppRun.logIn("13800180002");
        MainActivity main = AppRun.launch();
        AppRun.click(((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(1));
        View tab = ((AllFragment2) main.fragments.get(1)).getView();
        // The listview is looked up on each poll, because it may not exist until the list layout
        // has been inflated.
        AppRun.waitFor("the loan list", () -> tab.findViewById(R.id.listview) != null
                && ((RecyclerView) tab.findViewById(R.id.listview)).getChildCount() > 0);
        RecyclerView ranks = tab.findViewById(R.id.rv_choice);
        RecyclerView products = tab.findViewById(R.id.listview);
        assertEquals("Pass rate|Amount|", names(ranks, R.id.title));
        assertEquals("Quick Cash|Salary Advance|Easy Loan|Credit Plus|Big Limit|Partner Offer|", names(products, R.id.productname));
        // The annualised rate is shown with one decimal and a percent sign.
        assertEquals("18.0%", AppRun.text(products.getChildAt(0), R.id.annualized_rate_tv));

        AppRun.click(ranks.getChildAt(1));
        assertEquals("Big Limit|Easy Loan|Quick Cash|Credit Plus|Salary Advance|Partner Offer|", names(products, R.id.productname));
        // Choosing pass rate gives a different order from the first load, so the initial list is
        // not in pass-rate order.
        AppRun.click(ranks.getChildAt(0));
        assertEquals("Salary Advance|Quick Cash|Partner Offer|Easy Loan|Credit Plus|Big Limit|", names(products, R.id.productname));
    }

    private static String names(RecyclerView list, int id) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i).findViewById(id)).getText()).append('|');
        }
        return names.toString();
    }
}
