/*
 * Holds a contact's name and phone, their masked forms, and an encrypted name.
 */
package com.velrirex.daidai.bean;

/**
 * 手机通讯录
 */
public class Cantact {
    public String name;
    public String name_mask;
    public String name_encrypt;
    public String phone;
    public String phone_mask;
}
