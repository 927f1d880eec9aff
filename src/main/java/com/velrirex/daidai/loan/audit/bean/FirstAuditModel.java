/*
 * Payload of FirstAuditBean, combining display texts, the urge and tel fields, audit_status, vip,
 * a RecommendModel and the FirstAuditScheduleModel progress data.
 */
package com.velrirex.daidai.loan.audit.bean;

import com.soldatra.INoProGuard;

public class FirstAuditModel implements INoProGuard {
    public String logo;
    public FirstAuditScheduleModel schedule;
    public String main_tip;
    public int urge;
    public String tel;
    public int urge_duration;
    public int audit_status;
    public RecommendModel recommend;
    public int vip;
    public String appraising_tip;
}
