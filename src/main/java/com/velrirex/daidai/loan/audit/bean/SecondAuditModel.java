/*
 * Payload of SecondAuditBean, with the urge and tel fields, audit_status, vip, signed tip texts, a
 * logo, three duration ints and the SecondAuditScheduleModel progress data.
 */
package com.velrirex.daidai.loan.audit.bean;

import com.soldatra.INoProGuard;

public class SecondAuditModel implements INoProGuard {
    public int urge;
    public String tel;
    public int urge_duration;
    public int audit_status;
    public int wait_duration;
    public int vip;
    public String signed_main_tip;
    public SecondAuditScheduleModel schedule;
    public String logo;
    public String signed_sub_tip;
    public int total_duration;
}
