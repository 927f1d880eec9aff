/*
 * Carries the source string of a finished download to event subscribers.
 */
package com.velrirex.daidai.event;

public class DownloadCompleteEvent {

    private String source;

    public DownloadCompleteEvent(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
