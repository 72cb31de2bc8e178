/*
 * Transport HttpHelper delegates to: GET and form POST with a parameter map, POST with a JSON
 * string, upload of files with parameters, and download to a save path with listeners.
 */
package com.fenrolia.yeguan.net.http;

import java.io.File;
import java.util.Map;

public interface IHttpProcess {

    void get(String url, Map<String, Object> params, Object tag, Map<String, String> headers, CallBack callBack);

    void post(String url, Map<String, Object> params, Object tag, Map<String, String> headers,CallBack callBack);

    void post(String url, String json_params, Object tag, Map<String, String> headers,CallBack callBack);

    void uploadFile(String url, Map<String, Object> params, Object tag, Map<String, String> headers,CallBack callBack, File... file);

    void downloadFile(String url, String savePath, String fileName, Object tag, Map<String, String> headerParams,DownloadListener listener,ProgressListener progressListener);

}
