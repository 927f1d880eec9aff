/*
 * Carries one int position, fixed at construction, to subscribers.
 */
package com.velrirex.daidai.event;

public class LoanTabClickEvent {

    private int position;

    public LoanTabClickEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
