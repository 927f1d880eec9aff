package com.velrirex.daidai.loan.my;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.BackendApp;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.bindcard.BankCardService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BankCardsJobTest {
    private static final String PHONE = "13600110021";

    @Test
    public void noCardsShowTheEmptyStateABoundCardIsListedMasked() {
        Intent cards = AppRun.meTab(PHONE, R.id.cards_lay);
        CardsActivity none = AppRun.open(cards);
        AppRun.waitFor("the empty state", () -> none.findViewById(R.id.banklist).getVisibility() == View.GONE);
        assertEquals("No bank cards yet", ((TextView) none.findViewById(R.id.no_data_txt)).getText().toString());

        // A card bound for a loan, as BindCardActivity binds it.
        HashMap<String, String> card = new HashMap<>();
        card.put("no", "6222020200112233446");
        card.put("bank", "ICBC");
        card.put("name", "Industrial and Commercial Bank of China");
        card.put("phone", PHONE);
        new BankCardService().prebind("b01", card).blockingFirst();
        HashMap<String, String> code = new HashMap<>();
        code.put("code", BackendApp.BACKEND.lastCode(PHONE));
        new BankCardService().confirmBind("b01", code).blockingFirst();

        ListView list = AppRun.<CardsActivity>open(cards).findViewById(R.id.banklist);
        AppRun.waitFor("the card", () -> list.getChildCount() == 1);
        assertEquals("Industrial and Commercial Bank of China", ((TextView) list.getChildAt(0).findViewById(R.id.tv_bank_name)).getText().toString());
        assertEquals("****  ****  ****  3446", ((TextView) list.getChildAt(0).findViewById(R.id.tv_bank_no)).getText().toString());
    }
}
