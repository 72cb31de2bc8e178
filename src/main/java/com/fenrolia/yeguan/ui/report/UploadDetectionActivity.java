/*
 * Lets the user supply a vehicle detection report in up to three forms (a PDF file, a third-party
 * link and report screenshots), prefilled from intent extras, and hands the result back to the
 * caller through setResult. On confirm, a non-empty link is first checked with a HEAD request on a
 * background thread, and only a passing check continues on the main thread into uploadPicsAndPDF.
 * That method uploads the pictures that are not yet remote using temporary credentials, then the
 * chosen PDF if there is one, and the chain ends in uploadMaintenanceReport, which packs the
 * extras and finishes. carPictures, urlSB, detectionReportPdf, localPdfUri and uploadType are
 * shared across these callbacks. Storage permission requests go through MPermission, whose results
 * reach the annotated methods at the bottom by request code.
 */
package com.fenrolia.yeguan.ui.report;

import android.Manifest;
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

/**
 * All click handling for the back button, the three tab buttons, the PDF area, the delete label
 * and the confirm button goes through onClick below.
 */
public class UploadDetectionActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request codes for activities started for a result; onActivityResult tells picker, preview
     * and file results apart only by these values.
     */
    private static final int REQUEST_CODE_CAMERA = 103;
    private static final int REQUEST_CODE_PREVIEW = 104;
    private static final int REQUEST_CODE_FILE = 105;

    /**
     * Permission request codes; each is tied to one granted method and one failed method through
     * the MPermission annotations, so the two values must stay distinct.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA = 102;
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_FILE = 106;
    private RelativeLayout rl_back;

    TextView tvUrlTitle;
    SCClearEditText etMaintenanceUrl;

    TextView tvPicTitle;
    SCDragGridView gvPics;

    LinearLayout uploadPDF;
    ImageView uploadSignIcon;
    TextView  tvPdfName, tvDelete;

    RadioButton rbPDF;
    View        pdfLine;
    RadioButton rbThirdLink;
    View        thirdLinkLine;
    RadioButton rbReportPics;
    View        reportPicsLine;
    RadioGroup  rgGroup;
    LinearLayout       llPDF;
    LinearLayout       llThirdLink;
    LinearLayout llReportPics;
    Button             btnConfirm;


    /**
     * Set only by the system file picker; a non-null value means a new PDF is waiting to be
     * uploaded when confirm is pressed.
     */
    private Uri    localPdfUri;//本地PDF文件地址
    /**
     * Passed to upLoadToOSS, which records it in pdfPaths, and read by getMD5String; the upload
     * itself streams from localPdfUri.
     */
    private String localPdfPath;//本地PDF文件地址


    /**
     * Mixed list bound to the grid: entries that carry the CDN prefix are already-stored images,
     * and any other entry is a local device path still to be uploaded.
     */
    private ArrayList<String> carPictures = new ArrayList<>();

    /**
     * Local entries of carPictures, kept in list order, that are handed to the uploader; the
     * object keys it returns are matched back by that order.
     */
    private ArrayList<String> localCarPictures = new ArrayList<>();

    /**
     * Grid position of the last tap, saved so the permission-granted path can read it after the
     * asynchronous permission dialog.
     */
    private int picIndex;

    /**
     * Both arrays hold the same permissions; they are kept apart so each request code carries its
     * own list.
     */
    private final String[] BASIC_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private final String[] BASIC_PERMISSIONS_FILE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private ArrayList<String> reportPics = new ArrayList<>();

    private ProgressDialog proDialog;
    private ArrayList<String> pdfPaths = new ArrayList<>();
    /**
     * 0 while pictures upload and 1 while the PDF uploads; it is set before the credential request
     * and checked again inside the callbacks.
     */
    private int      uploadType;

    /**
     * Passed both to the grid adapter and to the photo picker as the selection limit.
     */
    private int maxSize = 30; //最多上传30张图片
    /**
     * Comma-separated object names of previously saved screenshots, taken from the intent extra of
     * the same name.
     */
    private String detectionReportPic;//检测报告图片
    private String reportPcUrl;//检测报告链接
    /**
     * Object key or full URL of a PDF already stored; a non-empty value counts as an existing PDF
     * on confirm and switches the PDF area to preview.
     */
    private String detectionReportPdf;
    /**
     * Comma-joined picture keys built on each upload attempt and returned as the
     * detectionReportPic extra.
     */
    private StringBuffer urlSB = new StringBuffer();
    private StringBuffer urlAll = new StringBuffer();

    /**
     * Bound to the main looper so the background link check can post its outcome back to the UI
     * thread.
     */
    private Handler mainHandler;
    private String pdfFileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for dark status bar icons over a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_upload_detection);
        // Created before initViews, since the confirm path that uses it can only start once the
        // views exist.
        mainHandler = new Handler(Looper.getMainLooper());
        initViews();
    }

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
        rbThirdLink = findViewById(R.id.rb_third_link);
        thirdLinkLine = findViewById(R.id.third_link_line);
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
        rbThirdLink.setOnClickListener(this);
        rbReportPics.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);


        // Must run before the code below, which reads detectionReportPic, reportPcUrl and
        // detectionReportPdf to restore the screen.
        getData();

        gvPics.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gvPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored before the permission check because, when permission is missing,
                // permissionGranted runs later from the annotated callback and reads picIndex
                // then.
                picIndex = position;
                if (ContextCompat.checkSelfPermission(UploadDetectionActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    PermissionDialog dialog = new PermissionDialog(UploadDetectionActivity.this,
                            "申请文件读写存储权限",
                            "申请文件读写存储权限，用于选择上传媒体图片");
                    dialog.setOnPermissionResultListener(new PermissionDialog.OnPermissionResultListener() {
                        @Override
                        public void onConfirm() {
                            // The grant result for code 102 lands in onBasicPermissionSuccess or
                            // onBasicPermissionFailed.
                            MPermission.with(UploadDetectionActivity.this)
                                    .setRequestCode(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
                                    .permissions(BASIC_PERMISSIONS)
                                    .request();
                        }

                        @Override
                        public void onRefuse() {

                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();

                } else {
                    // Permission is already held, so the picker or the preview opens at once.
                    permissionGranted();
                }
            }
        });

        urlAll = new StringBuffer();
        if (!StringUtils.isEmpty(detectionReportPic)) {
            urlAll.append(detectionReportPic);
            // A limit of -1 keeps trailing empty pieces. For example, "a.jpg,b.jpg," yields
            // ["a.jpg", "b.jpg", ""], and each piece is then prefixed.
            String[] split = detectionReportPic.split(",", -1);
            for (String s : split) {
                // The prefix marks an entry as already stored, which is how uploadPicsAndPDF tells
                // it apart from a local path.
                carPictures.add("https://img.reportcdn.example/" + s);
            }
        }
        etMaintenanceUrl.setText(reportPcUrl);
        tvPicTitle.setText("检测报告截图");
        tvUrlTitle.setText("第三方链接");
        etMaintenanceUrl.setHint("请输入车辆检测报告链接");
        // Built only after carPictures is filled, because the adapter wraps that list directly.
        loadAdapter();
        //尝试用检测报告的PDF链接恢复界面
        if (!StringUtils.isEmpty(detectionReportPdf)) {
            // Only shows the file name; localPdfUri stays null, so confirm will not upload it
            // again, and a tap on the PDF area opens the preview instead of the picker.
            setHasPDFDataView(detectionReportPdf);
        }
    }

    private void getData() {
        if (getIntent() != null) {
            // Any missing extra stays null; later code passes these values through
            // StringUtils.isEmpty before using them.
            reportPcUrl = getIntent().getStringExtra("detectionReportUrl");
            detectionReportPic = getIntent().getStringExtra("detectionReportPic");
            detectionReportPdf = getIntent().getStringExtra("detectionReportPdf");
        }
    }

    @Override
    public void onClick(View v) {
        // The radio buttons are toggled by hand: each tab case checks one button, hides the other
        // two underlines and panels, and greys the other two labels.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rb_pdf:
                rbPDF.setChecked(true);
                rbThirdLink.setChecked(false);
                rbReportPics.setChecked(false);
                rbThirdLink.setTextColor(getResources().getColor(R.color.color_999999));
                rbReportPics.setTextColor(getResources().getColor(R.color.color_999999));
                pdfLine.setVisibility(View.VISIBLE);
                thirdLinkLine.setVisibility(View.GONE);
                reportPicsLine.setVisibility(View.GONE);
                llPDF.setVisibility(View.VISIBLE);
                llThirdLink.setVisibility(View.GONE);
                llReportPics.setVisibility(View.GONE);
                break;
            case R.id.rb_third_link:
                clickUrlRadio();
                break;
            case R.id.rb_report_pics:
                rbPDF.setChecked(false);
                rbThirdLink.setChecked(false);
                rbReportPics.setChecked(true);
                rbThirdLink.setTextColor(getResources().getColor(R.color.color_999999));
                rbPDF.setTextColor(getResources().getColor(R.color.color_999999));
                pdfLine.setVisibility(View.GONE);
                thirdLinkLine.setVisibility(View.GONE);
                reportPicsLine.setVisibility(View.VISIBLE);
                llPDF.setVisibility(View.GONE);
                llThirdLink.setVisibility(View.GONE);
                llReportPics.setVisibility(View.VISIBLE);
                break;
            // Without read permission, a rationale dialog comes first and the grant callback calls
            // gotoSelectFile; otherwise it is called directly.
            case R.id.btn_upload_pdf://点击上传
                if (ContextCompat.checkSelfPermission(UploadDetectionActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    PermissionDialog dialog = new PermissionDialog(UploadDetectionActivity.this,
                            "申请文件读写存储权限",
                            "申请文件读写存储权限，用于选择上传pdf文件");
                    dialog.setOnPermissionResultListener(new PermissionDialog.OnPermissionResultListener() {
                        @Override
                        public void onConfirm() {
                            // The grant result for code 106 lands in onBasicSuccess or
                            // onBasicFailed.
                            MPermission.with(UploadDetectionActivity.this)
                                    .setRequestCode(BASIC_PERMISSION_REQUEST_CODE_FOR_FILE)
                                    .permissions(BASIC_PERMISSIONS_FILE)
                                    .request();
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

            // Clears both the new and the stored PDF, so confirm sends no PDF and the next tap on
            // the PDF area opens the file picker.
            case R.id.tv_pdf_delete://点击删除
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
                reportPcUrl = etMaintenanceUrl.getText().toString();
                if (!StringUtils.isEmpty(reportPcUrl)){
                    if (!reportPcUrl.startsWith("http")){
                        reportPcUrl = "https://"+reportPcUrl;
                    }
                }
                // True for either a newly chosen file or a PDF restored from the intent.
                boolean isPDF = localPdfUri != null||(!StringUtils.isEmpty(detectionReportPdf));
                //PDF和url为空，截图为空，不让提交
                if (!isPDF && StringUtils.isEmpty(reportPcUrl)) {
                    if (carPictures == null || carPictures.size() == 0) {
                        ToastShowUtils.showTipToast("请上传PDF文件或车辆检测报告链接或者截图");
                        break;
                    }
                }
                // With a link, uploading waits for the link check and runs only if it passes;
                // without one, uploading starts right away.
                if (!StringUtils.isEmpty(reportPcUrl)) {
                    checkUrlValid();
                } else //没有链接时直接上传截图和PDF
                {
                    uploadPicsAndPDF();
                }
        }

    }

    /**
     * Also called after a failed link check, so the user lands on the link tab where the bad
     * address is shown.
     */
    private void clickUrlRadio() {
        rbPDF.setChecked(false);
        rbThirdLink.setChecked(true);
        rbReportPics.setChecked(false);
        rbPDF.setTextColor(getResources().getColor(R.color.color_999999));
        rbReportPics.setTextColor(getResources().getColor(R.color.color_999999));
        pdfLine.setVisibility(View.GONE);
        thirdLinkLine.setVisibility(View.VISIBLE);
        reportPicsLine.setVisibility(View.GONE);
        llPDF.setVisibility(View.GONE);
        llThirdLink.setVisibility(View.VISIBLE);
        llReportPics.setVisibility(View.GONE);
    }

    /**
     * First step of the submit chain: pictures, then the PDF if a local one was chosen, then
     * uploadMaintenanceReport. Each branch ends in one of the two later steps.
     */
    private void uploadPicsAndPDF() {
        // Each attempt starts from empty, so a retry neither repeats paths nor re-queues pictures.
        urlSB = new StringBuffer();
        localCarPictures.clear();
        //先判断图片，网络路径不用再次上传
        if (carPictures != null && carPictures.size() > 0) {
            // Stored entries are stripped back to their key and appended with a trailing comma;
            // local ones are queued for upload in order.
            for (int i = 0; i < carPictures.size(); i++) {
                if (carPictures.get(i).contains("https://img.reportcdn.example/")) {
                    urlSB.append(carPictures.get(i).replace("https://img.reportcdn.example/", "") + ",");
                } else {
                    localCarPictures.add(carPictures.get(i));
                }
            }
            if (localCarPictures.size() > 0) {
                // Marks the picture phase, so the check before startUploadNoCompress passes.
                uploadType = 0;
                //获取access
                HttpHelper.getInstance()
                        .appendUrl("/baseprod/resource/access")
                        .get(new HttpCallBack<SCAccessAuthResponse>(UploadDetectionActivity.this) {
                            @Override
                            public void onSuccessed(SCAccessAuthResponse response) {
                                SCAccessAuthResponse account = response.getData();
                                // The progress dialog is created once and reused by the PDF upload
                                // in upLoadToOSS.
                                if (proDialog == null) {
                                    proDialog = new ProgressDialog(UploadDetectionActivity.this);
                                    proDialog.setMessage("正在上传报告");
                                    proDialog.setCanceledOnTouchOutside(false);
                                }
                                proDialog.show();
                                MultiImagesUploadManager.MultiImagesUploadCallback callback =
                                        new MultiImagesUploadManager.MultiImagesUploadCallback() {
                                            @Override
                                            public void onSuccess(List<PutObjectRequest> request) {
                                                // Only a non-empty result list moves the chain
                                                // forward.
                                                if (request != null && request.size() > 0) {
                                                    int index = 0;

                                                    // Rebuilt from scratch because the local paths now
                                                    // have object keys to take their place.
                                                    urlSB = new StringBuffer();
                                                    for (int i = 0; i < carPictures.size(); i++) {
                                                        if (carPictures.get(i).contains("https://img.reportcdn.example/")) {
                                                            urlSB.append(carPictures.get(i).replace("https://img.reportcdn.example/", "") + ",");
                                                        } else {
                                                            // The object keys are consumed in the same order as
                                                            // the local entries appear in carPictures, so the
                                                            // upload result list must keep the order of
                                                            // localCarPictures. Example: [prefix+a.jpg,
                                                            // /sdcard/1.jpg, prefix+b.jpg] with key k1 gives
                                                            // "a.jpg,/k1,b.jpg".
                                                            urlSB.append("/" + request.get(index).getObjectKey() + ",");
                                                            index++;
                                                        }
                                                    }

                                                    // Drops the trailing comma left by the loop, e.g.
                                                    // "a.jpg,/k1," becomes "a.jpg,/k1".
                                                    if (urlSB.length() > 0) {
                                                        urlSB.deleteCharAt(urlSB.length() - 1);
                                                    }
                                                    if (urlSB!=null){
                                                        urlAll.append(urlSB);
                                                    }
                                                    proDialog.dismiss();
                                                    // With a chosen PDF, the chain goes on to the PDF
                                                    // upload, whose own success callback calls
                                                    // uploadMaintenanceReport.
                                                    if (localPdfUri != null) {
                                                        checkFileAndUpload();
                                                    } else {
                                                        uploadMaintenanceReport();
                                                        ToastShowUtils.showSuccessToast("上传成功");
                                                    }

                                                }
                                            }

                                            @Override
                                            public void onFailure(List<PutObjectRequest> requests) {
                                                ToastShowUtils.showFailedToast("上传失败");
                                                proDialog.dismiss();
                                            }
                                        };

                                if (uploadType == 0) {
                                    // Local pictures go up uncompressed to the SCAppConfig.OSS_CAR
                                    // target using the temporary key id, secret and token just
                                    // fetched.
                                    new MultiImagesUploadManager().startUploadNoCompress(localCarPictures, callback, account.getAccessKeyId(),
                                            account.getAccessKeySecret(), account.getSecurityToken(), SCAppConfig.OSS_CAR);
                                }

                            }

                            @Override
                            public void onFailured(String code, String error) {
                                ToastShowUtils.showFailedToast(error);
                            }

                        });
            } else {//没有新的车辆图片
                // Every picture is already stored, so urlSB holds at least one "key," and only the
                // trailing comma is removed.
                urlSB.deleteCharAt(urlSB.length() - 1);
                if (localPdfUri != null) {
                    checkFileAndUpload();
                } else {
                    uploadMaintenanceReport();
                }
            }

        } else {//没有图片
            // With no pictures, urlSB stays empty and the returned detectionReportPic is "".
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
        // Cancelled or failed results are ignored, so the current pictures and PDF stay as they
        // were.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                if (carPictures != null && carPictures.size() > 0) {
                    carPictures.clear();
                }
                // carPictures now points to the list the picker returned, so loadAdapter must
                // rebuild the adapter around this new list.
                carPictures = data.getStringArrayListExtra("select_result");
                loadAdapter();
            } else if (requestCode == REQUEST_CODE_PREVIEW) {
                if (carPictures != null && carPictures.size() > 0) {
                    carPictures.clear();
                }
                // The preview returns the list left after the user's deletions, which replaces the
                // current one in the same way.
                carPictures = data.getStringArrayListExtra("preview_result");
                loadAdapter();
            } else if (requestCode == REQUEST_CODE_FILE) {
                localPdfUri = data.getData();
                if (localPdfUri != null) {
                    // The display name resolved from the URI decides whether the file is accepted
                    // as a PDF.
                    String uriPath = FileUtils.getFileNameByUri(this, localPdfUri);
                    showViewByGetPath(uriPath);
                } else {
                    ToastShowUtils.showFailedToast("请选择PDF文件上传！");
                }
            }

        }
    }

    private void setHasPDFDataView(String pdfPath) {

        uploadSignIcon.setImageResource(R.mipmap.pic_uploaded_pdf);
        // Keeps the part after the last separator. For example, "/a/b/report.pdf" gives
        // "report.pdf", and a name with no separator gives the whole string, because lastIndexOf
        // returns -1.
        pdfFileName = pdfPath.substring(pdfPath.lastIndexOf(File.separator) + 1, pdfPath.length());
        tvPdfName.setText(pdfFileName);
        tvDelete.setText("删除");
    }

    /**
     * 通过获取到的文件路径来显示
     */
    public void showViewByGetPath(String uriPath) {
        // The suffix check is case-sensitive, so "x.PDF" takes the rejection branch.
        if (!StringUtils.isEmpty(uriPath) && uriPath.endsWith(".pdf")) {
            setHasPDFDataView(uriPath);
        } else {
            uploadSignIcon.setImageResource(R.mipmap.pic_unupload_pdf);
            tvPdfName.setText("点击上传文件");
            tvDelete.setText("仅支持PDF文件");
            // Dropping the URI keeps confirm from uploading a rejected file.
            localPdfUri = null;
            ToastShowUtils.showFailedToast("请选择PDF文件上传！");
        }

    }

    private void checkUrlValid() {


        // The HEAD request runs on its own thread because Android does not allow network calls on
        // the main thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    URL url = new URL(reportPcUrl);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setUseCaches(false);//不使用缓存
                    urlConnection.setRequestMethod("HEAD");//只请求头信息
                    urlConnection.setInstanceFollowRedirects(true);//跟随重定向
                    urlConnection.setConnectTimeout(4000);//服务器连接超时
                    urlConnection.setReadTimeout(4000);//流读取的超时
                    int responseCode = urlConnection.getResponseCode();
                    Log.e("chj", "response = " + responseCode);
                    // Only 200, 301, 302 and 304 count as valid; any other code, such as 404,
                    // leads to the invalid-address message.
                    if (responseCode == HttpURLConnection.HTTP_OK
                            || responseCode == HttpURLConnection.HTTP_MOVED_PERM
                            || responseCode == HttpURLConnection.HTTP_MOVED_TEMP
                            || responseCode == HttpURLConnection.HTTP_NOT_MODIFIED
                    ) {
                        // Posted to the main thread because the upload chain shows dialogs and
                        // toasts.
                        mainHandler.post(() -> uploadPicsAndPDF());//上传报告截图、pdf
                    } else {
                        mainHandler.post(() -> {
                            clickUrlRadio();
                            ToastShowUtils.showFailedToast("填写地址无效，请填写正确的报告地址！");
                        });
                    }
                } catch (Exception e) {
                    Log.e("chj", "Exception");
                    Log.e("chj", "Exception = " + e.toString());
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
     * 上传已选择的PDF文件
     */

    private void checkFileAndUpload() {
        // Every caller reaches this only after checking that localPdfUri is non-null.
        upLoadToOSS(localPdfPath);
    }

    /**
     * 上传PDF到OSS
     */
    private void upLoadToOSS(String localPdfPath) {

        // Sets the PDF phase; the callbacks below act only while uploadType is 1.
        pdfPaths.add(localPdfPath);
        uploadType = 1;
        //获取access
        HttpHelper.getInstance()
                .appendUrl("/baseprod/resource/access")
                .get(new HttpCallBack<SCAccessAuthResponse>(UploadDetectionActivity.this) {
                    @Override
                    public void onSuccessed(SCAccessAuthResponse response) {
                        SCAccessAuthResponse account = response.getData();
                        if (proDialog == null) {
                            proDialog = new ProgressDialog(UploadDetectionActivity.this);
                            proDialog.setMessage("正在上传报告");
                            proDialog.setCanceledOnTouchOutside(false);
                        }
                        proDialog.show();
                        MultiImagesUploadManager.MultiImagesUploadCallback callback =
                                new MultiImagesUploadManager.MultiImagesUploadCallback() {
                                    @Override
                                    public void onSuccess(List<PutObjectRequest> request) {
                                        if (request != null && request.size() > 0) {

                                            if (uploadType == 1) {
                                                // The first returned key becomes the PDF reference,
                                                // and uploadMaintenanceReport adds the CDN prefix to
                                                // it before returning it.
                                                detectionReportPdf = request.get(0).getObjectKey();
                                                Log.e("chj", "<<<<< path = "+detectionReportPdf);
                                                uploadMaintenanceReport();
                                            }
                                        }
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
                            // The file is read through the content URI from the picker, not
                            // through a file path.
                            new MultiImagesUploadManager().startUploadPDFByUri(localPdfUri, callback, account.getAccessKeyId(),
                                    account.getAccessKeySecret(), account.getSecurityToken(), SCAppConfig.OSS_PDF_TESTREPORT);
                        }

                    }

                    @Override
                    public void onFailured(String code, String error) {
                        ToastShowUtils.showFailedToast(error);
                    }

                });
    }

    private void loadAdapter() {

        // The adapter shares carPictures itself, so removing from the list and notifying is enough
        // to update the grid; the picker results swap the list and need a new adapter.
        final SCCarEditUploadPicAdapter adapter = new SCCarEditUploadPicAdapter(UploadDetectionActivity.this, carPictures, maxSize,true);
        gvPics.setAdapter(adapter);
        adapter.setListener(new SCCarEditUploadPicAdapter.deleteCallBackListener() {
            @Override
            public void delete(int position) {
                // Removing from the shared list also takes the picture out of the next upload.
                carPictures.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void gotoSelectFile() {
        // The picker opens only when there is neither a chosen nor a stored PDF; otherwise the tap
        // opens the preview.
        if (localPdfUri == null && StringUtils.isEmpty(detectionReportPdf)) {// 空视图并选择
            Intent intentFile = new Intent(Intent.ACTION_GET_CONTENT);
            intentFile.setType("application/pdf");
            intentFile.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intentFile, REQUEST_CODE_FILE);
        } else {//点击查看
            Bundle bundle = new Bundle();
            // A stored PDF is previewed by its key with sharing off; a local one is passed as its
            // URI.
            if (!StringUtils.isEmpty(detectionReportPdf)) {
                bundle.putString("netUrl", detectionReportPdf);
                bundle.putBoolean("showShare", false);
            } else if (localPdfUri != null) {
                bundle.putParcelable("localPath", localPdfUri);
            }
            Intent intent = new Intent(UploadDetectionActivity.this, PdfPreviewActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }


    }

    private void permissionGranted() {
        // 视图类型0为添加图片项
        if (gvPics.getAdapter().getItemViewType(picIndex) == SCCarEditUploadPicAdapter.TYPE_CAMERA) {
            PhotoPickerIntent intent = new PhotoPickerIntent(UploadDetectionActivity.this);
            intent.setSelectModel(SelectModel.MULTI);
            intent.setShowCarema(true);
            intent.setMaxTotal(maxSize);
            // The current list is passed so the picker opens with these pictures already selected,
            // under the limit of maxSize.
            intent.setSelectedPaths(carPictures);
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } else {
            PhotoPreviewIntent intent = new PhotoPreviewIntent(UploadDetectionActivity.this);
            // The preview opens on the tapped picture; its result comes back under
            // REQUEST_CODE_PREVIEW.
            intent.setCurrentItem(picIndex);
            intent.setPhotoPaths(carPictures);
            intent.setShowMainPic(false);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }
    }

    /**
     * 回传检测报告截图、链接和PDF
     */
    private void uploadMaintenanceReport() {
        Intent result = new Intent();
        // String.valueOf on the buffer gives its text, which is "" when no pictures were present.
        result.putExtra("detectionReportPic", String.valueOf(urlSB));
        result.putExtra("detectionReportUrl", reportPcUrl);
        if (!StringUtils.isEmpty(detectionReportPdf)) {
            // The prefix is added only when missing. For example, the key "a/b.pdf" becomes the
            // prefix followed by "a/b.pdf", while a restored full URL is passed through unchanged.
            if(!detectionReportPdf.contains("img.reportcdn.example")) {
                detectionReportPdf = "https://img.reportcdn.example/" + detectionReportPdf;
            }
            result.putExtra("detectionReportPdf", detectionReportPdf);
        }
        Log.e("chj", "回传的PDF链接 <<<<< detectionReportPdf = "+detectionReportPdf);

        setResult(RESULT_OK, result);
        // Ends the screen so the caller receives RESULT_OK together with these extras.
        finish();
    }

    /**
     * 获取PDF文件的MD5值
     */
    private String getMD5String() {

        // Reads the file at localPdfPath to compute its MD5 digest.
        return FileUtils.getFileMD5(new File(localPdfPath));

    }

    /**
     * 获取OSS上传PDF的半路径
     */
    private String uploadHalfPDFPath() {
        MultiImagesUploadManager manager = new MultiImagesUploadManager();
        // Joins the storage prefix for the test-report target, the file's MD5 and ".pdf" into one
        // object path.
        return manager.getPDFPathPre(SCAppConfig.OSS_PDF_TESTREPORT) + getMD5String()
                + ".pdf";
    }

    // ****************************文件读写权限start************************************

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    public void onBasicPermissionSuccess() {
        // Reached when the picture permission request with code 102 is granted; it resumes with
        // the saved picIndex.
        permissionGranted();
    }

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_FILE)
    public void onBasicSuccess() {
        // Reached when the file permission request with code 106 is granted; it continues to the
        // picker or the preview.
        gotoSelectFile();
    }


    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    public void onBasicPermissionFailed() {
        // Covers both a plain denial and "never ask again"; the action the user started is
        // dropped.
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }

    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_FILE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_FILE)
    public void onBasicFailed() {
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }


    // ****************************文件读写权限end************************************
}
