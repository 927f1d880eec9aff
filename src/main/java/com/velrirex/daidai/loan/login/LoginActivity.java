/*
 * Runs the phone-number login screen, which offers an SMS-code form and a password form and
 * reopens whichever form last led to a successful login. submitLogin checks the input first. If
 * the agreement checkbox is unchecked, it saves the input in the pending fields and shows the
 * protocol dialog, and a later ProtocolEvent replays the login from those fields. Until the
 * "initsuccess" preference is set, initAndFetchConfig first sends signed device details, merges
 * the returned Config into the stored row and may offer an update before it calls loginRequest.
 * Network replies arrive on the main thread. A successful login stores the user identity, sets
 * push aliases and opens password setup or MainActivity.
 */
package com.velrirex.daidai.loan.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldatra.AppContextHolder;
import com.soldatra.base.BaseActivity;
import com.soldatra.http.BaseObserver;
import com.soldatra.protocol.ProtocolEvent;
import com.soldatra.utils.ActivityStateChecker;
import com.soldatra.utils.AppUtils;
import com.soldatra.utils.ClickUtils;
import com.soldatra.utils.KeyboardHelper;
import com.soldatra.utils.LogUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.ScreenUtils2;
import com.soldatra.utils.SimUtils;
import com.soldatra.utils.SpUtils;
import com.soldatra.utils.ToastUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.Config;
import com.velrirex.daidai.bean.GetSmsBean;
import com.velrirex.daidai.bean.LoginBean;
import com.velrirex.daidai.databinding.LoginActivityBinding;
import com.velrirex.daidai.deeplink.DeepLinkParcel;
import com.velrirex.daidai.event.RefreshEvent;
import com.velrirex.daidai.greendao.DaoManager;
import com.velrirex.daidai.greendao.gen.ConfigDao;
import com.velrirex.daidai.http.download.core.DownloadManager2;
import com.velrirex.daidai.http.download.core.DownloadTask;
import com.velrirex.daidai.loan.main.MainActivity;
import com.velrirex.daidai.loan.my.SetPasswordActivity;
import com.velrirex.daidai.loan.web.WebViewActivity;
import com.velrirex.daidai.util.AppInfoUtils;
import com.velrirex.daidai.util.ConfigMerger;
import com.velrirex.daidai.util.PhoneUtils;
import com.velrirex.daidai.util.RootUtils;
import com.velrirex.daidai.util.SignUtils;
import com.velrirex.daidai.widget.DialogPopupOnebtn;
import com.velrirex.daidai.widget.basepopup.DialogPopup;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for every button that initViews wires, and onClick dispatches on the
 * view id.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created and shown as a non-cancelable dialog when the user starts an update download from
     * either update dialog.
     */
    ProgressDialog progressDialog;
    /**
     * Kept in a field so its own button callback can dismiss it; this is the dialog for a forced
     * update, which has a single button.
     */
    DialogPopupOnebtn updateDialogOneBtn;
    /**
     * Kept in a field so its button callback can dismiss it; this is the optional-update dialog,
     * which also has a cancel button.
     */
    DialogPopup updateDialog;

    /**
     * Read from the "phoneNum" extra and possibly null; getPhoneNum and getDisplayPhone turn null
     * or empty into "".
     */
    private String phoneNum;
    /**
     * Holds the market channel from AppInfoUtils.getMarketChannel; it reaches the server only as
     * the "channel" field of the init request.
     */
    private String deviceId;
    private LoginActivityBinding binding;
    private LoginViewModel viewModel;
    /**
     * The same LoginRepository instance is passed to every LoginViewModel call made by this
     * activity.
     */
    private LoginRepository requestTag;
    /**
     * Created on the main thread, so delayed runnables posted to it may touch views.
     */
    private Handler handler = new Handler();
    /**
     * The SMS form's agreement checkbox; submitLogin reads only this one, which works because the
     * two boxes mirror each other.
     */
    private CheckBox protocolCb;
    private TextView protocolContentTv;
    private CheckBox pwdProtocolCb;
    private TextView pwdProtocolContentTv;
    /**
     * The three pending fields are written only when submitLogin stops for the agreement dialog
     * and are read only by onEvent.
     */
    private String pendingPhone;
    private int pendingType;
    private String pendingCode;

    /**
     * A null context is ignored. The phone number may be null and then shows up as "" in the
     * getters.
     */
    public static void startLogin(Context context, String phoneNum) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("phoneNum", phoneNum);
        context.startActivity(intent);
    }

    /**
     * Same as startLogin, and also passes a DeepLinkParcel under "deep_link_helper" so that
     * goToMain can forward it to MainActivity.
     */
    public static void startLoginWithLink(Context context, String phoneNum, DeepLinkParcel parcel) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("phoneNum", phoneNum);
        intent.putExtra("deep_link_helper", parcel);
        context.startActivity(intent);
    }

    /**
     * Stays null when the screen was opened through startLogin, and goToMain then starts
     * MainActivity without a link.
     */
    private DeepLinkParcel deepLinkParcel;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The channel is read before initViews, because initViews can start a login that later
        // needs it.
        deviceId = AppInfoUtils.getMarketChannel(this);
        binding = DataBindingUtil.setContentView(this, R.layout.login_activity);
        viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        requestTag = new LoginRepository();
        initViews();
        // Read after initViews; only goToMain uses it, and that runs after a network reply.
        deepLinkParcel = getIntent().getParcelableExtra("deep_link_helper");
    }

    /**
     * Registers for events, reads the phone, wires both agreement rows, picks the starting form
     * and attaches listeners to the inputs and buttons.
     */
    private void initViews() {
        // EventBus throws if a subscriber registers twice, so the registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        phoneNum = getIntent().getStringExtra("phoneNum");

        // Both agreement rows inflate the same ids, so each lookup is scoped to its own container
        // to reach two separate checkbox and text pairs.
        RelativeLayout codePrivacy = findViewById(R.id.code_privacy_rl);
        protocolCb = (CheckBox) codePrivacy.findViewById(R.id.protocol_cb);
        protocolContentTv = (TextView) codePrivacy.findViewById(R.id.protocol_content_tv);
        RelativeLayout pwdPrivacy = findViewById(R.id.pwd_privacy_rl);
        pwdProtocolCb = (CheckBox) pwdPrivacy.findViewById(R.id.protocol_cb);
        pwdProtocolContentTv = (TextView) pwdPrivacy.findViewById(R.id.protocol_content_tv);
        new PrivacyProtocolHelper(this).setupPrivacyText(pwdPrivacy, pwdProtocolCb, pwdProtocolContentTv);
        new PrivacyProtocolHelper(this).setupPrivacyText(codePrivacy, protocolCb, protocolContentTv);

        // onLoginSuccess writes this preference. A value of 1 shows the password form. Any other
        // value, including the default 0, shows the SMS form, sends a code at once and starts the
        // countdown.
        int login_with_pwd = SpUtils.getInstance(this).get("login_with_pwd", 0);
        if (login_with_pwd == 1) {
            binding.pwdLoginLayout.setVisibility(View.VISIBLE);
            binding.smsLoginLayout.setVisibility(View.GONE);
            focusInput(this, binding.etPwd);
        } else {
            binding.pwdLoginLayout.setVisibility(View.GONE);
            binding.smsLoginLayout.setVisibility(View.VISIBLE);
            focusInput(this, binding.etCode);
            sendSmsForPhone();
            binding.loginSmsTimerbtn.startCountdown();
        }
        // The label is set after startCountdown has already been called on the SMS path.
        binding.loginSmsTimerbtn.setTextBefore("发送验证码");
        binding.sendNumTxt.setText(getResources().getString(R.string.send_num_txt, phoneNum));
        binding.sendNumTxt1.setText(getResources().getString(R.string.send_num_txt1, phoneNum));
        // Auto-submits whenever the code reaches exactly 4 characters. For example, typing "1234"
        // calls submitLogin with type 0 and enables the button. Deleting back to "123" disables
        // it, and a fifth character also disables it without submitting.
        binding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.toString().length();
                // A complete 4-digit code submits the login right away
                if (length == 4) {
                    KeyboardHelper.getInstance().hideSoftInput(LoginActivity.this);
                    binding.etPwd.clearFocus();
                    binding.etCode.clearFocus();
                    submitLogin(0, getPhoneNum(), binding.etCode.getText().toString(), deviceId);
                }
                binding.btnLoginSms.setEnabled(s.toString().length() == 4);
            }
        });


        binding.etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The password button is enabled by any non-empty text; the 6 to 16 length rule is
                // applied only in submitLogin.
                binding.btnLoginPwd.setEnabled(!TextUtils.isEmpty(s));
            }
        });

        // Every one of these buttons routes to onClick, which tells them apart by view id.
        binding.backBtn.setOnClickListener(this);
        binding.loginSmsTimerbtn.setOnClickListener(this);
        binding.btnLoginSms.setOnClickListener(this);
        binding.btnLoginPwd.setOnClickListener(this);
        binding.loginPwdTxt.setOnClickListener(this);
        binding.loginSmsBtn.setOnClickListener(this);
        binding.voiceCodeTxt.setOnClickListener(this);
        // Keeps the two agreement boxes in step and stores the choice as 1 or 0.
        // CompoundButton.setChecked only notifies when the state actually changes, so the mirrored
        // call does not loop back.
        protocolCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                pwdProtocolCb.setChecked(isChecked);

                if (isChecked) {
                    SpUtils.getInstance(LoginActivity.this).put("login_protocol_checked", 1);
                } else {
                    SpUtils.getInstance(LoginActivity.this).put("login_protocol_checked", 0);
                }

            }
        });
        pwdProtocolCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                protocolCb.setChecked(isChecked);

                if (isChecked) {
                    SpUtils.getInstance(LoginActivity.this).put("login_protocol_checked", 1);
                } else {
                    SpUtils.getInstance(LoginActivity.this).put("login_protocol_checked", 0);
                }

            }
        });
    }

    /**
     * Makes the field focusable both by key and by touch before asking for focus, so the request
     * can succeed. The activity argument is not used.
     */
    private void focusInput(Activity activity, EditText etView) {
        etView.setFocusable(true);
        etView.setFocusableInTouchMode(true);
        etView.requestFocus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews, so no more ProtocolEvent deliveries reach a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns "" for a null or empty number, so the phone check in submitLogin rejects it instead
     * of failing on null.
     */
    public String getPhoneNum() {
        return TextUtils.isEmpty(phoneNum) ? "" : phoneNum;
    }

    public String getDisplayPhone() {
        return TextUtils.isEmpty(phoneNum) ? "" : phoneNum;
    }

    /**
     * Shows the voice-code link 5000 ms later. Each call posts a new runnable, so repeated sends
     * each reschedule the reveal.
     */
    public void scheduleShowResend() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.voiceCodeTxt.setVisibility(View.VISIBLE);
            }
        }, 5 * 1000);
    }

    /**
     * Called after a voice-code request succeeds. It disables the link so the same number cannot
     * request another voice call from this screen.
     */
    public void showSmsSent() {
        binding.voiceCodeTxt.setText("已发送，请注意接听");
        binding.voiceCodeTxt.setEnabled(false);
    }

    /**
     * Passes the number to the countdown button and then requests a code with case "login".
     */
    private void sendSmsForPhone() {
        binding.loginSmsTimerbtn.setNum(getPhoneNum());
        requestSmsCode(getPhoneNum(), "login");
    }


    /**
     * Checks the number with PhoneUtils and shows a toast if it is invalid. Otherwise it posts
     * "number" and "case" and shows a different toast for status -2, -1 or 1. Any non-null reply,
     * whatever its status, schedules the voice-code link; failures are silent.
     */
    public void requestSmsCode(String phone, String caseStr) {
        if (!PhoneUtils.isPhoneNumber(phone)) {
            ToastUtils.show(ResourceUtils.getString(R.string.input_right_phone_number));
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("number", phone);
        map.put("case", caseStr);
        viewModel.requestSms(requestTag, map).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The reply is cast before super.onNext runs, and a null bean returns
                        // before the voice-code link is scheduled.
                        GetSmsBean smsBean = (GetSmsBean) o;
                        super.onNext(o);
                        if (smsBean == null) {
                            return;
                        }
                        if (smsBean.status == -2) {
                            ToastUtils.show("获取验证码数量已达上限，请稍后重试");
                        } else if (smsBean.status == -1) {
                            ToastUtils.show("获取验证码太频繁，请稍后重试 ");
                        } else if (smsBean.status == 1) {
                            ToastUtils.show(ResourceUtils.getString(R.string.virfycode_send));
                        }
                        scheduleShowResend();
                    }

                    @Override
                    public void onFailure(Throwable e, int code, String msg) {
                    }
                });
    }


    /**
     * The submit, resend and voice buttons pass through ClickUtils.isFastClick. Back and the two
     * form switches do not.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn: {
                KeyboardHelper.getInstance().hideSoftInput(this);
                finish();
                break;
            }
            case R.id.btn_login_pwd: {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                binding.etPwd.clearFocus();
                binding.etCode.clearFocus();
                // getDisplayPhone returns the same value as getPhoneNum, so both forms submit the
                // same number.
                submitLogin(1, getDisplayPhone(), binding.etPwd.getText().toString(), deviceId);
                break;
            }
            case R.id.btn_login_sms: {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                binding.etPwd.clearFocus();
                binding.etCode.clearFocus();
                submitLogin(0, getPhoneNum(), binding.etCode.getText().toString(), deviceId);
                break;
            }
            // Switching forms only changes visibility and focus; it keeps typed input and sends no
            // code.
            case R.id.login_pwd_txt: {
                binding.pwdLoginLayout.setVisibility(View.VISIBLE);
                binding.smsLoginLayout.setVisibility(View.GONE);
                focusInput(this, binding.etPwd);
                break;
            }
            case R.id.login_sms_btn: {

                binding.pwdLoginLayout.setVisibility(View.GONE);
                binding.smsLoginLayout.setVisibility(View.VISIBLE);
                focusInput(this, binding.etCode);
                break;
            }
            case R.id.login_sms_timerbtn: {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                sendSmsForPhone();
                break;
            }
            case R.id.voice_code_txt: {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Unlike the SMS path, the voice request uses case "register" and adds voice
                // "true".
                requestVoiceCode(getPhoneNum(), "register", true);
                break;
            }
        }

    }

    /**
     * An invalid number returns without a toast. The flag is sent as the string "true" or "false",
     * and any success reply marks the voice code as sent.
     */
    public void requestVoiceCode(String phone, String caseStr, boolean is) {
        if (!PhoneUtils.isPhoneNumber(phone)) {
            return;
        }
        HashMap map = new HashMap<>();
        map.put("number", phone);
        map.put("case", caseStr);
        map.put("voice", is + "");
        viewModel.requestSms(requestTag, map).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        showSmsSent();
                    }

                    @Override
                    public void onFailure(Throwable e, int code, String msg) {
                    }
                });
    }

    /**
     * Runs three checks in order: phone format, then input length (type 0 needs exactly 4 code
     * characters, any other type a password of 6 to 16). For example, "abc12" fails with 5
     * characters and "abc123" passes. Next comes the agreement box, and last the choice between a
     * direct login and init first.
     */
    public void submitLogin(final int type, final String phone, final String code, final String channel) {
        if (!PhoneUtils.isPhoneNumber(phone)) {
            ToastUtils.show(ResourceUtils.getString(R.string.input_right_phone_number));
            return;
        }
        if (type == 0) {
            if (code.length() != 4) {
                ToastUtils.show("验证码必须为4位");
                return;
            }
        } else {
            if (code.length() < 6 || code.length() > 16) {
                ToastUtils.show(ResourceUtils.getString(R.string.useful_password));
                return;
            }
        }
        // Keep the input so the login can resume once the protocol is accepted
        if (!protocolCb.isChecked()) {
            // These values have already passed the phone and length checks, which onEvent relies
            // on when it replays them.
            pendingCode = code;
            pendingPhone = phone;
            pendingType = type;
            new PrivacyProtocolHelper(this).showDialogWithCheckBoxes(protocolCb, pwdProtocolCb);
            return;

        }
        // Defaults to false, so the first login on a device runs init. Init success sets it to
        // true and init failure sets it back to false.
        if (SpUtils.getInstance(this).get("initsuccess", false)) {
            loginRequest(type, phone, code);

        } else {
            initAndFetchConfig(type, phone, code, channel);

        }

    }

    /**
     * Shows the loading dialog and sends "code" for type 0 or "password" for any other type. On
     * success it hands the reply to onLoginSuccess if the activity is still alive; otherwise it
     * returns without dismissing the dialog.
     */
    public void loginRequest(final int type, final String phone, final String code) {
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("number", phone);
        if (type == 0) {
            map.put("code", code);
        } else {
            map.put("password", code);
        }
        viewModel.loginByType(requestTag, type, map).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        LoginBean loginBean = (LoginBean) o;
                        super.onNext(o);

                        if (!ActivityStateChecker.isAlive(LoginActivity.this)) {
                            return;
                        }
                        dismissLoadingDialog();
                        onLoginSuccess(loginBean, type, phone);

                    }

                    @Override
                    public void onFailure(Throwable e, int code, String msg) {
                        dismissLoadingDialog();
                        // Clearing the code sets its length to 0, so the watcher disables the SMS
                        // button and does not submit again.
                        binding.etCode.setText("");
                    }

                    @Override
                    public void onFailureWithLink(Throwable e, int code, String msg, String link) {
                        dismissLoadingDialog();
                        binding.etCode.setText("");
                        if (!TextUtils.isEmpty(link)) {
                            WebViewActivity.launch(LoginActivity.this, link);
                            EventBus.getDefault().post(new RefreshEvent(3));
                            finish();
                        }
                    }
                });
    }

    /**
     * Saves the session before navigating. A null bean returns before anything is written.
     */
    private void onLoginSuccess(LoginBean loginBean, int type, String phone) {
        if (loginBean == null) {
            return;
        }

        // "real_number" gets the typed phone and "number" gets the number returned by the server;
        // the server's number is also used for analytics and the push alias.
        SpUtils.getInstance(this).put("real_number", phone);
        SpUtils.getInstance(this).put("number", loginBean.number);
        HashMap<String, String> data = new HashMap<>();
        data.put("username", loginBean.number);
        MobclickAgent.onEvent(this, "login", data);
        MobclickAgent.onProfileSignIn(loginBean.number);

        SpUtils.getInstance(this).put("is_login", true);
        SpUtils.getInstance(this).put("user_id", loginBean.id);

        // Only the first row of the Config table gets the new user id.
        ConfigDao configDao = DaoManager.getInstance(LoginActivity.this).getDaoSession().getConfigDao();
        List<Config> list = configDao.loadAll();
        Config config = list.get(0);
        config.setUser_id(loginBean.id + "");
        configDao.save(config);
        // Records which form succeeded, so initViews reopens it next time.
        if (type == 0) {
            SpUtils.getInstance(LoginActivity.this).put("login_with_pwd", 0);
        } else {
            SpUtils.getInstance(LoginActivity.this).put("login_with_pwd", 1);
        }

        // A new_user of 1 opens SetPasswordActivity and leaves this screen open. 0 goes through
        // goToMain, which closes it. Any other value stays here.
        if (loginBean.new_user == 1) {
            Intent intent = new Intent(this, SetPasswordActivity.class);
            startActivity(intent);
        } else if (loginBean.new_user == 0) {
            goToMain();
        }

        // Two push aliases are set: the server number as type "number" and the user id as type
        // "user_id". Their results are only logged.
        PushAgent.getInstance(LoginActivity.this).setAlias(loginBean.number, "number", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                LogUtils.d("PushAgent" + isSuccess + message);
            }
        });
        PushAgent.getInstance(LoginActivity.this).setAlias(String.valueOf(loginBean.id), "user_id", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                LogUtils.d("PushAgent" + isSuccess + message);
            }
        });

        AppContextHolder.faceVariant = "b";
    }

    // Resumes the pending login once the protocol has been accepted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProtocolEvent event) {
        // Only the message "loginsucess" triggers a replay, and it calls loginRequest directly
        // without repeating the init check in submitLogin.
        String str = event.getMessage();
        if (str.equals("loginsucess")) {
            loginRequest(pendingType, pendingPhone, pendingCode);
        }
    }

    /**
     * Forwards the deep link when there is one, closes this screen and posts RefreshEvent(3).
     */
    private void goToMain() {
        if (deepLinkParcel != null) {
            MainActivity.startWithDeepLink(this, deepLinkParcel);
        } else {
            MainActivity.start(this);
        }
        finish();

        EventBus.getDefault().post(new RefreshEvent(3));

    }

    /**
     * Passes the init Config under "nativeconfig" to LoginInputActivity and closes this screen.
     */
    private void openLoginInput(Config config) {
        Intent intent = new Intent(this, LoginInputActivity.class);
        intent.putExtra("nativeconfig", config);
        startActivity(intent);
        finish();
    }


    /**
     * Sends the device details to the init endpoint, saves the merged Config and the flags in
     * preferences, and then either shows an update dialog or continues to loginRequest with the
     * original input.
     */
    void initAndFetchConfig(final int type, final String phone, final String code, final String channel) {

        showLoadingDialog();


        HashMap<String, String> map = new HashMap<>();
        map.put("duid", AppInfoUtils.getUtdid(this));
        map.put("os", "android");
        map.put("branch", AppUtils.getPackageName());
        // "oaid" is sent only when it is non-empty, and an empty channel is replaced with a fixed
        // placeholder string.
        if (!TextUtils.isEmpty(AppContextHolder.oaid)) {
            map.put("oaid", AppContextHolder.oaid);
        }
        map.put("version", AppUtils.getVersionName());
        map.put("channel", TextUtils.isEmpty(channel) ? "没有获取到渠道" : channel);
        map.put("root", RootUtils.isRooted() ? "1" : "0");
        map.put("device_version", Build.VERSION.RELEASE);
        map.put("device_brand", Build.BRAND);
        map.put("device_model", Build.MODEL);
        map.put("device_resolution", ScreenUtils2.getScreenWidth(AppContextHolder.getContext()) + "x" + ScreenUtils2.getScreenHeight());
        map.put("with_sim", SimUtils.hasSimCard(AppContextHolder.getContext()) ? "1" : "0");

        // The signature is computed over every field added above, so "sign" must be the last entry
        // and must not cover itself.
        map.put("sign", SignUtils.sign(map));
        viewModel.requestInit(requestTag, map).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        final Config result = (Config) o;
                        super.onNext(o);
                        dismissLoadingDialog();


                        // Merges the reply into the first stored row and keeps that row's id, so
                        // greenDAO's save updates the row instead of adding a new one.
                        ConfigDao configDao = DaoManager.getInstance(LoginActivity.this).getDaoSession().getConfigDao();
                        List<Config> list = configDao.loadAll();
                        Config storedConfig = list.get(0);

                        Config config = new ConfigMerger(storedConfig, result).merge();
                        config.setId(storedConfig.getId());
                        configDao.save(config);

                        // The raw init reply is also saved as JSON under "system_ad".
                        SpUtils.getInstance(LoginActivity.this).put("system_ad", new com.google.gson.Gson().toJson(result));

                        // The flag is set before the update check, so a later submit skips init
                        // even if the user stopped at an update dialog.
                        SpUtils.getInstance(LoginActivity.this).put("initsuccess", true);

                        // Holds the number from init until onLoginSuccess replaces it with the
                        // typed phone.
                        SpUtils.getInstance(LoginActivity.this).put("real_number", result.number);


                        if (result.update != null && !TextUtils.isEmpty(result.update.version)) {
                            int v = AppUtils.compareVersion(AppUtils.getVersionName(), result.update.version);
                            // Only -1 from compareVersion(installed, offered) shows a dialog; any
                            // other result goes on to the login.
                            if (v == -1) {

                                // The forced dialog has no way to continue the login. Its button
                                // downloads the link with auto-install, or shows a toast and stays
                                // open when the link is empty.
                                if (result.update.force) {
                                    updateDialogOneBtn = new DialogPopupOnebtn(LoginActivity.this, result.update.info, ResourceUtils.getString(R.string.update_rightnow), new DialogPopupOnebtn.DialogPopupOneBtnCallback() {
                                        @Override
                                        public void leftcall() {
                                            if (!TextUtils.isEmpty(result.update.link)) {
                                                updateDialogOneBtn.dismiss();


                                                progressDialog = new ProgressDialog(LoginActivity.this);
                                                progressDialog.setMessage("云帆贷" + ResourceUtils.getString(R.string.downloading));
                                                progressDialog.setCanceledOnTouchOutside(false);
                                                progressDialog.setCancelable(false);

                                                progressDialog.show();

                                                DownloadTask task = new DownloadTask.DownloadTaskBuilder(LoginActivity.this)
                                                        .setTitle("云帆贷")
                                                        .setDescription(ResourceUtils.getString(R.string.system_download_description))
                                                        .setUrl(result.update.link)
                                                        .setShowNotification(true)
                                                        .build();
                                                DownloadManager2.getInstance().setAutoInstall(true).enqueue(task);
                                            } else {
                                                ToastUtils.show(ResourceUtils.getString(R.string.downloadurlunable));
                                            }
                                        }
                                    });
                                    updateDialogOneBtn.showPopupWindow();
                                } else {
                                    // The optional dialog's update button works like the forced
                                    // one. Cancel goes to LoginInputActivity when the reply has no
                                    // user_id and to MainActivity otherwise, and neither path
                                    // sends the login.
                                    updateDialog = new DialogPopup(LoginActivity.this, result.update.info, ResourceUtils.getString(R.string.update_rightnow), ResourceUtils.getString(R.string.cancel), new DialogPopup.Callback() {
                                        @Override
                                        public void leftcall() {
                                            if (!TextUtils.isEmpty(result.update.link)) {
                                                updateDialog.dismiss();


                                                progressDialog = new ProgressDialog(LoginActivity.this);
                                                progressDialog.setMessage("云帆贷" + ResourceUtils.getString(R.string.downloading));
                                                progressDialog.setCanceledOnTouchOutside(false);
                                                progressDialog.setCancelable(false);

                                                progressDialog.show();

                                                DownloadTask task = new DownloadTask.DownloadTaskBuilder(LoginActivity.this)
                                                        .setTitle("云帆贷")
                                                        .setDescription(ResourceUtils.getString(R.string.system_download_description))
                                                        .setUrl(result.update.link)
                                                        .setShowNotification(true)
                                                        .build();
                                                DownloadManager2.getInstance().setAutoInstall(true).enqueue(task);
                                            } else {
                                                ToastUtils.show(ResourceUtils.getString(R.string.downloadurlunable));
                                            }
                                        }

                                        @Override
                                        public void rightcall() {
                                            if (result.user_id == null) {
                                                openLoginInput(result);
                                            } else {
                                                goToMain();
                                            }
                                        }
                                    });
                                    updateDialog.showPopupWindow();
                                }

                                // The return also skips the encryption setup, the "duid" alias and
                                // the login request.
                                return;

                            }
                        }
                        // Runs only when no update dialog was shown; it saves the result of
                        // applyEncryptConfig in the shared holder.
                        AppContextHolder.canEncrypt = AppInfoUtils.applyEncryptConfig(AppContextHolder.getContext());
                        PushAgent.getInstance(LoginActivity.this).setAlias(AppInfoUtils.getUtdid(LoginActivity.this), "duid", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean isSuccess, String message) {
                                LogUtils.d("PushAgent" + isSuccess + message);
                            }
                        });
                        // Short pause after init before the login request
                        SystemClock.sleep(TimeUnit.SECONDS.toMillis(1));
                        // Reuses the input that was checked in submitLogin, so no new validation
                        // happens here.
                        loginRequest(type, phone, code);
                    }

                    @Override
                    public void onFailure(Throwable e, int code, String msg) {
                        // Resets the flag so the next submit tries init again; no login is sent
                        // after a failed init.
                        dismissLoadingDialog();
                        SpUtils.getInstance(LoginActivity.this).put("initsuccess", false);
                    }
                });


    }

}
