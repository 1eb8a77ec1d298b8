/*
 * Reads and writes the app's private SharedPreferences file, which is named after the package.
 * Each put builds an editor and calls apply, so the value can be read back at once while the disk
 * write happens in the background. Each get takes the caller's default, except getString, whose
 * default is null.
 */
package com.teltalix.bedtimestoriesand.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preferences.
 */
public class Preferences {
    private final SharedPreferences preferences;

    public Preferences(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply does not report errors, and an unknown key later reads back as the caller's
        // default.
        preferences.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public String getString(String key) {
        // A key that was never stored returns null.
        return preferences.getString(key, null);
    }
}
