/*
 * Carries one message string, read-only after construction through getMessage.
 */
package com.velrirex.daidai.event;

public class ResetEvent {

    private String message;

    public ResetEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
