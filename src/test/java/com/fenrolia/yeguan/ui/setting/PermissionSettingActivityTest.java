/*
 * Checks the permission settings screen that openPermissionSetting starts. Each row's TextView
 * shows 已开启 in grey when its permission is held and 去设置 in orange when it is not. Tapping a row's
 * container starts the system app-details settings for this package, and the back button finishes
 * the screen. The second test builds the screen with an ActivityController so it can stop it,
 * grant a permission and restart it, showing that the rows are read again on return.
 */
package com.fenrolia.yeguan.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.widget.TextView;

import com.fenrolia.yeguan.MainActivity;
import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PermissionSettingActivityTest {

    @Test
    public void showsEachPermissionAndOpensAppSettings() {
        MainActivity main = TestApp.start();
        // Storage has only read: it needs write too.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        TestApp.module().openPermissionSetting();
        PermissionSettingActivity activity = TestApp.next(PermissionSettingActivity.class);

        // Phone state and audio were never granted, and location and camera were; the notify row
        // is expected to show as on with no grant made here.
        assertRow(activity, R.id.tv_phone_state, false);
        assertRow(activity, R.id.tv_write_read, false);
        assertRow(activity, R.id.tv_location, true);
        assertRow(activity, R.id.tv_notify, true);
        assertRow(activity, R.id.tv_camare, true);
        assertRow(activity, R.id.tv_audio, false);

        activity.findViewById(R.id.ll_audio).performClick();
        // The tapped row leads to the app-details settings screen, addressed by a package: URI for
        // this app.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.fenrolia.yeguan", settings.getDataString());

        activity.findViewById(R.id.rl_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPermissionGrantedInSettingsShowsOnReturn() {
        MainActivity main = TestApp.start();
        TestApp.module().openPermissionSetting();
        // Building the screen from the intent that openPermissionSetting started gives a
        // controller over its lifecycle.
        ActivityController<PermissionSettingActivity> controller = Robolectric.buildActivity(
                PermissionSettingActivity.class, shadowOf(main.getApplication()).getNextStartedActivity()).setup();
        assertRow(controller.get(), R.id.tv_camare, false);
        controller.get().findViewById(R.id.ll_camare).performClick();
        // Pausing and stopping the screen stands for leaving to the settings app. The grant
        // happens while the screen is stopped, and the row must update after restart and resume.
        controller.pause().stop();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        controller.restart().resume();
        assertRow(controller.get(), R.id.tv_camare, true);
    }

    private static void assertRow(PermissionSettingActivity activity, int id, boolean granted) {
        TextView row = activity.findViewById(id);
        // Text and colour go together: a granted row is #999999 and any other row is #ff6600.
        assertEquals(granted ? "已开启" : "去设置", row.getText().toString());
        assertEquals(Color.parseColor(granted ? "#999999" : "#ff6600"), row.getCurrentTextColor());
    }
}
