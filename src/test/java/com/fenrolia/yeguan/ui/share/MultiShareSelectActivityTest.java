/*
 * Tests the multi-picture share screen that the module's multiShare opens with a share URL and a
 * list of picture URLs served by the test server. setUp logs in and grants storage permissions,
 * and open builds the list; tile idles the main looper before reading a grid holder. The main test
 * checks selection and the nine-picture limit, then saves. It compares the saved files with the
 * server's logo objects by an alpha-masked hash and decodes the QR card with ZXing, following its
 * short link to the params. Other tests check the refusal to save with nothing selected and how
 * ShareObj keeps its bitmaps.
 */
package com.fenrolia.yeguan.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.SCApplication;
import com.fenrolia.yeguan.TestApp;
import com.fenrolia.yeguan.model.ShareObj;
import com.fenrolia.yeguan.model.SCUserInfoResponse;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Sharing a car list's pictures: the JS side hands over 10 pictures served by the backend
 * replacement; the grid, the QR card with the short link, the 9-picture limit and saving.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MultiShareSelectActivityTest {
    /**
     * There are eight logo objects; open cycles through them, so a list longer than eight repeats
     * them as resized thumbnails.
     */
    private static final String[] LOGOS = {"brand/1", "brand/2", "brand/3", "brand/4", "brand/5", "brand/6",
            "merchant/1001", "merchant/1002"};
    private static final String SHARE_URL = "https://m.app.example/carList";
    /**
     * The logged-in user, whose ids are expected in the share link params.
     */
    private SCUserInfoResponse user;
    private RecyclerView grid;

    @Before
    public void setUp() {
        TestApp.start();
        user = TestApp.login();
        // Read and write storage are granted before every test so that the saving test can write
        // its files.
        shadowOf(SCApplication.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The JS side shares that many pictures (the logos, then thumbnails of them); the grid loads. */
    private MultiShareSelectActivity open(int pictures) {
        WritableArray picUrls = Arguments.createArray();
        for (int i = 0; i < pictures; i++) {
            // Index i uses LOGOS[i % 8], and from index 8 on the same logo gets an x-oss-process
            // resize query. With 10 pictures, pictures 8 and 9 are thumbnails of brand/1 and
            // brand/2.
            picUrls.pushString(TestApp.server().url() + "/imgrep/logo/" + LOGOS[i % LOGOS.length] + ".png"
                    + (i < LOGOS.length ? "" : "?x-oss-process=image/resize,w_32"));
        }
        WritableMap share = Arguments.createMap();
        share.putString("shareUrl", SHARE_URL);
        share.putArray("picUrls", picUrls);
        TestApp.module().multiShare(share);
        MultiShareSelectActivity screen = TestApp.next(MultiShareSelectActivity.class);
        grid = screen.findViewById(R.id.rvCarPics);
        TestApp.await(() -> grid.getAdapter() != null);
        return screen;
    }

    private View tile(int position) {
        // Idling first lets pending main-looper work, such as a layout pass, run so the holder at
        // that position exists.
        TestApp.idle();
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private boolean selected(int position) {
        return tile(position).findViewById(R.id.ivSelect).isSelected();
    }

    /** The picture's pixels that are fully opaque (the logos have soft edges), as one hash. */
    private static int opaque(BufferedImage image) {
        // Reads all pixels row by row, with the width as the scan stride.
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        for (int i = 0; i < pixels.length; i++) {
            // Alpha is the top byte. A pixel with alpha below 255 becomes 0, so only fully opaque
            // pixels enter the hash and soft edges that may differ after saving do not.
            pixels[i] = pixels[i] >>> 24 == 255 ? pixels[i] : 0;
        }
        return Arrays.hashCode(pixels);
    }

    private static String readQrCode(BufferedImage image) throws Exception {
        int w = image.getWidth();
        int h = image.getHeight();
        // ZXing takes the ARGB pixels as a luminance source, and HybridBinarizer turns them black
        // and white for QRCodeReader, which throws if it finds no code.
        RGBLuminanceSource source = new RGBLuminanceSource(w, h, image.getRGB(0, 0, w, h, null, 0, w));
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void savesNineSelectedPicturesWithTheQrCard() throws Exception {
        MultiShareSelectActivity screen = open(10);
        // 10 pictures and the QR tile at index 4; the first 9 tiles are selected.
        assertEquals(11, grid.getAdapter().getItemCount());
        for (int i = 0; i < 11; i++) {
            // Tiles 0 to 8 start selected: the QR tile and pictures 0 to 7, which fill the limit
            // of nine. Tiles 9 and 10, which are pictures 8 and 9, start unselected.
            assertEquals("tile " + i, i < 9, selected(i));
        }
        // Tapping a tenth tile is refused with a toast and leaves that tile unselected.
        tile(9).performClick();
        assertEquals("最多选择9张图片", TestApp.toast());
        assertFalse(selected(9));

        screen.findViewById(R.id.btnSaveShare).performClick();
        // The saving thread adds to the broadcast list meanwhile, so it is read through a copy.
        TestApp.await(() -> Arrays.stream(shadowOf(SCApplication.getApplication()).getBroadcastIntents().toArray(new Intent[0]))
                .filter(i -> i != null && Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).count() == 9);
        // The files are read from Pictures/sc on external storage. Nine are expected, matching the
        // nine scan broadcasts: the QR card and eight pictures.
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "sc").listFiles();
        assertEquals(9, files.length);
        List<Integer> saved = new ArrayList<>();
        String qrCode = null;
        for (File file : files) {
            BufferedImage image = ImageIO.read(file);
            // Files 64 pixels wide are taken as pictures, and a file of any other width as the QR
            // card.
            if (image.getWidth() == 64) {
                saved.add(opaque(image));
            } else {
                qrCode = readQrCode(image);
            }
        }
        List<Integer> logos = new ArrayList<>();
        for (String logo : LOGOS) {
            // The server's own logo objects give the expected hashes, and sorting both lists makes
            // the comparison independent of file order. The saved pictures must be exactly logos 0
            // to 7, since the thumbnails were left unselected.
            logos.add(opaque(ImageIO.read(new ByteArrayInputStream(TestApp.server().object("imgrep", "logo/" + logo + ".png")))));
        }
        Collections.sort(saved);
        Collections.sort(logos);
        assertEquals(logos, saved);

        // The QR code holds the short link, which leads to the share URL with the Base64 params.
        assertTrue(qrCode, qrCode.startsWith(TestApp.server().url() + "/s/"));
        HttpURLConnection link = (HttpURLConnection) new URL(qrCode).openConnection();
        // Redirects are not followed so that the 302 status and its Location header can be
        // checked.
        link.setInstanceFollowRedirects(false);
        assertEquals(302, link.getResponseCode());
        String longUrl = link.getHeaderField("Location");
        assertTrue(longUrl, longUrl.startsWith(SHARE_URL + "?params="));
        JsonObject params = JsonParser.parseString(new String(Base64.getDecoder().decode(
                longUrl.substring(SHARE_URL.length() + 8)), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(user.getUserId().longValue(), params.get("shareUserId").getAsLong());
        assertEquals(user.getMerchantId().longValue(), params.get("shareMerchantId").getAsLong());
    }

    @Test
    public void savingWithNothingSelectedIsRefused() {
        MultiShareSelectActivity screen = open(1);
        // Tiles 0 and 1 start selected, being within the first nine, and each tap deselects one,
        // so nothing is left to save.
        tile(0).performClick();
        tile(1).performClick();
        screen.findViewById(R.id.btnSaveShare).performClick();
        assertEquals("请选择车辆图片", TestApp.toast());
    }

    @Test
    public void shareObjKeepsItsPictures() {
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // A 40 by 30 bitmap goes to bytes through ShareObj.getBytes and back through the builder,
        // and getBitmap must keep its width.
        ShareObj shareObj = new ShareObj.ShareObjBuilder("车源", null, SHARE_URL)
                .bytePic(ShareObj.getBytes(picture)).build();
        assertEquals(40, shareObj.getBitmap().getWidth());

        // A big detailed photo stays over 100 KB even at quality 0; it is shared as that.
        int[] pixels = new int[1000 * 1000];
        // A fixed seed makes the noise, and so the test, the same on every run; OR-ing in
        // 0xFF000000 makes every pixel opaque.
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xFF000000 | random.nextInt();
        }
        Bitmap dots = Bitmap.createBitmap(pixels, 1000, 1000, Bitmap.Config.ARGB_8888);
        // Scaling to 2000 by 2000 without filtering keeps the noise blocky and the image large,
        // and setImageShare must keep it at that size.
        shareObj.setImageShare(Bitmap.createScaledBitmap(dots, 2000, 2000, false));
        assertEquals(2000, shareObj.getImageShare().getWidth());
    }
}
