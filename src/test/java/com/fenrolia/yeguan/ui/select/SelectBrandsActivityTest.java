/*
 * Tests the brand, series and model picker that the module's selectBrand opens with a Promise. The
 * open helper registers a Promise that records the value it resolves with or the code it rejects
 * with. It then takes the SelectBrandsActivity and waits for its brand list. Tests tap through the
 * brand list (rv), the series list (rvSecond) and the model list (rvThird), or go through
 * SearchBrandActivity, and after TestApp.finish read the resolved map through name. Picks are also
 * checked against the stored SCCarBrandSelectModel history.
 */
package com.fenrolia.yeguan.ui.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.SCApplication;
import com.fenrolia.yeguan.TestApp;
import com.fenrolia.yeguan.model.SCCarBrandResponse;
import com.fenrolia.yeguan.model.SCCarBrandSelectModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectBrandsActivityTest {
    /** What the JS side's promise got: the result map, or the reject code. */
    private Object answer;

    @Before
    public void setUp() {
        TestApp.start();
    }

    private SelectBrandsActivity open(boolean isBrandLimit) {
        // Clearing answer first stops a result from an earlier open in the same test from passing
        // as this one's. The third argument is the from tag, which comes back in the result map.
        answer = null;
        TestApp.module().selectBrand(false, isBrandLimit, "car", new Promise() {
            @Override
            public void resolve(Object value) {
                answer = value;
            }

            @Override
            public void reject(String code, String message) {
                answer = code;
            }
        });
        SelectBrandsActivity screen = TestApp.next(SelectBrandsActivity.class);
        final RecyclerView brands = screen.findViewById(R.id.rv);
        TestApp.await(() -> brands.getAdapter() != null && brands.getChildCount() > 0);
        return screen;
    }

    private static String text(final RecyclerView list, final int position, int id) {
        // Waits until the row at that position has a bound holder, then reads the TextView of that
        // id inside it.
        TestApp.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Taps the row, or its view of that id. */
    private static void click(final RecyclerView list, final int position, int count, int id) {
        // Waits for the expected item count as well as for the holder, so the tap cannot hit a
        // list that still holds earlier data; an id of 0 means tapping the whole row.
        TestApp.await(() -> list.getAdapter().getItemCount() == count && list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    private String name(String key) {
        // answer must be the resolved WritableMap here. A key whose map is null, as after 不限 or
        // when a level is left open, gives a null name.
        ReadableMap bean = ((WritableMap) answer).getMap(key);
        return bean == null ? null : bean.getString("name");
    }

    @Test
    public void brandSeriesAndModelPickedAndBrandKeptInHistory() {
        SelectBrandsActivity screen = open(false);
        RecyclerView brands = screen.findViewById(R.id.rv);
        // "不限", the recommended brands of brand.json, then the server's brands by letter
        assertEquals("不限", text(brands, 0, R.id.tvCity));
        // Row 1 is a nested RecyclerView of recommended brands rather than a plain row.
        RecyclerView recommend = brands.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rvRecommend);
        assertEquals("大众", text(recommend, 0, R.id.tvBrand));
        assertEquals("奥迪", text(brands, 2, R.id.tvCity));

        // Row 3 is the server brand after 奥迪 at row 2; tapping it fills rvSecond with that brand's
        // series.
        brands.findViewHolderForAdapterPosition(3).itemView.performClick();
        RecyclerView series = screen.findViewById(R.id.rvSecond);
        // Two series load, and tapping ivOpen on series 1 opens its models; the next line shows
        // that series is 宝马X3.
        click(series, 1, 2, R.id.ivOpen);
        assertEquals("宝马X3", text(series, 1, R.id.tvTitle));
        RecyclerView models = screen.findViewById(R.id.rvThird);
        // Tapping model row 1 itself (id 0) picks all three levels and finishes the screen.
        click(models, 1, 2, 0);
        assertTrue(screen.isFinishing());

        TestApp.finish(screen);
        assertEquals("宝马", name("brand"));
        assertEquals("宝马X3", name("series"));
        assertEquals("2023款 xDrive30i 领先型 M曜夜套装", name("species"));
        assertEquals("car", ((WritableMap) answer).getString("from"));
        // the brand moves to the front of the recommended brands
        List<SCCarBrandResponse> history = SCApplication.getApplication().getPreferenceConfig()
                .getConfig(SCCarBrandSelectModel.class).getSelectTypes();
        // After the pick the history holds five brands: 宝马 is first, and 大众, previously the first
        // recommendation, is pushed to second.
        assertEquals(5, history.size());
        assertEquals("宝马", history.get(0).getName());
        assertEquals("大众", history.get(1).getName());
    }

    @Test
    public void searchedSeriesIsSelectedWithItsBrand() {
        SelectBrandsActivity screen = open(false);
        // Clicking the search field opens SearchBrandActivity rather than accepting typing on this
        // screen.
        screen.findViewById(R.id.search_et_input).performClick();
        SearchBrandActivity search = TestApp.next(SearchBrandActivity.class);
        EditText input = search.findViewById(R.id.search_et_input);
        input.setText("x3");
        // The search is triggered by the IME_ACTION_SEARCH editor action after the text is set,
        // and x3 is expected to give exactly one hit.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final ListView hits = search.findViewById(R.id.listView);
        TestApp.await(() -> hits.getAdapter().getCount() == 1);
        shadowOf(hits).performItemClick(0);
        TestApp.finish(search);

        // the series' models open on their own a moment after its brand's series arrive
        RecyclerView series = screen.findViewById(R.id.rvSecond);
        // Once the search screen finishes, the brand screen is expected to load the two series of
        // the hit's brand.
        TestApp.await(() -> series.getAdapter().getItemCount() == 2);
        // The main looper's clock is moved on by 800 ms so that the delayed opening of the series'
        // models can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        RecyclerView models = screen.findViewById(R.id.rvThird);
        TestApp.await(() -> models.getAdapter().getItemCount() == 2);
        // "不限车款": brand and series only
        screen.findViewById(R.id.tvSpecies).performClick();
        TestApp.finish(screen);
        assertEquals("宝马", name("brand"));
        assertEquals("宝马X3", name("series"));
        assertNull(name("species"));
    }

    @Test
    public void unlimitedReturnsNoBrandAndCanBeHidden() {
        SelectBrandsActivity screen = open(false);
        RecyclerView brands = screen.findViewById(R.id.rv);
        // Row 0 is the 不限 entry.
        brands.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestApp.finish(screen);
        assertNull(name("brand"));
        assertNull(name("series"));
        // Choosing 不限 stores no brand history, so the config is still null.
        assertNull(SCApplication.getApplication().getPreferenceConfig().getConfig(SCCarBrandSelectModel.class));

        screen = open(true);
        brands = screen.findViewById(R.id.rv);
        // With isBrandLimit true, 奥迪 is at row 1 instead of row 2, so one row fewer comes before
        // the server brands.
        assertEquals("奥迪", text(brands, 1, R.id.tvCity));
    }
}
