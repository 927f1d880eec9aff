/*
 * Builds its screen in code as a vertical stack: an info text, a URL field with a save button, and
 * a checkbox. Each control writes to SpUtils as soon as it is used, so there is no save step when
 * leaving the page.
 */
package com.velrirex.daidai.helptool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldatra.base.BaseActivity;
import com.soldatra.http.HelpHttpManager;
import com.soldatra.utils.AppUtils;
import com.soldatra.utils.SpUtils;
import com.soldatra.utils.ToastUtils;
import com.velrirex.daidai.AppBuildConfig;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.Config;
import com.velrirex.daidai.greendao.DaoManager;
import com.velrirex.daidai.util.AppInfoUtils;

import java.util.List;

/**
 * Hidden tester page (five taps on the About page): shows the app's version, channel, device id and
 * user id, sets the server address (app_info_help_http_url) and turns off request encryption
 * (help_close_encrypt, read at the next start).
 */
public class AppInfoActivity extends BaseActivity {

    private static final String CLOSE_ENCRYPT_KEY = "help_close_encrypt";

    public static void start(Context context) {
        context.startActivity(new Intent(context, AppInfoActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user id comes from the first stored Config row; with no rows, an empty string fills
        // that place in the text.
        List<Config> configs = DaoManager.getInstance(this).getDaoSession().getConfigDao().loadAll();
        TextView infoText = new TextView(this);
        infoText.setText(getString(R.string.app_info_text, AppUtils.getVersionName(), AppBuildConfig.VERSION_CODE,
                AppInfoUtils.getMarketChannel(this), AppInfoUtils.getUtdid(this),
                configs.isEmpty() ? "" : configs.get(0).user_id));

        final EditText urlEdit = new EditText(this);
        // Starts from the base URL HelpHttpManager holds now, so saving the unchanged text keeps
        // the current server.
        urlEdit.setText(HelpHttpManager.helpBaseUrl);
        Button saveButton = new Button(this);
        saveButton.setText(R.string.app_info_save_url);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so stray spaces from pasting do not reach the URL; an empty field is
                // still saved and applied as an empty string.
                String url = urlEdit.getText().toString().trim();
                SpUtils.getInstance(AppInfoActivity.this).put(HelpHttpManager.HELP_URL_KEY, url);
                // Besides storing the address for later starts, the new address is passed to
                // HelpHttpManager right away.
                HelpHttpManager.setBaseUrl(url);
                ToastUtils.show(getString(R.string.app_info_saved));
            }
        });

        CheckBox encryptBox = new CheckBox(this);
        encryptBox.setText(R.string.app_info_close_encrypt);
        // Defaults to unchecked when the key has never been written.
        encryptBox.setChecked(SpUtils.getInstance(this).get(CLOSE_ENCRYPT_KEY, false));
        encryptBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is written at once; nothing else in this class reads the key.
                SpUtils.getInstance(AppInfoActivity.this).put(CLOSE_ENCRYPT_KEY, isChecked);
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // The same pixel padding from app_info_padding goes on all four sides.
        int padding = getResources().getDimensionPixelSize(R.dimen.app_info_padding);
        root.setPadding(padding, padding, padding, padding);
        root.addView(infoText);
        root.addView(urlEdit);
        root.addView(saveButton);
        root.addView(encryptBox);
        setContentView(root);
    }
}
