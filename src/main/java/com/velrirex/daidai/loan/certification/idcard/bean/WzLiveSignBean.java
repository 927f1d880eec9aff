package com.velrirex.daidai.loan.certification.idcard.bean;

/**
 * Login parameters and options of the webank face SDK, signed by the backend.
 */
public class WzLiveSignBean {

    public DataBean data;

    public static class DataBean {
        public String faceId;
        public String orderNo;
        public String webankAppId;
        public String version;
        public String nonceStr;
        public String userId;
        public String sign;
        public String licence;
        public int facetype;
        public int recordVideo;
        public int enableCloseEyes;
        public int comparisonType;
    }
}
