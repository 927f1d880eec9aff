/*
 * Follows the questionnaire end to end. A home entry of type 8 opens the loans list, its title
 * button opens the questions, each picker is answered, and the result screen lists the matching
 * products in order. answer() runs an action that should raise a picker, waits for the latest
 * dialog to show and presses its positive button. Each step must therefore open a dialog before
 * the next answer.
 */
package com.velrirex.daidai.loan.jzhun;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import com.soldatra.bean.PdHomeBean;
import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.jump.ProductJumper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class JzhunJobTest {

    /** Opens a question's picker and takes its first answer. */
    private static void answer(Runnable open) {
        open.run();
        AppRun.waitFor("the picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The dialog is cast to AlertDialog, so every picker reached here has to be one.
        AppRun.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void theQuestionnaireSendsItsAnswersAndShowsTheProductsThatFit() {
        Activity from = AppRun.open(AppRun.logIn("13910090011"));
        PdHomeBean.DataBeanX.DataBean entry = new PdHomeBean.DataBeanX.DataBean();
        entry.type = 8;
        new ProductJumper(from).dispatchProductClick(entry);
        LoansActivity loans = AppRun.open(AppRun.nextStarted(from));
        AppRun.click(loans.findViewById(R.id.title_right));
        JzhunActivity questions = AppRun.open(AppRun.nextStarted(loans));
        answer(() -> AppRun.click(questions.findViewById(R.id.layout_amount)));
        // The chosen amount range, "500-1000", is what filters the results checked below.
        assertEquals("500-1000", ((TextView) questions.findViewById(R.id.amount_value)).getText().toString());
        answer(() -> AppRun.click(questions.findViewById(R.id.layout_job)));
        // Every item of choice_list is clicked in turn, and each click is followed by its own
        // picker answer.
        ListView choices = questions.findViewById(R.id.choice_list);
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            // The index is copied into an effectively final local so the lambda can capture it.
            int position = i;
            answer(() -> choices.performItemClick(choices.getAdapter().getView(position, null, choices), position, position));
        }
        AppRun.click(questions.findViewById(R.id.btn_for_me));

        FinallyActivity result = AppRun.open(AppRun.nextStarted(questions));
        ListView list = result.findViewById(R.id.recommend_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are built through getView with no recycled view, so each name is read from a
            // fresh row whether or not it is laid out.
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.productname)).getText().toString());
        }
        // The products lending 500-1000, best recommended first.
        assertEquals(Arrays.asList("Quick Cash", "Salary Advance", "Credit Plus", "Partner Offer"), names);
        // "Recommend again" should lead back to a new questionnaire.
        AppRun.click(result.findViewById(R.id.btn_recommend_again));
        assertEquals(JzhunActivity.class.getName(), AppRun.nextStarted(result).getComponent().getClassName());
    }
}
