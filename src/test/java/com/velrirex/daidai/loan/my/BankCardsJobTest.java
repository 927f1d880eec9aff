/*
 * Opens the bank cards screen from the Me tab. With no cards it shows an empty message and hides
 * the list. After a card is bound, reopening the same Intent lists that card with its number
 * masked.
 */
package com.velrirex.daidai.loan.my;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BankCardsJobTest {
    private static final String PHONE = "13600110021";

    @Test
    public void noCardsShowTheEmptyStateABoundCardIsListedMasked() {
        Intent cards = AppRun.meTab(PHONE, R.id.cards_lay);
        CardsActivity none = AppRun.open(cards);
        // An empty result hides banklist, and the wait ends when that happens.
        AppRun.waitFor("the empty state", () -> none.findViewById(R.id.banklist).getVisibility() == View.GONE);
        assertEquals("No bank cards yet", ((TextView) none.findViewById(R.id.no_data_txt)).getText().toString());

        // A card bound for a loan, as BindCardActivity binds it.
        AppRun.bindCard(PHONE, "b01", "6222020200112233446", "ICBC", "Industrial and Commercial Bank of China");

        // Opening the same Intent again builds a fresh screen, which loads the cards anew.
        ListView list = AppRun.<CardsActivity>open(cards).findViewById(R.id.banklist);
        AppRun.waitFor("the card", () -> list.getChildCount() == 1);
        assertEquals("Industrial and Commercial Bank of China", ((TextView) list.getChildAt(0).findViewById(R.id.tv_bank_name)).getText().toString());
        // Only the last four digits stay: 6222020200112233446 is shown as "****  ****  ****
        // 3446".
        assertEquals("****  ****  ****  3446", ((TextView) list.getChildAt(0).findViewById(R.id.tv_bank_no)).getText().toString());
    }
}
