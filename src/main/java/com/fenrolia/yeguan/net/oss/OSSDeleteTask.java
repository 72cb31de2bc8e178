/*
 * Deletes a queued list of OSS objects one after another on an AsyncTask background thread, then
 * reports once on the main thread. Requests are queued with add or addAll, and delete stores the
 * callback and executes. doInBackground calls deleteSingle for each request, which stores the
 * failing request and its exception in fields. onPostExecute then chooses onSuccess or onFailure
 * from the returned flag.
 */
package com.fenrolia.yeguan.net.oss;

import android.os.AsyncTask;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;

import java.util.ArrayList;
import java.util.List;

public class OSSDeleteTask extends AsyncTask<String, String, Boolean>{
	private OSS ossClient;
	private List<DeleteObjectRequest> requests;
	private List<DeleteObjectResult> results;
	private OSSDeleteCallback callback;
	private DeleteObjectRequest failedRequest;
	private Exception exception;

	public OSSDeleteTask(OSS oss) {
		ossClient = oss;
		requests = new ArrayList<>();
		results = new ArrayList<>();
	}

	@Override
	protected Boolean doInBackground(String... params) {
		// Stops at the first failure; results then hold only the earlier deletes, and
		// failedRequest and exception hold the failing one.
		for(DeleteObjectRequest request : requests) {
			// Null entries are skipped rather than treated as failures, so on success results can
			// be shorter than requests.
			if (request == null) {
				continue;
			}
			DeleteObjectResult result = deleteSingle(request);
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
		// Drops the client reference; an AsyncTask runs only once, so the task cannot be reused.
		ossClient = null;
		if (success) {
			callback.onSuccess(requests, results);
		} else {
			callback.onFailure(failedRequest, exception);
		}
	}
	
	public void add(DeleteObjectRequest request) {
		requests.add(request);
	}

	public void addAll(List<DeleteObjectRequest> list) {
		requests.addAll(list);
	}

	/**
	 * The callback must be set before execute, because onPostExecute calls it without a null
	 * check; an empty queue reports success with empty lists.
	 */
	public void delete(OSSDeleteCallback callback) {
		this.callback = callback;
		this.execute();
	}

	/**
	 * Returns null on a client or service exception, after storing the request and the exception
	 * for onPostExecute.
	 */
	public DeleteObjectResult deleteSingle(DeleteObjectRequest request) {
		DeleteObjectResult result;
		try {
			Log.e("devuser-delete-file", "开始调用删除文件方法："+request.getObjectKey());

			Log.e("devuser-delete-file1", "开始调用删除文件方法："+request.getBucketName());
			result = ossClient.deleteObject(request);
			Log.e("devuser-delete-file", "调用删除文件方法完成："+result.getRequestId());
			Log.d("DelObject", "DeleteSuccess");
			Log.d("RequestId", result.getRequestId());
			return result;
		} catch (ClientException e) {
			Log.e("devuser-delete-file-fail", e.getMessage());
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
}
