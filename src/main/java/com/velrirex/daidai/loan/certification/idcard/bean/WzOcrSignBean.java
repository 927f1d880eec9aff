package com.velrirex.daidai.loan.certification.idcard.bean;

/**
 * Login parameters of the webank OCR SDK, signed by the backend.
 */
public class WzOcrSignBean {

    public DataBean data;

    public static class DataBean {
        public String order_no;
        public String wbappid;
        public String version;
        public String nonceStr;
        public String userId;
        public String sign;
    }
}
