/*
 * Carries one string through EventBus. ProtocolHelper posts an instance holding one of these
 * constants after the user agrees in a consent dialog, and subscribers compare getMessage() with
 * the constant for their own screen.
 */
package com.soldatra.protocol;

public class ProtocolEvent {

    /**
     * Subscribers match on these exact values, so changing one string changes which handler
     * reacts.
     */
    public static final String EVENT_LOGIN_SUCCESS = "loginsucess";
    public static final String EVENT_REFRESH_H5_PRODUCT_SUCCESS = "refresh_h5_product_sucess";
    public static final String EVENT_REFRESH_API_PRODUCT_SUCCESS = "refresh_api_product_sucess";
    public static final String EVENT_REFRESH_IDCARD_SUCCESS = "refresh_idcard_sucess";
    public static final String EVENT_REFRESH_DETAIL_INFO = "refresh_detail_info";
    public static final String EVENT_REFRESH_BIND_CARD = "refresh_bind_card";
    public static final String EVENT_REFRESH_RECOGNIZE = "refresh_recogonize";
    public static final String EVENT_REFRESH_LIVENESS_SUCCESS = "refresh_liceveness_sucess";

    private String message;

    public ProtocolEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
