// Stand-in for Android-PickerView 4 (com.contrarywind, not served): a dialog with the caller's custom
// layout above a DatePicker; returnData() reports the picked day to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class TimePickerView {
    private final OnTimeSelectListener listener;
    private final DatePicker datePicker;
    private final Dialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar startDate,
                          Calendar endDate, int layoutRes, CustomListener customListener) {
        this.listener = listener;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // Unlike the library, which falls back to defaults, a missing layout, listener, date or
        // range throws here.
        View custom = LayoutInflater.from(context).inflate(layoutRes, content, false);
        content.addView(custom);
        customListener.customLayout(custom);
        datePicker = new DatePicker(context);
        datePicker.setMinDate(startDate.getTimeInMillis());
        datePicker.setMaxDate(endDate.getTimeInMillis());
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        content.addView(datePicker);
        dialog = new Dialog(context);
        dialog.setContentView(content);
    }

    public void show() {
        dialog.show();
    }

    /** Reports the picked day at midnight. */
    public void returnData() {
        // The library passes the last clicked view; this passes null.
        listener.onTimeSelect(new GregorianCalendar(datePicker.getYear(), datePicker.getMonth(),
                datePicker.getDayOfMonth()).getTime(), null);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
