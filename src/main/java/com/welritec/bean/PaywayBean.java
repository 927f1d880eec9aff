package com.welritec.bean;

import com.soldatra.INoProGuard;

/** Which pay ways the server offers. */
public class PaywayBean implements INoProGuard {
    public boolean ali;
    public boolean wechat;
}
