package com.velrirex.daidai.bean;

/**
 * One bottom tab of Config.tabbar.
 */
public class AndroidBean {
    public String key;
    public String name;
    public String icon_select;
    public String icon_unselect;
}
