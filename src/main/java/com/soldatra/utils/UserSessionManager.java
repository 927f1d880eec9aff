package com.soldatra.utils;

import android.content.Context;

import com.soldatra.AppContextHolder;

public class UserSessionManager {

    private static final UserSessionManager INSTANCE = new UserSessionManager();

    public static UserSessionManager getInstance() {
        return INSTANCE;
    }

    /** Marks the session ended once the account deletion is confirmed. */
    public void onLogOff(Context context) {
        AppContextHolder.loggedIn = false;
    }
}
