package com.velrirex.daidai.event;

/**
 * Posted with a message, a type, or both. Subscribers compare the message with equals, so a type-only
 * event carries an empty message.
 */
public class RefreshEvent {

    public int type;
    private String message = "";

    public RefreshEvent(String message) {
        this.message = message;
    }

    public RefreshEvent(int type) {
        this.type = type;
    }

    public RefreshEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
