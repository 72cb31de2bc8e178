/*
 * Tests OneLoginDialogStyleActivity, opened through AndroidModule.openOneLogin. With a line number
 * on the emulated device, the authorization dialog shows the masked number. Its other-login entry
 * goes to LoginActivity, and its confirm button signs the demo user in, saves LAST_PHONE and
 * starts MainActivity. Without a number, the screen shows its own phone view, goes straight to
 * LoginActivity and shows no dialog.
 */
package com.fenrolia.yeguan.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.fenrolia.yeguan.MainActivity;
import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.SCApplication;
import com.fenrolia.yeguan.TestApp;
import com.fenrolia.yeguan.config.SCUserInfoConfig;
import com.fenrolia.yeguan.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OneLoginTest {

    /**
     * idle() lets the pre-fetch result or the fallback reach the screen before anything is
     * asserted.
     */
    private OneLoginDialogStyleActivity open() {
        TestApp.module().openOneLogin();
        OneLoginDialogStyleActivity activity = TestApp.next(OneLoginDialogStyleActivity.class);
        TestApp.idle();
        return activity;
    }

    @Test
    public void oneTapSignsInWithTheDeviceNumber() {
        SCApplication app = SCApplication.getApplication();
        // The number is set before start(), so the SDK initialisation there already sees it.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(TestApp.DEMO_PHONE);
        TestApp.start();

        // pre-fetched: the authorization page only; "other login" leads to the SMS login
        OneLoginDialogStyleActivity activity = open();
        // phone_iv is absent on the authorization path but present on the fallback path, which
        // makes it a marker of which path ran.
        assertEquals(null, activity.findViewById(R.id.phone_iv));
        Dialog page = ShadowDialog.getLatestDialog();
        assertEquals("138****0001", ((TextView) page.findViewById(android.R.id.text1)).getText().toString());
        ((View) page.findViewById(R.id.tv_other_login).getParent()).performClick();
        TestApp.next(LoginActivity.class);
        assertTrue(activity.isFinishing());

        // again: one tap signs in
        activity = open();
        // button1 is the dialog's confirm button. Sign-in finishes in the background, so the test
        // waits for isLogin.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        TestApp.await(() -> SCUserInfoConfig.isLogin());
        assertEquals(TestApp.DEMO_PHONE, SCUserInfoConfig.getUserinfo().getUsername());
        assertEquals(TestApp.DEMO_PHONE, SPUtils.getString(app, "LAST_PHONE", ""));
        TestApp.next(MainActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutNumberFallsBackToTheSmsLogin() {
        TestApp.start();
        OneLoginDialogStyleActivity activity = open();
        assertNotNull(activity.findViewById(R.id.phone_iv));
        TestApp.next(LoginActivity.class);
        assertTrue(activity.isFinishing());
        // No dialog was recorded, so the fallback skipped the authorization page entirely.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
