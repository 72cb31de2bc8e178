// Stand-in for the vivo push SDK's CallFrequencyController: tells whether enough time has passed
// since the last call of a rate-limited action.
package com.vivo.push;

import android.os.SystemClock;

public class CallFrequencyController {
    private static final long CALL_INTERVAL_MS = 2000;
    private static final CallFrequencyController INSTANCE = new CallFrequencyController();

    public static CallFrequencyController getInstance() {
        return INSTANCE;
    }

    // lastCallTime is an elapsedRealtime stamp; 0 means never called.
    public static boolean isCallIntervalElapsed(long lastCallTime) {
        return lastCallTime == 0 || SystemClock.elapsedRealtime() - lastCallTime >= CALL_INTERVAL_MS;
    }
}
