/*
 * Sets an account password. The save button is enabled only while the field has text, and a tap
 * checks that the trimmed length is 6 to 16 before sending it as the password form field through
 * MeViewModel.changePassword. A non-cancelable progress dialog covers the request and is dismissed
 * on both success and failure. On success the screen records login_with_pwd as 1 in SpUtils, shows
 * a toast and closes; on failure it simply stays open.
 */
package com.velrirex.daidai.loan.my;

import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldatra.base.BaseActivity;
import com.soldatra.http.BaseObserver;
import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.SpUtils;
import com.soldatra.utils.ToastUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.ActivitySetPasswordBinding;
import com.velrirex.daidai.loan.my.bean.PwdBean;

import java.util.HashMap;

public class SetPasswordActivity extends BaseActivity implements View.OnClickListener {
    ActivitySetPasswordBinding binding;
    MeViewModel viewModel;
    MeRepository repository;

    TextView titleView;
    ImageView backImage;
    /**
     * Created once in initViews and reused for every submit. setCancelable(false) stops the back
     * key from dismissing it while a request runs.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_set_password);
        viewModel = ViewModelProviders.of(this).get(MeViewModel.class);
        repository = new MeRepository();
        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.headtitleplus_titleText);
        backImage = (ImageView) findViewById(R.id.headtitleplus_backimage);
        backImage.setOnClickListener(this);
        binding.btnSavePwd.setOnClickListener(this);
        titleView.setText(ResourceUtils.getString(R.string.set_password));

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("请稍后...");
        progressDialog.setCancelable(false);

        binding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks the raw text, so spaces alone enable the button; the trim and length
                // check on click then reject such input.
                binding.btnSavePwd.setEnabled(!TextUtils.isEmpty(s));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.headtitleplus_backimage:
                // The back icon closes the screen directly with finish.
                finish();
                break;
            case R.id.btn_save_pwd:
                String pwd = binding.etPassword.getText().toString().trim();
                // Length is measured after trimming. For example, "  abc12 " becomes "abc12",
                // which has 5 characters and is rejected with a toast; lengths 6 to 16 pass, and
                // 17 fails.
                if (pwd.length() < 6 || pwd.length() > 16) {
                    ToastUtils.show(getResources().getString(R.string.useful_password));
                    return;
                }
                submitPassword(pwd);
                break;
        }
    }

    void submitPassword(String password) {
        // Shown before the request starts, so the screen stays covered until a response or an
        // error arrives.
        DialogUtils.show(this, progressDialog);
        final HashMap<String, String> params = new HashMap<>();
        params.put("password", password);
        viewModel.changePassword(repository, params).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PwdBean>() {
                    @Override
                    public void onNext(PwdBean pwdBean) {
                        super.onNext(pwdBean);
                        DialogUtils.dismiss(SetPasswordActivity.this, progressDialog);
                        ToastUtils.show(getString(R.string.set_pwd_success));
                        // Records login_with_pwd as 1 in the shared preferences before the screen
                        // closes.
                        SpUtils.getInstance(SetPasswordActivity.this).put("login_with_pwd", 1);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, int errorType, String msg) {
                        DialogUtils.dismiss(SetPasswordActivity.this, progressDialog);
                    }
                });
    }
}
