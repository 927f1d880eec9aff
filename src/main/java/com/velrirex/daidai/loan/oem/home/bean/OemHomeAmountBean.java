/*
 * Plain data holder for a server reply's integer code and message text.
 */
package com.velrirex.daidai.loan.oem.home.bean;

import com.soldatra.INoProGuard;

public class OemHomeAmountBean implements INoProGuard{
    public int code;
    public String msg;
}
