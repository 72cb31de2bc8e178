// Stand-in for the vivo push SDK's ThreadManager: its executor runs tasks on the main looper, where
// the guide tasks may show their dialog.
package com.vivo.push.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class ThreadManager {
    private static final Executor EXECUTOR = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
