package com.velrirex.daidai.permission.bean;

public class PermissionBean {
}
