/*
 * Response envelope whose data nests reward_info, which holds a tip text plus a limit_amount and a
 * used_amount as integers.
 */
package com.rallaria.bean;

import com.soldatra.INoProGuard;

public class VipInfoRewardBean implements INoProGuard {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean implements INoProGuard {

        public RewardInfoBean reward_info;

        public static class RewardInfoBean implements INoProGuard {

            public String tip;
            public int limit_amount;
            public int used_amount;
        }
    }
}
