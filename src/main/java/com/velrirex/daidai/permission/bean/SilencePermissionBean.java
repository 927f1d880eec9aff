package com.velrirex.daidai.permission.bean;

import java.util.List;

/**
 * The permissions asked for on the main screen without an explanation (devicedata/device_silence).
 */
public class SilencePermissionBean {
    public List<PermissionItemBean> data;
}
