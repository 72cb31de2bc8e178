/*
 * Manages a grid of car photos and a single video for upload to object storage. Tapping the
 * trailing "add" tile opens a multi-photo picker capped at the remaining slots; the picked files
 * are uploaded once access credentials arrive, and the returned object keys replace that
 * placeholder in pictureList. A video picked from the gallery gets a local thumbnail, and the
 * video and thumbnail are uploaded under separate credential requests; delAction removes both
 * stored objects the same way. pictureList, the video key fields and the shared loading dialog
 * carry state between these asynchronous callbacks, and the host reads the results through
 * getCarPictures, getVideoPath and getVideoThumbPath.
 */
package com.fenrolia.yeguan.ui.upload;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.config.SCAppConfig;
import com.fenrolia.yeguan.model.SCAccessAuthResponse;
import com.fenrolia.yeguan.model.SCCarPicsModel;
import com.fenrolia.yeguan.net.http.HttpCallBack;
import com.fenrolia.yeguan.net.http.HttpHelper;
import com.fenrolia.yeguan.net.oss.MultiImagesUploadManager;
import com.fenrolia.yeguan.ui.common.PlayVideoActivity;
import com.fenrolia.yeguan.util.ToastShowUtils;
import com.fenrolia.yeguan.views.dialog.LoadingDialog;
import com.fenrolia.yeguan.views.dialog.PermissionDialog;
import com.fenrolia.yeguan.views.photopicker.SelectModel;
import com.fenrolia.yeguan.views.photopicker.intent.PhotoPickerIntent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registers itself as the adapter's listener so tile taps and delete taps on the grid arrive here.
 */
public class CarPictureFragment extends Fragment implements CarPictureAdapter.OnItemClickListener {

    /**
     * newInstance stores the picture list under this key, and onCreate reads it back by the same
     * literal "picList".
     */
    private static final String ARG_PARAM1 = "picList";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Paths shown in the grid, in display order; while fewer than maxTotal real entries exist, the
     * last element is the "add" placeholder that opens the picker.
     */
    private List<String> pictureList = new ArrayList<>();
    private CarPictureAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    private RecyclerView rvCarPictures;
    private LoadingDialog loadingDialog;
    /**
     * Keeps the credentials from the most recent picture-upload request.
     */
    private SCAccessAuthResponse ossAuth;

    /**
     * Cap on real pictures; once the list holds this many, no "add" placeholder is appended, so
     * the picker can't be opened.
     */
    private static final  int maxTotal = 16;
    private ActivityResultLauncher<Intent> photoResultLauncher;
    /**
     * The latest picker selection waiting for upload; each new picker result replaces it.
     */
    private ArrayList<String> picList = new ArrayList<>();

    //视频相关
    private ImageButton delVideoBtn;
    private ImageView previewVideoBtn,videoImageView;
    private FrameLayout videoPreView;
    /**
     * Storage object key of the video, taken from the arguments or from a finished upload, and set
     * to null once its remote object is deleted.
     */
    private String videoRemotePath;
    /**
     * Storage object key of the video thumbnail; it follows the same lifecycle as videoRemotePath.
     */
    private String videoThumbPath;
    /**
     * Content URI of a video picked in this session; playVideo prefers it over the remote key.
     */
    private Uri videoUri;
    /**
     * Thumbnail built from the picked video; uploadVideoPics writes it to a file before uploading.
     */
    private Bitmap thumbnailBitMap;

    public static CarPictureFragment newInstance(HashMap<String, Object> pictures) {
        Log.e("CarPictureFragment","newInstance: "+ JSON.toJSONString(pictures));
        // The map value must really be an ArrayList of strings, otherwise this cast throws; a
        // missing entry passes null through to the arguments.
        ArrayList<String> picList = (ArrayList<String>) pictures.get("picList");
        CarPictureFragment fragment = new CarPictureFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_PARAM1,picList);
        args.putString("videoRemotePath",(String) pictures.get("videoRemotePath"));
        args.putString("videoThumbPath",(String) pictures.get("videoThumbPath"));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
           ArrayList<String>  picArgsList  = getArguments().getStringArrayList("picList");
           String videoRemotePath = getArguments().getString("videoRemotePath");
           String videoThumbPath = getArguments().getString("videoThumbPath");
            Log.e("CarPictureFragment","onCreate: "+ videoRemotePath);
            Log.e("devlog-thumbpathre0","onCreate: "+ videoThumbPath);
           this.videoRemotePath = videoRemotePath;
           this.videoThumbPath = videoThumbPath;
            // Seeds the grid: for example, 5 paths give 5 entries plus "add" (size 6), while an
            // empty or missing list gives just the "add" tile. Without arguments the list stays
            // empty.
            if(picArgsList != null && !picArgsList.isEmpty()){
               if(picArgsList.size() == maxTotal){
                   this.pictureList.addAll(picArgsList);
               }else{
                   this.pictureList.addAll(picArgsList);
                   this.pictureList.add("add");
               }
           }else{
               this.pictureList.add("add");
           }
        }
        // The result launcher must be registered during onCreate, before the fragment starts, as
        // AndroidX requires; only RESULT_OK results go on to be handled.
        photoResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {

                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            handlePhotoActivityResultData(result);
                        }
                    }
                });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_picture, container, false);
        initViews(view);
        return view;
    }
    private void initViews(View view) {
        // The loading dialog is created here, so the upload and delete callbacks that dismiss it
        // depend on the view having been created first.
        rvCarPictures = view.findViewById(R.id.rv_car_pictures);
        loadingDialog = new LoadingDialog(getContext());

        initRecyclerView();
    }
    public void selectVideo(){
        // The rationale dialog appears only when both storage permissions are missing. Confirming
        // requests both, and refusing does nothing; otherwise the gallery opens filtered to video,
        // with request code 100, which onActivityResult matches.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                &&
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            //打开权限请求界面
            PermissionDialog permissionDialog = new PermissionDialog(getContext(),"申请文件读写权限","获取文件读写权限，读取手机中的图片文件，供您选择上传图片");
            permissionDialog.setOnPermissionResultListener(new PermissionDialog.OnPermissionResultListener() {
                @Override
                public void onConfirm() {
                    ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},10086);
                }

                @Override
                public void onRefuse() {
                }
            });
            permissionDialog.setCancelable(false);
            permissionDialog.show();
        }else{
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            galleryIntent.setType("video/*");
            startActivityForResult(galleryIntent, 100);
        }
    }
    //播放视频
    public void playVideo(){
          // Playback source order: the locally picked URI resolved to a file path, then the stored
          // key appended to the media host prefix, and otherwise a failure toast.
          if(videoUri != null){
              String path = getRealPathFromURI(requireContext(),videoUri);
              Intent intent = new Intent(requireContext(), PlayVideoActivity.class);
              intent.putExtra("path", path);
              startActivity(intent);
           }
          else if(videoRemotePath != null){
              Intent intent = new Intent(requireContext(), PlayVideoActivity.class);
              intent.putExtra("path", "https://img.media-host.example/"+videoRemotePath);
              startActivity(intent);
          }else{
              ToastShowUtils.showFailedToast("没有可播放视频");
          }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the video pick. The URI is kept for playback and upload, and the resolved
        // path feeds the thumbnail. videoSetThumbnail starts its own credential request for the
        // thumbnail, so each pick makes two separate requests, and data is assumed non-null on
        // RESULT_OK.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            videoUri = data.getData();
            String path = getRealPathFromURI(requireContext(),data.getData());
            videoSetThumbnail(path);
            getVideoAuth(1);
        }
    }

    public  void videoSetThumbnail(String path){
        // A thumbnail is built from the local file path. Only on success is it stored and its
        // upload requested, while the delete button and preview become visible either way.
        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(path,
                MediaStore.Images.Thumbnails.MINI_KIND);
        if (thumbnail != null) {
            thumbnailBitMap = thumbnail;
            videoImageView.setImageBitmap(thumbnail);
            getVideoAuth(2);
        } else {
            // 获取缩略图失败
            Log.e("devlog","获取缩略图失败");
        }
        delVideoBtn.setVisibility(View.VISIBLE);
        videoPreView.setVisibility(View.VISIBLE);
    }
    public String getRealPathFromURI(Context context, Uri uri) {
        String result;
        // For content URIs the file path is read from the DATA column of the first row. A null or
        // empty cursor, one without that column, or any other scheme, falls back to the URI's own
        // path.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                int column_index = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                result = column_index >= 0 && cursor.moveToFirst() ? cursor.getString(column_index) : uri.getPath();
                cursor.close();
            } else {
                result = uri.getPath();
            }
        } else {
            result = uri.getPath();
        }
        return result;
    }
    private void initRecyclerView() {
        // The adapter is built over pictureList and laid out in four columns. Item taps come back
        // through onItemClick and onDeleteClick.
        adapter = new CarPictureAdapter(getContext(), pictureList);
        adapter.setOnItemClickListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        rvCarPictures.setLayoutManager(layoutManager);
        rvCarPictures.setAdapter(adapter);

        // 设置拖拽排序
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // Dragging is allowed in all four directions. The swipe flags are 0, so
                // ItemTouchHelper never starts a swipe and onSwiped is not reached.
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // The adapter positions of the dragged and target holders are handed to swapItems
                // to reorder. Returning true tells ItemTouchHelper the move was accepted, so
                // dragging continues.
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                adapter.swapItems(fromPosition, toPosition);
                return true;
            }
            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // 不处理滑动删除
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // 开启长按拖拽
                return true;
            }
        };

        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(rvCarPictures);
    }

    @Override
    public void onDeleteClick(int position) {
        adapter.removeItem(position);
    }

    @Override
    public void onItemClick(int position) {
        // Only the "add" placeholder reacts to a tap; tapping a real picture does nothing here.
        String pic = pictureList.get(position);
        if("add".equals(pic)){
            checkWriteReadPermission();
        }
    }

    //检查读写权限
    private void checkWriteReadPermission() {
        // Uses the same permission gate and request code as selectVideo. When permission is
        // present, the multi-select picker opens with the camera option and a cap on how many can
        // be picked.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                &&
            ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            //打开权限请求界面
            PermissionDialog permissionDialog = new PermissionDialog(getContext(),"申请文件读写权限","获取文件读写权限，读取手机中的图片文件，供您选择上传图片");
            permissionDialog.setOnPermissionResultListener(new PermissionDialog.OnPermissionResultListener() {
                @Override
                public void onConfirm() {
                    ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},10086);
                }

                @Override
                public void onRefuse() {
                }
            });
            permissionDialog.setCancelable(false);
            permissionDialog.show();
        }else {
            PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
            // Subtracts one for the "add" tile, which is present because it was the tile tapped:
            // with 3 pictures plus "add" (size 4), 16 - 3 = 13 more can be picked.
            int canUpNum = maxTotal - (pictureList.size() - 1);
            Log.e("canUpNum",""+canUpNum);
            intent.setMaxTotal(canUpNum);
            intent.setSelectModel(SelectModel.MULTI);
            intent.setShowCarema(true);
            photoResultLauncher.launch(intent);
        }
    }
    //增加一张图片
    public void addPicture(String picPath) {
        // Appends at the end of the list and notifies the adapter of that single position only.
        pictureList.add(picPath);
        adapter.notifyItemInserted(pictureList.size() - 1);
    }
    private void handlePhotoActivityResultData(ActivityResult result){
        Intent data = result.getData();
        Log.e("devlog-select-pic","选择资源回调事件");
        // The picker returns its paths under "select_result". A missing or empty list leaves
        // everything unchanged. Otherwise the selection is kept and the loading dialog is shown,
        // and getOssAuth continues on to uploadPics.
        ArrayList<String> tempPicList = data.getStringArrayListExtra("select_result");
        Log.e("devlog-select-picSize",String.valueOf(tempPicList == null ? 0 : tempPicList.size()));
        if(tempPicList != null && tempPicList.size() > 0){
            picList = tempPicList;
            loadingDialog.show();
            getOssAuth();
        }
    }

    public void getVideoAuth(final Integer type){
        // Fetches storage credentials, then dispatches on type: 1 uploads the video and any other
        // value uploads the thumbnail. type must not be null, since comparing it with 1 unboxes
        // it. On failure only the loading dialog is dismissed.
        HttpHelper.getInstance()
                .appendUrl("/baseprod/resource/access")
                .get(new HttpCallBack<SCAccessAuthResponse>(this.getActivity()) {
                    @Override
                    public void onSuccessed(SCAccessAuthResponse response) {
                        SCAccessAuthResponse ossAuthResult = response.getData();
                        if(type == 1){
                            uploadVideo(ossAuthResult);
                        }else{
                            uploadVideoPics(ossAuthResult);
                        }
                    }

                    @Override
                    public void onFailured(String code, String msg) {
                        loadingDialog.dismiss();
                    }
                });
    }
    private void getOssAuth(){
        // On success the credentials are cached in ossAuth and the pending picList is uploaded; on
        // failure the message is logged and the loading dialog closed.
        HttpHelper.getInstance()
                .appendUrl("/baseprod/resource/access")
                .get(new HttpCallBack<SCAccessAuthResponse>(this.getActivity()) {
                    @Override
                    public void onSuccessed(SCAccessAuthResponse response) {
                        SCAccessAuthResponse ossAuthResult = response.getData();
                        ossAuth = ossAuthResult;
                        uploadPics(ossAuthResult);
                    }

                    @Override
                    public void onFailured(String code, String msg) {
                        Log.e("devlog-getOssAuth",msg);
                        loadingDialog.dismiss();
                    }
                });
    }
    public void delAction(){
        // A single credential request serves both deletions. A failure closes the loading dialog,
        // if one exists, and shows a delete-failed toast.
        HttpHelper.getInstance()
                .appendUrl("/baseprod/resource/access")
                .get(new HttpCallBack<SCAccessAuthResponse>(this.getActivity()) {
                    @Override
                    public void onSuccessed(SCAccessAuthResponse response) {
                        SCAccessAuthResponse ossAuthResult = response.getData();
                        // One auth reply is used to delete both the video and its thumbnail, each
                        // only when it was stored.
                        if (videoRemotePath != null) {
                            deleteRemoteFile(ossAuthResult,videoRemotePath);
                        }
                        if (videoThumbPath != null) {
                            deleteRemoteFile(ossAuthResult,videoThumbPath);
                        }
                    }

                    @Override
                    public void onFailured(String code, String msg) {
                        if(loadingDialog != null){
                            loadingDialog.dismiss();
                        }
                        ToastShowUtils.showFailedToast("删除失败");
                    }
                });
    }
    public void deleteRemoteFile(SCAccessAuthResponse ossAuthResult,String fileRemotePath) {
        Log.e("devlog-del-file",fileRemotePath);
        // Each successful delete clears the video URI and resets the preview to the add-picture
        // image. Only the path field equal to the deleted key becomes null, so once both deletes
        // succeed, getVideoPath and getVideoThumbPath return "".
        MultiImagesUploadManager.OSSDeleteFileCallback callback = new MultiImagesUploadManager.OSSDeleteFileCallback() {
            @Override
            public void onSuccess(List<DeleteObjectRequest> deleteRequests) {
                // The callback lists requests; only the first one's object key is logged.
                Log.e("devlog-del-file-suc",deleteRequests.get(0).getObjectKey());
                ToastShowUtils.showSuccessToast("删除视频成功");
                videoUri = null;
                videoImageView.setImageResource(R.mipmap.addpic);
                delVideoBtn.setVisibility(View.GONE);
                videoPreView.setVisibility(View.GONE);
                if(fileRemotePath.equals(videoRemotePath)){
                    videoRemotePath = null;
                }
                if(fileRemotePath.equals(videoThumbPath)){
                    videoThumbPath = null;
                }
            }

            @Override
            public void onFailure(List<DeleteObjectRequest> deleteRequests) {
                Log.e("devlog-delete-file",deleteRequests.get(0).getObjectKey());
                ToastShowUtils.showFailedToast("删除失败");
            }
        };
        MultiImagesUploadManager manager = new MultiImagesUploadManager();
        manager.deleteFile(fileRemotePath, callback,ossAuthResult.getAccessKeyId(), ossAuthResult.getAccessKeySecret(), ossAuthResult.getSecurityToken());
    }
    private  void uploadVideo(SCAccessAuthResponse ossAuthResult){
        // Without a locally picked URI there is nothing to upload, so the method returns before
        // the loading dialog is shown.
        if(videoUri == null){
            return;
        }
        loadingDialog.show();
        MultiImagesUploadManager.MultiImagesUploadCallback callback = new MultiImagesUploadManager.MultiImagesUploadCallback() {
            @Override
            public void onSuccess(List<PutObjectRequest> putRequests) {
                if(loadingDialog != null){
                    loadingDialog.dismiss();
                }
                ToastShowUtils.showSuccessToast("视频上传成功");
                // The first request's object key becomes videoRemotePath, which is what
                // getVideoPath later reports.
                videoRemotePath = putRequests.get(0).getObjectKey();
                // A second thumbnail is read from the uploaded video's remote address. The preview
                // is shown either way, but the delete button only when that thumbnail is obtained.
                Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail("https://img.media-host.example/"+videoRemotePath,
                        MediaStore.Images.Thumbnails.MINI_KIND);
                videoPreView.setVisibility(View.VISIBLE);
                if (thumbnail != null) {
                    delVideoBtn.setVisibility(View.VISIBLE);
                    videoImageView.setImageBitmap(thumbnail);
                } else {
                    // 获取缩略图失败
                    Log.e("devlog","获取缩略图失败");
                }
            }

            @Override
            public void onFailure(List<PutObjectRequest> putRequests) {
                if(loadingDialog != null){
                    loadingDialog.dismiss();
                }
                ToastShowUtils.showFailedToast("视频上传失败");
            }
        };

        MultiImagesUploadManager manager = new MultiImagesUploadManager();
        // The video is streamed from its content URI with the fetched credentials into the
        // OSS_CAR_VIDEO location.
        manager.startUploadVideoByUri(videoUri, callback,
                ossAuthResult.getAccessKeyId(), ossAuthResult.getAccessKeySecret(), ossAuthResult.getSecurityToken(), SCAppConfig.OSS_CAR_VIDEO);
    }
    private  void uploadVideoPics(SCAccessAuthResponse ossAuthResult) {
        // On success the first object key becomes videoThumbPath; a null request list leaves it
        // unchanged. Every outcome dismisses the loading dialog.
        MultiImagesUploadManager.MultiImagesUploadCallback callback = new MultiImagesUploadManager.MultiImagesUploadCallback() {
            @Override
            public void onSuccess(List<PutObjectRequest> putRequests) {
                if(loadingDialog != null){
                    loadingDialog.dismiss();
                }
                if (putRequests != null) {
                    Log.e("devlog-uploadthumb", putRequests.get(0).getObjectKey());
                    videoThumbPath = putRequests.get(0).getObjectKey();
                }
            }

            @Override
            public void onFailure(List<PutObjectRequest> putRequests) {
                if(loadingDialog != null){
                    loadingDialog.dismiss();
                }
                ToastShowUtils.showFailedToast("图片上传失败");
            }
        };

        MultiImagesUploadManager manager = new MultiImagesUploadManager();
        ArrayList<String> tempPicList = new ArrayList<>();
        // Reached only after videoSetThumbnail stored a non-null bitmap; the single written file
        // is uploaded to the OSS_CAR location.
        tempPicList.add(bitmapToFile(thumbnailBitMap));
        manager.startUpload(tempPicList, callback,
                ossAuthResult.getAccessKeyId(), ossAuthResult.getAccessKeySecret(), ossAuthResult.getSecurityToken(), SCAppConfig.OSS_CAR);
    }

    public String bitmapToFile(Bitmap bitmap) {
        // Each call writes to the same file name in the cache directory, replacing the previous
        // file. The bitmap is compressed as JPEG at quality 80, and the absolute path is returned,
        // or null after logging on IOException.
        try {
            File file = new File(getExternalCacheDir(), "temp.png");
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e("devlog","bitmapToFile error");
            return null;
        }
    }
    /**
     * Below Android Q this is the app's own cache folder, which needs no permission.
     */
    private File getExternalCacheDir() {
        // Android Q and later use the external cache directory. Both branches need the fragment to
        // be attached, since getContext() is dereferenced.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return getContext().getExternalCacheDir();
        }
        return getContext().getCacheDir();
    }
    private  void uploadPics(SCAccessAuthResponse ossAuthResult) {
        // With nothing selected, no upload starts, so the loading dialog is left as it is.
        if (picList.isEmpty()) return;
        MultiImagesUploadManager.MultiImagesUploadCallback callback = new MultiImagesUploadManager.MultiImagesUploadCallback() {
            @Override
            public void onSuccess(List<PutObjectRequest> putRequests) {
                if(loadingDialog != null){
                    loadingDialog.dismiss();
                }
                if (putRequests != null) {
                    // The removed last entry is taken to be "add". Example: 14 pictures plus "add"
                    // allow 2 picks; after removing "add" and appending 2 keys the size is 16, so
                    // no new "add" is added.
                    pictureList.remove(pictureList.size()-1);//增加一个 之前先删除add
                    for (PutObjectRequest putObjectRequest : putRequests) {
                        Log.e("uploadResult","https://img.media-host.example/" + putObjectRequest.getObjectKey());
                        // Stored entries are the object key with a leading "/", which
                        // getCarPictures passes on unchanged as the picture URL.
                        pictureList.add("/" + putObjectRequest.getObjectKey());
                    }
                    if(pictureList.size() < maxTotal){
                        pictureList.add("add");
                    }
                    if (adapter != null) {
                        // A full refresh follows because the list changed in several places at
                        // once: the removal, the appends and possibly a new "add".
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(List<PutObjectRequest> putRequests) {
                if(loadingDialog != null){
                    loadingDialog.dismiss();
                }
                ToastShowUtils.showFailedToast("图片上传失败");
            }
        };

        MultiImagesUploadManager manager = new MultiImagesUploadManager();
        manager.startUpload(picList, callback,
                ossAuthResult.getAccessKeyId(), ossAuthResult.getAccessKeySecret(), ossAuthResult.getSecurityToken(), SCAppConfig.OSS_CAR);
    }
    public List<SCCarPicsModel> getCarPictures() {
        // Each entry except the "add" placeholder becomes one model titled "CAR_PIC" with its path
        // as URL, so the grid's drag order is kept.
        List<SCCarPicsModel> carPicsModelList = new ArrayList<>();
        for (String path : pictureList) {
            if(!"add".equals(path)){
                SCCarPicsModel photoModel = new SCCarPicsModel();
                photoModel.setTitle("CAR_PIC");
                photoModel.setPicUrl(path);
                carPicsModelList.add(photoModel);
            }
        }
        return carPicsModelList;
    }
    public String getVideoPath(){
        // Returns the stored video key, or "" when it is null or empty, so callers never receive
        // null.
        if(videoRemotePath != null && !videoRemotePath.isEmpty()){
            return videoRemotePath;
        }else{
            return "";
        }
    }
    public String getVideoThumbPath(){
        // Same rule as getVideoPath: a null or empty thumbnail key is reported as "".
        if(videoThumbPath != null && !videoThumbPath.isEmpty()){
            return videoThumbPath;
        }else{
            return "";
        }
    }
}
