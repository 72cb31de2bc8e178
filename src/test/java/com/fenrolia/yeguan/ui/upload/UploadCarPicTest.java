/*
 * Tests the car-picture editor UploadCarPic, which the module's uploadCarPics opens with an int, a
 * list of picture maps and two nulls. Each map has a title, a picUrl and, optionally, a
 * description; CAR_PIC and OTHER_PIC entries land in grids, and CERT_PIC entries land in document
 * slots or grids according to their description. The tests edit through add tiles, the photo
 * picker, delete buttons and a rebuilt fragment view. They then press confirm and read the last
 * selectCarPicResult event through lastResult and sent. One test calls
 * MultiImagesUploadManager.deleteFile directly with credentials that the storage refuses.
 */
package com.fenrolia.yeguan.ui.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.fenrolia.yeguan.MainActivity;
import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.SCApplication;
import com.fenrolia.yeguan.TestApp;
import com.fenrolia.yeguan.net.oss.MultiImagesUploadManager;
import com.fenrolia.yeguan.ui.report.UploadReportsTest;
import com.fenrolia.yeguan.views.photopicker.PhotoPickerActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Editing a car's pictures: existing ones handed over by the JS side, a photo picked and uploaded
 * to the backend replacement's OSS, one deleted, the result sent as `selectCarPicResult`.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadCarPicTest {

    private static WritableMap pic(String title, String picUrl, String description) {
        WritableMap map = Arguments.createMap();
        map.putString("title", title);
        map.putString("picUrl", picUrl);
        // The description is put only when one is given; otherwise the map has no such key.
        if (description != null) {
            map.putString("description", description);
        }
        return map;
    }

    private static int count(Activity screen, int gridId) {
        // The count includes the add tile when a grid shows one.
        return ((RecyclerView) screen.findViewById(gridId)).getAdapter().getItemCount();
    }

    private static View tile(RecyclerView grid, int position) {
        // Idles the main looper first so the holder at that position has been laid out.
        TestApp.idle();
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The JSON of the last `selectCarPicResult` event. */
    private static JsonObject lastResult() {
        // Takes the newest event and checks its name; the payload map carries the result as a JSON
        // string under the same key.
        Object[] event = TestApp.events().get(TestApp.events().size() - 1);
        assertEquals("selectCarPicResult", event[0]);
        return JsonParser.parseString(((ReadableMap) event[1]).getString("selectCarPicResult")).getAsJsonObject();
    }

    /** Its pictures as "title [description] picUrl". */
    private static List<String> sent(JsonObject result) {
        List<String> sent = new ArrayList<>();
        for (JsonElement e : result.getAsJsonArray("carPics")) {
            JsonObject p = e.getAsJsonObject();
            // A missing description adds nothing, so a car entry reads "CAR_PIC /img/car2.jpg"
            // while a document reads "CERT_PIC ID_BACK /img/idback.jpg".
            sent.add(p.get("title").getAsString() + (p.has("description") ? " " + p.get("description").getAsString() : "")
                    + " " + p.get("picUrl").getAsString());
        }
        return sent;
    }

    @Test
    public void picturesLandInTheirTabsAreEditedAndSentInOrder() throws Exception {
        // The UploadReportsTest helpers run before the screen opens, and the photo picked below is
        // later found stored at 40 by 30.
        UploadReportsTest.grantStorage();
        MainActivity main = TestApp.start();
        UploadReportsTest.putPicture(main, 0);
        WritableArray pics = Arguments.createArray();
        pics.pushMap(pic("CAR_PIC", "/img/car1.jpg", null));
        pics.pushMap(pic("OTHER_PIC", "/img/other1.jpg", null));
        pics.pushMap(pic("CERT_PIC", "/img/idback.jpg", "ID_BACK"));
        pics.pushMap(pic("CAR_PIC", "/img/car2.jpg", null));
        pics.pushMap(pic("CERT_PIC", "/img/reg1.jpg", "CAR_REG_BOOK"));
        pics.pushMap(pic("CERT_PIC", "/img/front.png", "CAR_LICENSE_FRONT"));
        pics.pushMap(pic("CERT_PIC", "/img/cert1.jpg", "OTHER_CERT"));
        // The first argument is 1 here, and the pager is then asserted to open on page 1.
        TestApp.module().uploadCarPics(1, pics, null, null);
        UploadCarPic screen = TestApp.next(UploadCarPic.class);
        TestApp.idle();

        // Opened on the documents tab; each grid holds its pictures and the add tile.
        assertEquals(1, ((ViewPager2) screen.findViewById(R.id.view_pager)).getCurrentItem());
        // Two CAR_PIC entries plus the add tile make 3 items, and the grids that were handed one
        // picture each show 2.
        assertEquals(3, count(screen, R.id.rv_car_pictures));
        assertEquals(2, count(screen, R.id.rv_regist_cert));
        assertEquals(2, count(screen, R.id.rv_other_pics));
        assertEquals(2, count(screen, R.id.rv_other_pictures));
        // Delete buttons show only on the document slots that were handed a picture: the licence
        // front and the ID back, not the licence back or the ID front.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_delete_license_1).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_delete_license_2).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_delete_id_1).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_delete_id_2).getVisibility());
        // A stored key's picture comes from the picture host (the backend replacement).
        ImageView licence = screen.findViewById(R.id.iv_driving_license_1);
        // The handed picUrl is only a path, so the image is fetched from the picture host, and the
        // test awaits that network load.
        TestApp.await(() -> licence.getDrawable() != null);

        // Car tab: the add tile, the picker, one photo; it is uploaded and added before the tile.
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(0).select();
        RecyclerView cars = screen.findViewById(R.id.rv_car_pictures);
        // Position 2 is the add tile, after the two existing car pictures.
        tile(cars, 2).performClick();
        PhotoPickerActivity picker = TestApp.next(PhotoPickerActivity.class);
        // Picks the photo at position 1 of the picker grid; pressing done returns it to the
        // screen, which uploads it.
        UploadReportsTest.clickItem((GridView) picker.findViewById(R.id.gvPhotos), 1);
        picker.findViewById(R.id.tvDone).performClick();
        TestApp.finish(picker);
        // After the upload the grid grows from 3 to 4 items; the new picture sits at 2, before the
        // add tile, which moves to 3.
        TestApp.await(() -> cars.getAdapter().getItemCount() == 4);
        TestApp.await(() -> ((ImageView) tile(cars, 2).findViewById(R.id.iv_car_picture)).getDrawable() != null);

        // The first car picture is deleted.
        tile(cars, 0).findViewById(R.id.btn_delete).performClick();
        assertEquals(3, cars.getAdapter().getItemCount());

        screen.findViewById(R.id.btn_confirm).performClick();
        assertTrue(screen.isFinishing());
        JsonObject result = lastResult();
        List<String> sent = sent(result);
        // The uploaded path is read from the result itself, as the second car entry, by dropping
        // the 8 characters of "CAR_PIC " including the space.
        String uploaded = sent.get(1).substring("CAR_PIC ".length());
        // The result lists the car pictures first, then the documents in the order
        // CAR_LICENSE_FRONT, CAR_REG_BOOK, ID_BACK, OTHER_CERT, then the other pictures; this is
        // not the order they were handed in.
        assertEquals(Arrays.asList("CAR_PIC /img/car2.jpg", "CAR_PIC " + uploaded,
                "CERT_PIC CAR_LICENSE_FRONT /img/front.png", "CERT_PIC CAR_REG_BOOK /img/reg1.jpg",
                "CERT_PIC ID_BACK /img/idback.jpg", "CERT_PIC OTHER_CERT /img/cert1.jpg",
                "OTHER_PIC /img/other1.jpg"), sent);
        // No video was handed over, so videoPath is the empty string rather than a missing key.
        assertEquals("", result.get("videoPath").getAsString());
        // The stored object is the picked picture, re-encoded as a JPEG of its size.
        assertTrue(uploaded, uploaded.startsWith("/img/"));
        // The object key is the path without its leading slash, read from the test server's imgrep
        // bucket.
        BufferedImage stored = ImageIO.read(new ByteArrayInputStream(
                TestApp.server().object("imgrep", uploaded.substring(1))));
        // A width of 40 and a height of 30 match the picked picture.
        assertEquals(40, stored.getWidth());
        assertEquals(30, stored.getHeight());
    }

    @Test
    public void aRefusedDeletionIsReported() {
        TestApp.start();
        // Only the failure callback fills this list and onSuccess records nothing, so the await
        // below passes only once a failure has been reported.
        final List<String> failed = new ArrayList<>();
        // An STS key the storage does not know (e.g. expired) makes it refuse the deletion.
        new MultiImagesUploadManager().deleteFile("car-video/1.mp4", new MultiImagesUploadManager.OSSDeleteFileCallback() {
            @Override
            public void onSuccess(List<DeleteObjectRequest> requests) {
            }

            @Override
            public void onFailure(List<DeleteObjectRequest> requests) {
                // onFailure receives the failed requests, and the key of the first one is
                // recorded.
                failed.add(requests.get(0).getObjectKey());
            }
        }, "STS.expired", "secret", "token");
        // The callback arrives asynchronously, so the test waits until the list is filled.
        TestApp.await(() -> !failed.isEmpty());
        assertEquals(Arrays.asList("car-video/1.mp4"), failed);
    }

    @Test
    public void aFullGridGetsItsAddTileBackAfterADeletion() {
        UploadReportsTest.grantStorage();
        TestApp.start();
        WritableArray pics = Arguments.createArray();
        // Sixteen car pictures fill the grid, which is then asserted to show 16 items and no add
        // tile.
        for (int i = 0; i < 16; i++) {
            pics.pushMap(pic("CAR_PIC", "/img/car" + i + ".jpg", null));
        }
        TestApp.module().uploadCarPics(0, pics, null, null);
        UploadCarPic screen = TestApp.next(UploadCarPic.class);
        RecyclerView cars = screen.findViewById(R.id.rv_car_pictures);
        TestApp.idle();
        assertEquals(16, cars.getAdapter().getItemCount());
        tile(cars, 0).findViewById(R.id.btn_delete).performClick();
        // With 15 pictures left the add tile returns, keeping the count at 16.
        assertEquals(16, cars.getAdapter().getItemCount());
        // Scrolling first gives position 15, the add tile, a bound holder.
        cars.scrollToPosition(15);
        tile(cars, 15).performClick();
        TestApp.next(PhotoPickerActivity.class);
    }

    @Test
    public void aRecreatedScreenSendsWhatItShows() {
        TestApp.start();
        WritableArray pics = Arguments.createArray();
        pics.pushMap(pic("CAR_PIC", "/img/car1.jpg", null));
        pics.pushMap(pic("CAR_PIC", "/img/car2.jpg", null));
        pics.pushMap(pic("CERT_PIC", "/img/reg1.jpg", "CAR_REG_BOOK"));
        TestApp.module().uploadCarPics(0, pics, null, null);
        // Built from the intent uploadCarPics started and then recreated, so the screen under test
        // is the one rebuilt after recreation.
        UploadCarPic screen = Robolectric.buildActivity(UploadCarPic.class,
                shadowOf(SCApplication.getApplication()).getNextStartedActivity()).setup().recreate().get();
        RecyclerView cars = screen.findViewById(R.id.rv_car_pictures);
        tile(cars, 0).findViewById(R.id.btn_delete).performClick();
        screen.findViewById(R.id.btn_confirm).performClick();
        // Deleting car1 on the rebuilt screen leaves car2 and the document entry, so the result
        // follows what the screen shows.
        assertEquals(Arrays.asList("CAR_PIC /img/car2.jpg", "CERT_PIC CAR_REG_BOOK /img/reg1.jpg"), sent(lastResult()));
    }

    @Test
    public void documentsKeepTheirEditsWhenTheirViewIsBuiltAgain() {
        TestApp.start();
        WritableArray pics = Arguments.createArray();
        pics.pushMap(pic("CERT_PIC", "/img/front.png", "CAR_LICENSE_FRONT"));
        pics.pushMap(pic("CERT_PIC", "/img/reg1.jpg", "CAR_REG_BOOK"));
        pics.pushMap(pic("CERT_PIC", "/img/cert1.jpg", "OTHER_CERT"));
        TestApp.module().uploadCarPics(1, pics, null, null);
        UploadCarPic screen = TestApp.next(UploadCarPic.class);
        TestApp.idle();
        // Removes the licence front that was handed over.
        screen.findViewById(R.id.btn_delete_license_1).performClick();
        // The fragment stays while its view is taken down and built again, as on the back stack.
        FragmentManager fragments = screen.getSupportFragmentManager();
        // f1 is the tag ViewPager2's FragmentStateAdapter gives the fragment of item 1, the
        // documents page.
        Fragment documents = fragments.findFragmentByTag("f1");
        // Detaching and then attaching with commitNow takes down and rebuilds the fragment's view
        // synchronously, while the fragment instance itself stays.
        fragments.beginTransaction().detach(documents).commitNow();
        fragments.beginTransaction().attach(documents).commitNow();
        screen.findViewById(R.id.btn_confirm).performClick();
        // Only reg1 and cert1 are sent, so the deletion made before the view was rebuilt is kept.
        assertEquals(Arrays.asList("CERT_PIC CAR_REG_BOOK /img/reg1.jpg", "CERT_PIC OTHER_CERT /img/cert1.jpg"),
                sent(lastResult()));
    }
}
