/*
 * Single no-argument hook that a caller runs when an action happens.
 */
package com.velrirex.daidai.loan.home.adapter;

public interface Callback {
    void onAction();
}
