package com.fenrolia.yeguan.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrolia.yeguan.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReactPagesTest {

    @Test
    public void carDetailAndSearchShowTheirComponents() {
        Activity main = TestApp.start();
        TestApp.module().openCarDetail("10086");
        CarDetailPageActivity detail = TestApp.next(CarDetailPageActivity.class);
        // openCarDetail puts the id into the intent's data URI as a query parameter rather than
        // into an extra.
        assertEquals("yeguan://carDetail?carId=10086", detail.getIntent().getDataString());
        String shown = shown(detail);
        assertTrue(shown, shown.startsWith("React component: carDetail\n"));
        assertTrue(shown, shown.contains("\ncarId = 10086"));
        assertTrue(shown, shown.contains("\nmerchantId = 1002165"));
        assertTrue(shown, shown.contains("\nsaleStatus = 2"));

        // The same data from outside the app reaches the car detail through its VIEW filter.
        ResolveInfo info = main.getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse("yeguan://carDetail?carId=1")), 0);
        assertEquals(CarDetailPageActivity.class.getName(), info.activityInfo.name);

        TestApp.module().openSearch();
        assertEquals("React component: search", shown(TestApp.next(SearchPageActivity.class)));
    }

    /**
     * The first child of the content frame is the TextView that lists the component name and its
     * properties, one per line.
     */
    private static String shown(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }
}
