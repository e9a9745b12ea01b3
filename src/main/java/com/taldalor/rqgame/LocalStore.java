/*
 * Wraps the "LocalStore" preferences file. init must run before put, or put dereferences a null
 * sPrefs. put saves asynchronously with apply.
 */
package com.taldalor.rqgame;

import android.content.Context;
import android.content.SharedPreferences;

public class LocalStore {

    private static SharedPreferences sPrefs;

    public static void init(Context context) {
        sPrefs = context.getSharedPreferences("LocalStore", Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        sPrefs.edit().putString(key, value).apply();
    }
}
