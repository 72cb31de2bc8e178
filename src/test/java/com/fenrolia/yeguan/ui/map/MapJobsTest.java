/*
 * Robolectric tests of the two map pickers that the module's chooseAddress and chooseLocation
 * calls open. setUp gives the shadow LocationManager a last known GPS position and then starts the
 * app. Each test grants or withholds the location permissions, drives the picker by clicking rows,
 * typing a search or pressing confirm, and then checks the newest emitted event. Where nothing
 * should be sent, it checks instead that the event count and the screen are unchanged. Two helpers
 * carry the shared steps: click waits until a row is bound before clicking it, and lastResult
 * insists that the newest event is a selectMapResult.
 */
package com.fenrolia.yeguan.ui.map;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.ReadableMap;
import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {
    /**
     * The one Robolectric application: used to place the shadow location and to grant permissions
     * before a picker opens.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The device stands near the West Lake, ~300 m from the nearest place of the AMap stand-in.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.2700);
        here.setLongitude(120.1500);
        // This runs before TestApp.start(), so the position is already in place when any picker
        // screen is created.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        TestApp.start();
    }

    private static void click(final RecyclerView list, final int position) {
        // RecyclerView binds rows only after layout, and findViewHolderForAdapterPosition returns
        // null for an unbound row, so the next line would throw without this wait.
        TestApp.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static ReadableMap lastResult() {
        // Only the newest entry is read; with no events at all, size() - 1 is -1 and the lookup
        // throws, which fails the test.
        Object[] event = TestApp.events().get(TestApp.events().size() - 1);
        // Entries hold the event name first and the payload second; checking the name first guards
        // the cast below.
        assertEquals("selectMapResult", event[0]);
        return (ReadableMap) event[1];
    }

    @Test
    public void nearbyPlaceIsChosen() {
        // Both location permissions are granted before the picker opens; the refused-permission
        // tests below skip this and meet a dialog instead.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The point passed in is 0,0, yet the expected place below lies next to the setUp
        // position, not next to 0,0.
        TestApp.module().chooseAddress(0, 0, "0571");
        ChooseAddressMapActivity screen = TestApp.next(ChooseAddressMapActivity.class);

        // Row 0 is the device's own position, then the places by distance.
        click((RecyclerView) screen.findViewById(R.id.rv_search_list), 1);

        ReadableMap result = lastResult();
        assertEquals("曙光路15号", result.getString("address"));
        // A 1e-9 tolerance means the coordinates must come through unchanged: 0.0020 degrees south
        // and 0.0020 east of the setUp position.
        assertEquals(30.2680, result.getDouble("lat"), 1e-9);
        assertEquals(120.1520, result.getDouble("lon"), 1e-9);
        // Choosing a row both emits the result and closes the picker.
        assertTrue(screen.isFinishing());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void placeLinesFillTheGapsBelowTheRows() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        TestApp.module().chooseAddress(0, 0, "0571");
        RecyclerView list = TestApp.next(ChooseAddressMapActivity.class).findViewById(R.id.rv_search_list);
        // Row 1 being bound means at least the first two rows are laid out, so child 0 has a real
        // bottom edge.
        TestApp.await(() -> list.findViewHolderForAdapterPosition(1) != null);
        final List<Rect> lines = new ArrayList<>();
        // The first item decoration draws onto a Canvas that only records rectangles, so the line
        // positions can be compared with the laid-out rows.
        list.getItemDecorationAt(0).onDraw(new Canvas() {
            @Override
            public void drawRect(Rect r, Paint paint) {
                lines.add(new Rect(r));
            }
        }, list, new RecyclerView.State());
        // 1 dp is 3 px here: the line lies in the row's 3 px gap, not over the row.
        int bottom = list.getChildAt(0).getBottom();
        // The first recorded rectangle must span the full list width and start at child 0's bottom
        // edge; for example, a bottom of 150 expects Rect(0, 150, width, 153).
        assertEquals(new Rect(0, bottom, list.getWidth(), bottom + 3), lines.get(0));
    }

    @Test
    public void searchedPlaceIsChosen() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        TestApp.module().chooseAddress(0, 0, "0571");
        ChooseAddressMapActivity screen = TestApp.next(ChooseAddressMapActivity.class);

        EditText search = screen.findViewById(R.id.et_input_search);
        // Focus is taken before typing, as a user would. The row clicked belongs to the
        // search-result list, not to the nearby list.
        search.requestFocus();
        search.setText("二手车");
        click((RecyclerView) screen.findViewById(R.id.rv_input_search_list), 0);

        ReadableMap result = lastResult();
        // The searched place lies 0.0070 degrees north and 0.0120 east of the setUp position.
        assertEquals("环城北路208号", result.getString("address"));
        assertEquals(30.2770, result.getDouble("lat"), 1e-9);
        assertEquals(120.1620, result.getDouble("lon"), 1e-9);
    }

    @Test
    public void givenPointIsConfirmed() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Unlike chooseAddress above, a concrete point is passed, and the screen is expected to
        // return exactly that point.
        TestApp.module().chooseLocation(30.2600, 120.1600, "0571");
        LocationMapActivity screen = TestApp.next(LocationMapActivity.class);
        // The map first locates the device, then moves to the given point after 900 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        screen.findViewById(R.id.tv_confirm).performClick();

        ReadableMap result = lastResult();
        // The point picker reports an empty address together with the given coordinates.
        assertEquals("", result.getString("address"));
        assertEquals(30.2600, result.getDouble("lat"), 1e-9);
        assertEquals(120.1600, result.getDouble("lon"), 1e-9);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refusedPermissionIsToldAndNoMapStarts() {
        // No permission is granted here, so the picker first shows its explanation dialog.
        TestApp.module().chooseAddress(0, 0, "0571");
        ChooseAddressMapActivity screen = TestApp.next(ChooseAddressMapActivity.class);

        Dialog dialog = ShadowDialog.getLatestDialog();
        // Applying on the dialog leads to the system request, which the shadow activity records.
        dialog.findViewById(R.id.btn_apply).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // The recorded request is answered with two denials, one for each of the two location
        // permissions.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Lets the work posted by the denial run, so the toast and the list state can be read.
        TestApp.idle();

        assertEquals("请先赋予app定位权限", TestApp.toast());
        // An empty nearby list shows that no place search ran.
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rv_search_list)).getAdapter().getItemCount());
    }

    @Test
    public void refusedPermissionLeavesSearchAndConfirmWithoutACrash() {
        // The address picker at a given point: a search typed and cleared brings the places nearby.
        TestApp.module().chooseAddress(30.2700, 120.1500, "0571");
        ChooseAddressMapActivity address = TestApp.next(ChooseAddressMapActivity.class);
        // Here the explanation dialog is declined rather than applied.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_reject).performClick();
        EditText search = address.findViewById(R.id.et_input_search);
        search.setText("二手车");
        // Typing and then clearing the search switches back to the nearby list, with no location
        // permission in place.
        search.setText("");
        TestApp.idle();
        // More than zero rows shows that places were found from the passed point alone.
        assertTrue(((RecyclerView) address.findViewById(R.id.rv_search_list)).getAdapter().getItemCount() > 0);

        // The point picker has no point yet: confirm sends nothing and the screen stays.
        TestApp.module().chooseLocation(30.2600, 120.1600, "0571");
        LocationMapActivity location = TestApp.next(LocationMapActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_reject).performClick();
        // The count is taken before confirm, so any event that confirm sent would show up as a
        // difference.
        int events = TestApp.events().size();
        location.findViewById(R.id.tv_confirm).performClick();
        assertEquals(events, TestApp.events().size());
        assertFalse(location.isFinishing());
    }
}
