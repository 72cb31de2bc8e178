// Stand-in for the vivo push SDK's LogUtil: writes to logcat.
package com.vivo.push.util;

import android.util.Log;

public class LogUtil {
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
