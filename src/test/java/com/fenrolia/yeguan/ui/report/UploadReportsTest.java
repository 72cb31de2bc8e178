/*
 * Robolectric tests of the upload screens for maintenance reports, inspection reports and
 * contracts, opened by intent or through module calls that take a Promise. setUp starts the app
 * and stores two small distinct PNGs through MediaStore. The helpers tick those pictures in the
 * photo picker, answer the document picker with a file placed in Downloads, and check what was
 * stored. assertStored fetches the uploaded objects back from the test server's imgrep bucket and
 * compares them with the originals. Other tests cover the permission dialog, wrong file names,
 * unreachable servers and links, retries after failed uploads, deletion in the preview, grid
 * reordering, the MD5 header, and the thread that finishes a link-only report.
 */
package com.fenrolia.yeguan.ui.report;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.fenrolia.yeguan.MainActivity;
import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.SCApplication;
import com.fenrolia.yeguan.TestApp;
import com.fenrolia.yeguan.model.SCUserInfoResponse;
import com.fenrolia.yeguan.net.oss.OSSRequestBody;
import com.fenrolia.yeguan.ui.contract.UploadContractActivity;
import com.fenrolia.yeguan.views.photopicker.PhotoPickerActivity;
import com.fenrolia.yeguan.views.photopicker.PhotoPreviewActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

/**
 * Uploading a maintenance report, an inspection report and a contract: two pictures picked from
 * the device's pictures and a PDF chosen, sent to the backend replacement's OSS.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadReportsTest {
    /**
     * ISO-8859-1 maps each character to one byte. Every test uploads these same bytes, and
     * assertStored compares the stored PDF against them.
     */
    private static final byte[] PDF = "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.ISO_8859_1);
    /**
     * The PNG bytes from setUp, indexed by the pixel each one marks, so assertStored can match
     * uploads against them.
     */
    private byte[][] pictures;
    /**
     * The started MainActivity, used to launch screens by intent and as their context.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = TestApp.start();
        // After these two, pickTwoPictures expects the picker grid to hold three entries and ticks
        // positions 1 and 2.
        pictures = new byte[][]{putPicture(main, 0), putPicture(main, 1)};
    }

    /** A real 40x30 PNG (pixel i marked) in the shared picture folder, listed by MediaStore. */
    public static byte[] putPicture(Context context, int i) throws Exception {
        // Setting pixel (i, i) to red makes the two PNGs differ in their bytes, so uploads can be
        // told apart.
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        image.setRGB(i, i, 0xFF0000);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "car" + i + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // The file goes under Pictures/ in shared storage.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // MediaStore's insert only creates the entry; the bytes are written through the returned
        // URI.
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            out.write(png.toByteArray());
        }
        // Returns the same bytes that were written, for later byte-for-byte comparison.
        return png.toByteArray();
    }

    /** The JS side's promise: keeps what it is resolved (or rejected) with. */
    private static Promise promise(final Object[] answer) {
        return new Promise() {
            @Override
            public void resolve(Object value) {
                // Only slot 0 is used, and a later resolve or reject overwrites an earlier one.
                answer[0] = value;
            }

            @Override
            public void reject(String code, String message) {
                // A rejection stores the code String, so a test's cast to WritableMap fails if the
                // promise was rejected.
                answer[0] = code;
            }
        };
    }

    public static void grantStorage() {
        // Granting both storage permissions ahead of time keeps the permission dialog from
        // appearing.
        shadowOf(SCApplication.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void clickItem(GridView grid, int position) {
        // Idling first lets the grid lay out its children, so getChildAt(position) is not null.
        TestApp.idle();
        // The position doubles as the item id.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    /** On the pictures tab: the add tile, the picker, two pictures ticked, done. */
    private static void pickTwoPictures(Activity screen) {
        screen.findViewById(R.id.rb_report_pics).performClick();
        GridView gvPics = screen.findViewById(R.id.gvPics);
        // With no pictures yet, position 0 of the grid is the add tile.
        clickItem(gvPics, 0);
        PhotoPickerActivity picker = TestApp.next(PhotoPickerActivity.class);
        GridView gvPhotos = picker.findViewById(R.id.gvPhotos);
        // Three entries: positions 1 and 2 are ticked as the two pictures, and position 0 is left
        // alone.
        assertEquals(3, gvPhotos.getAdapter().getCount());
        clickItem(gvPhotos, 1);
        clickItem(gvPhotos, 2);
        picker.findViewById(R.id.tvDone).performClick();
        // The picker is finished explicitly, so the screen receives the ticked pictures.
        TestApp.finish(picker);
        // Two pictures plus the add tile make three grid items.
        assertEquals(3, gvPics.getAdapter().getCount());
    }

    /** On the PDF tab: the document picker answered with a file of that name from Downloads. */
    private static void choosePdf(Activity screen, String name, byte[] content) throws Exception {
        screen.findViewById(R.id.rb_pdf).performClick();
        screen.findViewById(R.id.btn_upload_pdf).performClick();
        ShadowActivity shadow = shadowOf(screen);
        // The screen's own request intent is taken, so the result below matches its request.
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        ContentValues values = new ContentValues();
        // Only the display name is set. The notes.txt tests show that the name alone decides
        // refusal, since the bytes are the same PDF.
        values.put(MediaStore.Downloads.DISPLAY_NAME, name);
        Uri uri = screen.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = screen.getContentResolver().openOutputStream(uri)) {
            out.write(content);
        }
        // Answers the screen's request with the Downloads URI, as the system picker would.
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /**
     * The picture keys ("/k1,/k2") and the PDF (key after the image host) name stored objects:
     * the picked files as they are, or re-encoded as JPEG of the same size when compressed.
     */
    private void assertStored(String picKeys, String pdfUrl, boolean compressed) throws Exception {
        // picKeys is comma-joined and each key has a leading slash, which substring(1) removes
        // before the bucket lookup.
        String[] keys = picKeys.split(",");
        assertEquals(2, keys.length);
        byte[] first = TestApp.server().object("imgrep", keys[0].substring(1));
        byte[] second = TestApp.server().object("imgrep", keys[1].substring(1));
        // Compressed uploads are checked by the JPEG start bytes FF D8 and the unchanged 40x30
        // size, not by their content.
        if (compressed) {
            for (byte[] jpeg : new byte[][]{first, second}) {
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(jpeg));
                assertEquals((byte) 0xFF, jpeg[0]);
                assertEquals((byte) 0xD8, jpeg[1]);
                assertEquals(40, image.getWidth());
                assertEquals(30, image.getHeight());
            }
        } else {
            // Upload order is not fixed, so either pairing of the two originals passes; the two
            // keys form the failure message.
            assertTrue(keys[0] + " " + keys[1], Arrays.equals(first, pictures[0]) && Arrays.equals(second, pictures[1])
                    || Arrays.equals(first, pictures[1]) && Arrays.equals(second, pictures[0]));
        }
        // The key starts after the slash before file/car/testreport/, so
        // host/file/car/testreport/x.pdf gives file/car/testreport/x.pdf. If that text is missing,
        // indexOf gives -1 and the whole URL becomes the key.
        String pdfKey = pdfUrl.substring(pdfUrl.indexOf("/file/car/testreport/") + 1);
        assertArrayEquals(PDF, TestApp.server().object("imgrep", pdfKey));
    }

    @Test
    public void maintenanceReportWithCarIdIsUploadedAndRecorded() throws Exception {
        // The logged-in user's merchant id is needed later, to query the records list.
        SCUserInfoResponse user = TestApp.login();
        Intent intent = new Intent(main, UploadMaintenanceReportActivity.class);
        intent.putExtra("vin", "LBV5S3102NSK38276");
        intent.putExtra("carId", "5002");
        // Empty existing report fields, so the screen starts with nothing uploaded.
        intent.putExtra("reportPcUrl", "");
        intent.putExtra("reportPdf", "");
        intent.putExtra("reportPic", "");
        intent.putExtra("page", "carDetail");
        main.startActivity(intent);
        UploadMaintenanceReportActivity screen = TestApp.next(UploadMaintenanceReportActivity.class);

        // Without the storage permission the dialog explains first; the system grant follows.
        screen.findViewById(R.id.rb_report_pics).performClick();
        // Without the storage permission, clicking the add tile brings up the explanation dialog
        // instead of the picker.
        clickItem((GridView) screen.findViewById(R.id.gvPics), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_apply).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // The grant is recorded in the shadow before the result arrives, so a later permission
        // check agrees with the granted results.
        grantStorage();
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // After the grant the picker opens; backing out of it here leaves the actual picking to
        // pickTwoPictures.
        PhotoPickerActivity picker = TestApp.next(PhotoPickerActivity.class);
        picker.findViewById(R.id.tvBack).performClick();
        TestApp.finish(picker);

        pickTwoPictures(screen);
        choosePdf(screen, "report.pdf", PDF);
        assertEquals("report.pdf", ((TextView) screen.findViewById(R.id.tv_pdf_name)).getText().toString());
        screen.findViewById(R.id.btnConfirm).performClick();
        // The upload runs asynchronously, so the test waits until the screen finishes itself.
        TestApp.await(screen::isFinishing);

        Object[] event = TestApp.events().get(TestApp.events().size() - 1);
        // The event name is matched as spelled.
        assertEquals("uploadMaintenceReport", event[0]);
        ReadableMap data = (ReadableMap) event[1];
        assertEquals("LBV5S3102NSK38276", data.getString("vcode"));
        assertEquals("carDetail", data.getString("page"));
        // false: the maintenance screen uploads the picked pictures byte for byte.
        assertStored(data.getString("reportPic"), data.getString("reportPdf"), false);

        // The record now shows in the car's maintenance records.
        JsonObject list = TestApp.post(TestApp.server().url() + "/stockprod/maintenanceRecord/list", "{\"merchantId\":" + user.getMerchantId()
                + ",\"vcode\":\"LBV5S3102NSK38276\",\"pageNo\":1,\"pageSize\":10}");
        // Searches the first page of up to 10 records for one whose reportPic equals the sent
        // keys; |= keeps the result true once a match is found.
        boolean found = false;
        for (JsonElement r : list.getAsJsonObject("data").getAsJsonArray("resultList")) {
            found |= data.getString("reportPic").equals(r.getAsJsonObject().get("reportPic").getAsString());
        }
        assertTrue(found);
    }

    @Test
    public void inspectionReportResolvesWithLinkPicturesAndPdf() throws Exception {
        grantStorage();
        // A link the test server answers, so the link check passes.
        String link = TestApp.server().url() + "/imgrep/report/demo.html";
        final Object[] answer = new Object[1];
        TestApp.module().uploadDetectionReport(link, "", "", promise(answer));
        UploadDetectionActivity screen = TestApp.next(UploadDetectionActivity.class);
        pickTwoPictures(screen);
        choosePdf(screen, "report.pdf", PDF);
        screen.findViewById(R.id.btnConfirm).performClick();
        TestApp.await(screen::isFinishing);
        // Finishing the screen is what delivers the promise's value.
        TestApp.finish(screen);

        // A rejection would leave a String here, and this cast would fail.
        WritableMap result = (WritableMap) answer[0];
        assertEquals(link, result.getString("detectionReportUrl"));
        assertStored(result.getString("detectionReportPic"), result.getString("detectionReportPdf"), false);
    }

    @Test
    public void contractResolvesWithPicturesAndPdf() throws Exception {
        grantStorage();
        final Object[] answer = new Object[1];
        TestApp.module().uploadContract("", "", promise(answer));
        UploadContractActivity screen = TestApp.next(UploadContractActivity.class);
        pickTwoPictures(screen);
        choosePdf(screen, "contract.pdf", PDF);
        screen.findViewById(R.id.btnConfirm).performClick();
        TestApp.await(screen::isFinishing);
        TestApp.finish(screen);

        WritableMap result = (WritableMap) answer[0];
        // true: contract pictures are checked as re-encoded JPEGs, unlike those of the two report
        // screens.
        assertStored(result.getString("contractPic"), result.getString("contractPdf"), true);
    }

    @Test
    public void compressedPictureCarriesTheDigestOfItsOwnBytes() throws Exception {
        File picture = new File(main.getCacheDir(), "car.png");
        // PNG bytes stored under a .png name, while the object key ends in .jpg.
        Files.write(picture.toPath(), pictures[0]);
        PutObjectRequest request = new OSSRequestBody.Builder("imgrep", "img/car.jpg", picture.getPath())
                .isCheckMD5(true).build().getBitmapRequest();
        // Content-MD5 must be the Base64 MD5 of the bytes actually uploaded, which for a
        // compressed picture differ from the file's bytes.
        assertEquals(BinaryUtil.calculateBase64Md5(request.getUploadData()), request.getMetadata().getContentMD5());
    }

    @Test
    public void picturesDeletedInThePreviewLeaveTheGrid() {
        grantStorage();
        // A null promise, because this test never reads a result.
        TestApp.module().uploadContract("", "", null);
        UploadContractActivity screen = TestApp.next(UploadContractActivity.class);
        pickTwoPictures(screen);
        GridView gvPics = screen.findViewById(R.id.gvPics);
        // Once pictures are present they come first in the grid; item 1, the second picture,
        // should move to index 0 after the first is deleted.
        String kept = (String) gvPics.getAdapter().getItem(1);
        clickItem(gvPics, 0);
        PhotoPreviewActivity preview = TestApp.next(PhotoPreviewActivity.class);
        // The preview opens on the first of two pictures.
        assertEquals("1/2", ((TextView) preview.findViewById(R.id.tvTitle)).getText().toString());
        preview.findViewById(R.id.tvDelete).performClick();
        // Deleting the picture updates the counter to one of one.
        assertEquals("1/1", ((TextView) preview.findViewById(R.id.tvTitle)).getText().toString());
        preview.findViewById(R.id.tvBack).performClick();
        TestApp.finish(preview);
        // One picture plus the add tile.
        assertEquals(2, gvPics.getAdapter().getCount());
        assertEquals(kept, gvPics.getAdapter().getItem(0));
    }

    @Test
    public void contractRefusesAnotherFileAndAsksAgain() throws Exception {
        grantStorage();
        TestApp.module().uploadContract("", "", null);
        UploadContractActivity screen = TestApp.next(UploadContractActivity.class);
        choosePdf(screen, "notes.txt", PDF);
        assertEquals("请选择PDF文件上传！", TestApp.toast());
        // With no accepted file and no pictures, confirm is refused with its own toast.
        screen.findViewById(R.id.btnConfirm).performClick();
        assertEquals("请上传PDF文件或者合同截图", TestApp.toast());
        // The tile opens the document picker again.
        choosePdf(screen, "contract.pdf", PDF);
        assertEquals("contract.pdf", ((TextView) screen.findViewById(R.id.tv_pdf_name)).getText().toString());
    }

    @Test
    public void contractConfirmedAgainAfterAFailedRequestSendsEachPictureOnce() throws Exception {
        grantStorage();
        final Object[] answer = new Object[1];
        // Two stored keys are passed in; the retry must return them once each, in the same order.
        TestApp.module().uploadContract("/img/a.jpg,/img/b.jpg", "", promise(answer));
        UploadContractActivity screen = TestApp.next(UploadContractActivity.class);
        choosePdf(screen, "contract.pdf", PDF);
        // No server to be reached: the failure is told and the screen stays.
        System.setProperty("yeguan.server", "http://127.0.0.1:1");
        screen.findViewById(R.id.btnConfirm).performClick();
        TestApp.await(() -> "网络错误".equals(TestApp.toast()));
        // The test server is obtained again before the retry, which then reaches it and finishes.
        TestApp.server();
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.btnConfirm).performClick();
        TestApp.await(screen::isFinishing);
        TestApp.finish(screen);
        // Exactly the two given keys: the failed attempt added nothing.
        assertEquals("/img/a.jpg,/img/b.jpg", ((WritableMap) answer[0]).getString("contractPic"));
    }

    @Test
    public void emptySubmitOtherFilesAndDeadLinksAreRefused() throws Exception {
        grantStorage();
        TestApp.module().uploadDetectionReport("", "", "", null);
        UploadDetectionActivity screen = TestApp.next(UploadDetectionActivity.class);
        // Nothing chosen at all, so confirm is refused.
        screen.findViewById(R.id.btnConfirm).performClick();
        assertEquals("请上传PDF文件或车辆检测报告链接或者截图", TestApp.toast());

        choosePdf(screen, "notes.txt", PDF);
        assertEquals("请选择PDF文件上传！", TestApp.toast());
        // A refused file leaves the placeholder label in place.
        assertEquals("点击上传文件", ((TextView) screen.findViewById(R.id.tv_pdf_name)).getText().toString());
        // The tile opens the document picker again.
        choosePdf(screen, "report.pdf", PDF);
        assertEquals("report.pdf", ((TextView) screen.findViewById(R.id.tv_pdf_name)).getText().toString());

        // A link nobody answers: the link tab comes back with the error and the screen stays.
        ((EditText) screen.findViewById(R.id.etMaintenanceUrl)).setText("http://127.0.0.1:1/report");
        // The PDF is now valid, so only the unanswered link stops the submit.
        screen.findViewById(R.id.btnConfirm).performClick();
        TestApp.await(() -> "填写地址无效，请填写正确的报告地址！".equals(TestApp.toast()));
        // ll_third_link visible means the link tab is shown again, with the error.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_third_link).getVisibility());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void fullGridReordersItsLastPicture() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("a", "b", "c"));
        // A grid capped at 3 holds 3 URLs. Moving index 0 to index 2 shifts the others forward, so
        // [a, b, c] becomes [b, c, a].
        new SCCarEditUploadPicAdapter(main, urls, 3, true).reorderItems(0, 2);
        assertEquals(Arrays.asList("b", "c", "a"), urls);
    }

    /** A link-only report: the link is checked on a worker thread, the rest waits for the main thread. */
    private static void confirmLink(Activity screen, String link) throws Exception {
        ((EditText) screen.findViewById(R.id.etMaintenanceUrl)).setText(link);
        // Idling lets the text change settle before confirm.
        TestApp.idle();
        screen.findViewById(R.id.btnConfirm).performClick();
        // An upper bound of 10 seconds for the polling below.
        long end = System.currentTimeMillis() + 10_000;
        // Sleeps while the main looper has nothing queued and the screen has not finished. The
        // loop ends when the worker posts to the main thread, when the screen finishes, or when
        // time runs out.
        while (shadowOf(Looper.getMainLooper()).isIdle() && !screen.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // The screen must not finish on the worker thread; finishing has to wait for the queued
        // main-thread work.
        assertFalse(screen.isFinishing());
        // await then runs that queued work until the screen finishes.
        TestApp.await(screen::isFinishing);
    }

    @Test
    public void linkOnlyReportsFinishOnTheMainThread() throws Exception {
        String link = TestApp.server().url() + "/imgrep/report/demo.html";
        TestApp.module().uploadDetectionReport("", "", "", null);
        // No storage permission and no pictures here, since only the link is submitted.
        confirmLink(TestApp.next(UploadDetectionActivity.class), link);
        main.startActivity(new Intent(main, UploadMaintenanceReportActivity.class).putExtra("page", "carDetail"));
        confirmLink(TestApp.next(UploadMaintenanceReportActivity.class), link);
        // The maintenance screen sends the checked link back as reportPcUrl.
        assertEquals(link, ((ReadableMap) TestApp.events().get(TestApp.events().size() - 1)[1]).getString("reportPcUrl"));
    }

    /**
     * Beside a stored picture, one picked whose file is gone before it is sent: the upload fails;
     * the user removes it and confirms again.
     */
    private static void retryWithoutLostPicture(Activity screen, int photo) {
        screen.findViewById(R.id.rb_report_pics).performClick();
        GridView gvPics = screen.findViewById(R.id.gvPics);
        // Position 1 is the add tile, after the one stored picture passed in.
        clickItem(gvPics, 1);
        PhotoPickerActivity picker = TestApp.next(PhotoPickerActivity.class);
        clickItem((GridView) picker.findViewById(R.id.gvPhotos), photo);
        picker.findViewById(R.id.tvDone).performClick();
        TestApp.finish(picker);
        // Deletes the newly picked file. Grid item 1 is its local path, so the upload of it fails.
        assertTrue(new File((String) gvPics.getAdapter().getItem(1)).delete());
        screen.findViewById(R.id.btnConfirm).performClick();
        TestApp.await(() -> "上传失败".equals(TestApp.toast()));
        // Idling lets the grid lay its children out again after the failure.
        TestApp.idle();
        // rl_close on child 1 removes the missing picture, so the retry sends only the stored one.
        gvPics.getChildAt(1).findViewById(R.id.rl_close).performClick();
        screen.findViewById(R.id.btnConfirm).performClick();
        TestApp.await(screen::isFinishing);
    }

    @Test
    public void reportsSentAgainAfterAFailedUploadHoldEachPictureOnce() {
        grantStorage();
        TestApp.login();
        final Object[] answer = new Object[1];
        // One stored key; after the retry the result must hold it exactly once.
        TestApp.module().uploadDetectionReport("", "img/front.png", "", promise(answer));
        UploadDetectionActivity screen = TestApp.next(UploadDetectionActivity.class);
        retryWithoutLostPicture(screen, 1);
        TestApp.finish(screen);
        assertEquals("img/front.png", ((WritableMap) answer[0]).getString("detectionReportPic"));

        main.startActivity(new Intent(main, UploadMaintenanceReportActivity.class).putExtra("carId", "5002")
                .putExtra("vin", "LBV5S3102NSK38276").putExtra("reportPic", "img/front.png"));
        // The same flow on the maintenance screen; its event must carry the single stored key.
        retryWithoutLostPicture(TestApp.next(UploadMaintenanceReportActivity.class), 2);
        assertEquals("img/front.png", ((ReadableMap) TestApp.events().get(TestApp.events().size() - 1)[1]).getString("reportPic"));
    }

    @Test
    public void maintenanceOtherFileAndRefusedRecordAreShown() throws Exception {
        grantStorage();
        TestApp.login();
        // No VIN: the server refuses the record.
        main.startActivity(new Intent(main, UploadMaintenanceReportActivity.class).putExtra("carId", "5002")
                .putExtra("reportPic", "img/front.png"));
        UploadMaintenanceReportActivity screen = TestApp.next(UploadMaintenanceReportActivity.class);
        choosePdf(screen, "notes.txt", PDF);
        // The .txt name is refused before the PDF is chosen.
        assertEquals("请选择PDF文件上传！", TestApp.toast());
        choosePdf(screen, "report.pdf", PDF);
        screen.findViewById(R.id.btnConfirm).performClick();
        // The server's refusal comes back as a toast, and the screen stays open.
        TestApp.await(() -> "VIN码不能为空".equals(TestApp.toast()));
        assertFalse(screen.isFinishing());
    }
}
