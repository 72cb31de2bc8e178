/*
 * Low-level delete result: all requests and results on success, or the failing request with its
 * exception.
 */
package com.fenrolia.yeguan.net.oss;

import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;

import java.util.List;

public interface OSSDeleteCallback {
	void onSuccess(List<DeleteObjectRequest> requests, List<DeleteObjectResult> results);
	void onFailure(DeleteObjectRequest failedRequest, Exception exception);
}
