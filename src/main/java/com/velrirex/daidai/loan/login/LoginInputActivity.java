/*
 * Phone-number entry screen of the login flow. Typing enables the next button and shows the clear
 * button. Tapping next validates the number, with any +86 stripped, and opens LoginActivity,
 * forwarding a DeepLinkParcel received under the "deep_link_helper" extra. The activity is
 * subscribed to EventBus from initViews until onDestroy and closes itself when a RefreshEvent of
 * type 3 arrives.
 */
package com.velrirex.daidai.loan.login;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.soldatra.base.BaseActivity;
import com.soldatra.utils.ToastUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.LoginInputActivityBinding;
import com.velrirex.daidai.deeplink.DeepLinkParcel;
import com.velrirex.daidai.event.RefreshEvent;
import com.velrirex.daidai.util.PhoneUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginInputActivity extends BaseActivity implements View.OnClickListener {
    LoginInputActivityBinding binding;
    LoginViewModel viewModel;
    LoginRepository repository;
    private DeepLinkParcel deepLinkParcel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.login_input_activity);
        viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        repository = new LoginRepository();
        initViews();

        // This is null when the screen was opened through start(), and that makes onClick pick
        // LoginActivity.startLogin over startLoginWithLink.
        deepLinkParcel = getIntent().getParcelableExtra("deep_link_helper");
    }

    /**
     * A null context is ignored, so callers such as OneKeyLoginHelper need no check of their own.
     */
    public static void start(Context context) {
        if (null == context) {
            return;
        }

        Intent intent = new Intent(context, LoginInputActivity.class);
        context.startActivity(intent);
    }

    /**
     * 携带 DeepLink 参数启动
     */
    public static void startWithDeepLink(Context context, DeepLinkParcel parcel) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LoginInputActivity.class);
        // The key must match the one read in onCreate, or the parcel is lost.
        intent.putExtra("deep_link_helper", parcel);
        context.startActivity(intent);
    }

    private void initViews() {
        // EventBus throws when the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding.welcomeTxt.setText(getResources().getString(R.string.welcom_txt, "\u501f\u94b1\u80fd\u624b"));

        //电话号不为空进下一步

        binding.phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both the button state and the clear button follow emptiness only; the number's
                // format is checked later in onClick.
                binding.loginNextBtn.setEnabled(!TextUtils.isEmpty(s));
                if (!TextUtils.isEmpty(s)) {
                    binding.clearBtn.setVisibility(View.VISIBLE);
                } else {
                    binding.clearBtn.setVisibility(View.INVISIBLE);
                }
            }
        });

        binding.loginNextBtn.setOnClickListener(this);

        binding.backBtn.setOnClickListener(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        // Only type 3 closes this screen; other RefreshEvent types are ignored here.
        if (event.type == 3) {

            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // getActivity returns this, so this removes the same subscriber that initViews registered.
        EventBus.getDefault().unregister(getActivity());

    }

    private String getPhoneNumber() {
        // If the number contains "+86", the first three characters are dropped, e.g.
        // "+8613812345678" becomes "13812345678"; otherwise the value is returned as is, including
        // null or empty.
        String inputNum = binding.phoneInput.getRealNum();
        if (!TextUtils.isEmpty(inputNum) && inputNum.contains("+86")) {
            return inputNum.substring(3);
        }

        return inputNum;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.login_next_btn:
                // Validation runs on the stripped number, the same value passed to LoginActivity;
                // an invalid one shows a toast and keeps the screen open.
                if (!PhoneUtils.isPhoneNumber(getPhoneNumber())) {
                    ToastUtils.show(getResources().getString(R.string.input_right_phone_number));
                    return;
                }
                if (deepLinkParcel != null) {
                    LoginActivity.startLoginWithLink(this, getPhoneNumber(), deepLinkParcel);
                } else {
                    LoginActivity.startLogin(this, getPhoneNumber());
                }
                break;
        }
    }

    public Activity getActivity() {
        return this;
    }
}
