/*
 * Drives MainActivity through Robolectric from the package's launch intent and checks the
 * first-start consent dialog. Its privacy link opens WebviewActivity, and its confirm button only
 * takes effect once the checkbox is ticked. A confirmed consent is stored under IS_AGREE, after
 * which the crash handler, the OneLogin pre-fetch and the React Native host are live. A second
 * launch in the same test shows that the stored flag suppresses the dialog. Refusing finishes the
 * activity and stores nothing.
 */
package com.fenrolia.yeguan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenrolia.yeguan.rn.AndroidModule;
import com.fenrolia.yeguan.ui.common.WebviewActivity;
import com.fenrolia.yeguan.util.CrashHandler;
import com.fenrolia.yeguan.util.SPUtils;
import com.geetest.onelogin.OneLoginHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Resolving the launcher intent first also proves that MainActivity is the package's launch
     * entry. setup() takes the activity through create, start and resume, so a dialog shown in
     * those steps is already up on return.
     */
    private MainActivity launch() {
        SCApplication app = SCApplication.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    @Test
    public void firstStartAsksConsentThenInitialisesTheSdks() {
        SCApplication app = SCApplication.getApplication();
        // The emulated device gets a line number before launch, so the OneLogin pre-fetch checked
        // after consent has a number to work with.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13800000001");
        MainActivity activity = launch();
        // getLatestDialog returns the last dialog shown in this test, which here is the consent
        // dialog raised during launch.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("用户协议与隐私政策", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());

        // 《隐私政策》 opens the document
        dialog.findViewById(R.id.tv_privacy).performClick();
        // getNextStartedActivity removes the intent from the queue, so each started screen is read
        // exactly once.
        Intent document = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), document.getComponent().getClassName());
        assertEquals("https://m.company.example/static/protocol/privacy.html", document.getStringExtra("url"));

        // confirming without the tick is refused
        dialog.findViewById(R.id.btn_confirm).performClick();
        // Without the tick the dialog must stay open, and IS_AGREE must still read as the default
        // false.
        assertTrue(dialog.isShowing());
        assertFalse(SPUtils.getBoolean(app, "IS_AGREE", false));

        ((CheckBox) dialog.findViewById(R.id.checkbox)).setChecked(true);
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SPUtils.getBoolean(app, "IS_AGREE", false));
        // The crash handler, the OneLogin pre-fetch and the React instance are checked only after
        // confirming, which ties their start-up to the consent.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertTrue(OneLoginHelper.with().isPreGetTokenResultValidate());
        assertNotNull(app.getReactNativeHost().getReactInstanceManager().getCurrentReactContext()
                .getNativeModule(AndroidModule.class));
        // In this environment the React root under android.R.id.content is a TextView that names
        // the component it renders.
        TextView root = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("React component: yeguan", root.getText().toString());

        // the stored consent skips the dialog next time
        ShadowDialog.reset();
        launch();
        // ShadowDialog.reset() cleared the recorded dialogs, so a null latest dialog proves that
        // the second launch showed none.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusingTheConsentClosesTheApp() {
        // A fresh test has no IS_AGREE stored, so launching raises the consent dialog again.
        MainActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Button) dialog.findViewById(R.id.btn_refuse)).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(SPUtils.getBoolean(activity, "IS_AGREE", false));
    }
}
