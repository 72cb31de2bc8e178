/*
 * Robolectric tests of the maintenance report screen opened for a car that has no VIN yet. setUp
 * logs in, opens the screen through openMaintenanceReport, checks that the no-VIN panel shows and
 * opens the VIN dialog fragment, which each test then drives. The helpers find that dialog by tag,
 * read its VIN field and any TextView, and fetch the records RecyclerView. list() measures and
 * lays out that list at 1080 px wide, so its rows exist before they are read or clicked. The tests
 * cover: a typed VIN leading to the records, the footer, the PDF preview and the confirm event; a
 * short VIN being refused; a VIN read from a QR picture; the dialog's theme and restore behaviour;
 * and the merchant line.
 */
package com.fenrolia.yeguan.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.facebook.react.bridge.ReadableMap;
import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.SCApplication;
import com.fenrolia.yeguan.TestApp;
import com.fenrolia.yeguan.model.SCMaintenanceRecordResponse;
import com.fenrolia.yeguan.ui.common.PdfPreviewActivity;
import com.fenrolia.yeguan.views.qrphoto.qr.QrActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SCMaintenanceReportActivityTest {
    /**
     * 17 characters in upper case; the tests type it in lower case, or with its first character
     * cut.
     */
    private static final String VIN = "LFV3A23C8N3026541";
    /**
     * Reassigned by the restore test, so every helper reads the current screen instance.
     */
    private SCMaintenanceReportActivity activity;

    @Before
    public void setUp() {
        TestApp.start();
        TestApp.login();
        // A car without a VIN yet: the user enters one.
        TestApp.module().openMaintenanceReport("5001", null, "carList", null, null, null);
        activity = TestApp.next(SCMaintenanceReportActivity.class);
        // Every test starts from this no-VIN panel, whose button opens the dialog.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vNoVinCode).getVisibility());
        activity.findViewById(R.id.btnUploadVin).performClick();
        // Idling lets the fragment transaction commit, so dialog() can find the fragment by its
        // tag.
        TestApp.idle();
    }

    private SCEditVinDialogFragment dialog() {
        // Returns null once the dialog is dismissed; the tests assert on that to tell whether it
        // closed.
        return (SCEditVinDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SCEditVinDialogFragment");
    }

    private EditText vinField() {
        // Dereferences dialog(), so call this only while the dialog is shown.
        return dialog().getView().findViewById(R.id.etInquriyPrice);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private RecyclerView list() {
        RecyclerView list = activity.findViewById(R.id.rv_maintenance);
        // Exact width of 1080 px with unbounded height, so rows lay out without a window. It runs
        // on every call, so changed adapter data gets fresh children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    @Test
    public void vinEnteredListsRecordsMoreAndConfirm() {
        // Lower-case input: the counter counts all 17 characters, and tv_vin later shows the same
        // VIN in upper case.
        vinField().setText(VIN.toLowerCase());
        assertEquals("17/17", ((TextView) dialog().getView().findViewById(R.id.tv_surplus_num)).getText().toString());
        dialog().getView().findViewById(R.id.tvConfirm).performClick();
        TestApp.idle();
        // A valid VIN closes the dialog and shows the content panel.
        assertNull(dialog());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.svContent).getVisibility());
        assertEquals(VIN, text(R.id.tv_vin));

        // 4 rows of the 5 records and the "more" footer; the car's name from its VIN.
        TestApp.await(() -> list().getAdapter().getItemCount() == 5 && !"-".equals(text(R.id.tv_car_name)));
        assertEquals("示例平台已为您匹配了5条维保记录", text(R.id.tv_tip));
        assertEquals("奥迪-奥迪A4L-2023款 40 TFSI 时尚动感型", text(R.id.tv_car_name));
        assertEquals("示例车行分享了维保记录",
                ((TextView) list().getChildAt(0).findViewById(R.id.tv_share_name)).getText().toString());
        // Child 4 is the footer. After the click the count stays 5, but row 4 now holds a record
        // with a share name instead of the footer.
        list().getChildAt(4).performClick();
        TestApp.await(() -> list().getAdapter().getItemCount() == 5 && list().getChildAt(4).findViewById(R.id.tv_share_name) != null);

        // The newest record has a PDF: it opens in the PDF preview.
        list().getChildAt(0).performClick();
        PdfPreviewActivity preview = TestApp.next(PdfPreviewActivity.class);
        // Only the end of the path is checked, because the host comes from the server URL.
        assertTrue(preview.getIntent().getStringExtra("netUrl").endsWith("/imgrep/pdf/testreport/demo-report.pdf"));

        activity.findViewById(R.id.btn_sure_select).performClick();
        Object[] event = TestApp.events().get(TestApp.events().size() - 1);
        // Confirming sends foursQuery carrying the opening page name and the VIN, then closes the
        // screen.
        assertEquals("foursQuery", event[0]);
        assertEquals("carList", ((ReadableMap) event[1]).getString("page"));
        assertEquals(VIN, ((ReadableMap) event[1]).getString("vcode"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void vinOfWrongLengthIsRefused() {
        // 16 characters, one short: a toast appears, the dialog stays open and the no-VIN panel
        // stays visible.
        vinField().setText(VIN.substring(1));
        dialog().getView().findViewById(R.id.tvConfirm).performClick();
        TestApp.idle();
        assertEquals("请输入正确的VIN码", TestApp.toast());
        assertNotNull(dialog());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vNoVinCode).getVisibility());
    }

    @Test
    public void vinReadFromPicture() throws Exception {
        // A QR code of the VIN as a PNG picture.
        BitMatrix matrix = new MultiFormatWriter().encode(VIN, BarcodeFormat.QR_CODE, 200, 200);
        // Each matrix cell becomes one pixel (black when set, white otherwise), so the 200x200
        // bitmap is the code drawn at scale 1.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // Written to the cache directory, so a file URI can be handed back as the pick result.
        File picture = new File(SCApplication.getApplication().getCacheDir(), "vin.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The scan icon in the dialog opens the QR screen.
        dialog().getView().findViewById(R.id.ivScanning).performClick();
        QrActivity qr = TestApp.next(QrActivity.class);
        qr.findViewById(R.id.tvLocalPic).performClick();
        // The pick request is read from the application's shadow.
        Intent pick = shadowOf(SCApplication.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Answering with the PNG's file URI starts decoding, which shows the progress bar.
        shadowOf(qr).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(View.VISIBLE, qr.findViewById(R.id.progressBar).getVisibility());

        // Decoding is awaited until QrActivity finishes itself; TestApp.finish then hands its
        // result back to the dialog.
        TestApp.await(qr::isFinishing);
        TestApp.finish(qr);
        assertEquals(VIN, vinField().getText().toString());
    }

    @Test
    public void vinDialogIsABottomDialogAndClosesWhenRestored() {
        TypedValue background = new TypedValue();
        // The dialog window's theme must resolve windowBackground to fully transparent.
        dialog().getDialog().getContext().getTheme().resolveAttribute(android.R.attr.windowBackground, background, true);
        assertEquals(Color.TRANSPARENT, background.data);

        // The screen is rebuilt from its saved state (e.g. after a rotation): the dialog, which has
        // lost its listener, does not stay open.
        Bundle saved = new Bundle();
        // Saving through Instrumentation runs the activity's full save path, fragments included,
        // into the bundle.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, saved);
        // A new instance is built with the same intent and that bundle; the field now points at
        // it, so dialog() searches the new fragment manager.
        activity = Robolectric.buildActivity(SCMaintenanceReportActivity.class, activity.getIntent()).setup(saved).get();
        TestApp.idle();
        assertNull(dialog());
    }

    @Test
    public void merchantNameWithoutBracketsIsShownWhole() {
        // A record with nothing set but a merchant name, and that name has no brackets.
        SCMaintenanceRecordResponse record = new SCMaintenanceRecordResponse();
        record.setMerchantName("示例车行");
        RecyclerView rv = activity.findViewById(R.id.rv_maintenance);
        // A fresh layout manager and a one-record adapter replace what the screen set up, so row 0
        // is this record.
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(new SCMatchingRecordsAdapter(activity, new ArrayList<>(Collections.singletonList(record))));
        assertEquals("示例车行分享了维保记录",
                ((TextView) list().getChildAt(0).findViewById(R.id.tv_share_name)).getText().toString());
    }
}
