/*
 * Runs the NotifyGuideDialogManager singleton on a Robolectric activity with notifications turned
 * off and records each state its listener gets: two quick delayed requests yield one 1002, the
 * delay then yields 0 and a shown dialog, and a direct show on a finished activity yields 8105.
 */
package com.vivo.push.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.vivo.push.IPushActionListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotifyGuideDialogManagerTest {
    private final List<Integer> states = new ArrayList<>();
    private final IPushActionListener listener = new IPushActionListener() {
        @Override
        public void onStateChanged(int state) {
            states.add(state);
        }
    };

    @Test
    public void guideShowsOncePerIntervalAndNotOverFinishingActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        NotifyGuideDialogManager manager = NotifyGuideDialogManager.getInstance();

        manager.tryShowGuideDialog(activity, listener, 500);
        // Repeated before the delay has run out, this call adds no state, as the next assertion
        // shows.
        manager.tryShowGuideDialog(activity, listener, 500);
        assertEquals(Arrays.asList(1002), states);
        // Idling the main looper for the same 500 ms runs the delayed show, which reports 0 and
        // leaves an alert dialog showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(Arrays.asList(1002, 0), states);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        activity.finish();
        manager.showGuideDialog(activity, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1002, 0, 8105), states);
    }
}
