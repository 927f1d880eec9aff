/*
 * Carries an ID card image by file path and side, without raw bytes. status starts at 0 and url at
 * null, and only these two can change after construction.
 */
package com.velrirex.daidai.event;

public class UploadWzIdCardEvent {

    private String url;
    private int status = 0;
    private String filePath;
    private int side;

    public UploadWzIdCardEvent(String filePath, int side) {
        this.filePath = filePath;
        this.side = side;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getSide() {
        return side;
    }
}
