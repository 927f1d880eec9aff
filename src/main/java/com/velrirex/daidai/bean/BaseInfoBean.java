/*
 * Holds a submit reply: confirmed flag, message and an integer next_step.
 */
package com.velrirex.daidai.bean;

public class BaseInfoBean {
    public boolean confirmed;
    public String msg;
    public int next_step;
}
