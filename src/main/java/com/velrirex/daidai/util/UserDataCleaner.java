package com.velrirex.daidai.util;

import android.content.Context;

import com.velrirex.daidai.greendao.DaoManager;

/**
 * Forgets the signed-out user: the stored Config row holds their user_id and number, so it is
 * deleted, and the next launch stores the default config afresh.
 */
public class UserDataCleaner {

    public static void clear(Context context) {
        DaoManager.getInstance(context).getDaoSession().getConfigDao().deleteAll();
    }
}
