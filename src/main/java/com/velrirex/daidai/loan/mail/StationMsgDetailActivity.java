/*
 * Shows one station message in detail. start passes the message as an extra to this activity, and
 * initView reads it back into the data binding. It also sets the header title and wires the back
 * button and the link view to onClick. onClick ignores clicks that ClickUtils reports as too fast.
 * It finishes on back and opens the message's sys_link in WebViewActivity for the check_now_tv id.
 */
package com.velrirex.daidai.loan.mail;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.soldatra.base.BaseActivity;
import com.soldatra.utils.ClickUtils;
import com.soldatra.utils.ResourceUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.ActivityStationMsgDetailLayoutBinding;
import com.velrirex.daidai.loan.mail.bean.MessageContentBean;
import com.velrirex.daidai.loan.web.WebViewActivity;

public class StationMsgDetailActivity extends BaseActivity implements View.OnClickListener {

    private ActivityStationMsgDetailLayoutBinding binding;
    private MessageContentBean.MessageContentDataBean message;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_station_msg_detail_layout);
        initView();
    }

    /**
     * Does nothing for a null context or null message, so a detail screen is never opened from
     * here without its content.
     */
    public static void start(Context context, MessageContentBean.MessageContentDataBean messageContent){
        if (context == null || messageContent == null){
            return;
        }
        Intent intent = new Intent(context, StationMsgDetailActivity.class);
        intent.putExtra("message_bean",messageContent);
        context.startActivity(intent);
    }

    private void initView(){
        // Null when the activity was started without the "message_bean" extra. onClick checks for
        // this before using sys_link.
        message = getIntent().getParcelableExtra("message_bean");
        binding.setMessageContent(message);

        View root = binding.getRoot();
        root.findViewById(R.id.headtitleplus_backimage).setOnClickListener(this);
        TextView tvTitle = (TextView) root.findViewById(R.id.headtitleplus_titleText);
        tvTitle.setText(ResourceUtils.getString(R.string.stationmail_msg_detail));
        binding.linkTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click reported as too fast is dropped before any case runs, so repeated taps do not
        // finish twice or open several web pages.
        if (ClickUtils.isFastClick()){
            return;
        }
        switch (v.getId()){
            case R.id.headtitleplus_backimage:
                finish();
                break;
            case R.id.check_now_tv:
                if (message != null){
                    WebViewActivity.launch(this,message.sys_link);
                }

                break;
        }
    }
}
