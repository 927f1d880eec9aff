package com.velrirex.daidai.bean;

import java.io.Serializable;

/**
 * One bottom tab of Config.tabbar.
 */
public class AndroidBean implements Serializable {
    public String key;
    public String name;
    public String icon_select;
    public String icon_unselect;
}
