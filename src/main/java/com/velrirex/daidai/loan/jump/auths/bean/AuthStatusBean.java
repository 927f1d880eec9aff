/*
 * Holds the server's auth-status reply: a code and message plus a DataBean with the user's name,
 * ID number and ID card image fields, numeric auth and user states, and the OCR and liveness
 * provider numbers. The constants give the numbers those int fields are compared with.
 */
package com.velrirex.daidai.loan.jump.auths.bean;

import com.soldatra.INoProGuard;

public class AuthStatusBean implements INoProGuard {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean implements INoProGuard {
        public static final int SCAN_ONLY = 0; //只能拍照扫描
        public static final int SCAN_PIC_BOTH = 1;//支持拍摄和扫描

        /**
         * These and the AUTH_STATUS group are static fields that are not final, unlike the other
         * constant groups.
         */
        public static int USER_STATUS_NEW_USER = 0;
        public static int USER_STATUS_FINAL_SUCCESS = 1;
        public static int USER_STATUS_THREE_ELEMENT_FINAL_FAILURE = 2;
        public static int USER_STATUS_EXPIRED = 3;

        public static int AUTH_STATUS_INITIAL = 0;
        public static int AUTH_STATUS_THREE_ELEMENT_SUCCES = 1;
        public static int AUTH_STATUS_THREE_ELEMENT_FAILURE = 2;
        public static int AUTH_STATUS_LIVE_SUCCESS = 3;
        public static int AUTH_STATUS_LIVE_FAILURE = 4;

        public static final int JUMP_AUDIT_FAILURE = 0;
        public static final int JUMP_H5_AGGREGATE = 1;

        /**
         * The OCR and liveness provider groups reuse 0 to 2, so a number only means something
         * together with the field it came from.
         */
        public static final int KUANGSHI_OCR = 0;
        public static final int WEIZHONG_OCR = 1;//微众ocr
        public static final int ALI_OCR = 2;//阿里ocr

        public static final int KUANGSHI_LIVE = 0;
        public static final int WEIZHONG_LIVE = 1;
        public static final int ALI_LIVE = 2;

        public int ocr_type;
        public int three_meta_fail_jump;
        public int live_fail_jump;
        public int ocr;
        public int live;
        public String name;
        public String id_card_no;
        public int auth_status;
        public int user_status;
        public String id_card_front;
        public String id_card_back;
    }
}
