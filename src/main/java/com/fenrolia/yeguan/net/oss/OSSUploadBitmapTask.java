/*
 * Uploads a queue of OSSRequestBody items as processed image bytes on an AsyncTask, one at a time,
 * and reports once on the main thread. Bodies are queued with add or addAll, and upload stores the
 * callback and executes. doInBackground first builds every request through getBitmapRequest, so
 * image processing also runs off the main thread. It then puts each request and stops at the first
 * failure.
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

public class OSSUploadBitmapTask extends AsyncTask<String, String, Boolean> {
	private OSS ossClient;
	private List<OSSRequestBody> requestBodys;
	private List<PutObjectRequest> requests;
	private List<PutObjectResult> results;
	private OSSUploadCallback callback;
	private PutObjectRequest failedRequest;
	private Exception exception;

	public OSSUploadBitmapTask(OSS oss) {
		ossClient = oss;
		requests = new ArrayList<>();
		requestBodys = new ArrayList<>();
		results = new ArrayList<>();
	}

	@Override
	protected Boolean doInBackground(String... params) {
		for(OSSRequestBody body : requestBodys) {
			requests.add(body.getBitmapRequest());
		}

		// On failure, results holds only the earlier uploads, and failedRequest and exception, set
		// by didUploadItem, describe the failing one.
		for(PutObjectRequest request : requests) {
			if (request == null) {
				continue;
			}
			PutObjectResult result = didUploadItem(request);
			if (result != null) {
				results.add(result);
			} else {
				return false;
			}
		}

		return true;
	}

	@Override
	protected void onPostExecute(Boolean success) {
		ossClient = null;
		if (success) {
			callback.onSuccess(requests, results);
		} else {
			callback.onFailure(failedRequest, exception);
		}
	}
	
	private PutObjectResult didUploadItem(PutObjectRequest request) {
		try {
			PutObjectResult putResult = ossClient.putObject(request);
			Log.d("PutObject", "UploadSuccess");
			Log.d("ETag", putResult.getETag());
			Log.d("RequestId", putResult.getRequestId());
			return putResult;
		} catch (ClientException e) {
			failedRequest = request;
			exception = e;
			// 本地异常如网络异常等
			e.printStackTrace();
		} catch (ServiceException e) {
			failedRequest = request;
			exception = e;
			// 服务异常
			Log.e("RequestId", e.getRequestId());
			Log.e("ErrorCode", e.getErrorCode());
			Log.e("HostId", e.getHostId());
			Log.e("RawMessage", e.getRawMessage());
		}

		return null;
	}

	public void add(OSSRequestBody body) {
		requestBodys.add(body);
	}

	public void addAll(List<OSSRequestBody> list) {
		requestBodys.addAll(list);
	}

	/**
	 * Call this once after queuing bodies; onPostExecute uses the callback without a null check.
	 */
	public void upload(OSSUploadCallback callback) {
		this.callback = callback;
		this.execute();
	}
}
