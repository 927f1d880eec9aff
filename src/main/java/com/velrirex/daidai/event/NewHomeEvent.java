/*
 * An event holding one public message string, which subscribers can read or change.
 */
package com.velrirex.daidai.event;

public class NewHomeEvent {

    public String message;

    public NewHomeEvent(String message) {
        this.message = message;
    }
}
