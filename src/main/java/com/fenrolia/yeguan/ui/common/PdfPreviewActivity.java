/*
 * Shows a PDF from either a network URL or a local content Uri, both taken from intent extras.
 * getData must run first in onCreate, because showPDF picks the source from what it fills in:
 * netUrl wins over fileUri. On the network path a stream is opened on a background thread and
 * handed to PDFView on the main thread. On both paths a load error makes tvError visible and a
 * finished load hides it again. The back area only finishes the activity.
 */
package com.fenrolia.yeguan.ui.common;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;
import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.util.FileUtils;
import com.fenrolia.yeguan.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * pdf预览
 */

public class PdfPreviewActivity extends AppCompatActivity implements View.OnClickListener {

    PDFView pdfView;
    RelativeLayout rl_back;

    /**
     * Filled from the "localPath" extra as a Parcelable Uri, not a path string.
     */
    private Uri fileUri;
    private String netUrl;     // 网络地址
    private String localPath;
    private String pdfFileName;
    private String pageTitle = "报告详情";
    /**
     * Set by showPDF to record which source was chosen.
     */
    private boolean chaType;// true--网络  false--本地
    /**
     * Starting page for the local load, then kept up to date by the page-change listeners.
     */
    private int pageNumber = 0;
    TextView tvError;
    private TextView tv_page_title;
    private String imgLogo;
    private String vin;
    private String carName;
    private boolean fromTestReport;// true--检测报告分享时需要判断
    private boolean showShare;// 是否显示分享按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setSystemUiVisibility replaces the flags, so only the light status bar flag stays set.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR //状态栏浅色模式(深色图标)
        );
        setContentView(R.layout.activity_pdf_preview);
        pdfView = findViewById(R.id.pdfView);
        tvError = findViewById(R.id.tv_hit_for_error);
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_page_title = findViewById(R.id.tv_page_title);
        // Must come before the title and the PDF load, because it fills pageTitle, netUrl and
        // fileUri.
        getData();
        tv_page_title.setText(pageTitle);
        showPDF();   // 通过文件路径 显示具体PDF

    }

    /**
     * 通过文件路径 显示具体PDF
     */
    private void showPDF() {
        // When netUrl is empty and fileUri is null, nothing is loaded and no error text is shown
        // here.
        if (!StringUtils.isEmpty(netUrl)) {// 网络地址
            chaType = true;
            int index = netUrl.lastIndexOf(File.separator);
            pdfFileName = netUrl.substring(index + 1, netUrl.length());
            getNetWorkPDF(netUrl);
        } else if (fileUri != null) {
            chaType = false;// 本地
            pdfFileName = FileUtils.getFileNameByUri(this, fileUri);
            try {
                if (fileUri == null) {
                    Log.e("tsklog","fileUri is null");
                    tvError.setVisibility(View.VISIBLE);
                    return;
                }
                // The local load opens at pageNumber and disables swiping between pages; the
                // network load below sets neither option.
                pdfView.fromUri(fileUri)
                        .defaultPage(pageNumber)
                        .enableAnnotationRendering(true)
                        .enableAntialiasing(true)
                        .onPageChange(new OnPageChangeListener() {
                            @Override
                            public void onPageChanged(int page, int pageCount) {
                                pageNumber = page;
                            }
                        })
                        .enableSwipe(false)  //是否允许翻页，默认是允许翻页
                        .enableAnnotationRendering(true)//是否应该渲染注释，默认为false
                        .onLoad(new OnLoadCompleteListener() {
                            @Override
                            public void loadComplete(int nbPages) {
                                tvError.setVisibility(View.GONE);
                                pdfView.getDocumentMeta();
                                //所有书签
                                List<PdfDocument.Bookmark> bookmarks = pdfView.getTableOfContents();

                                // Walks the bookmark tree starting with a single dash.
                                printBookmarksTree(bookmarks, "-");
                            }
                        })
                        .scrollHandle(new DefaultScrollHandle(this))
                        .spacing(0)// 左右之间间隔
                        .onError(new OnErrorListener() {
                            @Override
                            public void onError(Throwable t) {
                                Log.e("pdfview", "onError");
                                tvError.setVisibility(View.VISIBLE);
                            }
                        })
                        .onPageError(new OnPageErrorListener() {
                            @Override
                            public void onPageError(int page, Throwable t) {
                                Log.e("pdfview", "onPageError");
                            }
                        })
                        .load();
            } catch (Exception e) {
                // An exception from the builder is only printed, and tvError is not shown for it.
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据URL地址打开输入流并显示Pdf
     */
    private void getNetWorkPDF(String url) {
        // A one-element array lets the anonymous task assign the stream, since captured locals
        // must be effectively final.
        InputStream[] input = {null};
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // Opening the URL has to happen off the main thread, where Android rejects
                    // network calls; on IOException the slot stays null.
                    input[0] = new URL(url).openStream();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // A null stream means the open failed, so the error text is shown instead of
                // loading.
                if (input[0] == null) {
                    Log.e("tsklog", "Failed to open input stream from URL: " + url);
                    tvError.setVisibility(View.VISIBLE);
                    return;
                }
                // PDFView reads from the opened stream; paging and swipe behavior follow library
                // defaults here.
                pdfView.fromStream(input[0])
                        .enableAntialiasing(true)
                        .enableAnnotationRendering(true)
                        .spacing(0)// 左右之间间隔
                        .onPageChange(new OnPageChangeListener() {
                            @Override
                            public void onPageChanged(int page, int pageCount) {
                                pageNumber = page;
                            }
                        })
                        .onLoad(new OnLoadCompleteListener() {
                            @Override
                            public void loadComplete(int nbPages) {
                                tvError.setVisibility(View.GONE);
                                pdfView.getDocumentMeta();
                                //所有书签
                                List<PdfDocument.Bookmark> bookmarks = pdfView.getTableOfContents();

                                printBookmarksTree(bookmarks, "-");
                            }
                        })
                        .onError(new OnErrorListener() {
                            @Override
                            public void onError(Throwable t) {
                                Log.e("pdfview", "onError");
                                tvError.setVisibility(View.VISIBLE);
                            }
                        })
                        .onPageError(new OnPageErrorListener() {
                            @Override
                            public void onPageError(int page, Throwable t) {
                                Log.e("pdfview", "onPageError");
                            }
                        })
                        .load();
            }
        }.execute();

    }

    /**
     * Recurses depth-first into each bookmark that has children, passing sep one dash longer per
     * level, e.g. "-" at the top and "--" for children.
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {
            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }

    private void getData() {
        if (getIntent() != null) {
            // Read with getIntent each time; fileUri and netUrl stay null when their extras are
            // absent.
            fileUri = getIntent().getParcelableExtra("localPath");
            netUrl = getIntent().getStringExtra("netUrl");
            // Without a title the default one stays.
            if (getIntent().getStringExtra("pageTitle") != null) {
                pageTitle = getIntent().getStringExtra("pageTitle");
            }
            // Missing extras default to false for fromTestReport and true for showShare.
            fromTestReport = getIntent().getBooleanExtra("fromTestReport", false);
            carName = getIntent().getStringExtra("carName");
            vin = getIntent().getStringExtra("vin");
            imgLogo = getIntent().getStringExtra("imgLogo");
            showShare = getIntent().getBooleanExtra("showShare", true);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back area is handled; any other clicked view does nothing.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
