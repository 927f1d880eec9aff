/*
 * Carries a single integer status, the same shape as CommonStatus.
 */
package com.velrirex.daidai.bean;

public class GetSmsBean {
    public int status;
}
