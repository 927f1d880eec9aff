/*
 * An event carrying one public int type, set by its constructor.
 */
package com.velrirex.daidai.event;

public class FinishActivityEvent {

    public int type;

    public FinishActivityEvent(int type) {
        this.type = type;
    }
}
