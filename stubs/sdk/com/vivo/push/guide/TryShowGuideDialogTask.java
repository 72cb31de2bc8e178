// Stand-in for the vivo push SDK's task behind tryShowGuideDialog: waits the given delay (ms), then
// does what ShowGuideDialogTask does.
package com.vivo.push.guide;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.push.IPushActionListener;

public class TryShowGuideDialogTask implements Runnable {
    private final ShowGuideDialogTask showTask;
    private final long delayMillis;

    public TryShowGuideDialogTask(NotifyGuideDialogManager manager, Activity activity,
                                  IPushActionListener listener, long delayMillis) {
        this.showTask = new ShowGuideDialogTask(manager, activity, listener);
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).postDelayed(showTask, delayMillis);
    }
}
