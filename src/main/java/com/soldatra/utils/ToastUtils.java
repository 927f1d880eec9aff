package com.soldatra.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.soldatra.AppContextHolder;

public class ToastUtils {

    /** A short toast; empty text shows nothing. */
    public static void show(String text) {
        if (TextUtils.isEmpty(text)) return;
        Toast.makeText(AppContextHolder.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
