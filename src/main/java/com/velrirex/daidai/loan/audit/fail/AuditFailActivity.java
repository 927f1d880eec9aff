/*
 * Screen for a failed audit, also reachable through its ARouter path. start passes a backend id as
 * an Intent extra; onCreate binds views, sets the title and places a ReviewAuthFragment built from
 * that id into the container. Leaving through either the title back image or the hardware back key
 * posts a RefreshEvent with "api_refresh" and then starts MainActivity.
 */
package com.velrirex.daidai.loan.audit.fail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldatra.base.BaseActivity;
import com.soldatra.utils.ResourceUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.event.RefreshEvent;
import com.velrirex.daidai.loan.main.MainActivity;
import com.velrirex.daidai.loan.reviewauth.ReviewAuthFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 审核失败页面
 */
@Route(path = "/audit/fail/AuditFailActivity")
public class AuditFailActivity extends BaseActivity {

    /**
     * Filled by AuditFailActivity_ViewBinding when ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.headtitlewhite_titleText)
    TextView mTitle;

    /**
     * Holds the fragment that showReviewFragment put into the container.
     */
    private ReviewAuthFragment reviewFragment;

    /**
     * Returns without doing anything on a null context; a null backendId is passed through and
     * showReviewFragment later reads it back as null.
     */
    public static void start(Context context, String backendId) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, AuditFailActivity.class);
        intent.putExtra("backend_id", backendId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audit_fail_activity);

        ButterKnife.bind(this);

        mTitle.setText(ResourceUtils.getString(R.string.audit_fail_title));

        showReviewFragment();
    }

    /**
     * Reads the extra set by start and passes 1 with it to ReviewAuthFragment.newInstance; replace
     * removes any fragment already in audit_fail_container_fl, and commit schedules the change
     * rather than running it immediately.
     */
    private void showReviewFragment() {
        String backendId = getIntent().getStringExtra("backend_id");
        reviewFragment = ReviewAuthFragment.newInstance(1, backendId);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.audit_fail_container_fl, reviewFragment);
        transaction.commit();
    }

    /**
     * Reached through the debounced listener that AuditFailActivity_ViewBinding attaches, so rapid
     * repeated taps do not each fire; posts the refresh event before starting MainActivity.
     */
    @OnClick(R.id.headtitlewhite_backimage)
    void onBackClick(View view) {
        EventBus.getDefault().post(new RefreshEvent("api_refresh"));

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            EventBus.getDefault().post(new RefreshEvent("api_refresh"));
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
