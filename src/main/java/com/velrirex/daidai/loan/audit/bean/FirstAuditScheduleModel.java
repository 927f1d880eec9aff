/*
 * Progress data for the first audit: an int status plus the msgs entries shown as a schedule.
 */
package com.velrirex.daidai.loan.audit.bean;

import com.soldatra.INoProGuard;

import java.util.List;

public class FirstAuditScheduleModel implements INoProGuard {

    /**
     * Steps are numbered from zero, so step 1 is 0 and step 5 is 4.
     */
    public static final int AUDIT_FIRST_STEP_1 = 0;
    public static final int AUDIT_FIRST_STEP_2 = 1;
    public static final int AUDIT_FIRST_STEP_3 = 2;
    public static final int AUDIT_FIRST_STEP_4 = 3;
    public static final int AUDIT_FIRST_STEP_5 = 4;


    public int status;
    public List<AuditScheduleDetailModel> msgs;

}
