/*
 * A plain holder for an OCR response: a code and message plus a nested data object carrying card
 * front/back, card number and name.
 */
package com.velrirex.daidai.loan.certification.idcard.bean;

import com.soldatra.INoProGuard;

public class OcrInfoBean implements INoProGuard {

    public String code;
    public String msg;
    public OcrInfoDataBean data;

    public static class OcrInfoDataBean implements INoProGuard {
        public String id_card_front;
        public String id_card_back;
        public String id_card_no;
        public String name;
    }
}
