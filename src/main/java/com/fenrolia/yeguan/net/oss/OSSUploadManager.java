/*
 * Wraps one OSS client in upload, bitmap upload and delete helpers that each return at once and
 * report through a callback. The client is obtained from the application when the manager is
 * constructed, and every call shares it. Each call builds a new one-shot task, fills it from
 * OSSRequestBody objects and starts it. A fresh task is needed per call because an AsyncTask can
 * only be executed once.
 */
package com.fenrolia.yeguan.net.oss;

import android.util.Log;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.fenrolia.yeguan.SCApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * OSS任务管理器
 */
public class OSSUploadManager {

    private OSS ossClient;

    public OSSUploadManager(String endPoint, String accessKeyId, String accessKeySecret) {
        ossClient = SCApplication.getApplication().getOssClient(endPoint, accessKeyId, accessKeySecret);
    }

    /**
     * 批量上传
     */
    public void asyncUploadList(List<OSSRequestBody> requestBodys, OSSUploadCallback callback) {

        // Bodies are turned into put requests in list order, so the task uploads them in the order
        // the caller gave.
        OSSUploadTask task = new OSSUploadTask(ossClient);
        List<PutObjectRequest> putObjectRequests = new ArrayList<>();
        for (OSSRequestBody temp : requestBodys) {
            putObjectRequests.add(temp.getRequest());
        }
        task.addAll(putObjectRequests);
        task.upload(callback);
    }

    /**
     * Bitmap批量上传
     */
    public void asyncUploadBitmapList(List<OSSRequestBody> requestBodys, OSSUploadCallback callback) {
        OSSUploadBitmapTask task = new OSSUploadBitmapTask(ossClient);
        // The bitmap task is handed the bodies themselves rather than PutObjectRequests built from
        // them.
        task.addAll(requestBodys);
        task.upload(callback);
    }


    /**
     * 单文件上传
     */
    public void asyncUpload(OSSRequestBody requestBody, OSSUploadCallback callback) {
        OSSUploadTask task = new OSSUploadTask(ossClient);
        task.add(requestBody.getRequest());
        task.upload(callback);
    }
    public void asyncUploadByUri(OSSRequestBody requestBody, OSSUploadCallback callback) {
        OSSUploadTask task = new OSSUploadTask(ossClient);
        // Same as asyncUpload, except the request comes from getRequestByUri instead of
        // getRequest.
        task.add(requestBody.getRequestByUri());
        task.upload(callback);
    }

    /**
     * Bitmap上传
     */
    public void asyncUploadBitmap(OSSRequestBody requestBody, OSSUploadCallback callback) {
        OSSUploadBitmapTask task = new OSSUploadBitmapTask(ossClient);
        task.add(requestBody);
        task.upload(callback);
    }


    public void asyncDeleteFile(OSSRequestBody requestBody, OSSDeleteCallback callback) {

        OSSDeleteTask task = new OSSDeleteTask(ossClient);
        // Logs the bucket and object key of the delete request before it is queued.
        Log.e("dev-delete-file-req", requestBody.getDeleteRequest().getBucketName());
        Log.e("dev-delete-file-req1", requestBody.getDeleteRequest().getObjectKey());
        task.add(requestBody.getDeleteRequest());
        task.delete(callback);
    }
}
