/*
 * Shows the about screen: a header with title and back button, the company name, the app icon and
 * a version line. A quick run of taps on the root layout opens an app-info page. onCreate inflates
 * the data-binding layout before initViews looks up and fills the views. onClick handles both the
 * back image and the tap counter, whose state lives in clickCount and lastClickTime.
 */
package com.velrirex.daidai.loan.my;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldatra.base.BaseActivity;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.AppUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.AboutWeBinding;
import com.velrirex.daidai.helptool.AppInfoActivity;
import com.velrirex.daidai.util.AuditIconUtil;

public class AboutWeActivity extends BaseActivity implements View.OnClickListener{

    ImageView backImage;
    TextView titleText;

    AboutWeBinding binding;

    private View rootLayout;
    /**
     * Both survive between taps; lastClickTime starts at 0, so the first tap ever made always
     * opens a new window.
     */
    private int clickCount;
    private long lastClickTime;


    /**
     * Does nothing for a null context.
     */
    public static void start(Context context) {
        if (context == null) return;
        context.startActivity(new Intent(context, AboutWeActivity.class));
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       binding =  DataBindingUtil.setContentView(this, R.layout.about_we);
        initViews();
    }

    void initViews(){

        titleText = findViewById(R.id.headtitleplus_titleText);
        backImage = findViewById(R.id.headtitleplus_backimage);
        rootLayout = findViewById(R.id.about_we_root_ll);

        backImage.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
        titleText.setText(ResourceUtils.getString(R.string.about_us));


        // Each comparison uses two literals, so the first test is false and the second true, and
        // the standard company string is the one set.
        if(TextUtils.equals("jqns","lxj")){
            binding.companyText.setText(ResourceUtils.getString(R.string.company_oem));
        }else if(TextUtils.equals("jqns","jqns")){
            binding.companyText.setText(ResourceUtils.getString(R.string.company));
        }else{
            binding.companyText.setText(ResourceUtils.getString(R.string.company_oem));
        }

        binding.logoImage.setImageResource(AuditIconUtil.getAppIcon());
        // A versionName of 2.1.0 becomes V2.1.0, which is formatted into R.string.version and
        // appended after the fixed prefix.
        String updateinfo = String.format("%s%s", "\u501f\u94b1\u80fd\u624b", ResourceUtils.formatString(R.string.version, "V" + AppUtils.getVersionName()));

        binding.versionText.setText(updateinfo);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.headtitleplus_backimage:
                finish();
                break;
            case R.id.about_we_root_ll:
                // 两秒内连续点击四次打开应用信息页
                long currentTime = System.currentTimeMillis();
                // lastClickTime changes only here, so the window runs 2000 ms from the tap that
                // opened it, not from the latest tap. That tap sets the count to 0, and four
                // further taps inside the window bring it to 4.
                if (currentTime - lastClickTime > 2 * 1000) {
                    clickCount = 0;
                    lastClickTime = currentTime;
                } else {
                    clickCount++;
                    if(clickCount == 4) {
                        AppInfoActivity.start(AboutWeActivity.this);
                        // Resetting lets another four taps inside the same window open the page
                        // again.
                        clickCount = 0;
                    }
                }
                break;
        }
    }
}
