/*
 * Lists a car's maintenance records matched by VIN and offers four actions: upload a report, enter
 * a VIN, confirm the selection back to React Native, or go back. onCreate reads the Intent extras.
 * With a VIN, setVinView builds the list and starts two requests in parallel: a short record
 * preview with a footer that loads up to 200 records, and a category lookup that builds the car
 * name and logo. Without a VIN, a placeholder is shown instead. A 17-character VIN entered in
 * SCEditVinDialogFragment runs setVinView with that VIN. The upload screen is opened through an
 * activity-result launcher, and an OK result closes this screen as well. Confirming the selection
 * emits a "foursQuery" event to JavaScript and closes the screen.
 */
package com.fenrolia.yeguan.ui.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.SCApplication;
import com.fenrolia.yeguan.config.SCUserInfoConfig;
import com.fenrolia.yeguan.model.SCCarCategoryListModel;
import com.fenrolia.yeguan.model.SCCarCategoryModel;
import com.fenrolia.yeguan.model.SCMaintenanceRecordListResponse;
import com.fenrolia.yeguan.net.http.HttpCallBack;
import com.fenrolia.yeguan.net.http.HttpHelper;
import com.fenrolia.yeguan.ui.common.PdfPreviewActivity;
import com.fenrolia.yeguan.ui.common.WebviewActivity;
import com.fenrolia.yeguan.util.GlideUtil;
import com.fenrolia.yeguan.util.StringUtils;
import com.fenrolia.yeguan.util.ToastShowUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 维保报告上传
 */
public class SCMaintenanceReportActivity extends AppCompatActivity implements View.OnClickListener {
    private static final int REQUESR_FOR_MAITENANCE_UPLOAD = 101;
    RelativeLayout rl_back;
    /**
     * Shown when a VIN is present, in place of vNoVinCode.
     */
    View svContent;
    View vNoVinCode;//无vin码

    ImageView img_logo;
    TextView tv_car_name;

    TextView tv_vin;

    RecyclerView rv_maintenance;
    Button btn_upload;//上传维保报告
    Button btnUploadVin;//上传VIN码
    Button btn_sure_select;// 确定选择
    TextView tvTip;//提示匹配了多少条记录

    private View footerView;// 底部刷新更多View

    SCMatchingRecordsAdapter adapter;
    private ActivityResultLauncher<Intent> reportResultLauncher;

    private String carId;
    private String vin;
    private String page;
    /**
     * Stays 1, so every record request asks for the first page; loading more means asking again
     * with a larger page size.
     */
    private int pageNo = 1;
    /**
     * 4 for the preview, raised to 200 when the footer is tapped; onSuccessed compares against 4
     * to decide whether to show the footer.
     */
    private int pageSize = 4;
    private boolean isCanLoadMore = true;

    private SCMaintenanceRecordListResponse recordResponse;
    /**
     * Collects the car name segments appended in getCarByVin. It is a field, so it keeps
     * everything earlier responses appended.
     */
    StringBuffer sb = new StringBuffer();
    private String logo = "";
    private String reportPcUrl;
    private String reportPdf;
    private String reportPic;
    private static final int REQUEST_CODE = 101;
    /**
     * A field reused on each upload tap; the "maintenance" key is put only while the list has
     * items.
     */
    Bundle bundle = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 浅色状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_scmaintenance_report);
        initViews();

    }

    private void initViews() {
        initFindViews();
        carId = getIntent().getStringExtra("carId");
        vin = getIntent().getStringExtra("vin");
        page = getIntent().getStringExtra("page");
        reportPcUrl = getIntent().getStringExtra("reportPcUrl");
        reportPdf = getIntent().getStringExtra("reportPdf");
        reportPic = getIntent().getStringExtra("reportPic");

        // A missing VIN is shown as "-".
        tv_vin.setText(!StringUtils.isEmpty(vin) ? vin : "-");
        if (StringUtils.isEmpty(vin)) {
            svContent.setVisibility(View.GONE);
            vNoVinCode.setVisibility(View.VISIBLE);
        } else {
            svContent.setVisibility(View.VISIBLE);
            vNoVinCode.setVisibility(View.GONE);
            setVinView();
        }

        // Registered from onCreate, which satisfies the Activity Result API rule that launchers be
        // registered before the activity is started.
        reportResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            handleReportActivityResultData(result);
                        }
                    }
                }
        );
    }

    /**
     * An OK result from the upload screen closes this screen too, so the user returns to whatever
     * opened it.
     */
    private void handleReportActivityResultData(ActivityResult result) {
        Intent data = result.getData();
        finish();
    }

    // 初始化控件
    private void initFindViews() {
        rl_back = findViewById(R.id.rl_back);
        svContent = findViewById(R.id.svContent);
        vNoVinCode = findViewById(R.id.vNoVinCode);
        img_logo = findViewById(R.id.img_logo);
        tv_car_name = findViewById(R.id.tv_car_name);
        tv_vin = findViewById(R.id.tv_vin);
        rv_maintenance = findViewById(R.id.rv_maintenance);
        btn_upload = findViewById(R.id.btn_upload);
        btnUploadVin = findViewById(R.id.btnUploadVin);
        btn_sure_select = findViewById(R.id.btn_sure_select);
        tvTip = findViewById(R.id.tv_tip);

        rl_back.setOnClickListener(this);
        btn_upload.setOnClickListener(this);
        btn_sure_select.setOnClickListener(this);
        btnUploadVin.setOnClickListener(this);
    }

    private void setVinView() {
        // Inflated once per setVinView call and attached only when there are more records than the
        // preview shows.
        footerView = View.inflate(this, R.layout.layout_foolt_weibao, null);
        adapter = new SCMatchingRecordsAdapter(this, new ArrayList<>());

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_maintenance.setLayoutManager(manager);
        rv_maintenance.setItemAnimator(new DefaultItemAnimator());
        rv_maintenance.setAdapter(adapter);

        // Both requests run at the same time, and each one updates only its own views when it
        // returns.
        getCarMaintenanceRecordList(pageSize);
        getCarByVin();
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The footer is removed first, then page 1 is requested again with size 200, and
                // setNewData replaces the preview list with the larger result.
                adapter.removeFooterView(footerView);
                pageSize = 200;
                getCarMaintenanceRecordList(pageSize);
            }
        });

        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle mBundle = new Bundle();
                // A PDF report takes priority and opens in PdfPreviewActivity. Otherwise the web
                // report URL is used, and without one a URL is built from the record id.
                if (!StringUtils.isEmpty(adapter.getItem(position).getReportPdf())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("netUrl", adapter.getItem(position).getReportPdf());
                    bundle.putString("vin", adapter.getItem(position).getVcode());
                    bundle.putString("carName", adapter.getItem(position).getCarName());
                    bundle.putString("imgLogo", adapter.getItem(position).getBrandLogo());
                    startActivity(new Intent(SCMaintenanceReportActivity.this, PdfPreviewActivity.class).putExtras(bundle));
                    return;
                }
                if (!StringUtils.isEmpty(adapter.getItem(position).getReportWapUrl())) {
                    mBundle.putString("url", adapter.getItem(position).getReportWapUrl());
                } else {
                    mBundle.putString("url", "https://m.app.example/maintenanceReport?maintenanceId=" + adapter.getItem(position).getId());
                }
                mBundle.putBoolean("ChaType", true);
                mBundle.putString("vin", adapter.getItem(position).getVcode());
                mBundle.putString("carName", adapter.getItem(position).getCarName());
                mBundle.putString("imgLogo", adapter.getItem(position).getBrandLogo());
                Intent intent = new Intent(SCMaintenanceReportActivity.this, WebviewActivity.class);
                intent.putExtras(mBundle);
                startActivity(intent);
            }
        });
        tv_vin.setText(!StringUtils.isEmpty(vin) ? vin : "-");
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_upload:
                bundle.putString("vin", vin);
                bundle.putString("carId", carId);
                // The first listed record is passed along as "maintenance" when any record has
                // loaded.
                if (adapter != null && adapter.getItemCount() > 0) {
                    bundle.putSerializable("maintenance", adapter.getItem(0));
                }
                bundle.putString("reportPcUrl", reportPcUrl);
                bundle.putString("reportPdf", reportPdf);
                bundle.putString("reportPic", reportPic);
                bundle.putString("page", page);
                Intent intent = new Intent(this, UploadMaintenanceReportActivity.class);
                intent.putExtras(bundle);
                reportResultLauncher.launch(intent);
                break;
            case R.id.btn_sure_select:
                // With no current React context the tap does nothing and the screen stays open.
                ReactContext reactContext = SCApplication.getApplication().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
                if (reactContext == null) {
                    return;
                }
                WritableMap map = Arguments.createMap();
                map.putString("page", page);
                map.putString("vcode", vin);
                // JavaScript listeners for "foursQuery" receive the page and the VIN under
                // "vcode".
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("foursQuery", map);
                finish();
                break;
            case R.id.btnUploadVin:
                final SCEditVinDialogFragment fragment = new SCEditVinDialogFragment();
                fragment.setConfirmListener(new SCEditVinDialogFragment.ConfirmListener() {
                    @Override
                    public void confirm(String vinStr) {
                        // Only exactly 17 characters are accepted. Otherwise a toast is shown and
                        // the dialog stays open for correction.
                        if (vinStr.length() == 17) {
                            vin = vinStr.toUpperCase();
                            // Rebuilds the adapter and repeats both requests with the new VIN
                            // before the content view is revealed.
                            setVinView();
                            svContent.setVisibility(View.VISIBLE);
                            vNoVinCode.setVisibility(View.GONE);
                            fragment.dismiss();
                        } else {
                            ToastShowUtils.showTipToast("请输入正确的VIN码");
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                });
                fragment.show(getSupportFragmentManager(), "SCEditVinDialogFragment");
                break;
            default:
                break;
        }
    }

    /**
     * Posts the VIN, the requested size, page 1 and the logged-in user's merchant id as a JSON
     * body.
     */
    private void getCarMaintenanceRecordList( int size) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("vcode", vin);
            jsonObject.put("pageSize", size);
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpHelper.getInstance().appendUrl("/stockprod/maintenanceRecord/list").
                addJsonParam(jsonObject.toString()).jsonPost(new HttpCallBack<SCMaintenanceRecordListResponse>(this) {
            @Override
            public void onSuccessed(SCMaintenanceRecordListResponse scMaintenanceRecordListResponse) {
                recordResponse = scMaintenanceRecordListResponse.getData();

                // An empty result returns early, leaving the tip and the list as they were.
                if (recordResponse == null || recordResponse.getResultList() == null || recordResponse.getResultList().size() == 0) {
                    return;
                }

                // The tip shows the server's total count, which can be larger than the number of
                // rows shown.
                if (recordResponse.getTotalSize() > 0) {
                    tvTip.setText("示例平台已为您匹配了" + recordResponse.getTotalSize() + "条维保记录");
                } else {
                    tvTip.setText("示例平台暂未匹配到维保记录");
                }
                adapter.setNewData(recordResponse.getResultList());
                // The footer appears only after the preview request when more records exist. For
                // example, a total of 10 with size 4 adds it, and the follow-up call with size 200
                // removes it.
                if (recordResponse.getTotalSize() > 4 && size == 4) {
                    adapter.addFooterView(footerView);
                } else {
                    adapter.removeFooterView(footerView);
                }
            }

            @Override
            public void onFailured(String errorCode, String errorMessage) {

            }
        });
    }

    private void getCarByVin() {
        final Map<String, Object> params = new HashMap<>();
        params.put("vin", vin);
        HttpHelper.getInstance().appendUrl("/baseprod/cartype/getCarCategoryByVin").addGetParam(params).get(new HttpCallBack<SCCarCategoryListModel>(this) {
            @Override
            public void onSuccessed(SCCarCategoryListModel scCarCategoryListModel) {
                List<SCCarCategoryModel> list = scCarCategoryListModel.getData();
                if (list == null || list.size() == 0) {
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    // Entries at levels 1, 3 and 5 add their names in list order, each followed by
                    // "-". Level 1 always sets the logo, while levels 3 and 5 replace it only with
                    // a non-empty one. Names "X" (1), "Y" (3) and "Z" (5) become "X-Y-Z".
                    if ("1".equals(list.get(i).getLevel())) {
                        sb.append(list.get(i).getName());
                        sb.append("-");
                        logo = list.get(i).getLogo();
                    }
                    if ("3".equals(list.get(i).getLevel())) {
                        if (!StringUtils.isEmpty(list.get(i).getLogo())) {
                            logo = list.get(i).getLogo();
                        }
                        sb.append(list.get(i).getName());
                        sb.append("-");
                    }
                    if ("5".equals(list.get(i).getLevel())) {
                        if (!StringUtils.isEmpty(list.get(i).getLogo())) {
                            logo = list.get(i).getLogo();
                        }
                        sb.append(list.get(i).getName());
                        sb.append("-");
                    }

                    // Runs for every entry, so the image ends up with the logo chosen by the last
                    // entry.
                    GlideUtil.loadRoundImg(SCMaintenanceReportActivity.this, logo, img_logo, R.mipmap.pic_default_company_logo);
                }
                // Finds a dash in the last position and removes it, turning "X-Y-Z-" into "X-Y-Z".
                if (sb.indexOf("-", sb.length() - 1) > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                // Shows "-" when no entry at levels 1, 3 or 5 added a name.
                tv_car_name.setText(!StringUtils.isEmpty(sb.toString()) ? sb.toString() : "-");
            }

            @Override
            public void onFailured(String errorCode, String errorMessage) {
            }
        });
    }
}
