/*
 * Hosts CreditEvaluationFragment as a full screen. onCreate inflates the layout, builds the
 * fragment with FROM_OTHER and, in one committed transaction, replaces the contents of
 * credit_evaluation_fl with it. FROM_OTHER makes the fragment show a back button that finishes
 * this activity.
 */
package com.velrirex.daidai.loan.creditevaluation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.soldatra.base.BaseActivity;
import com.velrirex.daidai.R;

public class CreditEvaluationActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credit_evaluation_activity);
        CreditEvaluationFragment fragment = CreditEvaluationFragment.newInstance(CreditEvaluationFragment.FROM_OTHER);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.credit_evaluation_fl, fragment);
        transaction.commit();
    }
}
