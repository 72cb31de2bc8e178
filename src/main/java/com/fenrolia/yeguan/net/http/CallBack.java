/*
 * Events one request reports: start, string body with or without headers, failure, finish.
 */
package com.fenrolia.yeguan.net.http;

import okhttp3.Headers;

/**
 * 网络请求回调接口
 *
 */

public interface CallBack {
    void onStart();

    void onSuccess(String result);

    void onSuccess(String result, Headers headers);

    void onFailure(Exception e);

    void onFinish();
}
