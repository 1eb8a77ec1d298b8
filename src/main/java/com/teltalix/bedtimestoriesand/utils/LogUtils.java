package com.teltalix.bedtimestoriesand.utils;

import android.util.Log;

/**
 * Logs under the tag of the screen that owns it.
 */
public class LogUtils {
    private final String tag;

    public LogUtils(String tag) {
        this.tag = tag;
    }

    public void LOGI(String message) {
        Log.i(tag, message);
    }

    public void LOGD(String message) {
        Log.d(tag, message);
    }

    public void LOGE(String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
