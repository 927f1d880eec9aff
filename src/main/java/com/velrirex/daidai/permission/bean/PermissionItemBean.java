package com.velrirex.daidai.permission.bean;

/**
 * One permission the backend asks for: the Android permission and the text that explains it.
 */
public class PermissionItemBean {
    public String name;
    public String desc;
    public String permission;
}
