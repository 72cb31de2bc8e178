/*
 * Uploads a list of PutObjectRequests one after another on an AsyncTask background thread,
 * stopping at the first failure, then reports on the main thread. Callers add requests, then call
 * upload once. The background loop writes results, failedRequest and exception, and onPostExecute
 * reads them to pick onSuccess or onFailure.
 */
package com.fenrolia.yeguan.net.oss;

import android.os.AsyncTask;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.ArrayList;
import java.util.List;

/**
 * OSS上传任务
 */
public class OSSUploadTask extends AsyncTask<String, String, Boolean> {
    private OSS ossClient;
    private List<PutObjectRequest> requests;
    /**
     * Holds one result per successful upload, in request order; null requests are skipped, so its
     * indices can fall behind those of requests.
     */
    private List<PutObjectResult> results;
    //上传失败的文件对象
    private PutObjectRequest failedRequest;
    /**
     * The client or service exception caught for failedRequest.
     */
    private Exception exception;

    private OSSUploadCallback callback;

    public OSSUploadTask(OSS ossClient) {
        this.ossClient = ossClient;
        requests = new ArrayList<>();
        results = new ArrayList<>();
    }
    @Override
    protected Boolean doInBackground(String... params) {
        // For requests [a, null, b]: a uploads, null is skipped, b fails, so the run returns false
        // with results [resultA] and failedRequest b; anything after b is never tried.
        for (PutObjectRequest item : requests) {
            if (item == null) continue;
            PutObjectResult temp = didUploadItem(item);
            if (temp != null) {
                results.add(temp);
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean ret) {
        // Drops the client reference once the run ends.
        ossClient = null;
        if (ret) {
            // The request list passed here still contains any null entries that were skipped.
            callback.onSuccess(requests, results);
        } else {
            callback.onFailure(failedRequest, exception);
        }
    }

    /**
     * Blocking put; a caught exception is recorded and null is returned, which doInBackground
     * treats as failure.
     */
    private PutObjectResult didUploadItem(PutObjectRequest requestItem) {
        try {
            PutObjectResult putObjectResult = ossClient.putObject(requestItem);
            Log.d("PutObject", "UploadSuccess");
            Log.d("ETag", putObjectResult.getETag());
            Log.d("RequestId", putObjectResult.getRequestId());
            return putObjectResult;
        } catch (ClientException e) {
            failedRequest = requestItem;
            exception = e;
            // 本地异常如网络异常等
            e.printStackTrace();
        } catch (ServiceException e) {
            failedRequest = requestItem;
            exception = e;
            // 服务异常
            Log.e("RequestId", e.getRequestId());
            Log.e("ErrorCode", e.getErrorCode());
            Log.e("HostId", e.getHostId());
            Log.e("RawMessage", e.getRawMessage());
        }
        return null;
    }


    public void add(PutObjectRequest request) {
        this.requests.add(request);
    }

    public void addAll(List<PutObjectRequest> requests) {
        this.requests.addAll(requests);
    }

    public void upload(OSSUploadCallback callback) {
        // The callback has to be set before execute because onPostExecute reads it; a second
        // upload on the same task fails, since an AsyncTask may only be executed once.
        this.callback = callback;
        this.execute();
    }


}
