/*
 * Lets the user attach a vehicle maintenance report as a PDF, a web link or a set of pictures,
 * then submits it. getData reads the launching intent, and initViews prefills the link, the
 * picture grid and the PDF area from a passed record or from separately passed values. On confirm,
 * a non-empty link is first checked with a HEAD request off the main thread. uploadPicsAndPDF then
 * uploads any pictures not yet on the image host, and after that a picked PDF, each using
 * temporary credentials fetched just before. uploadMaintenanceReport finishes the chain, either by
 * emitting a React Native event alone (no car id) or by posting to the server first. The chain's
 * steps pass results to each other through shared fields: carPictures, urlSB, reportPdf and
 * localPdfUri.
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
import android.text.TextUtils;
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
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.SCApplication;
import com.fenrolia.yeguan.config.SCAppConfig;
import com.fenrolia.yeguan.config.SCUserInfoConfig;
import com.fenrolia.yeguan.model.BaseResponseModel;
import com.fenrolia.yeguan.model.SCAccessAuthResponse;
import com.fenrolia.yeguan.model.SCMaintenanceRecordResponse;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上传维保报告
 */
public class UploadMaintenanceReportActivity extends AppCompatActivity implements View.OnClickListener {

	//图片服务器地址
	private static final String IMAGE_HOST = "img.carimages.example";
	/**
	 * Prefix that marks a grid entry as already uploaded: entries containing it are sent back as
	 * the key with the prefix stripped, while entries without it are treated as local files to
	 * upload. For example, key "a/b.jpg" is shown as IMAGE_BASE_URL + "a/b.jpg".
	 */
	private static final String IMAGE_BASE_URL = "https://" + IMAGE_HOST + "/";

	private RelativeLayout rl_back;
	TextView tvUrlTitle;
	SCClearEditText etMaintenanceUrl;
	TextView tvPicTitle;
	SCDragGridView gvPics;
	LinearLayout uploadPDF;
	ImageView uploadSignIcon;
	TextView tvPdfName;
	TextView tvDelete;
	RadioButton rbPDF;
	View pdfLine;
	RadioButton rbThirdLink;
	View thirdLinkLine;
	RadioButton rbReportPics;
	View reportPicsLine;
	RadioGroup rgGroup;
	LinearLayout llPDF;
	LinearLayout llThirdLink;
	LinearLayout llReportPics;
	Button btnConfirm;

	/**
	 * Backing list of the picture grid. It mixes remote entries (IMAGE_BASE_URL + key) with local
	 * paths from the picker, and it is replaced wholesale by picker and preview results.
	 */
	private ArrayList<String> carPictures = new ArrayList<>();

	/**
	 * Local subset of carPictures, in grid order, rebuilt on every submit. Order matters because
	 * uploaded object keys are matched back to it by position.
	 */
	private ArrayList<String> localCarPictures = new ArrayList<>();

	/**
	 * Same permissions as BASIC_PERMISSIONS_FILE. They are requested under different request codes
	 * so that the grant lands in the photo callback or in the PDF callback.
	 */
	private final String[] BASIC_PERMISSIONS = new String[] {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE };

	private final String[] BASIC_PERMISSIONS_FILE = new String[] {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE };

	//选择照片或操作图片单张
	private final static int BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA = 102;

	//处理选择pdf
	private final static int BASIC_PERMISSION_REQUEST_CODE_FOR_FILE = 106;

	/**
	 * Passed through unchanged as "page" in the event sent to React Native.
	 */
	private String from;

	//用户选择的原始图片
	private ArrayList<String> reportPics = new ArrayList<>();

	//用户选择的原始pdf
	private ArrayList<String> pdfPaths = new ArrayList<>();

	//最大可上传图片数量
	private int maxSize = 30;

	//上传PDF dialog
	private ProgressDialog proDialog;
	private String reportPcUrl;

	//上传报告图片拼接url返给JS
	private StringBuffer urlSB = new StringBuffer();

	/**
	 * Holds the prefilled picture keys, each followed by a comma, and has the uploaded list
	 * appended after a picture upload.
	 */
	private StringBuffer urlAll ;
	private SCMaintenanceRecordResponse maintenanceRecord;

	private Handler mainHandler = new Handler(Looper.getMainLooper());

	private String deliverPDF;
	private String deliverPics;
	private String deliverUrl;
	/**
	 * Remote PDF key or URL. Emptied by delete, and given the IMAGE_BASE_URL prefix before being
	 * sent unless it already contains IMAGE_HOST.
	 */
	private String reportPdf;
	private String pdfFileName;
	private String localPdfPath;
	/**
	 * Content URI from the file picker. Non-null means a PDF still has to be uploaded on confirm.
	 */
	private Uri localPdfUri;
	/**
	 * Stays 0 when no "carId" extra is given, which sends the result only to React Native, without
	 * the server call.
	 */
	private long carId = 0;

	/**
	 * Set before each credential request and checked in its callback to choose between the picture
	 * upload and the PDF upload.
	 */
	private int uploadType;//0 上传图片  1  上传pdf
	/**
	 * Grid position that was tapped. It is stored because permissionGranted may run later, from
	 * the permission callback.
	 */
	private int picIndex;
	private String vinCode;

	/**
	 * 0：选择照片或操作图片的requestCode
	 */
	private final static int REQUEST_CODE_CAMERA = 103;

	/**
	 * 预览图片的requestCode
	 */
	private final static int REQUEST_CODE_PREVIEW = 104;

	//选择PDF
	private final static int REQUEST_CODE_FILE = 105;

	/**
	 * The light status bar flag is set before the layout is inflated; all setup is in initViews.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		setContentView(R.layout.activity_upload_maintenance);
		initViews();
	}

	/**
	 * Binds the views and listeners, reads the intent, installs the grid click handling, then
	 * prefills from the intent data.
	 */
	private void initViews() {

		rl_back = findViewById(R.id.rl_back);
		tvUrlTitle =  findViewById(R.id.tvUrlTitle);
		etMaintenanceUrl =  findViewById(R.id.etMaintenanceUrl);

		tvPicTitle =  findViewById(R.id.tvPicTitle);
		gvPics =  findViewById(R.id.gvPics);

		uploadPDF =  findViewById(R.id.btn_upload_pdf);

		uploadSignIcon = findViewById(R.id.sign_pdf);
		tvPdfName =  findViewById(R.id.tv_pdf_name);
		tvDelete =  findViewById(R.id.tv_pdf_delete);
		rbPDF =  findViewById(R.id.rb_pdf);
		pdfLine = findViewById(R.id.pdf_line);
		rbThirdLink =  findViewById(R.id.rb_third_link);
		thirdLinkLine = findViewById(R.id.third_link_line);
		rbReportPics =  findViewById(R.id.rb_report_pics);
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
		// Must run before the prefill block below, which reads maintenanceRecord, reportPdf and
		// the deliver fields that getData sets.
		getData();

		gvPics.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gvPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
				// Saved before the permission check because the granted path may reach
				// permissionGranted only after the dialog and the system request.
				picIndex = index;
				int ret = ContextCompat.checkSelfPermission(UploadMaintenanceReportActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
				// Anything other than PERMISSION_GRANTED first shows an explanation dialog.
				// The system request only follows on confirm, and refusing leaves things
				// unchanged.
				if (ret != PackageManager.PERMISSION_GRANTED){

					PermissionDialog permissionDialog = new PermissionDialog(UploadMaintenanceReportActivity.this, "申请文件读写存储权限", "申请文件读写存储权限，用于选择上传媒体图片");
					permissionDialog.setOnPermissionResultListener(new PermissionDialog.OnPermissionResultListener() {
						@Override
						public void onConfirm() {
							MPermission.with(UploadMaintenanceReportActivity.this).setRequestCode(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA).permissions(BASIC_PERMISSIONS).request();
						}

						@Override
						public void onRefuse() {

						}
					});
					permissionDialog.setCancelable(false);
					permissionDialog.show();

				}else {
					permissionGranted();
				}
			}
		});
		urlAll = new StringBuffer();
		// A passed record takes precedence, and the separately passed values are used only without
		// one. From the record, the single reportPic is used only when the list is null, and empty
		// list entries are skipped.
		if (maintenanceRecord != null) {
			reportPcUrl = maintenanceRecord.getReportWapUrl();
			if (maintenanceRecord.getReportPics() == null){
				if (!StringUtils.isEmpty(maintenanceRecord.getReportPic())){
					carPictures.add(IMAGE_BASE_URL + maintenanceRecord.getReportPic());
					urlAll.append(maintenanceRecord.getReportPic()).append(",");
				}
			}else {
				for (int i = 0; i < maintenanceRecord.getReportPics().size(); i++) {
					if (!StringUtils.isEmpty(maintenanceRecord.getReportPics().get(i))) {
						carPictures.add(IMAGE_BASE_URL + maintenanceRecord.getReportPics().get(i));
						urlAll.append(maintenanceRecord.getReportPics().get(i)).append(",");
					}
				}
			}

			etMaintenanceUrl.setText(reportPcUrl);

		} else {
			if (!StringUtils.isEmpty(deliverPDF)) {
				reportPdf = deliverPDF;
			}

			if (!StringUtils.isEmpty(deliverUrl)) {
				reportPcUrl = deliverUrl;
				etMaintenanceUrl.setText(reportPcUrl);
			}

			if (!StringUtils.isEmpty(deliverPics)) {
				urlAll.append(deliverPics);
				// A limit of -1 keeps trailing empty strings, so "a,b," yields "a", "b" and "",
				// and the last entry becomes the bare IMAGE_BASE_URL.
				String []arr = deliverPics.split(",",-1);
				for (String url : arr) {
					carPictures.add(IMAGE_BASE_URL + url);
				}
			}
		}

		// The adapter is built only after carPictures is filled. The PDF area shows a file only
		// when the record or the intent gave a PDF.
		loadAdapter();
		if (!StringUtils.isEmpty(reportPdf)){
			setHasPDFDataView(reportPdf);
		}
	}

	/**
	 * A "carId" that is present but not numeric makes Long.parseLong throw. The record's PDF is
	 * read here, while a delivered PDF is applied in initViews only when there is no record.
	 */
	private void getData() {
		if (getIntent()!=null) {
			String id = getIntent().getStringExtra("carId");
			if (!TextUtils.isEmpty(id)){
				carId = Long.parseLong(id);
			}
			vinCode = getIntent().getStringExtra("vin");
			from = getIntent().getStringExtra("page");
			maintenanceRecord = (SCMaintenanceRecordResponse) getIntent().getSerializableExtra("maintenance");
			if (maintenanceRecord != null){
				reportPdf = maintenanceRecord.getReportPdf();
			}
			deliverPDF = getIntent().getStringExtra("reportPdf");
			deliverPics = getIntent().getStringExtra("reportPic");
			deliverUrl = getIntent().getStringExtra("reportPcUrl");
		}
	}

	/**
	 * Tab clicks only switch which panel is visible, so values entered under other tabs are kept
	 * and still count on confirm.
	 */
	@Override
	public void onClick(View v) {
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

			// Same dialog-then-request pattern as the grid, under the FILE request code, so a
			// grant continues in onBasicSuccess and gotoSelectFile.
			case R.id.btn_upload_pdf:
				int ret = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
				if (ret != PackageManager.PERMISSION_GRANTED){
					PermissionDialog permissionDialog = new PermissionDialog(UploadMaintenanceReportActivity.this, "申请文件读写存储权限", "申请文件读写存储权限，用于选择上传pdf文件");
					permissionDialog.setOnPermissionResultListener(new PermissionDialog.OnPermissionResultListener() {
						@Override
						public void onConfirm() {
							MPermission.with(UploadMaintenanceReportActivity.this).setRequestCode(BASIC_PERMISSION_REQUEST_CODE_FOR_FILE).permissions(BASIC_PERMISSIONS_FILE).request();
						}

						@Override
						public void onRefuse() {

						}
					});
					permissionDialog.setCancelable(false);
					permissionDialog.show();

				}else {
					gotoSelectFile();
				}
				break;

			// Clears both the picked local file and the remote key, so confirm no longer sees a
			// PDF and the next tap opens the picker instead of the preview.
			case R.id.tv_pdf_delete:
				tvDelete.setText("仅支持PDF文件");
				tvPdfName.setText("点击上传文件");
				uploadSignIcon.setImageResource(R.mipmap.pic_unupload_pdf);

				localPdfPath = "";
				localPdfUri = null;
				reportPdf = "";
				pdfFileName = "";
				if (pdfPaths != null && pdfPaths.size() > 0) {
					pdfPaths.clear();

				}
				break;

			case R.id.btnConfirm:

				reportPcUrl = etMaintenanceUrl.getText().toString();
				if (!StringUtils.isEmpty(reportPcUrl)){
					if (!reportPcUrl.contains("http")){
						reportPcUrl = "https://" + reportPcUrl;
					}
				}

				// A PDF counts whether it is still local (URI) or already on the server
				// (reportPdf).
				boolean isPdf = false;
				if (localPdfUri != null) {
					isPdf = true;

				} else {
					if (!StringUtils.isEmpty(reportPdf)) {
						isPdf = true;
					}
				}

				// At least one of link, pictures or PDF is required.
				if (StringUtils.isEmpty(reportPcUrl) && ((carPictures == null || carPictures.size() == 0) && !isPdf)) {
					ToastShowUtils.showTipToast("请上传PDF文件或车辆维保报告链接或者截图");
					break;
				}

				// A link gates the whole submission: checkUrlValid calls uploadPicsAndPDF only
				// after the link answers with an accepted status.
				if (!StringUtils.isEmpty(reportPcUrl)){
					checkUrlValid();
					break;
				}

				uploadPicsAndPDF();
				break;

		}
	}

	/**
	 * Also called after a failed link check, so the user lands on the link tab to correct it.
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

	private void uploadPicsAndPDF() {
		// Each attempt starts from empty, so a retry neither repeats keys nor re-queues pictures.
		urlSB = new StringBuffer();
		localCarPictures.clear();
		// With no pictures, urlSB stays empty and "reportPic" is sent as an empty string.
		if (carPictures == null || carPictures.size() <= 0) {

			if (localPdfUri != null) {
				checkFileAndUpload();
			} else {
				uploadMaintenanceReport();
			}

		} else {

			// Remote entries give their keys in grid order now; local ones are queued for upload.
			for (int i = 0; i < carPictures.size(); i++) {
				if(carPictures.get(i).contains(IMAGE_BASE_URL)){
					urlSB.append(carPictures.get(i).replace(IMAGE_BASE_URL, "")).append(",");
				}else {
					localCarPictures.add(carPictures.get(i));
				}
			}

			if (localCarPictures.size() > 0){
				uploadType = 0;
				// Temporary upload credentials are fetched for each submit.
				HttpHelper.getInstance().appendUrl("/baseprod/resource/access").get(new HttpCallBack<SCAccessAuthResponse>(this) {

					@Override
					public void onSuccessed(SCAccessAuthResponse authResponse) {
						SCAccessAuthResponse response = authResponse.getData();
						if (proDialog == null) {
							proDialog = new ProgressDialog(UploadMaintenanceReportActivity.this);
							proDialog.setMessage("正在上传报告");
							proDialog.setCanceledOnTouchOutside(false);
						}
						proDialog.show();
						MultiImagesUploadManager.MultiImagesUploadCallback uploadCallback = new MultiImagesUploadManager.MultiImagesUploadCallback() {
							@Override
							public void onSuccess(List<PutObjectRequest> putObjectRequests) {
								if (putObjectRequests != null && putObjectRequests.size() > 0) {
									// Rebuilt from scratch to merge remote keys and new object
									// keys in grid order. Each local entry takes the next key in
									// the result list. For example, grid [remote A, local x,
									// remote B] gives "A,/kx,B", where kx is x's object key and
									// gets a leading slash.
									urlSB = new StringBuffer();
									int uploadedIndex = 0;
									for (int i = 0; i < carPictures.size(); i++) {
										if(carPictures.get(i).contains(IMAGE_BASE_URL)){
											urlSB.append(carPictures.get(i).replace(IMAGE_BASE_URL, "")).append(",");
										}else {
											urlSB.append("/" + putObjectRequests.get(uploadedIndex).getObjectKey()).append(",");
											uploadedIndex++;
										}
									}

									// Removes the trailing comma left by the loop.
									if (urlSB.length() > 0) {
										urlSB.deleteCharAt(urlSB.length() - 1);
									}
									if (urlSB != null){
										urlAll.append(urlSB);
									}
									proDialog.dismiss();
									// Continues with the PDF upload when one is pending. The
									// success toast appears here only when no PDF upload follows,
									// since that path shows its own.
									if (localPdfUri != null) {
										checkFileAndUpload();
									} else {
										uploadMaintenanceReport();
										ToastShowUtils.showSuccessToast("上传成功");

									}
								}
							}

							@Override
							public void onFailure(List<PutObjectRequest> putObjectRequests) {
								ToastShowUtils.showFailedToast("上传失败");
								proDialog.dismiss();
							}
						};

						if (uploadType == 0) {
							new MultiImagesUploadManager().startUploadNoCompress(localCarPictures, uploadCallback, response.getAccessKeyId(), response.getAccessKeySecret(), response.getSecurityToken(), SCAppConfig.OSS_CAR);
						}
					}

					@Override
					public void onFailured(String errorCode, String errorMsg) {
						ToastShowUtils.showFailedToast(errorMsg);
					}
				});
			}else {
				// Every entry was remote here, so urlSB holds at least one key with a trailing
				// comma, and the removal cannot hit an empty buffer.
				urlSB.deleteCharAt(urlSB.length() - 1);
				if (localPdfUri != null) {
					checkFileAndUpload();
				} else {
					uploadMaintenanceReport();
				}
			}

		}
	}

	/**
	 * Only RESULT_OK results are handled. The picker and the preview both return the full list
	 * that replaces the grid content.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE_CAMERA) {
				if (carPictures != null && carPictures.size() > 0) {
					carPictures.clear();
				}
				carPictures = data.getStringArrayListExtra("select_result");
				loadAdapter();
			} else if (requestCode == REQUEST_CODE_PREVIEW) {
				if (carPictures != null && carPictures.size() > 0) {
					carPictures.clear();
				}
				carPictures = data.getStringArrayListExtra("preview_result");
				loadAdapter();
			} else if(requestCode == REQUEST_CODE_FILE){
				// The URI is kept before the name check; showViewByGetPath sets it back to null
				// when the name is not a PDF.
				localPdfUri = data.getData();
				Log.e("chj", "uri = " + localPdfUri);
				if (localPdfUri != null){

					showViewByGetPath(FileUtils.getFileNameByUri(UploadMaintenanceReportActivity.this, localPdfUri));
				}else {
					ToastShowUtils.showFailedToast("请选择PDF文件上传！");
				}


			}


		}
	}

	/**
	 * Shows the text after the last separator, e.g. "dir/report.pdf" becomes "report.pdf". With no
	 * separator, lastIndexOf gives -1 and the whole string is shown.
	 */
	private void setHasPDFDataView(String path) {
		uploadSignIcon.setImageResource(R.mipmap.pic_uploaded_pdf);
		pdfFileName = path.substring(path.lastIndexOf(File.separator) + 1, path.length());
		tvPdfName.setText(pdfFileName);

		tvDelete.setText("删除");
	}

	/**
	 * Shows the given text as the file name without trimming any path.
	 */
	private void setHasPDFData(String stringPath) {
		uploadSignIcon.setImageResource(R.mipmap.pic_uploaded_pdf);
		pdfFileName = stringPath;
		tvPdfName.setText(stringPath);

		tvDelete.setText("删除");
	}


	public void showViewByGetPath(String path) {
		// Only a name ending in lowercase ".pdf" is accepted. Any other name resets the PDF area
		// and the picked file to their empty state.
		if (!StringUtils.isEmpty(path) && path.endsWith(".pdf")){
			setHasPDFDataView(path);

		}else {
			uploadSignIcon.setImageResource(R.mipmap.pic_unupload_pdf);
			tvPdfName.setText("点击上传文件");
			tvDelete.setText("仅支持PDF文件");
			localPdfUri = null;
			ToastShowUtils.showFailedToast("请选择PDF文件上传！");

		}


	}

	/**
	 * Runs the HEAD request on a background thread because network calls are not allowed on the
	 * main thread. The outcome is posted back through mainHandler. Any exception, such as a
	 * malformed URL or a 4-second timeout, is treated as an invalid address.
	 */
	private void checkUrlValid(){

		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					URL url = new URL(reportPcUrl);

					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					conn.setUseCaches(false);

					conn.setRequestMethod("HEAD");

					// HttpURLConnection does not follow redirects that switch between http and
					// https, so 301 and 302 are accepted as valid answers as well.
					conn.setInstanceFollowRedirects(true);

					conn.setConnectTimeout(4000);

					conn.setReadTimeout(4000);

					int response = conn.getResponseCode();
					conn.disconnect();
					Log.e("chj", "response = " + response);
					if (response == HttpURLConnection.HTTP_OK || response == HttpURLConnection.HTTP_MOVED_PERM || response == HttpURLConnection.HTTP_MOVED_TEMP || response == HttpURLConnection.HTTP_NOT_MODIFIED) {	//地址有效，开始上传图片和pdf
						mainHandler.post(() -> uploadPicsAndPDF());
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
		};
		thread.start();
	}

	/**
	 * Forwards localPdfPath for bookkeeping; the upload itself reads localPdfUri.
	 */
	private void checkFileAndUpload(){
		upLoadToOSS(localPdfPath);
	}

	/**
	 * Fetches credentials, uploads the PDF from the content URI and stores the first object key as
	 * reportPdf before continuing to uploadMaintenanceReport.
	 */
	private void upLoadToOSS(String localPdfPath) {
		pdfPaths.add(localPdfPath);
		uploadType = 1;
		HttpHelper.getInstance().appendUrl("/baseprod/resource/access").get(new HttpCallBack<SCAccessAuthResponse>(UploadMaintenanceReportActivity.this) {
			@Override
			public void onSuccessed(SCAccessAuthResponse accessAuthResponse) {
				SCAccessAuthResponse response = accessAuthResponse.getData();
				if (proDialog == null) {
					proDialog = new ProgressDialog(UploadMaintenanceReportActivity.this);
					proDialog.setMessage("正在上传报告");
					proDialog.setCanceledOnTouchOutside(false);
				}
				proDialog.show();
				MultiImagesUploadManager.MultiImagesUploadCallback uploadCallback = new MultiImagesUploadManager.MultiImagesUploadCallback() {
					@Override
					public void onSuccess(List<PutObjectRequest> putObjectRequests) {
						if (putObjectRequests != null && putObjectRequests.size() > 0) {
							if (uploadType == 1) {
								// Stored as a bare key; uploadMaintenanceReport adds the
								// IMAGE_BASE_URL prefix.
								reportPdf = putObjectRequests.get(0).getObjectKey();
								Log.e("chj", "<<<<< path = " + reportPdf);

								uploadMaintenanceReport();
							}
						}
						proDialog.dismiss();
						ToastShowUtils.showSuccessToast("上传成功");

					}

					@Override
					public void onFailure(List<PutObjectRequest> putObjectRequests) {
						ToastShowUtils.showFailedToast("上传失败");
						proDialog.dismiss();
					}
				};

				if (uploadType == 1) {
					new MultiImagesUploadManager().startUploadPDFByUri(localPdfUri, uploadCallback, response.getAccessKeyId(), response.getAccessKeySecret(), response.getSecurityToken(), SCAppConfig.OSS_PDF_TESTREPORT);
				}
			}

			@Override
			public void onFailured(String errorCode, String errorMsg) {
				ToastShowUtils.showFailedToast(errorMsg);
			}
		});

	}

	/**
	 * A new adapter wraps the same carPictures list, so deleting a cell also removes it from what
	 * confirm submits.
	 */
	private void loadAdapter() {

		SCCarEditUploadPicAdapter carUploadManagerAdapter = new SCCarEditUploadPicAdapter(this, carPictures, maxSize, true);
		gvPics.setAdapter(carUploadManagerAdapter);

		carUploadManagerAdapter.setListener(new SCCarEditUploadPicAdapter.deleteCallBackListener() {
			@Override
			public void delete(int index) {
				carPictures.remove(index);
				carUploadManagerAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * If a PDF is already attached, it is previewed instead of picking another, with a remote key
	 * taking precedence over a local URI. Replacing a file requires deleting it first.
	 */
	private void gotoSelectFile() {

		if (localPdfUri != null || !StringUtils.isEmpty(reportPdf)){
			Bundle bundle = new Bundle();
			if (!StringUtils.isEmpty(reportPdf)){
				bundle.putString("netUrl", reportPdf);
				bundle.putBoolean("showShare",false);
			}else if (localPdfUri != null){
				bundle.putParcelable("localPath", localPdfUri);
			}
			Intent intent = new Intent(this, PdfPreviewActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);

		}else {

			// The system picker is limited to openable documents of PDF MIME type, and the result
			// arrives under REQUEST_CODE_FILE.
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("application/pdf");
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			startActivityForResult(intent, REQUEST_CODE_FILE);

		}
	}

	/**
	 * The camera cell opens the multi-select picker, seeded with the current list and capped at
	 * maxSize (30). Any other cell opens the preview at the tapped position.
	 */
	private void permissionGranted() {
		if (gvPics.getAdapter().getItemViewType(picIndex) == SCCarEditUploadPicAdapter.TYPE_CAMERA) {
			// 多选模式
			PhotoPickerIntent intent = new PhotoPickerIntent(this);
			intent.setSelectModel(SelectModel.MULTI);
			intent.setShowCarema(true);
			intent.setMaxTotal(maxSize);
			intent.setSelectedPaths(carPictures);

			startActivityForResult(intent, REQUEST_CODE_CAMERA);

		} else {
			PhotoPreviewIntent intent = new PhotoPreviewIntent(this);
			intent.setCurrentItem(picIndex);
			intent.setPhotoPaths(carPictures);
			intent.setShowMainPic(false);
			startActivityForResult(intent, REQUEST_CODE_PREVIEW);

		}
	}


	/**
	 * With carId 0 the values go only to React Native as the "uploadMaintenceReport" event;
	 * otherwise carMaintenanceUpload posts them to the server first. If no React context exists,
	 * it returns without finishing and the screen stays open.
	 */
	private void uploadMaintenanceReport() {

		if (carId == 0){
			Intent intent = new Intent();
			ReactContext reactContext = SCApplication.getApplication().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
			if (reactContext == null) {
				return;
			}
			WritableMap writableMap = Arguments.createMap();
			writableMap.putString("reportPcUrl", reportPcUrl);
			writableMap.putString("reportPic", String.valueOf(urlSB));
			// Adds the prefix only once: a bare key "k.pdf" becomes IMAGE_BASE_URL + "k.pdf",
			// while a value already containing IMAGE_HOST is left unchanged.
			if (!StringUtils.isEmpty(reportPdf) && !reportPdf.contains(IMAGE_HOST)){
				reportPdf = IMAGE_BASE_URL + reportPdf;
			}
			writableMap.putString("reportPdf", reportPdf);
			writableMap.putString("vcode", vinCode);
			writableMap.putString("page", from);
			reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("uploadMaintenceReport", writableMap);
			setResult(RESULT_OK, intent);
			finish();

		}else {
			if (!StringUtils.isEmpty(reportPdf) && !reportPdf.contains(IMAGE_HOST)){
				reportPdf = IMAGE_BASE_URL + reportPdf;
			}
			carMaintenanceUpload();

		}
	}

	/**
	 * Posts the record as JSON. On success it emits the same event as the carId 0 path and closes.
	 * On failure only the server message is shown, and the screen stays open for another try.
	 */
	private void carMaintenanceUpload() {
		Map<String, Object> params = new HashMap<>();
		params.put("carId", carId);
		params.put("userId", SCUserInfoConfig.getUserinfo().getUserId());
		params.put("vcode", vinCode);
		params.put("reportPcUrl", StringUtils.isEmpty(reportPcUrl) ? "" : reportPcUrl);
		params.put("reportPic", urlSB.toString());
		params.put("reportPdf", reportPdf);

		HttpHelper.getInstance().addJsonParam(params).appendUrl("/stockprod/car/insertMerchantMaintenanceRecord").jsonPost(new HttpCallBack<BaseResponseModel>(UploadMaintenanceReportActivity.this) {
			@Override
			public void onSuccessed(BaseResponseModel modelResponse) {
				ToastShowUtils.showSuccessToast("上传成功");
				Intent intent = new Intent();
				ReactContext reactContext = SCApplication.getApplication().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
				if (reactContext == null) {
					return;
				}
				WritableMap writableMap = Arguments.createMap();
				writableMap.putString("reportPcUrl", reportPcUrl);
				writableMap.putString("reportPic", String.valueOf(urlSB));
				// reportPdf already carries the prefix from uploadMaintenanceReport, so this check
				// leaves it unchanged.
				if (!StringUtils.isEmpty(reportPdf) && !reportPdf.contains(IMAGE_HOST)){
					reportPdf = IMAGE_BASE_URL + reportPdf;
				}
				writableMap.putString("reportPdf", reportPdf);
				writableMap.putString("vcode", vinCode);
				writableMap.putString("page", from);
				reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("uploadMaintenceReport", writableMap);
				setResult(RESULT_OK, intent);
				finish();

			}

			@Override
			public void onFailured(String errorCode, String errorMsg) {
				ToastShowUtils.showFailedToast(errorMsg);
			}
		});
	}

	/**
	 * MD5 digest of the file at localPdfPath, computed by FileUtils.
	 */
	private String getMD5String() {
		return FileUtils.getFileMD5(new File(localPdfPath));
	}

	/**
	 * Object path built from the PDF folder prefix, the file's MD5 and ".pdf".
	 */
	private String uploadHalfPDFPath() {
		return new MultiImagesUploadManager().getPDFPathPre(SCAppConfig.OSS_PDF_TESTREPORT) + getMD5String() + ".pdf";
	}


	/**
	 * 选择照片权限
	 */
	@OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
	public void onBasicPermissionSuccess() {
		// Invoked by MPermission when the photo request code is granted, and continues the
		// original grid tap.
		permissionGranted();
	}

	@OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_FILE)
	public void onBasicSuccess() {
		gotoSelectFile();
	}

	/**
	 * 选择照片权限
	 */
	@OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
	@OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
	public void onBasicPermissionFailed() {
		// Denial and "never ask again" both end with this tip and no further request.
		ToastShowUtils.showTipToast("请先赋予app拥有该权限");
	}

	@OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_FILE)
	@OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_FILE)
	public void onBasicFailed() {
		ToastShowUtils.showTipToast("请先赋予app拥有该权限");
	}

}
