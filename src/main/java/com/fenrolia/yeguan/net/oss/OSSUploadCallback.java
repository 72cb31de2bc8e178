/*
 * Low-level upload result: the requests and results on success, or the failing request with its
 * exception.
 */
package com.fenrolia.yeguan.net.oss;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.List;

public interface OSSUploadCallback {
	void onSuccess(List<PutObjectRequest> requests, List<PutObjectResult> results);
	void onFailure(PutObjectRequest fail, Exception e);
}
