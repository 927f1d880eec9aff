/*
 * One lazily created DaoManager per process opens daidai.db through a greenDAO DevOpenHelper and
 * keeps a single session; init and every later getInstance call share that instance.
 */
package com.velrirex.daidai.greendao;

import android.content.Context;

import com.velrirex.daidai.greendao.gen.DaoMaster;
import com.velrirex.daidai.greendao.gen.DaoSession;

/**
 * Opens the app database once (MyApp calls init) and hands out its one session.
 */
public class DaoManager {

    private static final String DB_NAME = "daidai.db";

    private static DaoManager instance;

    private final DaoSession daoSession;

    private DaoManager(Context context) {
        // Only the application context is kept, and any context passed after the first call is
        // ignored.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static void init(Context context) {
        getInstance(context);
    }

    public static synchronized DaoManager getInstance(Context context) {
        if (instance == null) {
            instance = new DaoManager(context);
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
