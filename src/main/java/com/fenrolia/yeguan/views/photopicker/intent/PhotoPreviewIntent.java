/*
 * Builds an explicit Intent for PhotoPreviewActivity; its setters write the extras that activity
 * reads: the path list, the start page and whether the make-main button shows. Each setter writes
 * one extra, and calling it again overwrites that extra.
 */
package com.fenrolia.yeguan.views.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.fenrolia.yeguan.views.photopicker.PhotoPreviewActivity;

import java.util.ArrayList;

/**
 * Opens the picture preview; the pictures left after deletions come back as "preview_result".
 */
public class PhotoPreviewIntent extends Intent {

    public PhotoPreviewIntent(Context context) {
        super(context, PhotoPreviewActivity.class);
    }

    public void setPhotoPaths(ArrayList<String> paths) {
        putStringArrayListExtra(PhotoPreviewActivity.EXTRA_PHOTOS, paths);
    }

    /**
     * A zero-based page index; without it the preview opens on the first picture.
     */
    public void setCurrentItem(int currentItem) {
        putExtra(PhotoPreviewActivity.EXTRA_CURRENT_ITEM, currentItem);
    }

    public void setShowMainPic(boolean showMainPic) {
        putExtra(PhotoPreviewActivity.EXTRA_SHOW_MAIN_PIC, showMainPic);
    }
}
