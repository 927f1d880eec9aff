package com.velrirex.daidai.permission.bean;

import java.util.List;

/**
 * The permissions a scene needs (devicedata/device_status).
 */
public class PermissionBean {

    public DataBean data;

    public static class DataBean {
        public List<PermissionItemBean> collects;
    }
}
