/*
 * Carries a single integer status read from a response.
 */
package com.velrirex.daidai.bean;

public class CommonStatus {
    public int status;
}
