/*
 * Lets the user attach a contract as a PDF, a set of screenshot images, or both, uploads any newly
 * picked local files to object storage, and hands the resulting storage keys back to the calling
 * activity as a result Intent. Stored picture keys and a stored PDF key arrive in the
 * "contractPic" and "contractPdf" extras. Stored pictures are shown in a drag grid as full URLs
 * under a fixed image-host prefix, and that prefix later separates them from newly picked local
 * paths. Confirm runs a chain: pictures first (fetch temporary access credentials, then upload
 * local paths), then the PDF by its content Uri if one was picked, then uploadMaintenanceReport,
 * which sets the result and finishes. Storage permission goes through a dialog and MPermission,
 * whose annotated callbacks resume either the photo picker or the PDF picker.
 */
package com.fenrolia.yeguan.ui.contract;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.config.SCAppConfig;
import com.fenrolia.yeguan.model.SCAccessAuthResponse;
import com.fenrolia.yeguan.net.http.HttpCallBack;
import com.fenrolia.yeguan.net.http.HttpHelper;
import com.fenrolia.yeguan.net.oss.MultiImagesUploadManager;
import com.fenrolia.yeguan.ui.common.PdfPreviewActivity;
import com.fenrolia.yeguan.ui.report.SCCarEditUploadPicAdapter;
import com.fenrolia.yeguan.util.FileUtils;
import com.fenrolia.yeguan.util.StringUtils;
import com.fenrolia.yeguan.util.ToastShowUtils;
import com.fenrolia.yeguan.util.permission.MPermission;
import com.fenrolia.yeguan.util.permission.OnMPermissionDenied;
import com.fenrolia.yeguan.util.permission.OnMPermissionGranted;
import com.fenrolia.yeguan.util.permission.OnMPermissionNeverAskAgain;
import com.fenrolia.yeguan.views.SCClearEditText;
import com.fenrolia.yeguan.views.SCDragGridView;
import com.fenrolia.yeguan.views.dialog.PermissionDialog;
import com.fenrolia.yeguan.views.photopicker.SelectModel;
import com.fenrolia.yeguan.views.photopicker.intent.PhotoPickerIntent;
import com.fenrolia.yeguan.views.photopicker.intent.PhotoPreviewIntent;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class UploadContractActivity extends AppCompatActivity implements View.OnClickListener {
    TextView tvPicTitle, tvUrlTitle;
    SCClearEditText etMaintenanceUrl;
    SCDragGridView gvPics;
    LinearLayout uploadPDF, llPDF, llThirdLink, llReportPics;
    private RelativeLayout rl_back;

    /**
     * Each upload path sets this just before it requests credentials, and the callbacks only start
     * or handle the upload whose type matches.
     */
    private int uploadType;//上传类型 0:图片，1:PDF文件
    /**
     * Backs the picture grid and mixes two kinds of entry: full URLs of stored images (image-host
     * prefix plus key) and local file paths of newly picked images. Picker and preview results
     * replace the whole list.
     */
    private ArrayList<String> carPictures = new ArrayList<String>();
    /**
     * Only the local paths filtered out of carPictures during confirm, in grid order; this is the
     * list handed to the multi-upload manager.
     */
    private ArrayList<String> localCarPictures = new ArrayList<String>();
    /**
     * Both arrays hold the same permissions; each is paired with its own request code so a grant
     * can be routed back to the right action.
     */
    private final String[] BASIC_PERMISSIONS = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
    private final String[] BASIC_PERMISSIONS_FILE = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};

    private String reportPcUrl;
    /**
     * Comma-separated picture keys from the "contractPic" extra; split with limit -1, so a
     * trailing comma yields an extra empty entry.
     */
    private String detectionReportPic;
    /**
     * A non-empty value means a PDF is already in storage. A finished PDF upload replaces it with
     * the new object key, and the delete action clears it.
     */
    private String detectionReportPdf;
    TextView tvPdfName, tvDelete;
    ImageView uploadSignIcon;
    private String pdfFileName;
    private String localPdfPath;
    /**
     * Content Uri from the system picker; non-null means a new PDF is waiting to upload, and
     * confirm then sends it after the pictures.
     */
    private Uri localPdfUri;
    RadioButton rbPDF, rbReportPics;
    RadioGroup rgGroup;
    View pdfLine, reportPicsLine;
    Button btnConfirm;

    /**
     * Created lazily once and reused, so its message is set only by whichever upload creates it
     * first.
     */
    private ProgressDialog proDialog;
    private ArrayList<String> reportPics = new ArrayList<>();
    private ArrayList<String> pdfPaths = new ArrayList<>();

    /**
     * Starts as the incoming picture key string; the new keys are appended after a picture upload.
     */
    private StringBuffer urlAll;
    /**
     * Kept in a field because the permission-granted callback may run later and needs it to choose
     * between picker and preview.
     */
    private int picIndex;
    /**
     * Upper bound on picture count, shared by the grid adapter and the photo picker.
     */
    private int maxSize = 30;
    /**
     * Comma-joined picture keys that uploadMaintenanceReport returns as "contractPic".
     */
    private StringBuffer urlSB = new StringBuffer();

    /**
     * Codes 103, 104 and 105 are matched in onActivityResult; 102 and 106 route permission results
     * to the annotated methods at the end of the class.
     */
    private static final int REQUEST_CODE_FILE = 105;
    private static final int REQUEST_CODE_CAMERA = 103;
    private static final int REQUEST_CODE_PREVIEW = 104;
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA = 102;
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_FILE = 106;
    /**
     * Lets the background thread in checkUrlValid post UI changes to the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Light status bar flag so the status bar icons draw dark over a light layout.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_upload_contract);
        initViews();
    }

    /**
     * Binds views and click handling, loads the intent data, then fills the grid and the PDF panel
     * from that data.
     */
    private void initViews() {
        rl_back = findViewById(R.id.rl_back);
        tvUrlTitle = findViewById(R.id.tvUrlTitle);
        etMaintenanceUrl = findViewById(R.id.etMaintenanceUrl);
        tvPicTitle = findViewById(R.id.tvPicTitle);
        gvPics = findViewById(R.id.gvPics);
        uploadPDF = findViewById(R.id.btn_upload_pdf);
        uploadSignIcon = findViewById(R.id.sign_pdf);
        tvPdfName = findViewById(R.id.tv_pdf_name);
        tvDelete = findViewById(R.id.tv_pdf_delete);
        rbPDF = findViewById(R.id.rb_pdf);
        pdfLine = findViewById(R.id.pdf_line);
        rbReportPics = findViewById(R.id.rb_report_pics);
        reportPicsLine = findViewById(R.id.report_pics_line);
        rgGroup = findViewById(R.id.rg_group);
        llPDF = findViewById(R.id.ll_pdf);
        llThirdLink = findViewById(R.id.ll_third_link);
        llReportPics = findViewById(R.id.ll_report_pics);
        btnConfirm = findViewById(R.id.btnConfirm);

        rl_back.setOnClickListener(this);
        uploadPDF.setOnClickListener(this);
        rbPDF.setOnClickListener(this);
        rbReportPics.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        // Must run before the block below, which reads detectionReportPic and detectionReportPdf.
        getData();
        gvPics.setSelector(new ColorDrawable(Color.TRANSPARENT));//去除点击时的背景框
        gvPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored before the permission check because a grant can arrive later through
                // onBasicPermissionSuccess, which reads picIndex.
                picIndex = position;
                // Only read access is checked here, although the request asks for both read and
                // write.
                int perm = ContextCompat.checkSelfPermission(UploadContractActivity.this,
                        READ_EXTERNAL_STORAGE);
                if (perm != PackageManager.PERMISSION_GRANTED) {
                    final PermissionDialog dialog = new PermissionDialog(UploadContractActivity.this, "申请文件读写存储权限", "申请文件读写存储权限，用于选择上传媒体图片");
                    dialog.setOnPermissionResultListener(new PermissionDialog.OnPermissionResultListener() {
                        @Override
                        public void onConfirm() {
                            // Uses the camera request code, so a grant leads to
                            // onBasicPermissionSuccess and then permissionGranted.
                            MPermission.with(UploadContractActivity.this).setRequestCode(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA).permissions(BASIC_PERMISSIONS).request();
                        }

                        @Override
                        public void onRefuse() {

                        }
                    });
                    // The dialog cannot be dismissed by back or outside touch, so the user must
                    // confirm or refuse; refusing does nothing.
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    permissionGranted();
                }
            }
        });

        urlAll = new StringBuffer();
        // Example: "a.jpg,b.jpg" gives grid entries prefix+"a.jpg" and prefix+"b.jpg", and urlAll
        // starts as "a.jpg,b.jpg".
        if (!StringUtils.isEmpty(detectionReportPic)) {
            urlAll.append(detectionReportPic);
            String[] split = detectionReportPic.split(",", -1);
            for (String s : split) {
                carPictures.add("https://images.example/" + s);
            }
        }
        // getData sets reportPcUrl to an empty string, so the link field starts empty.
        etMaintenanceUrl.setText(reportPcUrl);
        tvPicTitle.setText("合同截图");
        tvUrlTitle.setText("第三方链接");
        etMaintenanceUrl.setHint("请输入合同链接");
        loadAdapter();

        // A stored PDF switches the panel to its uploaded look, with the file name shown.
        if (!StringUtils.isEmpty(detectionReportPdf)) {
            setHasPDFDataView(detectionReportPdf);
        }
    }

    /**
     * Reads the stored picture and PDF keys from the launching intent and resets the link to
     * empty.
     */
    private void getData() {
        if (getIntent() != null) {
            reportPcUrl = "";
            detectionReportPic = getIntent().getStringExtra("contractPic");
            detectionReportPdf = getIntent().getStringExtra("contractPdf");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // The tabs are toggled by hand: each tab checks itself, unchecks the other, recolours
            // both and shows only its own panel and underline.
            case R.id.rb_pdf:
                rbPDF.setChecked(true);
                rbReportPics.setChecked(false);
                rbPDF.setTextColor(getResources().getColor(R.color.text_black));
                rbReportPics.setTextColor(getResources().getColor(R.color.color_999999));
                pdfLine.setVisibility(View.VISIBLE);
                reportPicsLine.setVisibility(View.GONE);
                llPDF.setVisibility(View.VISIBLE);
                llThirdLink.setVisibility(View.GONE);
                llReportPics.setVisibility(View.GONE);
                break;
            case R.id.rb_report_pics:
                rbPDF.setChecked(false);
                rbReportPics.setChecked(true);
                rbReportPics.setTextColor(getResources().getColor(R.color.text_black));
                rbPDF.setTextColor(getResources().getColor(R.color.color_999999));
                pdfLine.setVisibility(View.GONE);
                reportPicsLine.setVisibility(View.VISIBLE);
                llPDF.setVisibility(View.GONE);
                llThirdLink.setVisibility(View.GONE);
                llReportPics.setVisibility(View.VISIBLE);
                break;
            // After the permission check, gotoSelectFile either opens the picker or previews the
            // PDF already chosen.
            case R.id.btn_upload_pdf:
                int perm = ContextCompat.checkSelfPermission(UploadContractActivity.this,
                        READ_EXTERNAL_STORAGE);
                if (perm != PackageManager.PERMISSION_GRANTED) {
                    final PermissionDialog dialog = new PermissionDialog(UploadContractActivity.this, "申请文件读写存储权限", "申请文件读写存储权限，用于选择上传pdf文件");
                    dialog.setOnPermissionResultListener(new PermissionDialog.OnPermissionResultListener() {
                        @Override
                        public void onConfirm() {
                            MPermission.with(UploadContractActivity.this).setRequestCode(BASIC_PERMISSION_REQUEST_CODE_FOR_FILE).permissions(BASIC_PERMISSIONS_FILE).request();
                        }

                        @Override
                        public void onRefuse() {

                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    gotoSelectFile();
                }
                break;
            // Clears both the local pick and the stored key, so confirm returns no PDF and the
            // next tap opens the picker instead of the preview.
            case R.id.tv_pdf_delete:
                tvDelete.setText("仅支持PDF文件");
                tvPdfName.setText("点击上传文件");
                uploadSignIcon.setImageResource(R.mipmap.pic_unupload_pdf);
                localPdfPath = "";
                localPdfUri = null;
                detectionReportPdf = "";
                pdfFileName = "";
                if (pdfPaths != null && pdfPaths.size() > 0) {
                    pdfPaths.clear();
                }
                break;
            case R.id.btnConfirm:
                //链接缺少协议头时补全https
                reportPcUrl = etMaintenanceUrl.getText().toString();
                if (!StringUtils.isEmpty(reportPcUrl) && !reportPcUrl.startsWith("http")) {
                    reportPcUrl = "https://" + reportPcUrl;
                }
                boolean isHasPdf = false;
                if (localPdfUri != null || !StringUtils.isEmpty(detectionReportPdf)) {
                    isHasPdf = true;
                }
                // Proceeds only with a new or stored PDF or at least one grid picture; the link
                // field alone is not enough.
                if (isHasPdf || (carPictures != null && carPictures.size() > 0)) {
                    uploadPicsAndPDF();
                } else {
                    ToastShowUtils.showTipToast("请上传PDF文件或者合同截图");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Switches to the link panel with both tabs unchecked and grey; checkUrlValid calls it when
     * the link fails.
     */
    private void clickUrlRadio() {
        rbPDF.setChecked(false);
        rbReportPics.setChecked(false);
        rbPDF.setTextColor(getResources().getColor(R.color.color_999999));
        rbReportPics.setTextColor(getResources().getColor(R.color.color_999999));
        pdfLine.setVisibility(View.GONE);
        reportPicsLine.setVisibility(View.GONE);
        llPDF.setVisibility(View.GONE);
        llThirdLink.setVisibility(View.VISIBLE);
        llReportPics.setVisibility(View.GONE);
    }

    /**
     * Splits grid entries into stored keys, with the prefix stripped and a comma after each, and
     * local paths. Example: [prefix+"a.jpg", "/sdcard/x.jpg"] gives urlSB "a.jpg," and
     * localCarPictures ["/sdcard/x.jpg"]. Local paths trigger an upload; otherwise the method goes
     * straight on to the PDF step or the result.
     */
    private void uploadPicsAndPDF() {
        // A confirm after a failed attempt starts over, so no key or local file is taken twice.
        urlSB = new StringBuffer();
        localCarPictures.clear();
        if (carPictures != null && carPictures.size() > 0) {
            for (int i = 0; i < carPictures.size(); i++) {
                if (carPictures.get(i).contains("https://images.example/")) {
                    urlSB.append(carPictures.get(i).replace("https://images.example/", "")).append(",");
                } else {
                    localCarPictures.add(carPictures.get(i));//图片本地地址
                }
            }
            if (localCarPictures.size() > 0) {
                uploadType = 0;
                // Fresh temporary credentials are fetched on each confirm and passed straight to
                // the upload manager.
                HttpHelper.getInstance().appendUrl("/baseprod/resource/access").get(new HttpCallBack<SCAccessAuthResponse>(this) {
                    @Override
                    public void onSuccessed(SCAccessAuthResponse data) {
                        SCAccessAuthResponse accessKey = data.getData();
                        if (proDialog == null) {
                            proDialog = new ProgressDialog(UploadContractActivity.this);
                            proDialog.setMessage("正在上传合同");
                            proDialog.setCanceledOnTouchOutside(false);
                        }
                        proDialog.show();
                        MultiImagesUploadManager.MultiImagesUploadCallback uploadCallback = new MultiImagesUploadManager.MultiImagesUploadCallback() {
                            @Override
                            public void onSuccess(List<PutObjectRequest> requests) {
                                if (requests == null || requests.size() <= 0) {
                                    return;
                                }
                                // The buffer is rebuilt from scratch so the keys appended in the
                                // first pass are not doubled. j walks the upload requests in step
                                // with the local entries, which relies on one request per local
                                // path, in the same order as localCarPictures.
                                urlSB = new StringBuffer();
                                // Trace: grid [prefix+"a.jpg", "/sdcard/x.jpg"] with request key
                                // "car/1.jpg" builds "a.jpg,/car/1.jpg,", and the trailing comma
                                // is then dropped.
                                for (int i = 0, j = 0; i < carPictures.size(); i++) {
                                    if (carPictures.get(i).contains("https://images.example/")) {
                                        urlSB.append(carPictures.get(i).replace("https://images.example/", "")).append(",");
                                    } else {
                                        urlSB.append("/" + requests.get(j).getObjectKey()).append(",");
                                        j++;
                                    }
                                }
                                if (urlSB.length() > 0) {
                                    urlSB.deleteCharAt(urlSB.length() - 1);
                                }
                                if (urlSB != null) {
                                    urlAll.append(urlSB);
                                }
                                // Dismissed before the next stage because upLoadToOSS shows the
                                // same dialog again.
                                proDialog.dismiss();

                                // The success toast appears here only when no PDF follows;
                                // upLoadToOSS shows its own.
                                if (localPdfUri != null) {
                                    checkFileAndUpload();
                                } else {
                                    uploadMaintenanceReport();
                                    ToastShowUtils.showSuccessToast("上传成功");
                                }
                            }

                            @Override
                            public void onFailure(List<PutObjectRequest> requests) {
                                ToastShowUtils.showFailedToast("上传失败");
                                proDialog.dismiss();
                            }
                        };
                        if (uploadType == 0) {
                            MultiImagesUploadManager uploadManager = new MultiImagesUploadManager();
                            uploadManager.startUpload(localCarPictures, uploadCallback, accessKey.getAccessKeyId(),
                                    accessKey.getAccessKeySecret(), accessKey.getSecurityToken(), SCAppConfig.OSS_CAR);
                        }
                    }

                    @Override
                    public void onFailured(String code, String error) {
                        ToastShowUtils.showFailedToast(error);
                    }
                });
            } else {
                // Every entry was a stored key, so urlSB is non-empty and ends in a comma;
                // removing it turns "a.jpg,b.jpg," into "a.jpg,b.jpg".
                urlSB.deleteCharAt(urlSB.length() - 1);
                if (localPdfUri != null) {
                    checkFileAndUpload();
                } else {
                    uploadMaintenanceReport();
                }
            }
        } else {
            // With no pictures, urlSB stays empty and "contractPic" is returned as an empty
            // string.
            if (localPdfUri != null) {
                checkFileAndUpload();
            } else {
                uploadMaintenanceReport();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker or preview leaves the current state as
        // it was.
        if (RESULT_OK == resultCode) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                if (carPictures != null && carPictures.size() > 0) {
                    carPictures.clear();
                }
                // The picker was seeded with the current selection, so its result is the whole new
                // list. loadAdapter runs again because the old adapter still holds the old list
                // object.
                carPictures = data.getStringArrayListExtra("select_result");
                loadAdapter();
            } else if (requestCode == REQUEST_CODE_PREVIEW) {
                if (carPictures != null && carPictures.size() > 0) {
                    carPictures.clear();
                }
                // The preview returns whatever list remains after its deletions.
                carPictures = data.getStringArrayListExtra("preview_result");
                loadAdapter();
            } else if (requestCode == REQUEST_CODE_FILE) {
                Uri uri = data.getData();
                Log.e("UploadContract", "uri = " + uri);
                // The Uri is kept before its name is checked; showViewByGetPath clears it if the
                // name is not a PDF.
                localPdfUri = uri;
                if (uri != null) {
                    //显示view的逻辑
                    String fileNameByUri = FileUtils.getFileNameByUri(UploadContractActivity.this, uri);
                    showViewByGetPath(fileNameByUri);
                } else {
                    ToastShowUtils.showFailedToast("请选择PDF文件上传！");
                }
            }
        }
    }

    /**
     * Shows the part after the last separator as the name. Example: "contract/abc.pdf" shows
     * "abc.pdf"; a name with no separator gives lastIndexOf -1 and is shown whole.
     */
    private void setHasPDFDataView(String path) {
        uploadSignIcon.setImageResource(R.mipmap.pic_uploaded_pdf);
        pdfFileName = path.substring(path.lastIndexOf(File.separator) + 1, path.length());
        tvPdfName.setText(pdfFileName);
        tvDelete.setText("删除");
    }

    public void showViewByGetPath(String filepath) {
        // String.endsWith is case-sensitive, so only a lowercase ".pdf" suffix is accepted here.
        if (!StringUtils.isEmpty(filepath) && filepath.endsWith(".pdf")) {
            setHasPDFDataView(filepath);
        } else {
            uploadSignIcon.setImageResource(R.mipmap.pic_unupload_pdf);
            tvPdfName.setText("点击上传文件");
            tvDelete.setText("仅支持PDF文件");
            // The refused file is not kept, so confirm does not send it and the picker opens again.
            localPdfUri = null;
            ToastShowUtils.showFailedToast("请选择PDF文件上传！");
        }
    }

    /**
     * Sends a HEAD request on a worker thread with 4-second connect and read timeouts. A 200, 301,
     * 302 or 304 response continues with uploadPicsAndPDF; any other code or an exception switches
     * to the link panel and shows an invalid-address toast.
     */
    private void checkUrlValid() {
        new Thread() {
            @Override
            public void run() {
                try {
                    URL url = new URL(reportPcUrl);
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();
                    con.setUseCaches(false);
                    con.setRequestMethod("HEAD");
                    con.setInstanceFollowRedirects(true);
                    con.setConnectTimeout(4000);
                    con.setReadTimeout(4000);
                    int responseCode = con.getResponseCode();
                    Log.e("UploadContract", "response = " + responseCode);
                    if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_MOVED_TEMP || responseCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                        uploadPicsAndPDF();
                    } else {
                        // Posted to the main looper because run() executes on the worker thread.
                        mainHandler.post(() -> {
                            clickUrlRadio();
                            ToastShowUtils.showFailedToast("填写地址无效，请填写正确的报告地址！");
                        });
                    }
                } catch (Exception e) {
                    Log.e("UploadContract", "Exception");
                    Log.e("UploadContract", "Exception = " + e.toString());
                    mainHandler.post(() -> {
                        clickUrlRadio();
                        ToastShowUtils.showFailedToast("填写地址无效，请填写正确的报告地址！");
                    });
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Passes localPdfPath along; the upload itself is made from localPdfUri.
     */
    private void checkFileAndUpload() {
        upLoadToOSS(localPdfPath);
    }

    /**
     * Records the path, marks the upload as PDF, fetches credentials and uploads the picked Uri
     * under the PDF storage area. On success, the object key becomes detectionReportPdf and the
     * result is returned.
     */
    private void upLoadToOSS(String localPdfPath) {
        pdfPaths.add(localPdfPath);
        uploadType = 1;
        HttpHelper.getInstance().appendUrl("/baseprod/resource/access").get(new HttpCallBack<SCAccessAuthResponse>(this) {
            @Override
            public void onSuccessed(SCAccessAuthResponse data) {
                SCAccessAuthResponse accessKey = data.getData();
                if (proDialog == null) {
                    proDialog = new ProgressDialog(UploadContractActivity.this);
                    proDialog.setMessage("正在上传报告");
                    proDialog.setCanceledOnTouchOutside(false);
                }
                proDialog.show();
                MultiImagesUploadManager.MultiImagesUploadCallback uploadCallback = new MultiImagesUploadManager.MultiImagesUploadCallback() {
                    @Override
                    public void onSuccess(List<PutObjectRequest> requests) {
                        if (requests != null && requests.size() > 0) {
                            if (uploadType == 1) {
                                // The first request's key is taken as the PDF key;
                                // uploadMaintenanceReport then puts the image-host prefix in front
                                // of it.
                                detectionReportPdf = requests.get(0).getObjectKey();
                                Log.e("UploadContract", "<<<<< path = " + detectionReportPdf);
                                uploadMaintenanceReport();
                            }
                        }
                        // The dialog is dismissed and the toast shown after
                        // uploadMaintenanceReport has already called finish.
                        proDialog.dismiss();
                        ToastShowUtils.showSuccessToast("上传成功");
                    }

                    @Override
                    public void onFailure(List<PutObjectRequest> requests) {
                        ToastShowUtils.showFailedToast("上传失败");
                        proDialog.dismiss();
                    }
                };
                if (uploadType == 1) {
                    MultiImagesUploadManager uploadManager = new MultiImagesUploadManager();
                    uploadManager.startUploadPDFByUri(localPdfUri, uploadCallback, accessKey.getAccessKeyId(),
                            accessKey.getAccessKeySecret(), accessKey.getSecurityToken(), SCAppConfig.OSS_PDF_TESTREPORT);
                }
            }

            @Override
            public void onFailured(String code, String error) {
                ToastShowUtils.showFailedToast(error);
            }
        });
    }

    /**
     * Builds a new adapter over the current carPictures list. The delete callback removes from
     * that same list, so a deletion is seen by confirm.
     */
    private void loadAdapter() {
        final SCCarEditUploadPicAdapter adapter = new SCCarEditUploadPicAdapter(this, carPictures, maxSize, true);
        gvPics.setAdapter(adapter);
        adapter.setListener(new SCCarEditUploadPicAdapter.deleteCallBackListener() {
            @Override
            public void delete(int position) {
                carPictures.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * With no PDF at all, this opens the system picker filtered to openable application/pdf
     * content. Otherwise it previews the stored key, falling back to the local Uri, so choosing a
     * different file needs the delete action first.
     */
    private void gotoSelectFile() {
        if (localPdfUri == null && StringUtils.isEmpty(detectionReportPdf)) {
            Intent target = new Intent(Intent.ACTION_GET_CONTENT);
            target.setType("application/pdf");
            target.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(target, REQUEST_CODE_FILE);
        } else {
            Bundle bundle = new Bundle();
            if (!StringUtils.isEmpty(detectionReportPdf)) {
                bundle.putString("netUrl", detectionReportPdf);
                bundle.putBoolean("showShare", false);
            } else if (localPdfUri != null) {
                bundle.putParcelable("localPath", localPdfUri);
            }
            Intent preview = new Intent(UploadContractActivity.this, PdfPreviewActivity.class);
            preview.putExtras(bundle);
            startActivity(preview);
        }
    }

    private void permissionGranted() {
        // The camera cell opens a multi-select picker seeded with the current pictures; any other
        // cell opens a preview at the tapped position. Both results return through
        // onActivityResult.
        if (gvPics.getAdapter().getItemViewType(picIndex) == SCCarEditUploadPicAdapter.TYPE_CAMERA) {
            PhotoPickerIntent intent = new PhotoPickerIntent(UploadContractActivity.this);
            intent.setSelectModel(SelectModel.MULTI);
            intent.setShowCarema(true);
            intent.setMaxTotal(maxSize);
            intent.setSelectedPaths(carPictures);
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } else {
            PhotoPreviewIntent intent = new PhotoPreviewIntent(UploadContractActivity.this);
            intent.setCurrentItem(picIndex);
            intent.setPhotoPaths(carPictures);
            intent.setShowMainPic(false);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }
    }

    /**
     * Returns urlSB as "contractPic". A PDF value without the image host gets the prefix, for
     * example "pdf/k.pdf" becomes prefix+"pdf/k.pdf". The PDF goes under "detectionReportPdf" only
     * when non-empty, and under "contractPdf" in every case.
     */
    private void uploadMaintenanceReport() {
        Intent data = new Intent();
        //返回合同截图和合同PDF地址
        data.putExtra("contractPic", String.valueOf(urlSB));
        if (!StringUtils.isEmpty(detectionReportPdf)) {
            if (!detectionReportPdf.contains("images.example")) {
                detectionReportPdf = "https://images.example/" + detectionReportPdf;
            }
            data.putExtra("detectionReportPdf", detectionReportPdf);
        }
        data.putExtra("contractPdf", detectionReportPdf);
        Log.e("UploadContract", "回传的PDF链接 <<<<< detectionReportPdf = " + detectionReportPdf);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Hashes the file at localPdfPath through FileUtils.
     */
    private String getMD5String() {
        return FileUtils.getFileMD5(new File(localPdfPath));
    }

    /**
     * Builds a storage path from the PDF area prefix, the file's MD5 and a ".pdf" suffix.
     */
    private String uploadHalfPDFPath() {
        return new MultiImagesUploadManager().getPDFPathPre(SCAppConfig.OSS_PDF_TESTREPORT) + getMD5String() + ".pdf";
    }

    /**
     * MPermission calls this after a grant for request code 102, resuming the grid tap stored in
     * picIndex.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    public void onBasicPermissionSuccess() {
        permissionGranted();
    }

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_FILE)
    public void onBasicSuccess() {
        gotoSelectFile();
    }

    /**
     * Denial and never-ask-again both show the same tip, and the user's tap is not resumed.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    public void onBasicPermissionFailed() {
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }

    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_FILE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_FILE)
    public void onBasicFailed() {
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }

}
