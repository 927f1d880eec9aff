/*
 * Holds an integer id, an integer new_user flag, number and phone_number.
 */
package com.velrirex.daidai.bean;

public class LoginBean {
    public int id;
    public int new_user;
    public String number;
    public String phone_number;
}
