/*
 * Carries an integer code, a key string and a message.
 */
package com.velrirex.daidai.bean;

public class ProfilePostErrorBean {
    public int code;
    public String key;
    public String msg;
}
