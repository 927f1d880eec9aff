/*
 * Settings screen with entries for back, about, account log-off, log-out, set password and the
 * user protocol. All of them go through one onClick that drops fast repeated taps. Log-out asks
 * for confirmation in a DialogPopup. The protocol entry fetches an address through
 * SettingViewModel and SettingRepository on an IO thread, shows a non-cancellable wait dialog
 * meanwhile, and opens the returned msg in WebViewActivity on the main thread.
 */
package com.velrirex.daidai.loan.my.setting;

import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldatra.AppContextHolder;
import com.soldatra.base.BaseActivity;
import com.soldatra.bean.StatusBean;
import com.soldatra.http.BaseObserver;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.ClickUtils;
import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.NetworkUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.ToastUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.ActivitySettingBinding;
import com.velrirex.daidai.loan.logoff.LogOffManager;
import com.velrirex.daidai.loan.my.AboutWeActivity;
import com.velrirex.daidai.loan.my.SetPasswordActivity;
import com.velrirex.daidai.loan.web.WebViewActivity;
import com.velrirex.daidai.widget.basepopup.DialogPopup;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    TextView titleView;
    ImageView backButton;
    DialogPopup logoutPopup;
    private ProgressDialog waitDialog;
    ActivitySettingBinding binding;
    private SettingViewModel viewModel;
    private SettingRepository repository;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        // The ViewModel is scoped to this activity; the repository is created once per onCreate
        // and passed into each request.
        viewModel = ViewModelProviders.of(this).get(SettingViewModel.class);
        repository = new SettingRepository();
        // initViews needs binding to be set first, because it reads the bound layout's views.
        initViews();
    }

    private void initViews() {
        titleView = findViewById(R.id.headtitleplus_titleText);
        backButton = findViewById(R.id.headtitleplus_backimage);
        titleView.setText(ResourceUtils.getString(R.string.setting));
        backButton.setOnClickListener(this);
        binding.layoutAboutWe.setOnClickListener(this);
        binding.tvLogOut.setOnClickListener(this);
        binding.layoutSetPassword.setOnClickListener(this);
        binding.settingUserProtocolRl.setOnClickListener(this);
        binding.layoutLogOff.setOnClickListener(this);

        waitDialog = new ProgressDialog(this);
        waitDialog.setMessage(ResourceUtils.getString(R.string.pls_wait));
        // Not cancellable, so it stays up until the request ends; its showing state also serves as
        // the in-flight flag in requestUserProtocol.
        waitDialog.setCancelable(false);
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.headtitleplus_backimage:
                finish();
                break;
            case R.id.layout_about_we:
                AboutWeActivity.start(this);
                break;
            case R.id.layout_log_off:
                new LogOffManager(this).startLogOff();
                break;
            case R.id.tv_log_out:
                logoutPopup = new DialogPopup(this,
                        getResources().getString(R.string.confirm_exit),
                        ResourceUtils.getString(R.string.confirm),
                        ResourceUtils.getString(R.string.cancel), new DialogPopup.Callback() {
                    @Override
                    public void leftcall() {
                        logoutPopup.dismiss();
                        new LogOffManager(SettingActivity.this).logOutUser();
                        AppContextHolder.loggedIn = false;
                    }

                    @Override
                    public void rightcall() {
                        logoutPopup.dismiss();
                    }
                });
                logoutPopup.showPopupWindow();
                break;
            case R.id.layout_set_password:
                Intent intent = new Intent(this, SetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_user_protocol_rl:
                // When offline, a tap only shows a toast; no dialog or request is started.
                if (NetworkUtils.isConnected()) {
                    requestUserProtocol();
                } else
                    ToastUtils.show(ResourceUtils.getString(R.string.basic_network_error));
                break;
        }
    }

    private void requestUserProtocol() {

        // While the wait dialog is showing, a request is already running, so a second tap does
        // nothing.
        if (waitDialog.isShowing()) {
            return;
        }
        DialogUtils.show(this, waitDialog);

        // The request runs on the IO scheduler and its result arrives on the main thread, where
        // dialogs can be dismissed and activities started.
        viewModel.fetchAccount(repository).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StatusBean>() {
                    @Override
                    public void onNext(StatusBean statusBean) {
                        super.onNext(statusBean);
                        // If the activity is no longer alive, the callback returns before touching
                        // the dialog or starting another screen.
                        if( ! ActivityStateChecker.isAlive(SettingActivity.this)){
                            return;
                        }
                        DialogUtils.dismiss(SettingActivity.this, waitDialog);
                        // A null reply or an empty msg closes the dialog but opens nothing; a
                        // non-empty msg is used as the page address for WebViewActivity.
                        if (statusBean == null) {
                            return;
                        }

                        if (TextUtils.isEmpty(statusBean.msg)) {
                            return;
                        }

                        WebViewActivity.launchWithName(SettingActivity.this,
                                statusBean.msg, ResourceUtils.getString(R.string.user_protocol));
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String errorMsg) {
                        // A failure only closes the wait dialog, so the entry can be tapped again.
                        DialogUtils.dismiss(SettingActivity.this, waitDialog);
                    }
                });
    }

}
