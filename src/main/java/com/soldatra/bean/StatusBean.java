package com.soldatra.bean;

/** The plain answer of a call: status 1 is success, msg the text to show. */
public class StatusBean {
    public int status;
    public String msg;
}
