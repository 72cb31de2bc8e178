/*
 * Loads every image path from MediaStore into a grid, newest first, with an optional camera tile
 * at position 0 whose item is null. One tap listener handles both kinds of tile. The camera tile
 * requests the camera permission, and openCamera runs once it is granted. In single mode a picture
 * tap returns at once; in multi mode it toggles the picture in the selected list, up to maxTotal.
 * finishWithResult returns that list as "select_result", and each change to the selection ends in
 * updateDone, which refreshes the counter and the ticks.
 */
package com.fenrolia.yeguan.views.photopicker;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.util.DeviceHelper;
import com.fenrolia.yeguan.util.GlideUtil;
import com.fenrolia.yeguan.util.ToastShowUtils;
import com.fenrolia.yeguan.util.permission.MPermission;
import com.fenrolia.yeguan.util.permission.OnMPermissionGranted;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Lists the pictures of the device's shared picture folders (MediaStore), newest first, with a
 * camera tile in front. Single mode returns the tapped picture; multi mode ticks up to maxTotal
 * and returns them on "done". The result extra is "select_result".
 */
public class PhotoPickerActivity extends AppCompatActivity {
    /**
     * Extra keys read in onCreate; PhotoPickerIntent writes them.
     */
    public static final String EXTRA_SELECT_MODEL = "select_model";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_MAX_TOTAL = "max_total";
    public static final String EXTRA_SELECTED = "default_list";
    private static final int REQUEST_CAMERA = 1;

    /**
     * Paths from MediaStore, filled once in onCreate before the adapter exists.
     */
    private final ArrayList<String> photos = new ArrayList<>();
    /**
     * Chosen paths in tap order; it may also hold the caller's paths that are not in photos.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private boolean multi;
    private boolean showCamera;
    private int maxTotal;
    private TextView tvDone;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sc_photo_act_picker);
        Intent intent = getIntent();
        // Any value other than SINGLE, including a missing extra, gives multi mode.
        multi = intent.getSerializableExtra(EXTRA_SELECT_MODEL) != SelectModel.SINGLE;
        showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, false);
        // Without the extra, up to 9 pictures can be chosen.
        maxTotal = intent.getIntExtra(EXTRA_MAX_TOTAL, 9);
        // A copy: the caller's list stays as it was until the result arrives.
        if (intent.getStringArrayListExtra(EXTRA_SELECTED) != null) {
            selected.addAll(intent.getStringArrayListExtra(EXTRA_SELECTED));
        }
        // Loaded before the adapter is built, so the grid's first layout already has the whole
        // list.
        loadPhotos();

        tvDone = findViewById(R.id.tvDone);
        tvDone.setVisibility(multi ? View.VISIBLE : View.GONE);
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        findViewById(R.id.tvBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        GridView gvPhotos = findViewById(R.id.gvPhotos);
        adapter = new PhotoAdapter();
        gvPhotos.setAdapter(adapter);
        gvPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With the camera shown, position 0 yields null, which selects the camera branch.
                String path = (String) adapter.getItem(position);
                if (path == null) {
                    MPermission.with(PhotoPickerActivity.this).setRequestCode(REQUEST_CAMERA)
                            .permissions(Manifest.permission.CAMERA).request();
                } else if (!multi) {
                    // Single mode replaces any preset selection with the tapped path and ends;
                    // updateDone below still runs on the finishing activity.
                    selected.clear();
                    selected.add(path);
                    finishWithResult();
                } else if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() >= maxTotal) {
                    ToastShowUtils.showTipToast("最多只能选择" + maxTotal + "张图片");
                } else {
                    selected.add(path);
                }
                updateDone();
            }
        });
        // Sets the counter before any tap, so two preselected paths show "完成(2/9)".
        updateDone();
    }

    private void loadPhotos() {
        // Asks only for the DATA column, the file path, sorted by DATE_ADDED descending.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            photos.add(cursor.getString(0));
        }
        cursor.close();
    }

    private void updateDone() {
        tvDone.setText("完成(" + selected.size() + "/" + maxTotal + ")");
        // Refreshes the grid so the tick marks follow the selection.
        adapter.notifyDataSetChanged();
    }

    private void finishWithResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra("select_result", selected);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * MPermission calls this once the REQUEST_CAMERA permission request is granted. The same code
     * then identifies the capture result in onActivityResult.
     */
    @OnMPermissionGranted(REQUEST_CAMERA)
    public void openCamera() {
        // No output URI is given, so the camera app returns only a small bitmap in the "data"
        // extra.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    /**
     * The camera app hands back a small bitmap; it is saved as a file and returned with the
     * selection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        // The file goes in the app's own pictures folder and is named by the current time in
        // milliseconds, so each shot gets a new file.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (Exception e) {
            ToastShowUtils.showFailedToast("保存照片失败");
            return;
        }
        // In single mode the shot replaces the selection. In multi mode it is added only while
        // under the limit, so with 9 of 9 chosen it is saved but not returned.
        if (!multi) {
            selected.clear();
        }
        if (selected.size() < maxTotal) {
            selected.add(file.getAbsolutePath());
        }
        finishWithResult();
    }

    private class PhotoAdapter extends BaseAdapter {
        /**
         * Cell height: a quarter of the screen width.
         */
        private final int size = DeviceHelper.getScreenWidthPx(PhotoPickerActivity.this) / 4;

        @Override
        public int getCount() {
            // The camera tile takes one extra slot ahead of the photos.
            return showCamera ? photos.size() + 1 : photos.size();
        }

        /**
         * The camera tile has no path (null).
         */
        @Override
        public Object getItem(int position) {
            if (showCamera) {
                // Shifts by one, so photo i sits at position i + 1 when the camera is shown.
                return position == 0 ? null : photos.get(position - 1);
            }
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.sc_photo_item_picker, parent, false);
                // The height is set only when a view is first inflated; recycled views keep it.
                convertView.getLayoutParams().height = size;
            }
            ImageView ivPhoto = convertView.findViewById(R.id.ivPhoto);
            TextView tvCamera = convertView.findViewById(R.id.tvCamera);
            TextView tvCheck = convertView.findViewById(R.id.tvCheck);
            String path = (String) getItem(position);
            // All three visibilities are set on every bind, because a recycled view may last have
            // shown the other kind of tile.
            tvCamera.setVisibility(path == null ? View.VISIBLE : View.GONE);
            ivPhoto.setVisibility(path == null ? View.GONE : View.VISIBLE);
            tvCheck.setVisibility(path != null && multi ? View.VISIBLE : View.GONE);
            if (path != null) {
                GlideUtil.loadImg(PhotoPickerActivity.this, path, ivPhoto, R.mipmap.default_error);
                tvCheck.setSelected(selected.contains(path));
                // Both the selected state and the tick text are set, so the layout can style a
                // checked tile.
                tvCheck.setText(selected.contains(path) ? "✓" : "");
            }
            return convertView;
        }
    }
}
