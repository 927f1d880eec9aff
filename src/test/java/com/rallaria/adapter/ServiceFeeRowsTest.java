/*
 * Binds two fee rows through ServiceFeeAdapter directly, with no list around them, and checks that
 * each holder shows its own label, value and tip visibility. The fee helper builds the OPT beans
 * for the rows; a row whose tip is null is expected to hide its tip view.
 */
package com.rallaria.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rallaria.R;
import com.rallaria.bean.OPT;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The loan confirmation's fee rows: each row shows its own fee and tip. */
@RunWith(RobolectricTestRunner.class)
public class ServiceFeeRowsTest {

    @Test
    public void eachRowShowsItsOwnFee() {
        ServiceFeeAdapter adapter = new ServiceFeeAdapter(Arrays.asList(fee("Interest rate", "1.5%", "Per month"), fee("Service fee", "30", null)));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Two separate holders are created so that binding position 1 cannot overwrite what
        // position 0 bound; both use view type 0.
        RecyclerView.ViewHolder first = adapter.onCreateViewHolder(parent, 0);
        RecyclerView.ViewHolder second = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        adapter.onBindViewHolder(second, 1);
        assertEquals("Interest rate\uff1a", text(first, R.id.k));
        assertEquals("1.5%", text(first, R.id.v));
        assertEquals(View.VISIBLE, first.itemView.findViewById(R.id.tip).getVisibility());
        assertEquals("Service fee\uff1a", text(second, R.id.k));
        // The null tip leaves the tip view GONE, while the first row's non-null tip makes it
        // VISIBLE.
        assertEquals(View.GONE, second.itemView.findViewById(R.id.tip).getVisibility());
    }

    private static OPT fee(String k, String v, String tip) {
        OPT opt = new OPT();
        opt.k = k;
        opt.v = v;
        opt.tip = tip;
        return opt;
    }

    /**
     * Reads the text of the TextView with this id inside the holder's item view.
     */
    private static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }
}
