/*
 * Stand-in for webank's face SDK: the liveness modes.
 */
package com.webank.facelight.ui;

public class FaceVerifyStatus {

    public enum Mode {
        ACT, REFLECTION
    }
}
