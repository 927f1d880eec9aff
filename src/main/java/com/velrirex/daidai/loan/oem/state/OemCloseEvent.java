/*
 * Event object holding one int type that is fixed at construction; TYPE_DEFAULT supplies the value
 * 1.
 */
package com.velrirex.daidai.loan.oem.state;

public class OemCloseEvent {

    public static final int TYPE_DEFAULT = 1;

    public int type;

    public OemCloseEvent(int type) {
        this.type = type;
    }
}
