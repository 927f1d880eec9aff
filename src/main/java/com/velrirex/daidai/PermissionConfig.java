/*
 * Permission name strings for push messaging, each built on the com.velrirex.daidai package name.
 */
package com.velrirex.daidai;

public final class PermissionConfig {

    public static final class PushPermission {

        public static final String C2D_MESSAGE_PERMISSION = "com.velrirex.daidai.permission.C2D_MESSAGE";
        public static final String MESSAGE_PERMISSION = "com.velrirex.daidai.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE_PERMISSION = "com.velrirex.daidai.permission.MIPUSH_RECEIVE";
    }
}
