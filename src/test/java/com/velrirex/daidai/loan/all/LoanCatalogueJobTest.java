/*
 * Drives the second bottom-bar tab of MainActivity, where a category list filters a product list,
 * against the backend replacement. names lets the main looper run, then joins the visible rows'
 * texts with '|'. Each assertion therefore sees the list after the click before it has been
 * handled. Until the report is paid, the high-pass category shows a purchase entry in place of
 * products. The test orders the report through PayApi on the help host and has the backend record
 * the payment notice. It then selects that category again and expects products.
 */
package com.velrirex.daidai.loan.all;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldatra.http.HelpHttpManager;
import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.BackendApp;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.main.MainActivity;
import com.welritec.PayApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoanCatalogueJobTest {

    @Test
    public void theCatalogueFiltersByCategoryAndLocksTheHighPassTab() {
        AppRun.logIn("13800080012");
        MainActivity main = AppRun.launch();
        // Child 1 of the bottom bar is the catalogue tab, and its fragment sits at index 1 of
        // main.fragments.
        AppRun.click(((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(1));
        View tab = ((AllFragment2) main.fragments.get(1)).getView();
        RecyclerView categories = tab.findViewById(R.id.category_list);
        RecyclerView products = tab.findViewById(R.id.product_list);
        AppRun.waitFor("the catalogue", () -> products.getChildCount() > 0);
        assertEquals("Fast|Large amounts|Low rates|High pass rate|", names(categories, R.id.title));
        assertEquals("Quick Cash|Salary Advance|Partner Offer|", names(products, R.id.tv_name));
        // The banner can sit above or below the list; whichever block is visible decides which
        // pager holds the first image.
        boolean top = tab.findViewById(R.id.top_banner_layout).getVisibility() == View.VISIBLE;
        ViewGroup banner = tab.findViewById(top ? R.id.top_banner_pager : R.id.bottom_banner_pager);
        AppRun.click(banner.getChildAt(0).findViewById(R.id.iv));
        assertEquals(BackendApp.BACKEND.baseUrl() + "page/guide", AppRun.nextStarted(main).getStringExtra("producturl"));

        // Selecting the second category replaces the products: Quick Cash stays, and the other two
        // change.
        AppRun.click(categories.getChildAt(1));
        assertEquals("Quick Cash|Easy Loan|Big Limit|", names(products, R.id.tv_name));

        // No report bought: the high-pass tab shows the entry to buy it instead of products.
        AppRun.click(categories.getChildAt(3));
        AppRun.waitFor("the report entry", () -> tab.findViewById(R.id.high_pass_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, products.getVisibility());
        AppRun.click(tab.findViewById(R.id.high_pass_iv));
        assertEquals(BackendApp.BACKEND.baseUrl() + "land/info/report_66#/pay?is_auth=0", AppRun.nextScreen(main).getStringExtra("producturl"));

        // The page orders the report and the pay provider tells the backend it is paid: the tab lists by pass rate.
        HashMap<String, String> order = new HashMap<>();
        order.put("goods_id", "r_report");
        order.put("pay_type", "alipay");
        // blockingFirst makes the order call finish on this thread before payNotify runs.
        HelpHttpManager.getInstance().createService(PayApi.class).requestReportPay(order).blockingFirst();
        BackendApp.BACKEND.payNotify("13800080012");
        // Clicking the category again makes the tab load it anew, now with the report paid.
        AppRun.click(categories.getChildAt(3));
        AppRun.waitFor("the high-pass loans", () -> products.getVisibility() == View.VISIBLE);
        assertEquals("Salary Advance|Quick Cash|Partner Offer|Easy Loan|Credit Plus|Big Limit|", names(products, R.id.tv_name));
    }

    private static String names(RecyclerView list, int id) {
        // The 100 ms idle lets pending main-thread work, such as a refresh after a click, run
        // first. Only attached children are counted, so only rows laid out on screen are listed.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i).findViewById(id)).getText()).append('|');
        }
        return names.toString();
    }
}
