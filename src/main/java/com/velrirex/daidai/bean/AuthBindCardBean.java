/*
 * Holds a card-binding reply: a confirmed flag and a message.
 */
package com.velrirex.daidai.bean;

public class AuthBindCardBean {
    public boolean confirmed;
    public String msg;
}
