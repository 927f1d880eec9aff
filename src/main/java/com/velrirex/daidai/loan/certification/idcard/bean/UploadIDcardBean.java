package com.velrirex.daidai.loan.certification.idcard.bean;

/**
 * OCR upload result: code 1 means the card was read.
 */
public class UploadIDcardBean {

    public int code;
    public DataBean data;

    public static class DataBean {
        public String name;
        public String id_card_no;
    }
}
