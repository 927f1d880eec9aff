/*
 * Stand-in for webank OCR's ID-card result: type 1 is the portrait side, 2 the emblem side.
 */
package com.webank.mbank.ocr.net;

public class EXIDCardResult {
    public int type;
    public String name;
    public String address;
    public String nation;
    public String cardNum;
    public String frontFullImageSrc;
    public String frontWarning;
    public String validDate;
    public String office;
    public String backFullImageSrc;
    public String backWarning;
}
