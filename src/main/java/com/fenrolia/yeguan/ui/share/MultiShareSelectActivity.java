/*
 * Lets the user pick up to nine tiles, car pictures plus a QR-code card, and save them to the
 * device. getData reads a ShareObj from the intent and builds the tile list with a "sccache"
 * marker for the QR tile. It also builds a share URL and asks a short-link service to shorten it.
 * Success or failure, the callback draws the QR code into an off-screen card, snapshots it into
 * qrCodeBitmap, and calls loadAdapter, which fills the grid and shows the save button. Saving
 * checks storage permission first, then hands the selected URLs and qrCodeBitmap to
 * SCSavePictureUtils.
 */
package com.fenrolia.yeguan.ui.share;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.config.SCUserInfoConfig;
import com.fenrolia.yeguan.model.BaseResponseModel;
import com.fenrolia.yeguan.model.SCMultiShareSelectModel;
import com.fenrolia.yeguan.model.ShareObj;
import com.fenrolia.yeguan.net.http.HttpCallBack;
import com.fenrolia.yeguan.net.http.HttpHelper;
import com.fenrolia.yeguan.util.BitmapUtil;
import com.fenrolia.yeguan.util.LogUtils;
import com.fenrolia.yeguan.util.SCQRCodeUtil;
import com.fenrolia.yeguan.util.SCSavePictureListener;
import com.fenrolia.yeguan.util.SCSavePictureUtils;
import com.fenrolia.yeguan.util.ToastShowUtils;
import com.fenrolia.yeguan.util.base64.Base64Utils;
import com.fenrolia.yeguan.util.permission.MPermission;
import com.fenrolia.yeguan.views.dialog.PermissionDialog;
import com.fenrolia.yeguan.views.dialog.ShareContentDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MultiShareSelectActivity extends AppCompatActivity implements View.OnClickListener {
    private static final int REQUEST_CODE_CAMERA = 103;
    private static final int REQUEST_CODE_PREVIEW = 104;
    private static final int REQUEST_CODE_MULTI_SHARE = 105;
    private RecyclerView rvCarPics;
    private SCMultiCarPicsSelectAdapter adapter;
    /**
     * Filled with the picture URLs in the same order as multiShares. Its size decides where the
     * "sccache" QR tile is inserted.
     */
    private ArrayList<String> carPictures = new ArrayList<>();
    private ArrayList<String> localPictures = new ArrayList<>();
    private String zxingUrl, content;
    private String bizData;

    private View zxingView, rootView;
    /**
     * This same list instance is handed to the adapter, so selection flags set here show in the
     * grid once notifyDataSetChanged runs.
     */
    private ArrayList<SCMultiShareSelectModel> multiShares;
    private Long dataMerchantId;
    private JSONObject paramsJson;

    /**
     * 权限请求码
     * 基本权限
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA = 1002;
    /**
     * Both storage permissions are requested together, though onClick checks only the read
     * permission before asking.
     */
    private final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Snapshot of the QR card. It stays null until the short-link callback runs, and the adapter
     * draws it on the "sccache" tile.
     */
    private Bitmap qrCodeBitmap;
    /**
     * Default used when ShareObj gives no type. "carDetail" changes the card title and leaves the
     * URL without its params query.
     */
    private String bizType = "carPic";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //改变为亮色系统字体模式
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_multi_share_select);

        this.initViews();
    }

    /**
     * Made visible only in loadAdapter, after qrCodeBitmap exists, so saving is not offered before
     * the QR snapshot is ready.
     */
    private Button btnSaveShare;

    /**
     * Views are found before getData because its network callback uses rvCarPics through
     * loadAdapter.
     */
    private void initViews() {
        this.initFindViews();
        this.getData();
    }

    private void initFindViews() {
        multiShares = new ArrayList<>();
        btnSaveShare = findViewById(R.id.btnSaveShare);
        btnSaveShare.setOnClickListener(this);
        findViewById(R.id.rl_back).setOnClickListener(this);
        rvCarPics = findViewById(R.id.rvCarPics);
        // Four tiles per row.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 4);
        rvCarPics.setLayoutManager(mGridLayoutManager);
    }

    private void getData() {
        if (getIntent() != null) {
            ShareObj shareObj = (ShareObj) getIntent().getSerializableExtra("shareObj");

            zxingUrl = shareObj.getShareUrl();
            content = shareObj.getMultiContent();
            bizData = shareObj.getBizData();
            dataMerchantId = shareObj.getDataMerchantId();
            paramsJson = shareObj.getParamsJson();
            bizType = shareObj.getBizType() == null ? "carPic" : shareObj.getBizType();

            // Inflated with no parent and never added to the screen. It exists only to be
            // snapshotted into qrCodeBitmap.
            zxingView = LayoutInflater.from(this).inflate(R.layout.sc_dlg_car_list_qrcode, null);
            rootView = zxingView.findViewById(R.id.vRoot);
            ImageView zxing = zxingView.findViewById(R.id.ivQRCode);
            TextView tvTitle = zxingView.findViewById(R.id.tvTitle);
            TextView tvDescription = zxingView.findViewById(R.id.tvDescription);
            if (dataMerchantId == null) {
                tvDescription.setText("长按查看车辆列表");
            } else {
                tvDescription.setText("长按查看车辆详情");
            }
            if (SCUserInfoConfig.isRegisterMerchant()) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(SCUserInfoConfig.getUserinfo().getMerchantName());
            } else {
                tvTitle.setVisibility(View.GONE);
            }

            // Only the title text is replaced here. Its visibility still comes from the merchant
            // check above, so for a non-merchant the title stays GONE.
            if (bizType.equals("carDetail")) {
                tvTitle.setText(shareObj.getShareTitle());
            }

            Iterator<String> iterator = shareObj.getPicUrls().iterator();
            while (iterator.hasNext()) {
                String url = iterator.next();
                carPictures.add(url);
                // Each remote picture starts selected and not local.
                multiShares.add(new SCMultiShareSelectModel(url, true, false));
            }

            //添加二维码图标
            if (carPictures.size() >= 5) {
                carPictures.add(4, "sccache");
                multiShares.add(4, new SCMultiShareSelectModel("sccache", true, false));
            } else {
                carPictures.add("sccache");
                multiShares.add(new SCMultiShareSelectModel("sccache", true, false));
            }

            //只默认选中前9张
            if (multiShares.size() > 9) {
                for (int i = 9; i < multiShares.size(); i++) {
                    multiShares.get(i).setSelect(false);
                }
            }
            StringBuffer shareUrl = new StringBuffer(zxingUrl);

            // Both branches add shareUserId for a logged-in user and shareMerchantId for a
            // registered merchant. The else branch first creates an empty object when ShareObj
            // gave none.
            if (paramsJson != null) {
                if (SCUserInfoConfig.isLogin()) {
                    paramsJson.put("shareUserId", SCUserInfoConfig.getUserinfo().getUserId());
                }
                if (SCUserInfoConfig.isRegisterMerchant()) {
                    paramsJson.put("shareMerchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
                }
            } else {
                paramsJson = new JSONObject();
                if (SCUserInfoConfig.isLogin()) {
                    paramsJson.put("shareUserId", SCUserInfoConfig.getUserinfo().getUserId());
                }
                if (SCUserInfoConfig.isRegisterMerchant()) {
                    paramsJson.put("shareMerchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
                }
            }
            if (!bizType.equals("carDetail")) {
                // The params JSON is Base64-encoded and appended as the params query, so the QR
                // code carries the sharer ids. For "carDetail" the URL stays exactly as ShareObj
                // gave it.
                shareUrl.append("?params=" + Base64Utils.encodeToString(paramsJson.toJSONString().getBytes()));
            }

            //短链
            Map<String, Object> params = new HashMap<>();
            params.put("token", "YOUR_SHORT_LINK_TOKEN");
            params.put("original", shareUrl.toString());
            Log.e("sc-shareUrl1", shareUrl.toString());
            // The service base comes from the "yeguan.server" system property, falling back to the
            // default shown. The body holds the token and the long URL as JSON.
            HttpHelper.getInstance().url(System.getProperty("yeguan.server", "https://shortlink.example") + "/").addJsonParam(params).jsonPost(new HttpCallBack<BaseResponseModel>(this) {
                @Override
                public void onSuccessed(BaseResponseModel responseModel) {
                    // The response data is cast to String and used directly as the QR content.
                    String shareUrl = (String) responseModel.getData();
                    Log.e("sc-shareUrl", shareUrl);
                    zxing.setImageBitmap(SCQRCodeUtil.createQRCodeBitmap(shareUrl, 480, 480));
                    qrCodeBitmap = BitmapUtil.loadBitmapFromView(rootView);
                    loadAdapter();
                }

                @Override
                public void onFailured(String errorCode, String message) {
                    // On failure the unshortened URL goes into the QR code, so the grid and save
                    // button still appear.
                    zxing.setImageBitmap(SCQRCodeUtil.createQRCodeBitmap(shareUrl.toString(), 480, 480));
                    qrCodeBitmap = BitmapUtil.loadBitmapFromView(rootView);
                    loadAdapter();
                }
            });

        }
    }

    /**
     * Drops models whose URL is the empty string, stepping i back after each removal. Example: for
     * ["a", "", "b"], index 1 is removed, i returns to 0, and the loop next checks "b" at index 1.
     */
    private void loadAdapter() {
        if (multiShares != null && multiShares.size() > 0) {
            for (int i = 0; i < multiShares.size(); i++) {
                if ("".equals(multiShares.get(i).getUrl())) {
                    multiShares.remove(i);
                    i--;
                }
            }
        }

        LogUtils.log("multiShares", multiShares.toString());
        adapter = new SCMultiCarPicsSelectAdapter(MultiShareSelectActivity.this, multiShares, qrCodeBitmap);

        rvCarPics.setAdapter(adapter);
        adapter.setCallbackListener(new SCMultiCarPicsSelectAdapter.CallbackListener() {
            @Override
            public void itemClick(int position) {
                int type = adapter.getItemViewType(position);
                // The tap is toggled first, then all flags are counted. Only a tap that just
                // selected a tile can push the count past nine, so clearing that one tile undoes
                // it. For example, with nine selected, a tenth tap is reset and a toast is shown.
                multiShares.get(position).setSelect(!multiShares.get(position).isSelect());
                int mCount = 0;
                for (SCMultiShareSelectModel multiShareSelectModel : multiShares) {
                    if (multiShareSelectModel.isSelect()) {
                        mCount++;
                    }
                }
                if (mCount > 9) {
                    ToastShowUtils.showTipToast("最多选择9张图片");
                    multiShares.get(position).setSelect(false);
                }
                // Rebinds every tile, since only the list flags changed.
                adapter.notifyDataSetChanged();
            }
        });
        btnSaveShare.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btnSaveShare:
                // When the read permission is missing, the dialog asks first, and its confirm
                // button sends the request for both storage permissions. savePic runs only in the
                // granted branch.
                if (ContextCompat.checkSelfPermission(MultiShareSelectActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {//判断是否有相应权限
                    final PermissionDialog dialog = new PermissionDialog(MultiShareSelectActivity.this, "申请文件读写存储权限", "申请文件读写存储权限，用于选择上传媒体图片");
                    dialog.setOnPermissionResultListener(new PermissionDialog.OnPermissionResultListener() {
                        @Override
                        public void onConfirm() {
                            MPermission.with(MultiShareSelectActivity.this)
                                    .setRequestCode(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
                                    .permissions(BASIC_PERMISSIONS)
                                    .request();
                            dialog.dismiss();
                        }

                        @Override
                        public void onRefuse() {

                        }
                    });
                    // The dialog cannot be closed by back or by an outside touch, so the user must
                    // answer it.
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    savePic();
                }
                break;
        }
    }


    /**
     * Reused across saves and cleared at the start of each one.
     */
    private List<String> savePics = new ArrayList<>();

    /**
     * Collects selected URLs in grid order, the "sccache" marker included when the QR tile is
     * selected, and passes qrCodeBitmap along with them.
     */
    private void savePic() {
        savePics.clear();
        for (int i = 0; i < multiShares.size(); i++) {
            if (multiShares.get(i).isSelect()) {
                savePics.add(multiShares.get(i).getUrl());
            }
        }

        // With nothing selected, a toast is shown and nothing is saved.
        if (savePics.size() == 0) {
            ToastShowUtils.showTipToast("请选择车辆图片");
            return;
        }

        Toast.makeText(this, "图片下载中，请稍后...", Toast.LENGTH_LONG).show();
        SCSavePictureUtils.getInstance().saveImage(MultiShareSelectActivity.this, savePics, qrCodeBitmap, new SCSavePictureListener() {
            @Override
            public void onFinish() {
                // After saving, only users who are not registered merchants are taken on to the
                // com.tencent.mm launcher.
                if (!SCUserInfoConfig.isRegisterMerchant()) {
                    openWeixin();
                }
            }
        });
    }

    /**
     * Copies content to the clipboard as plain text before opening com.tencent.mm, so the user can
     * paste it there.
     */
    private void openShareContentDialog() {
        final ShareContentDialog dialog = new ShareContentDialog(MultiShareSelectActivity.this, "分享", content);
        dialog.setOnPermissionResultListener(new ShareContentDialog.OnPermissionResultListener() {
            @Override
            public void onConfirm() {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", content);
                cm.setPrimaryClip(mClipData);
                openWeixin();
            }

            @Override
            public void onRefuse() {

            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Starts the launcher activity of com.tencent.mm by explicit component, in a new task.
     */
    private void openWeixin() {
        Intent intent = new Intent();
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        startActivity(intent);
    }
}
