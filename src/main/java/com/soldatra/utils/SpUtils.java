/*
 * Wraps one private preferences file behind a lazily created singleton. put picks the typed setter
 * from the runtime class of the value and get picks the typed getter from the class of the
 * default, so a key must be read with a default of the type it was written with. Writes are
 * applied asynchronously.
 */
package com.soldatra.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's stored settings, one preferences file; values keep the type they were put with. */
public class SpUtils {

    private static final String FILE_NAME = "soldatra_sp";
    private static SpUtils instance;
    private final SharedPreferences preferences;

    private SpUtils(Context context) {
        // The application context is kept, so the singleton holds no activity.
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SpUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SpUtils(context);
        }
        return instance;
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, e.g. a Double 2.5, is stored as the string "2.5"; a null value
            // removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /** The stored value, of the type of defaultValue, or defaultValue when none is stored. */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) {
        Object value;
        if (defaultValue instanceof Integer) {
            value = preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            value = preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = preferences.getLong(key, (Long) defaultValue);
        } else {
            // A null default also lands here and reads as a string; a key stored as another type
            // makes the preferences throw ClassCastException.
            value = preferences.getString(key, (String) defaultValue);
        }
        return (T) value;
    }

    public static void clearAll(Context context) {
        // The clear is applied asynchronously; the singleton stays, only its values go.
        getInstance(context).preferences.edit().clear().apply();
    }
}
