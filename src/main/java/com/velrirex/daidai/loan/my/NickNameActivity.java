/*
 * Lets the user edit a nickname. The current value comes from the NickName intent extra into the
 * edit box, and the header's save action posts the trimmed text as the nickname form field through
 * MeViewModel. A successful response shows a confirmation toast and closes the screen. A failure
 * is ignored and the screen stays open for another try.
 */
package com.velrirex.daidai.loan.my;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldatra.base.BaseActivity;
import com.soldatra.http.BaseObserver;
import com.soldatra.utils.ToastUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.Profile;
import com.velrirex.daidai.databinding.ActivityNickNameBinding;

import java.util.HashMap;

public class NickNameActivity extends BaseActivity implements View.OnClickListener {

    public TextView titleView;
    public ImageView backImage;
    public TextView saveView;
    /**
     * Overwritten in initViews by the NickName intent extra.
     */
    public String nickName = "";
    ActivityNickNameBinding binding;
    MeViewModel viewModel;
    MeRepository repository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_nick_name);
        viewModel = ViewModelProviders.of(this).get(MeViewModel.class);
        repository = new MeRepository();
        initViews();
    }

    public void initViews() {
        nickName = getIntent().getStringExtra("NickName");
        // The header views are looked up by id rather than through the binding, and the header's
        // right-hand title view is reused as the save button.
        saveView = (TextView) findViewById(R.id.title_right);
        titleView = (TextView) findViewById(R.id.headtitleplus_titleText);
        backImage = (ImageView) findViewById(R.id.headtitleplus_backimage);
        backImage.setOnClickListener(this);
        saveView.setText("保存");
        saveView.setVisibility(View.VISIBLE);
        saveView.setOnClickListener(this);
        titleView.setText("昵称");
        binding.etNickName.setText(nickName);
        // Puts the cursor after the prefilled text so typing continues from its end.
        binding.etNickName.setSelection(nickName.length());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right:
                // Because the text is trimmed, input made only of spaces counts as empty and gets
                // the prompt toast without any request.
                String content = binding.etNickName.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    final HashMap<String, String> params = new HashMap<>();
                    params.put("nickname", content);
                    viewModel.updateProfile(repository, params).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new BaseObserver<Profile>() {
                                @Override
                                public void onNext(Profile profile) {
                                    // The base onNext runs first, and the screen closes only after
                                    // a successful response.
                                    super.onNext(profile);
                                    ToastUtils.show("昵称设置成功");
                                    finish();
                                }

                                @Override
                                public void onFailure(Throwable e, int errorType, String msg) {
                                }
                            });
                } else {
                    ToastUtils.show("请输入昵称信息!");
                }
                break;
            case R.id.headtitleplus_backimage:
                // The back icon goes through onBackPressed, so it behaves the same as the system
                // back key.
                onBackPressed();
                break;
        }
    }
}
