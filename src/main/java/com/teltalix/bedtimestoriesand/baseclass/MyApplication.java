package com.teltalix.bedtimestoriesand.baseclass;

import android.app.Application;

/**
 * Adds no setup beyond the base Application startup.
 */
public class MyApplication extends Application {
    private static MyApplication mAppInstance;

    public static MyApplication getAppInstance() {
        return mAppInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
