/*
 * Holds a list of message tabs, each with a name, a count and an is_default flag, which is
 * compared with IS_SELECTED (1) or IS_NOT_SELECTED (0).
 */
package com.velrirex.daidai.loan.mail.bean;

import com.soldatra.INoProGuard;

import java.util.List;

/**
 * Des: 站内信Tab列表
 */
public class MessageTabBean implements INoProGuard {
    public List<TabBean> data;

    public static class TabBean implements INoProGuard{
        public String name;
        //0未选择, 1已选择
        public int is_default;
        public int count;

        public static final int IS_SELECTED = 1;
        public static final int IS_NOT_SELECTED = 0;
    }
}
