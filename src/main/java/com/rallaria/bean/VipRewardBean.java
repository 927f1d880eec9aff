/*
 * Reward details for a member: a level, an amount, a limit_amount and an is_show flag, with
 * constants naming the allowed values.
 */
package com.rallaria.bean;

import com.soldatra.INoProGuard;

public class VipRewardBean implements INoProGuard {

    public static final int LEVEL_NOT_VIP = 0;//普通用户->返回0
    public static final int LEVEL_NORMAL_VIP = 1;//普通VIP->返回1
    public static final int LEVEL_HIGH_VIP = 2;//高级VIP->返回2
    public static final int LEVEL_SUPER_VIP = 3;//超级VIP->返回3
    public static final int REWARD_IS_SHOW = 1;//是否显示，1显示，0不显示
    public static final int REWARD_IS_NOT_SHOW = 0;//是否显示，1显示，0不显示

    /**
     * Takes the LEVEL_ values 0 to 3.
     */
    public int level;
    public int amount;
    public int limit_amount;
    /**
     * 该字段，是否显示，1显示，0不显示
     */
    public int is_show;
}
