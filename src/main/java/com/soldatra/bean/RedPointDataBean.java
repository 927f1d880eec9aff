package com.soldatra.bean;

/** Badge counts of one group. */
public class RedPointDataBean {
    public int message;
    public int refuse;
    public int repay;
    public int wait_completed;
    public int withdraw;
}
