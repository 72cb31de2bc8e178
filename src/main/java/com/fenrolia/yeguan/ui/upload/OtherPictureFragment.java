/*
 * Shows the "other photos" grid of an upload screen, where pictureList holds stored image paths
 * and may end with an "add" entry that acts as the picker tile. Tapping that tile opens the photo
 * picker through the launcher registered in onCreate. A successful pick shows a loading dialog,
 * fetches temporary upload credentials over HTTP, uploads the chosen files with
 * MultiImagesUploadManager, and then puts the returned object keys into pictureList. Long-press
 * drag reorders entries and the delete callback removes them. getOtherPics turns whatever
 * pictureList holds at that moment, minus the tile, into models for the caller.
 */
package com.fenrolia.yeguan.ui.upload;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.config.SCAppConfig;
import com.fenrolia.yeguan.model.SCAccessAuthResponse;
import com.fenrolia.yeguan.model.SCCarPicsModel;
import com.fenrolia.yeguan.net.http.HttpCallBack;
import com.fenrolia.yeguan.net.http.HttpHelper;
import com.fenrolia.yeguan.net.oss.MultiImagesUploadManager;
import com.fenrolia.yeguan.util.ToastShowUtils;
import com.fenrolia.yeguan.views.dialog.LoadingDialog;
import com.fenrolia.yeguan.views.photopicker.SelectModel;
import com.fenrolia.yeguan.views.photopicker.intent.PhotoPickerIntent;

import java.util.ArrayList;
import java.util.List;

public class OtherPictureFragment extends Fragment implements CarPictureAdapter.OnItemClickListener {

    private RecyclerView rv_other_pictures;
    private CarPictureAdapter adapter;
    /**
     * Entries are image paths, either passed in or built as "/" plus an uploaded object key, with
     * the literal "add" marking the picker tile. The adapter is built on this list, and
     * onItemClick indexes it with adapter positions.
     */
    private List<String> pictureList = new ArrayList<>();
    private ItemTouchHelper itemTouchHelper;
    private String mParam1;
    private String mParam2;
    private LoadingDialog loadingDialog;
    private ActivityResultLauncher<Intent> photoResultLauncher;
    /**
     * Cap on photos in this tab; it sets the picker limit and decides whether the add tile is
     * shown.
     */
    private static final int maxTotal = 30;
    /**
     * Holds the latest picker selection of local file paths until uploadPics hands it to the
     * upload manager.
     */
    private ArrayList<String> picList = new ArrayList<>();
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public OtherPictureFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the existing other-photo paths under the "picList" key that onCreate reads back.
     */
    public static OtherPictureFragment newInstance(ArrayList<String> otherPics) {
        OtherPictureFragment fragment = new OtherPictureFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("picList", otherPics);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Seeds pictureList from the arguments. A null or empty list gives only the add tile,
        // exactly maxTotal paths give no tile, and any other count gets the tile appended last.
        // Without arguments the list stays empty and no tile appears.
        if (getArguments() != null) {
            ArrayList<String> listData = getArguments().getStringArrayList("picList");
            if (listData != null && !listData.isEmpty()) {
                if (listData.size() == maxTotal) {
                    pictureList.addAll(listData);
                } else {
                    pictureList.addAll(listData);
                    pictureList.add("add");
                }
            } else {
                pictureList.add("add");
            }
        }

        // The launcher is registered in onCreate because an activity result launcher must be
        // registered before the fragment starts. Results other than RESULT_OK, such as a cancelled
        // picker, are ignored.
        photoResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if(result.getResultCode() == Activity.RESULT_OK){
                            handlePhotoActivityResultData(result);
                        }
                    }
                }
        );

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_other_picture, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        rv_other_pictures = view.findViewById(R.id.rv_other_pictures);
        loadingDialog = new LoadingDialog(getContext());
        initRecyclerView();
    }

    private void initRecyclerView() {
        adapter = new CarPictureAdapter(getContext(), pictureList);
        adapter.setOnItemClickListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        rv_other_pictures.setLayoutManager(layoutManager);
        rv_other_pictures.setAdapter(adapter);
        // Long press starts a drag in any of four directions; the swipe flags are 0, so onSwiped
        // is never invoked.
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                        @NonNull RecyclerView.ViewHolder viewHolder) {
                // 设置拖动方向为4个方向
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView,
                                  @NonNull RecyclerView.ViewHolder viewHolder,
                                  @NonNull RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // Each step of a drag swaps the current pair in the adapter, so a long drag moves
                // the item one slot at a time, and getOtherPics later returns the new order.
                adapter.swapItems(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }
        };

        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(rv_other_pictures);
    }

    @Override
    public void onDeleteClick(int position) {
        adapter.removeItem(position);
    }

    @Override
    public void onItemClick(int position) {
        // Only the add tile reacts; tapping a photo does nothing here.
        if ("add".equals(pictureList.get(position))) {
            PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
            // pictureList.size() - 1 leaves out the add tile, so the picker allows only the
            // remaining room: 5 photos plus the tile give size 6, and 30 - 5 = 25.
            int canUpNum = maxTotal - (pictureList.size() - 1);
            Log.e("canUpNum", "" + canUpNum);
            intent.setMaxTotal(canUpNum);
            intent.setSelectModel(SelectModel.MULTI);
            intent.setShowCarema(true);
            photoResultLauncher.launch(intent);
        }
    }

    private void handlePhotoActivityResultData(ActivityResult result) {
        Intent data = result.getData();
        // A null or empty selection ends here, without showing the dialog or requesting
        // credentials.
        ArrayList<String> selectedPhotos = data.getStringArrayListExtra("select_result");
        if (null != selectedPhotos && selectedPhotos.size() > 0) {
            picList = selectedPhotos;
            loadingDialog.show();
            this.getOssAuth();
        }
    }

    /**
     * Requests temporary upload credentials. The loading dialog shown by the caller is dismissed
     * here on failure, or by the upload callback after a successful request.
     */
    private void getOssAuth() {
        HttpHelper.getInstance().appendUrl("/baseprod/resource/access")
                .get(new HttpCallBack<SCAccessAuthResponse>(getActivity()) {
                    @Override
                    public void onSuccessed(SCAccessAuthResponse model) {
                        SCAccessAuthResponse accessAuthResponse = model.getData();
                        uploadPics(accessAuthResponse);
                    }

                    @Override
                    public void onFailured(String code, String msg) {
                        OtherPictureFragment.this.loadingDialog.dismiss();
                    }
                });
    }

    private void uploadPics(SCAccessAuthResponse accessAuthResponse) {
        MultiImagesUploadManager.MultiImagesUploadCallback mCallback = new MultiImagesUploadManager.MultiImagesUploadCallback() {

            @Override
            public void onSuccess(List<PutObjectRequest> list) {
                if (OtherPictureFragment.this.loadingDialog != null) {
                    OtherPictureFragment.this.loadingDialog.dismiss();
                }
                if (list != null) {
                    // The last entry is dropped so the new paths follow the existing photos. The
                    // add tile is appended again only while fewer than maxTotal entries remain: 25
                    // photos plus 5 uploads make 30, which is not below 30, so no tile returns.
                    pictureList.remove(pictureList.size() - 1);
                    for (PutObjectRequest putObjectRequest : list) {
                        Log.e("uploadResult", "https://img.example/" + putObjectRequest.getObjectKey());
                        // Stored paths are the object key with a leading slash, the same form that
                        // getOtherPics returns.
                        pictureList.add("/" + putObjectRequest.getObjectKey());
                    }

                    if (pictureList.size() < maxTotal){
                        pictureList.add("add");
                    }
                    if (adapter != null) {
                        // The whole grid is refreshed because entries were both removed and
                        // appended.
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            // On failure pictureList is left unchanged, so the add tile stays in place for another
            // try.
            @Override
            public void onFailure(List<PutObjectRequest> list) {
                if (OtherPictureFragment.this.loadingDialog != null) {
                    OtherPictureFragment.this.loadingDialog.dismiss();
                }
                ToastShowUtils.showFailedToast("图片上传失败");
            }
        };

        // Uploads picList with the temporary key id, secret and security token together with
        // SCAppConfig.OSS_CAR; results arrive through mCallback.
        MultiImagesUploadManager multiImagesUploadManager = new MultiImagesUploadManager();
        multiImagesUploadManager.startUpload(picList, mCallback,
                accessAuthResponse.getAccessKeyId(), accessAuthResponse.getAccessKeySecret(), accessAuthResponse.getSecurityToken(), SCAppConfig.OSS_CAR);
    }

    /**
     * Builds one OTHER_PIC model per stored path in the current grid order, skipping the add tile;
     * a tab with no photos returns an empty list.
     */
    public List<SCCarPicsModel> getOtherPics() {
        List<SCCarPicsModel> scCarPicsList = new ArrayList<>();
        for (String imgUrl : pictureList) {
            if (!"add".equals(imgUrl)) {
                SCCarPicsModel scCarPicsModel = new SCCarPicsModel();
                scCarPicsModel.setTitle("OTHER_PIC");
                scCarPicsModel.setPicUrl(imgUrl);
                scCarPicsList.add(scCarPicsModel);
            }
        }
        return scCarPicsList;
    }
}
