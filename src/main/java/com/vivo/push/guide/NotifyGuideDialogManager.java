/*
 * Hands requests to show a guide dialog for an activity to the shared executor from ThreadManager,
 * passing the caller's listener along with the task. The throttled entry point stamps
 * lastGuideTime, and rejects calls that arrive before CallFrequencyController reports the interval
 * elapsed. checkGuideDialogCondition returns the first failing precondition as an error code, or
 * 0.
 */
package com.vivo.push.guide;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

import com.vivo.push.CallFrequencyController;
import com.vivo.push.IPushActionListener;
import com.vivo.push.restructure.PushRuntime;
import com.vivo.push.util.LogUtil;
import com.vivo.push.util.ThreadManager;

public final class NotifyGuideDialogManager {
    /**
     * Elapsed-realtime stamp of the last accepted throttled call; starts at 0.
     */
    private long lastGuideTime;

    private NotifyGuideDialogManager() {
        this.lastGuideTime = 0;
    }

    public static NotifyGuideDialogManager getInstance() {
        return SingletonHolder.instance;
    }

    public final void showGuideDialog(Activity activity, IPushActionListener iPushActionListener) {
        // Results only travel through the listener, so a null listener skips the work entirely.
        if (iPushActionListener == null) {
            return;
        }
        ThreadManager.getExecutor().execute(new ShowGuideDialogTask(this, activity, iPushActionListener));
    }

    public final void tryShowGuideDialog(Activity activity, IPushActionListener iPushActionListener, long delayMillis) {
        if (iPushActionListener == null) {
            return;
        }
        CallFrequencyController.getInstance();
        // A rejected call reports 1002 and leaves lastGuideTime unchanged, so rejections do not
        // extend the waiting window.
        if (!CallFrequencyController.isCallIntervalElapsed(this.lastGuideTime)) {
            LogUtil.info("NotifyGuideDialogManage", "tryShowGuideDialog: isCallingTooQuick, return");
            iPushActionListener.onStateChanged(1002);
            return;
        }
        this.lastGuideTime = SystemClock.elapsedRealtime();
        ThreadManager.getExecutor().execute(new TryShowGuideDialogTask(this, activity, iPushActionListener, delayMillis));
    }

    // Returns 0 when the guide dialog may be shown, otherwise an error code.
    static int checkGuideDialogCondition(Activity activity) {
        // A finishing activity or a missing window or decor view also yields 8105.
        boolean isActivityVisible = activity != null && !activity.isFinishing() && activity.getWindow() != null
                && activity.getWindow().getDecorView() != null
                && activity.getWindow().getDecorView().getVisibility() == View.VISIBLE;
        if (!isActivityVisible) {
            return 8105;
        }
        // Checks run in order, so a null activity returns 8105 before isGuideBlocked could receive
        // it.
        if (!PushRuntime.getInstance().getFeatureConfig().isFeatureSupported(16384)) {
            return 8106;
        }
        if (PushRuntime.getInstance().getNotifyGuideHelper().isGuideBlocked(activity)) {
            return 8107;
        }
        return 0;
    }

    /**
     * The instance is built once, when getInstance first loads this holder class.
     */
    private static final class SingletonHolder {
        private static final NotifyGuideDialogManager instance = new NotifyGuideDialogManager();
    }
}
