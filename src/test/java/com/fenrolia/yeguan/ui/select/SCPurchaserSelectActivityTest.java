/*
 * Drives the purchaser picker through the React Native module and checks what it shows and what it
 * sends back. Each test starts the app, logs in and calls selectUser with a title and a from tag.
 * It then takes the SCPurchaserSelectActivity that call opened and waits until its list has an
 * adapter and at least one laid-out child. The first test reads rows by binding them into a fresh
 * holder, checks the letter headers, drives the index bar with synthetic touches and taps a row.
 * The second test first signs a new phone in and then looks for that phone in the list.
 */
package com.fenrolia.yeguan.ui.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.ReadableMap;
import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.TestApp;
import com.fenrolia.yeguan.views.brandselectbar.widget.IndexBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SCPurchaserSelectActivityTest {

    /**
     * Builds a new holder of view type 0 and binds the row into it, so any position can be read
     * whether or not it is laid out on screen; the name is read from that holder's tvName.
     */
    private static String nameAt(RecyclerView rv, int position) {
        RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.tvName)).getText().toString();
    }

    /**
     * Sends one MotionEvent of the given action at the view's horizontal middle and the given y,
     * with down time and event time both set to now and no meta state.
     */
    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth() / 2f, y, 0));
    }

    @Test
    public void usersSortedByInitialAndTheTappedOneSentToJs() {
        TestApp.start();
        TestApp.login();
        TestApp.module().selectUser("选择采购员", "buyer");
        SCPurchaserSelectActivity activity = TestApp.next(SCPurchaserSelectActivity.class);
        assertEquals("选择采购员", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        final RecyclerView rv = activity.findViewById(R.id.rv);
        // The rows load asynchronously, so reading them before the adapter is set and a child is
        // laid out would fail.
        TestApp.await(() -> rv.getAdapter() != null && rv.getChildCount() > 0);

        // the server lists 安琪 last; sorted by pinyin she joins 艾晓明 under A
        List<String> names = new ArrayList<>();
        // Nine rows are read by position, and the expected order follows the initials, so 艾晓明 and
        // 安琪 sit at 0 and 1, before 白雪 at 2.
        for (int i = 0; i < 9; i++) {
            names.add(nameAt(rv, i));
        }
        assertEquals(Arrays.asList("艾晓明", "安琪", "白雪", "陈刚", "丁一凡", "郭晓峰", "李明远", "王芳", "张伟"), names);
        // a title above the first row of each letter only
        LinearLayoutManager manager = (LinearLayoutManager) rv.getLayoutManager();
        // The header shows as the layout manager's top decoration height. Child 1 gets none
        // because it shares child 0's initial, while child 2 begins the next letter.
        assertTrue(manager.getTopDecorationHeight(rv.getChildAt(0)) > 0);
        assertEquals(0, manager.getTopDecorationHeight(rv.getChildAt(1)));
        assertTrue(manager.getTopDecorationHeight(rv.getChildAt(2)) > 0);

        // touching D on the index bar shows it and scrolls 丁一凡 to the top
        IndexBar indexBar = activity.findViewById(R.id.indexBar);
        TextView hint = activity.findViewById(R.id.tvSideBarHint);
        // The bar's height is split into 27 equal bands, and y lands 3.5 bands down, in the middle
        // of the band with index 3; the test expects that band to read D.
        float y = indexBar.getHeight() / 27f * 3.5f;
        touch(indexBar, MotionEvent.ACTION_DOWN, y);
        assertEquals("D", hint.getText().toString());
        assertEquals(View.VISIBLE, hint.getVisibility());
        // The scroll runs before the position is read. 丁一凡 is row 4, after 艾晓明, 安琪, 白雪 and 陈刚, so
        // touching D brings row 4 to the top.
        TestApp.idle();
        assertEquals(4, manager.findFirstVisibleItemPosition());
        touch(indexBar, MotionEvent.ACTION_UP, y);
        assertEquals(View.GONE, hint.getVisibility());

        // tapping 丁一凡 sends the choice to JS and closes
        rv.findViewHolderForAdapterPosition(4).itemView.performClick();
        // The last event the module emitted to JS is an array of event name and payload map.
        Object[] event = TestApp.events().get(TestApp.events().size() - 1);
        assertEquals("commonEvent", event[0]);
        ReadableMap data = (ReadableMap) event[1];
        // userId arrives as a double in the map and is compared after a cast to long.
        assertEquals(20004, (long) data.getDouble("userId"));
        assertEquals("丁一凡", data.getString("fullname"));
        assertEquals("selectUserResult", data.getString("type"));
        assertEquals("buyer", data.getString("from"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aUserWithoutNameIsListedUnderTheirOwnPhone() {
        TestApp.start();
        // A new phone signs in once (one-tap): the server adds it to the demo merchant, nameless.
        String token = Base64.getEncoder().encodeToString("13700000000".getBytes(StandardCharsets.UTF_8));
        // Posts a one-tap login whose token is ol- followed by the Base64 of the phone, before the
        // normal login, so the server already has that user when the list loads.
        TestApp.post(TestApp.server().url() + "/userprod/user/login", "{\"loginType\":2,\"token\":\"ol-" + token + "\"}");
        TestApp.login();
        TestApp.module().selectUser("选择采购员", "buyer");
        SCPurchaserSelectActivity activity = TestApp.next(SCPurchaserSelectActivity.class);
        final RecyclerView rv = activity.findViewById(R.id.rv);
        TestApp.await(() -> rv.getAdapter() != null && rv.getChildCount() > 0);
        List<String> names = new ArrayList<>();
        // Every row is read here rather than a fixed nine, since the added user changes the count.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            names.add(nameAt(rv, i));
        }
        // The nameless user must be listed under their phone, and the demo user's phone must not
        // appear as a name; on failure the message prints the whole list.
        assertTrue(names.toString(), names.contains("13700000000"));
        assertFalse(names.toString(), names.contains(TestApp.DEMO_PHONE));
    }
}
