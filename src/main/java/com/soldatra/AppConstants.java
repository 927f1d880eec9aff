package com.soldatra;

public class AppConstants {
    /** The "from" text of loans opened from the audit list. */
    public static final String LOAN_SOURCE = "audit_list";
}
