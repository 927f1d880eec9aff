/*
 * Holds one message string behind a getter and setter.
 */
package com.velrirex.daidai.bean;

public class ProfileErrorBean {

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
