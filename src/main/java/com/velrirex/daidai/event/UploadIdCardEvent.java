/*
 * Carries an ID card image as a file path and raw bytes, plus its side. Only status (starting at
 * 0) and url (starting null) can change after construction.
 */
package com.velrirex.daidai.event;

public class UploadIdCardEvent {

    private String url;
    private int status = 0;
    private String filePath;
    private byte[] data;
    private int side;

    public UploadIdCardEvent(String filePath,byte[] data,int side) {
        this.filePath = filePath;
        this.data = data;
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

    /**
     * Returns the array itself, so changes made through it show in this event.
     */
    public byte[] getData() {
        return data;
    }
}
