package com.soldatra.bean;

/** The badges of the me screen: messages and the order states of the account. */
public class RedPointBean {
    public RedPointDataBean message;
    public RedPointDataBean account;
}
