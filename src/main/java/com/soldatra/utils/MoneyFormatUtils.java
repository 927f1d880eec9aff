package com.soldatra.utils;

import java.text.DecimalFormat;

public class MoneyFormatUtils {

    /** Yuan with two decimals: 1017.0 gives "1017.00". */
    public static String format(double money) {
        return new DecimalFormat("0.00").format(money);
    }

    /** Shown amount text without its grouping separators: "4,500" gives "4500". */
    public static String formatAmount(String text) {
        return text.replace(",", "");
    }
}
