package com.teltalix.bedtimestoriesand.baseclass;

import android.app.Application;

/**
 * Keeps the running instance for getAppInstance; adds no other setup.
 */
public class MyApplication extends Application {
    private static MyApplication mAppInstance;

    public static MyApplication getAppInstance() {
        return mAppInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mAppInstance = this;
    }
}
