/*
 * Test screen for pointing the test HTTP client at a different server. It pre-fills the input with
 * the current base URL and offers suggestions from the ip string array. On the button press it
 * applies and stores a non-blank URL, then opens the login input screen.
 */
package com.velrirex.daidai.test;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.soldatra.base.BaseActivity;
import com.soldatra.http.TestHttpManager;
import com.soldatra.utils.SpUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.TestLoginBinding;
import com.velrirex.daidai.loan.login.LoginInputActivity;
import com.velrirex.daidai.loan.login.LoginRepository;
import com.velrirex.daidai.loan.login.LoginViewModel;

public class TestLoginActivity extends BaseActivity implements View.OnClickListener {
    TestLoginBinding binding;
    LoginViewModel viewModel;
    LoginRepository repository;
    private ArrayAdapter<String> adapter;

    public static void start(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, TestLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.test_login);
        viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        repository = new LoginRepository();

        // The field starts from the URL TestHttpManager currently holds.
        binding.ipEdit.setText(TestHttpManager.testBaseUrl);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.ip));
        // The adapter supplies the drop-down suggestions taken from R.array.ip.
        binding.ipEdit.setAdapter(adapter);

        binding.button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // onClick acts only on a view whose id is R.id.btn; any other id does nothing.
        if (v.getId() == R.id.btn) {
            // Blank or whitespace-only input is ignored, so no empty base URL is ever set.
            if (TextUtils.isEmpty(binding.ipEdit.getText().toString().trim())) {
                return;
            }
            String url = binding.ipEdit.getText().toString().trim();
            // The trimmed URL takes effect in memory at once and is also saved under
            // "app_test_http_url".
            TestHttpManager.setBaseUrl(url);
            SpUtils.getInstance(this).put("app_test_http_url", url);
            LoginInputActivity.start(this);
        }
    }
}
