/*
 * Response wrapper that pairs a status code and message with membership data.
 */
package com.dorlaro.repaymentdetail.bean;

import com.soldatra.INoProGuard;

public class NewVipBean  implements INoProGuard {


    public int code;
    public String msg;
    public MemberBean data;


}
