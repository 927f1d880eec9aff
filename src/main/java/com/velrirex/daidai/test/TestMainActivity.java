/*
 * Test screen that runs the startup task and then performs a mock login. The login uses the stored
 * user id and phone number. On success it lists the returned backends, and tapping one routes
 * through ProductJumper with that backend's id. Any other result code shows a failure toast. A
 * network failure only closes the loading dialog.
 */
package com.velrirex.daidai.test;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import com.soldatra.base.BaseActivity;
import com.soldatra.http.BaseObserver;
import com.soldatra.utils.SpUtils;
import com.soldatra.utils.ToastUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.Config;
import com.velrirex.daidai.databinding.TestMainBinding;
import com.velrirex.daidai.greendao.DaoManager;
import com.velrirex.daidai.loan.jump.ProductJumper;
import com.velrirex.daidai.loan.login.LoginRepository;
import com.velrirex.daidai.loan.main.adapter.BackendsAdapter;
import com.velrirex.daidai.test.bean.TestLogin;
import com.velrirex.daidai.util.AppInfoUtils;
import com.velrirex.daidai.util.StartupTask;

import java.util.HashMap;

public class TestMainActivity extends BaseActivity {
    TestMainBinding binding;
    TestLogin loginResult;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.test_main);
        // StartupTask runs with the device id from AppInfoUtils.getUtdid before the login request.
        new StartupTask(TestMainActivity.this, AppInfoUtils.getUtdid(TestMainActivity.this)).start();
        loadLogin();
    }

    public static void start(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, TestMainActivity.class);
        context.startActivity(intent);
    }

    private void loadLogin() {
        // The first Config row in the database supplies user_id, so at least one row must exist or
        // get(0) throws.
        Config config = DaoManager.getInstance(this).getDaoSession().getConfigDao().loadAll().get(0);
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", config.user_id);
        // The number comes from preferences and defaults to an empty string.
        params.put("number", SpUtils.getInstance(TestMainActivity.this).get("number", ""));
        LoginRepository loginRepository = new LoginRepository();
        // The request runs on the io scheduler, and results come back on the main thread because
        // onNext touches views.
        loginRepository.mockLogin(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TestLogin>() {
                    @Override
                    public void onNext(TestLogin loginInfo) {
                        super.onNext(loginInfo);
                        TestMainActivity.this.dismissLoadingDialog();
                        // Only code 1 counts as success.
                        if (loginInfo.code == 1) {
                            // The response is kept in a field so the click listener indexes the
                            // same backends list the adapter shows.
                            loginResult = loginInfo;
                            BackendsAdapter adapter = new BackendsAdapter(loginResult.backends, TestMainActivity.this);
                            binding.listView.setAdapter(adapter);
                            binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Position maps straight into backends. The remaining
                                    // arguments are fixed as "", 0 and "".
                                    new ProductJumper(TestMainActivity.this).routeByLoanStatus(loginResult.backends.get(position).id, "", 0, "");
                                }
                            });
                        } else {
                            ToastUtils.show("登陆失败");

                        }
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                        TestMainActivity.this.dismissLoadingDialog();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
