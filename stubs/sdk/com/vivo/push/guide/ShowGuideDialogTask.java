// Stand-in for the vivo push SDK's task behind showGuideDialog: checks the manager's conditions,
// shows the notification guide when they pass (code 0) and reports the code to the listener.
package com.vivo.push.guide;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.vivo.push.IPushActionListener;

public class ShowGuideDialogTask implements Runnable {
    private final Activity activity;
    private final IPushActionListener listener;

    public ShowGuideDialogTask(NotifyGuideDialogManager manager, Activity activity, IPushActionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        int code = NotifyGuideDialogManager.checkGuideDialogCondition(activity);
        if (code == 0) {
            new AlertDialog.Builder(activity)
                    .setTitle("开启通知")
                    .setMessage("开启通知，及时接收消息提醒")
                    .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The app's own notification settings page.
                            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                            activity.startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
        listener.onStateChanged(code);
    }
}
