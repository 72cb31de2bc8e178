/*
 * Tests PdfPreviewActivity opened through AndroidModule.previewPdf, either with a local file Uri
 * or with a URL into the backend's storage. Each outcome is judged only by whether the error hint
 * is visible. Local files go to the cache dir. Stored objects are uploaded with STS credentials
 * that the backend itself issued. pdf() builds just enough PDF structure for a given page count.
 * setUp runs AsyncTask work inline, so each download is finished before the screen is checked.
 */
package com.fenrolia.yeguan.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.SCApplication;
import com.fenrolia.yeguan.TestApp;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class PdfPreviewActivityTest {

    @Before
    public void setUp() {
        // start() also sets IS_AGREE and brings up the React context, so TestApp.module() is
        // available to open the screen.
        TestApp.start();
        // The download runs at once, so its result is on the main looper when the screen is up.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** A minimal PDF with that many pages. */
    public static byte[] pdf(int pages) {
        // kids collects the page references for the page tree, and objects collects the page
        // objects themselves.
        StringBuilder kids = new StringBuilder();
        StringBuilder objects = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            // Pages are numbered from 3 because objects 1 and 2 are the catalog and the page tree.
            // For pages = 2, kids becomes "3 0 R 4 0 R " and objects 3 and 4 are written.
            kids.append(3 + i).append(" 0 R ");
            objects.append(3 + i).append(" 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >> endobj\n");
        }
        // /Count repeats the number of entries in Kids. ISO_8859_1 maps every character to a
        // single byte.
        return ("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
                + "2 0 obj << /Type /Pages /Kids [" + kids + "] /Count " + pages + " >> endobj\n"
                + objects + "trailer << /Root 1 0 R >>\n%%EOF\n").getBytes(StandardCharsets.ISO_8859_1);
    }

    private static Uri file(String name, byte[] content) throws IOException {
        File file = new File(SCApplication.getApplication().getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return Uri.fromFile(file);
    }

    /** Puts an object into the replacement's OSS storage with an STS key it issued; returns its URL. */
    private static String putObject(String key, byte[] content) throws IOException {
        String base = TestApp.server().url();
        // The GET returns an envelope whose data object carries accessKeyId and securityToken.
        HttpURLConnection access = (HttpURLConnection) new URL(base + "/baseprod/resource/access").openConnection();
        JsonObject sts = JsonParser.parseReader(new InputStreamReader(access.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("data");
        HttpURLConnection put = (HttpURLConnection) new URL(base + "/imgrep/" + key).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        // The signature after the colon is a fixed string, and the 200 asserted below shows that
        // the backend accepts the upload with it.
        put.setRequestProperty("Authorization", "OSS " + sts.get("accessKeyId").getAsString() + ":test");
        put.setRequestProperty("x-oss-security-token", sts.get("securityToken").getAsString());
        try (OutputStream out = put.getOutputStream()) {
            out.write(content);
        }
        assertEquals(200, put.getResponseCode());
        // The returned URL is the same path the PUT wrote, so the screen downloads exactly these
        // bytes.
        return base + "/imgrep/" + key;
    }

    /**
     * Either netUrl or localPath is null. The fixed title is checked on the screen, and idle()
     * delivers the load result before the caller looks at the error view.
     */
    private static PdfPreviewActivity open(String netUrl, Uri localPath) {
        TestApp.module().previewPdf(netUrl, localPath == null ? null : localPath.toString(), "报告详情");
        PdfPreviewActivity activity = TestApp.next(PdfPreviewActivity.class);
        TestApp.idle();
        return activity;
    }

    /**
     * GONE means the PDF was shown; VISIBLE means loading or parsing failed.
     */
    private static int error(PdfPreviewActivity activity) {
        return activity.findViewById(R.id.tv_hit_for_error).getVisibility();
    }

    @Test
    public void showsPdfFromLocalUriAndBackCloses() throws IOException {
        PdfPreviewActivity activity = open(null, file("report.pdf", pdf(3)));
        assertEquals("报告详情", ((TextView) activity.findViewById(R.id.tv_page_title)).getText().toString());
        assertEquals(View.GONE, error(activity));

        activity.findViewById(R.id.rl_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsPdfFromStorage() throws IOException {
        String url = putObject("pdf/testreport/two-pages.pdf", pdf(2));
        assertEquals(View.GONE, error(open(url, null)));
    }

    @Test
    public void notPdfOrMissingShowsError() throws IOException {
        // Three failures in turn: a local file that is not a PDF, a storage URL with no object,
        // and a stored object that is not a PDF.
        assertEquals(View.VISIBLE, error(open(null, file("report.pdf", "plain text".getBytes(StandardCharsets.UTF_8)))));
        assertEquals(View.VISIBLE, error(open(TestApp.server().url() + "/imgrep/pdf/none.pdf", null)));
        String url = putObject("pdf/testreport/text.pdf", "plain text".getBytes(StandardCharsets.UTF_8));
        assertEquals(View.VISIBLE, error(open(url, null)));
    }
}
