// Stand-in for the vivo push SDK's notification guide helper: the guide is blocked when the app's
// notifications are already on, since there is nothing to turn on.
package com.vivo.push.restructure;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;

public class NotifyGuideHelper {
    public boolean isGuideBlocked(Activity activity) {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager.areNotificationsEnabled();
    }
}
