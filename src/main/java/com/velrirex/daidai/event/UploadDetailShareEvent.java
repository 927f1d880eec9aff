/*
 * Carries one image key string, fixed when the event is built.
 */
package com.velrirex.daidai.event;

public class UploadDetailShareEvent {

    private String imageKey;

    public UploadDetailShareEvent(String imageKey) {
        this.imageKey = imageKey;
    }

    public String getImageKey() {
        return imageKey;
    }
}
