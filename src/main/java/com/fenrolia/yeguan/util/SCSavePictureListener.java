package com.fenrolia.yeguan.util;

/**
 * Told when SCSavePictureUtils has handled every picture of a save.
 */
public interface SCSavePictureListener {
    void onFinish();
}
