package com.soldatra;

public class LoanUtils {
    /** The "from" text of loans opened from the home loan-status strip. */
    public static final String JUMP_SOURCE = "home_loan_msg";
}
