/*
 * An event with a single public message string set by its constructor.
 */
package com.velrirex.daidai.event;

public class TakePhotoEvent {

    public String message;

    public TakePhotoEvent(String message) {
        this.message = message;
    }
}
