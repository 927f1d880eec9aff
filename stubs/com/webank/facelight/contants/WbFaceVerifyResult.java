/*
 * Stand-in for webank's face verify result: the stand-in SDK verifies no face, so this is always a
 * failed result with no image, order, sign, error or similarity.
 */
package com.webank.facelight.contants;

public class WbFaceVerifyResult {

    public boolean isSuccess() {
        return false;
    }

    public String getUserImageString() {
        return null;
    }

    public WbFaceError getError() {
        return null;
    }

    public String getOrderNo() {
        return null;
    }

    public String getSign() {
        return null;
    }

    public String getSimilarity() {
        return null;
    }
}
