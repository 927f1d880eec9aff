/*
 * Hosts the detail-info certification screen. start launches it with a backend id extra. onCreate
 * then sets up the title and the back button, resolves the id with a fallback default, and places
 * a DetailInfoFragment built from that id into the container.
 */
package com.velrirex.daidai.loan.certification.detailinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldatra.base.BaseActivity;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.ResourceUtils;
import com.velrirex.daidai.R;

public class DetailInfoActivity extends BaseActivity implements View.OnClickListener {
  private String backendId;
  private DetailInfoFragment fragment;

  /**
   * A null context is ignored, so callers need not check it themselves.
   */
  public static void start(Context context, String backendId){
    if (context == null){
      return;
    }

    Intent intent = new Intent();
    intent.setClass(context, DetailInfoActivity.class);
    intent.putExtra("backend_id", backendId);
    context.startActivity(intent);
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.new_detail_info_activity);
    initViews();
    loadFragment();
  }

  private void initViews(){
    TextView title = findViewById(R.id.headtitlewhite_titleText);
    ImageView backBtn = findViewById(R.id.headtitlewhite_backimage);
    backBtn.setOnClickListener(this);
    title.setText(ResourceUtils.getString(R.string.certification_detail_info_title));
    Intent intent = getIntent();
    if (intent != null){
      backendId = intent.getStringExtra("backend_id");
    }
    
    // When the extra is absent or empty, a fixed default id is used, so the fragment always
    // receives a non-empty id.
    if (TextUtils.isEmpty(backendId)){
      backendId = "jieqiankuaishou";
    }
  }

  @Override public void onClick(View v) {
    if (v.getId() == R.id.headtitlewhite_backimage){
      finish();
    }
  }

  private void loadFragment(){

    // If the activity is no longer alive, no fragment is attached.
    if (!ActivityStateChecker.isAlive(this)){
      return;
    }
    fragment = DetailInfoFragment.newInstance(backendId);
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // replace removes any fragment already in the container, such as one restored after
    // recreation, so only one is shown.
    transaction.replace(R.id.detail_info_container_fl, fragment);
    // Committing allowing state loss avoids an exception if the state has already been saved, at
    // the cost of losing this transaction on restore.
    transaction.commitAllowingStateLoss();
  }


}
