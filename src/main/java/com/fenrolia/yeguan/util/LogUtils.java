/*
 * Debug-level logging through android.util.Log, under the fixed tag "yeguan" or a given tag.
 */
package com.fenrolia.yeguan.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "yeguan";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
