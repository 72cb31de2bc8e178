package com.fenrolia.yeguan.views.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.fenrolia.yeguan.views.photopicker.PhotoPickerActivity;
import com.fenrolia.yeguan.views.photopicker.SelectModel;

import java.util.ArrayList;

/**
 * Opens the photo picker; the chosen paths come back as the extra "select_result".
 */
public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context context) {
        super(context, PhotoPickerActivity.class);
    }

    public void setSelectModel(SelectModel model) {
        putExtra(PhotoPickerActivity.EXTRA_SELECT_MODEL, model);
    }

    public void setShowCarema(boolean showCamera) {
        putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCamera);
    }

    public void setMaxTotal(int maxTotal) {
        putExtra(PhotoPickerActivity.EXTRA_MAX_TOTAL, maxTotal);
    }

    /**
     * Paths (or URLs) already chosen: they start selected and stay in the result unless unticked.
     */
    public void setSelectedPaths(ArrayList<String> paths) {
        putStringArrayListExtra(PhotoPickerActivity.EXTRA_SELECTED, paths);
    }
}
