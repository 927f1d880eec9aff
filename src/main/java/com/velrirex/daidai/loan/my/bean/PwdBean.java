/*
 * Plain data holder with public fields for an id, a number and two channel strings, and no
 * behaviour.
 */
package com.velrirex.daidai.loan.my.bean;

import com.soldatra.INoProGuard;

public class PwdBean implements INoProGuard {

    public int id;
    public String number;
    public String apply_channel;
    public String device_channel;
}
