/*
 * Binds a date row. Tapping it hides the keyboard and opens a year-month-day picker limited to 1
 * January 1950 through the current moment, and the chosen date is formatted into contentTv. A
 * watcher on contentTv resets the title colour and hides the error once it holds text.
 */
package com.velrirex.daidai.loan.certification.detailinfo.picker;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.soldatra.utils.DateFormatter;
import com.soldatra.utils.KeyboardHelper;
import com.soldatra.utils.ResourceUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.UserDetailBean;
import com.velrirex.daidai.databinding.ProfileDetailItemOptionDateBinding;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择器
 */
public class DatePickerHolder extends BaseDetailHolder<UserDetailBean.FirstLevel> {
    public ProfileDetailItemOptionDateBinding binding;
    private Context context;
    private com.bigkoo.pickerview.view.TimePickerView datePicker;
    private TextWatcher contentWatcher;

    /**
     * The context is passed separately from the item view and is used both for hiding the keyboard
     * and for building the picker.
     */
    public DatePickerHolder(View itemView, Context context) {
        super(itemView);
        binding = DataBindingUtil.getBinding(itemView);
        this.context = context;
    }

    @Override
    public void setData(UserDetailBean.FirstLevel data) {
        super.setData(data);
        binding.setFirstLevel(data);
        binding.mboundView0.setOnClickListener(v -> {
            KeyboardHelper.getInstance().hideSoftInput(context);
            // Calendar months are zero-based, so set(1950, 0, 1) is 1 January 1950. endDate is set
            // to today's year, month and day, which keeps its time of day at now, and the picker
            // opens on it.
            Calendar startDate = Calendar.getInstance();
            startDate.set(1950, 0, 1);
            Calendar endDate = Calendar.getInstance();
            endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));

            // A new picker is built on each tap and stored in datePicker, which the finish view's
            // listener reads to confirm and close it.
            datePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(context, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    binding.contentTv.setText(DateFormatter.format(date));
                }
            })
                    .setDate(endDate)
                    .setRangDate(startDate, endDate)
                    .setLayoutRes(R.layout.pickerview_custom_lunar, new com.bigkoo.pickerview.listener.CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            // In the custom layout, tv_finish confirms the choice: returnData
                            // passes the wheel date to the select listener, then dismiss closes
                            // the picker.
                            TextView ivCancel = (TextView) v.findViewById(R.id.tv_finish);
                            ivCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    datePicker.returnData();
                                    datePicker.dismiss();
                                }
                            });
                        }
                    })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .isCenterLabel(false)
                    .setDividerColor(Color.GRAY)
                    .build();
            datePicker.show();
        });

        // Removing the previous watcher before adding a new one stops repeated setData calls from
        // stacking watchers on contentTv.
        if (contentWatcher != null) {
            binding.contentTv.removeTextChangedListener(contentWatcher);
        }
        contentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    binding.titleTv.setTextColor(ResourceUtils.getColor(R.color.textblackcolor));
                   binding.errorTv.setVisibility(View.GONE);
                }
            }
        };
        binding.contentTv.addTextChangedListener(contentWatcher);
    }
}
