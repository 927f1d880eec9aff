package com.welritec.bean;

import com.soldatra.INoProGuard;

/** A pay order: the signed Alipay order string or the signed WeChat request. */
public class PayBean implements INoProGuard {
    public String sign_ali;
    public WXPayBean sign_we;
}
