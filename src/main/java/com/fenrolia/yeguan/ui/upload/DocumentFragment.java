/*
 * Collects document photos in four single image slots and two grids, uploads them, and returns
 * them as SCCarPicsModel entries. A tap sets uploadPicType and opens the photo picker, either
 * directly or through checkWriteReadPermission. The picker result goes into picList, getOssAuth
 * fetches temporary credentials, and uploadPics sends picList through MultiImagesUploadManager.
 * The upload callback writes "/" plus each object key into the string field or list that
 * uploadPicType points at. getCertPics turns those same fields back into models with the
 * description codes that initPicList reads, so the list passed to newInstance and the list
 * returned round-trip.
 */
package com.fenrolia.yeguan.ui.upload;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.config.SCAppConfig;
import com.fenrolia.yeguan.model.SCAccessAuthResponse;
import com.fenrolia.yeguan.model.SCCarPicsModel;
import com.fenrolia.yeguan.net.http.HttpCallBack;
import com.fenrolia.yeguan.net.http.HttpHelper;
import com.fenrolia.yeguan.net.oss.MultiImagesUploadManager;
import com.fenrolia.yeguan.util.DeviceHelper;
import com.fenrolia.yeguan.util.GlideUtil;
import com.fenrolia.yeguan.util.ToastShowUtils;
import com.fenrolia.yeguan.views.dialog.LoadingDialog;
import com.fenrolia.yeguan.views.dialog.PermissionDialog;
import com.fenrolia.yeguan.views.photopicker.SelectModel;
import com.fenrolia.yeguan.views.photopicker.intent.PhotoPickerIntent;

import java.util.ArrayList;
import java.util.List;

public class DocumentFragment extends Fragment implements View.OnClickListener {

    /**
     * Limit on the registration grid's list size; the "add" tile counts toward it, so ten photos
     * leave no add tile.
     */
    private static final int maxRegistCertTotal = 10;
    /**
     * Same limit for the other-documents grid, also counting the "add" tile.
     */
    private static final int maxOterTotal = 30;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set just before each picker launch and read only when the upload finishes, so results land
     * in whichever slot was chosen last.
     */
    private int uploadPicType = 0; //0行驶证正面, 1行驶证反面, 2登记证, 3身份证正面, 4身份证反面, 5其他证件照
    /**
     * Local paths returned by the picker; handlePhotoActivityResultData replaces it and uploadPics
     * hands it to the upload manager.
     */
    private ArrayList<String> picList = new ArrayList<>();

    private LoadingDialog loadingDialog;

    private String mParam1;
    private String mParam2;

    private ImageView iv_driving_license_1;
    private ImageView iv_driving_license_2;
    private ImageView iv_id_front;
    private ImageView iv_id_back;
    private RecyclerView rv_regist_cert;
    private RecyclerView rv_other_pics;
    private ActivityResultLauncher<Intent> photoResultLauncher;

    private ImageButton btn_delete_license_1;
    private ImageButton btn_delete_license_2;
    private ImageButton btn_delete_id_1;
    private ImageButton btn_delete_id_2;

    /**
     * Holds uploaded paths followed by the "add" sentinel while below maxRegistCertTotal; the
     * adapter shares this list, so edits here show after notifyDataSetChanged.
     */
    private List<String> registCertList;
    private CarPictureAdapter registCertAdapter;

    private List<String> othersList;
    private CarPictureAdapter othersAdapter;

    /**
     * Starts as the argument list and is replaced by a snapshot from getCertPics when the view is
     * rebuilt.
     */
    private ArrayList<SCCarPicsModel> certPicsList;

    /**
     * An empty string means the slot has no photo: getCertPics skips it and the delete buttons
     * reset it to empty.
     */
    private String drivingLicense1 = "";  //行驶证1
    private String drivingLicense2 = "";  //行驶证2
    private String idcardFront = "";  //身份证-前
    private String idcardBack = "";   //身份证-后

    public DocumentFragment() {
        // Required empty public constructor
        registCertList = new ArrayList<>();
        othersList = new ArrayList<>();
    }

    /**
     * Passes the saved pictures as a Serializable argument, which onCreate reads back under the
     * same "certList" key.
     */
    public static DocumentFragment newInstance(ArrayList<SCCarPicsModel> certPics) {
        DocumentFragment fragment = new DocumentFragment();
        Bundle args = new Bundle();
        args.putSerializable("certList", certPics);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sorts each model into a slot by its description code and loads the single-slot images, so it
     * needs the views from initView to exist already. Models with an unknown description are
     * dropped.
     */
    private void initPicList(ArrayList<SCCarPicsModel> certPicsList){
        // With nothing saved, each grid gets only the "add" tile, and the single slots keep their
        // layout images.
        if(certPicsList == null || certPicsList.isEmpty()){
            registCertList.add("add");
            othersList.add("add");
        }else{
            for (SCCarPicsModel model : certPicsList){
                if("CAR_LICENSE_FRONT".equals(model.getDescription())){
                    drivingLicense1 = model.getPicUrl();
                    GlideUtil.loadImg(getContext(), drivingLicense1, iv_driving_license_1);
                    btn_delete_license_1.setVisibility(View.VISIBLE);
                }else if("CAR_LICENSE_BACK".equals(model.getDescription())){
                    drivingLicense2 = model.getPicUrl();
                    GlideUtil.loadImg(getContext(), drivingLicense2, iv_driving_license_2);
                    btn_delete_license_2.setVisibility(View.VISIBLE);
                }else if("CAR_REG_BOOK".equals(model.getDescription())){
                    registCertList.add(model.getPicUrl());
                }else if("ID_FRONT".equals(model.getDescription())){
                    idcardFront = model.getPicUrl();
                    GlideUtil.loadImg(getContext(), idcardFront, iv_id_front);
                    btn_delete_id_1.setVisibility(View.VISIBLE);
                }else if("ID_BACK".equals(model.getDescription())){
                    idcardBack = model.getPicUrl();
                    GlideUtil.loadImg(getContext(), idcardBack, iv_id_back);
                    btn_delete_id_2.setVisibility(View.VISIBLE);
                }else if("OTHER_CERT".equals(model.getDescription())){
                    othersList.add(model.getPicUrl());
                }
            }
            // The add tile is appended last, after all photos. Example: three registration photos
            // give size 3, which is below 10, so "add" becomes entry 4.
            if(registCertList.size() < maxRegistCertTotal){
                registCertList.add("add");
            }

            if(othersList.size() < maxOterTotal){
                othersList.add("add");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            certPicsList = (ArrayList<SCCarPicsModel>) getArguments().getSerializable("certList");
        }
        // Registered in onCreate because an activity result launcher must be registered before the
        // fragment is started. Both the single and multi pickers share it.
        photoResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        int resultCode = result.getResultCode();
                        // Cancelled or failed picker results are ignored, so no upload starts and
                        // the slots stay as they were.
                        if(resultCode == Activity.RESULT_OK){
                            handlePhotoActivityResultData(result);
                        }
                    }
                }
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_document, container, false);
        initView(view);
        return view;
    }

    /**
     * Looks up and wires the views, sizes the licence slots, then fills every slot from
     * certPicsList. It runs on each onCreateView.
     */
    private void initView(View view){
        loadingDialog = new LoadingDialog(getContext());
        iv_driving_license_1 = view.findViewById(R.id.iv_driving_license_1);
        iv_driving_license_2 = view.findViewById(R.id.iv_driving_license_2);
        btn_delete_license_1 = view.findViewById(R.id.btn_delete_license_1);
        btn_delete_license_2 = view.findViewById(R.id.btn_delete_license_2);
        iv_id_front = view.findViewById(R.id.iv_id_front);
        iv_id_back = view.findViewById(R.id.iv_id_back);
        btn_delete_id_1 = view.findViewById(R.id.btn_delete_id_1);
        btn_delete_id_2 = view.findViewById(R.id.btn_delete_id_2);
        rv_regist_cert = view.findViewById(R.id.rv_regist_cert);
        rv_other_pics =  view.findViewById(R.id.rv_other_pics);
        iv_driving_license_1.setOnClickListener(this);
        iv_driving_license_2.setOnClickListener(this);
        btn_delete_license_1.setOnClickListener(this);
        btn_delete_license_2.setOnClickListener(this);
        iv_id_front.setOnClickListener(this);
        iv_id_back.setOnClickListener(this);
        btn_delete_id_1.setOnClickListener(this);
        btn_delete_id_2.setOnClickListener(this);

        int screenWidth = DeviceHelper.getScreenWidthPx(getActivity());
        // Sizes the licence images to a quarter of the screen width less 20 px, for example 1080 /
        // 4 − 20 = 250 px square.
        int imageWidth = screenWidth/4-20;
        ViewGroup.LayoutParams lp1 = iv_driving_license_1.getLayoutParams();
        lp1.width = imageWidth;
        lp1.height = imageWidth;
        iv_driving_license_1.setLayoutParams(lp1);
        ViewGroup.LayoutParams lp2 = iv_driving_license_2.getLayoutParams();
        lp2.width = imageWidth;
        lp2.height = imageWidth;
        iv_driving_license_2.setLayoutParams(lp2);

        // A view built again for the same fragment starts from what it holds now, not from the
        // arguments, so nothing is added twice and no edit is lost.
        if (!registCertList.isEmpty()) {
            // initPicList always leaves registCertList non-empty, so an empty list marks the first
            // view. The snapshot is built before the lists are cleared, because getCertPics reads
            // them.
            certPicsList = new ArrayList<>(getCertPics());
            registCertList.clear();
            othersList.clear();
        }
        // Only after the lists are refilled are the adapters created on them, since each adapter
        // is given the list itself.
        initPicList(certPicsList);
        initRegistCertRecyerView();
        initOthersRecyerView();
    }

    private void initOthersRecyerView(){
        othersAdapter = new CarPictureAdapter(getContext(), othersList);
        othersAdapter.setOnItemClickListener(new CarPictureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the "add" tile starts a pick; tapping an uploaded photo does nothing.
                String addFlag = othersList.get(position);
                if("add".equals(addFlag)){
                    uploadPicType = 5;
                    PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
                    // Subtracts one for the add tile. Example: four photos plus add gives size 5,
                    // so 30 − 4 = 26 more may be chosen. Unlike the registration grid, this opens
                    // the picker without the permission check.
                    int canUpNum = maxOterTotal - (othersList.size()-1);
                    Log.e("canUpNum", ""+canUpNum);
                    intent.setMaxTotal(canUpNum);
                    intent.setSelectModel(SelectModel.MULTI);
                    intent.setShowCarema(true);
                    photoResultLauncher.launch(intent);
                }
            }

            @Override
            public void onDeleteClick(int position) {
                // Removal is left to the adapter, which holds the same othersList that getCertPics
                // later reads.
                othersAdapter.removeItem(position);
            }
        });
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), 4);
        rv_other_pics.setLayoutManager(gridLayoutManager2);
        rv_other_pics.setAdapter(othersAdapter);
    }

    private void initRegistCertRecyerView(){
        registCertAdapter = new CarPictureAdapter(getContext(), registCertList);
        registCertAdapter.setOnItemClickListener(new CarPictureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String addFlag = registCertList.get(position);
                if("add".equals(addFlag)){
                    uploadPicType = 2;
                    // Type 1 selects the multi-photo picker sized for the registration grid.
                    checkWriteReadPermission(1);
                }
            }

            @Override
            public void onDeleteClick(int position) {
                registCertAdapter.removeItem(position);
            }
        });
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), 4);
        rv_regist_cert.setLayoutManager(gridLayoutManager2);
        rv_regist_cert.setAdapter(registCertAdapter);
    }

    /**
     * Image taps record the slot in uploadPicType and ask for a single photo. Delete taps clear
     * the slot's path and restore its placeholder image, which is enough for getCertPics to drop
     * it.
     */
    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.iv_driving_license_1){
            uploadPicType = 0;
            checkWriteReadPermission(0);
        }else if(view.getId() == R.id.iv_driving_license_2){
            uploadPicType = 1;
            checkWriteReadPermission(0);
        }else if(view.getId() == R.id.btn_delete_license_1){
            drivingLicense1 = "";
            btn_delete_license_1.setVisibility(View.GONE);
            iv_driving_license_1.setImageResource(R.mipmap.addpic);
        }else if(view.getId() == R.id.btn_delete_license_2){
            drivingLicense2 = "";
            btn_delete_license_2.setVisibility(View.GONE);
            iv_driving_license_2.setImageResource(R.mipmap.addpic);
        }else if(view.getId() == R.id.iv_id_front){
            uploadPicType = 3;
            checkWriteReadPermission(0);
        }else if(view.getId() == R.id.iv_id_back){
            uploadPicType = 4;
            checkWriteReadPermission(0);
        }else if(view.getId() == R.id.btn_delete_id_1){
            idcardFront = "";
            btn_delete_id_1.setVisibility(View.GONE);
            iv_id_front.setImageResource(R.drawable.pic_auth_legal_positive);
        }else if(view.getId() == R.id.btn_delete_id_2){
            idcardBack = "";
            btn_delete_id_2.setVisibility(View.GONE);
            iv_id_back.setImageResource(R.drawable.pic_auth_legal_opposite);
        }
    }

    /**
     * 文件读写权限申请
     */
    private void checkWriteReadPermission(int multiType) {
        // 判断是否有对应的权限
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 弹出申请权限窗口
            PermissionDialog dialog = new PermissionDialog(getContext(), "申请文件读写权限", "获取文件读写权限，读取手机中的图片文件，供您选择上传图片");
            // Confirming only requests the permissions under code 10086; the picker is not opened
            // here, so it opens on a later tap once access is granted.
            dialog.setOnPermissionResultListener(new PermissionDialog.OnPermissionResultListener() {
                @Override
                public void onConfirm() {
                    // 申请权限
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 10086);
                }
                @Override
                public void onRefuse() {

                }
            });
            dialog.setCancelable(false);
            dialog.show();
        } else {
            // 0 is used by the four single slots; any other value opens the multi picker with room
            // left in the registration grid.
            if(multiType == 0){
                startSingleSelectPhoto();
            }else{
                PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
                // Example: seven registration photos plus add gives size 8, so 10 − 7 = 3 may
                // still be chosen.
                int canUpNum = maxRegistCertTotal - (registCertList.size()-1);
                Log.e("canUpNum", ""+canUpNum);
                intent.setMaxTotal(canUpNum);
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true);
                photoResultLauncher.launch(intent);
            }
        }
    }

    private void startSingleSelectPhoto(){
        PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
        intent.setMaxTotal(1);
        intent.setSelectModel(SelectModel.SINGLE);
        intent.setShowCarema(true);
        photoResultLauncher.launch(intent);
    }

    /**
     * Reads the "select_result" string list from the picker and starts the upload only when at
     * least one path came back.
     */
    private void handlePhotoActivityResultData(ActivityResult result){
        ArrayList<String> selectedPhotoList = result.getData().getStringArrayListExtra("select_result");
        if(selectedPhotoList != null && selectedPhotoList.size() > 0){
            // Keeps the loading dialog open from here until the credential request fails or the
            // upload calls back.
            picList = selectedPhotoList;
            loadingDialog.show();
            getOssAuth();
        }
    }

    /**
     * 获取OSS访问授权后上传图片
     */
    private void getOssAuth() {
        // Requests the temporary access key, secret and security token on each upload; the upload
        // starts only from the success callback.
        HttpHelper.getInstance().appendUrl("/baseprod/resource/access").get(new HttpCallBack<SCAccessAuthResponse>(getActivity()) {
            @Override
            public void onSuccessed(SCAccessAuthResponse body) {
                SCAccessAuthResponse accessKey = body.getData();
                uploadPics(accessKey);
            }

            @Override
            public void onFailured(String code, String msg) {
                // On failure the dialog closes without a message, and no slot is changed.
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Starts the upload with the fetched credentials. The callback then branches on uploadPicType:
     * single slots take only the first result, and grid types append every result.
     */
    private void uploadPics(SCAccessAuthResponse accessKey){
        MultiImagesUploadManager.MultiImagesUploadCallback uploadCallback = new MultiImagesUploadManager.MultiImagesUploadCallback(){
            @Override
            public void onSuccess(List<PutObjectRequest> requestList) {
                // Checked before use, because the callback can run while the fragment's view state
                // differs from when the upload started.
                if(loadingDialog!=null){
                    loadingDialog.dismiss();
                }
                if(requestList != null){
                    // A null result list still closes the dialog but leaves every slot unchanged.
                    if(uploadPicType==0){
                        drivingLicense1 = "/"+requestList.get(0).getObjectKey();
                        GlideUtil.loadImg(getContext(), drivingLicense1, iv_driving_license_1);
                        btn_delete_license_1.setVisibility(View.VISIBLE);
                    }else if(uploadPicType==1){
                        drivingLicense2 = "/"+requestList.get(0).getObjectKey();
                        GlideUtil.loadImg(getContext(), drivingLicense2, iv_driving_license_2);
                        btn_delete_license_2.setVisibility(View.VISIBLE);
                    }else if(uploadPicType == 2){
                        // Drops the trailing "add" tile, which is present because the picker is
                        // launched only from it, then appends the new paths. The tile is put back
                        // if room remains. Example: 7 photos, then 3 uploaded, gives 10 with no
                        // add tile.
                        registCertList.remove(registCertList.size()-1);
                        for(PutObjectRequest request : requestList){
                            Log.e("uploadResult", ""+"https://img.cdn.example/"+request.getObjectKey());
                            registCertList.add("/"+request.getObjectKey());
                        }
                        if(registCertList.size() < maxRegistCertTotal){
                            registCertList.add("add");
                        }
                        if(registCertAdapter != null){
                            registCertAdapter.notifyDataSetChanged();
                        }
                    }else if(uploadPicType == 3){
                        idcardFront = "/"+requestList.get(0).getObjectKey();
                        GlideUtil.loadImg(getContext(), idcardFront, iv_id_front);
                        btn_delete_id_1.setVisibility(View.VISIBLE);
                    }else if(uploadPicType == 4){
                        idcardBack = "/"+requestList.get(0).getObjectKey();
                        GlideUtil.loadImg(getContext(), idcardBack, iv_id_back);
                        btn_delete_id_2.setVisibility(View.VISIBLE);
                    }else if(uploadPicType == 5){
                        // Same tile handling as the registration grid, against maxOterTotal.
                        othersList.remove(othersList.size()-1);
                        for(PutObjectRequest request : requestList){
                            Log.e("uploadResult", ""+"https://img.cdn.example/"+request.getObjectKey());
                            othersList.add("/"+request.getObjectKey());
                        }
                        if(othersList.size() < maxOterTotal){
                            othersList.add("add");
                        }
                        if(othersAdapter != null){
                            othersAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(List<PutObjectRequest> requestList) {
                if(loadingDialog!=null){
                    loadingDialog.dismiss();
                }
                ToastShowUtils.showFailedToast("图片上传失败");
            }
        };
        MultiImagesUploadManager uploadManager = new MultiImagesUploadManager();
        // The credentials come from the access response, and SCAppConfig.OSS_CAR is passed through
        // unchanged.
        uploadManager.startUpload(picList, uploadCallback, accessKey.getAccessKeyId(), accessKey.getAccessKeySecret(), accessKey.getSecurityToken(), SCAppConfig.OSS_CAR);
    }

    /**
     * Builds a fresh list in a fixed order: licence front and back, registration pages, ID front
     * and back, then other documents. Every model is titled "CERT_PIC", and empty slots and add
     * tiles are left out.
     */
    public List<SCCarPicsModel> getCertPics(){
        List<SCCarPicsModel> pics = new ArrayList<>();
        if(!TextUtils.isEmpty(drivingLicense1)){
            SCCarPicsModel pic = new SCCarPicsModel();
            pic.setTitle("CERT_PIC");
            pic.setDescription("CAR_LICENSE_FRONT");
            pic.setPicUrl(drivingLicense1);
            pics.add(pic);
        }
        if(!TextUtils.isEmpty(drivingLicense2)){
            SCCarPicsModel pic = new SCCarPicsModel();
            pic.setTitle("CERT_PIC");
            pic.setDescription("CAR_LICENSE_BACK");
            pic.setPicUrl(drivingLicense2);
            pics.add(pic);
        }
        // Skipping the "add" sentinel keeps the placeholder tile out of the result, so it is not
        // returned as a picture path.
        for(String url : registCertList){
            if(!"add".equals(url)){
                SCCarPicsModel pic = new SCCarPicsModel();
                pic.setTitle("CERT_PIC");
                pic.setDescription("CAR_REG_BOOK");
                pic.setPicUrl(url);
                pics.add(pic);
            }
        }
        if(!TextUtils.isEmpty(idcardFront)){
            SCCarPicsModel pic = new SCCarPicsModel();
            pic.setTitle("CERT_PIC");
            pic.setDescription("ID_FRONT");
            pic.setPicUrl(idcardFront);
            pics.add(pic);
        }
        if(!TextUtils.isEmpty(idcardBack)){
            SCCarPicsModel pic = new SCCarPicsModel();
            pic.setTitle("CERT_PIC");
            pic.setDescription("ID_BACK");
            pic.setPicUrl(idcardBack);
            pics.add(pic);
        }
        for(String url : othersList){
            if(!"add".equals(url)){
                SCCarPicsModel pic = new SCCarPicsModel();
                pic.setTitle("CERT_PIC");
                pic.setDescription("OTHER_CERT");
                pic.setPicUrl(url);
                pics.add(pic);
            }
        }
        return pics;
    }
}
