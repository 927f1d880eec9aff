/*
 * Holds one mutable integer state; DEFAULT_STATE is zero.
 */
package com.velrirex.daidai.loan.precheck;

public class CheckState {
    public static final int DEFAULT_STATE = 0;

    public int state;

    public CheckState(int state) {
        this.state = state;
    }
}
