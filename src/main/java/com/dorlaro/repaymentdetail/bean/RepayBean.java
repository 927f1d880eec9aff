/*
 * Carries a repayment response: a next-step code next to two named step values, plus a message and
 * a number.
 */
package com.dorlaro.repaymentdetail.bean;

import com.soldatra.INoProGuard;

public class RepayBean implements INoProGuard {
    public static final int DEFAULT_STEP = 0;
    public static final int NEED_VERIFY_CODE = 1;

    public int next_step;
    public String msg;
    public String number;
}
