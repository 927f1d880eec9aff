package com.soldatra;

import android.content.Context;
import android.text.TextUtils;

/**
 * The application's context and the app-wide flags, set up from MyApp before anything else runs.
 */
public class AppContextHolder {

    private static Context context;

    /** Whether requests are AES-encrypted (see EncryptInterceptor); set from the stored Config. */
    public static boolean canEncrypt;

    /** The home face: "b" shows every tab, "a" drops the loan tab, "c" is the limited face. */
    public static String faceVariant = "b";

    public static String oaid;

    public static boolean loggedIn;

    public static void init(Context app) {
        context = app;
    }

    public static Context getContext() {
        return context;
    }

    /** In the limited face the VIP, wallet and message entries stay hidden. */
    public static boolean isLimitedMode() {
        return TextUtils.equals(faceVariant, "c");
    }
}
