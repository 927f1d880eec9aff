/*
 * Event-bus message carrying a payment outcome code; PayActivity closes on either code.
 */
package com.welritec;

public class PayResultEvent {
    public static final  int CODE_SUCCESS = 1;
    public static final  int CODE_CANCEL= 2;

    public int code;

    public PayResultEvent(int code) {
        this.code = code;
    }
}
