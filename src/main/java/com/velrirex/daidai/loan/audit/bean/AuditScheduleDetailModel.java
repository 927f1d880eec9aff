/*
 * Entry of a schedule's msgs list, holding date and time strings plus tip lines.
 */
package com.velrirex.daidai.loan.audit.bean;

import com.soldatra.INoProGuard;

import java.util.List;

public class AuditScheduleDetailModel implements INoProGuard {
    public String date;
    public String time;
    public List<String> tips;
}
