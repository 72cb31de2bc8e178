/*
 * Receives a download's saved path, optionally with a time value, its integer progress, or its
 * failure.
 */
package com.fenrolia.yeguan.net.http;

/**
 * 下载回调接口
 *
 */

public interface DownloadListener {
    void onDownloadSuccess(String savePath);
    void onDownloadSuccess(String savePath, long apkTime);
    void onDownloading(int progress);
    void onDownloadFailed();
}
