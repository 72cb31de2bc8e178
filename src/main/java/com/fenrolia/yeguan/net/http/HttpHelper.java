/*
 * getInstance resets the base URL from the static apiType and lets the yeguan.server system
 * property override it. Builder methods only store fields. get, paramPost, jsonPost, uploadFile or
 * downloadFile then pass those fields to request, which picks the IHttpProcess method by request
 * type. init must run before any request, because request calls the stored process directly.
 */
package com.fenrolia.yeguan.net.http;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fluent builder over one shared IHttpProcess. Each thread has its own helper and request state,
 * so build and send each request in one chain, e.g.
 * getInstance().url(u).addGetParam(p).get(cb).
 */
public class HttpHelper {

    /**
     * Request kinds switched on in request(); each terminal method passes its own.
     */
    public static final int REQUEST_GET = 1;
    public static final int REQUEST_POST_PARAMS = 2;
    public static final int REQUEST_POST_JSON = 3;
    public static final int REQUEST_POST_FILE = 4;
    public static final int REQUEST_DOWNLOAD_FILE = 5;

    private static final ThreadLocal<HttpHelper> instance = new ThreadLocal<>();
    /**
     * Static, so one process serves every thread's helper.
     */
    private static IHttpProcess mIhttpProcess;
    //平台Url
    private String mUrl = "";
    private Map<String, Object> mParams;
    private Object tag;
    private File[] mFiles;
    /**
     * Static and shared by all threads; set by init(process, ipType).
     */
    private static int apiType;//环境类型
    private int mRequestType = REQUEST_GET;
    private Map<String, String> headerParams;
    private String jsonParams = "";
    /**
     * Substituted for a null callback so the process always gets a CallBack; every method is
     * empty.
     */
    private CallBack defaultCallback = new CallBack() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(String result) {

        }

        @Override
        public void onSuccess(String result, Headers headers) {

        }

        @Override
        public void onFailure(Exception e) {

        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * Returns the calling thread's helper, with the base URL reset from apiType and params, tag and
     * files cleared. Headers, the JSON body, save path, file name and listeners carry over from the
     * thread's previous request.
     */
    public static HttpHelper getInstance() {
        // Created lazily, once per thread.
        if (instance.get() == null) {
            instance.set(new HttpHelper());
        }
        instance.get().initParams();
        return instance.get();
    }

    private void initParams() {
        switch (apiType) {
            // No break: 0 falls through to the dev base. Any other value leaves mUrl unchanged, so
            // an apiType of 7 keeps the previous request's URL, appended parts included.
            case 0:

            case 1:
                mUrl = "https://api-dev.example";
                break;
            case 2:
                mUrl = "https://api-test.example";
                break;
            case 3:
                mUrl = "https://api.example";
                break;
        }
        // When the yeguan.server system property is set, it replaces the base chosen above for
        // every apiType.
        mUrl = System.getProperty("yeguan.server", mUrl);

        mParams = null;
        tag = null;
        mFiles = null;
    }

    private static void setApiType(int apiType) {
        HttpHelper.apiType = apiType;
    }

    /**
     * Leaves apiType as it was, 0 by default, which selects the dev base.
     */
    public static void init(IHttpProcess process) {
        mIhttpProcess = process;
    }

    /**
     * ipType 1, 2 and 3 pick the dev, test and production bases, and 0 also picks dev. The value
     * is stored so getInstance() sets the base URL from it.
     */
    public static void init(IHttpProcess process, int ipType) {
        mIhttpProcess = process;
        apiType = ipType;
    }

    public HttpHelper url(String url) {
        mUrl = url;
        return this;
    }

    /**
     * Appends to the current URL rather than replacing it, so after getInstance with the test
     * base, "/user/list" yields that base followed by "/user/list".
     */
    public HttpHelper appendUrl(String url) {
        mUrl += url;
        return this;
    }

    public HttpHelper tag(Object objTag) {
        tag = objTag;
        return this;
    }

    public HttpHelper addJsonParam(String params) {
        jsonParams = params;
        return this;
    }

    public HttpHelper addJsonParam(Map<String, Object> params) {
        JSONObject obj = new JSONObject();
        // The try wraps the whole loop, so a JSONException from put stops it and the body keeps
        // only the entries added before the failing one.
        try {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                obj.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonParams = obj.toString();
        return this;
    }

    /**
     * GET and form POST share mParams; the terminal method decides how they are sent.
     */
    public HttpHelper addGetParam(Map<String, Object> params) {
        mParams = params;
        return this;
    }

    public HttpHelper addPostParam(Map<String, Object> params) {
        mParams = params;
        return this;
    }

    private String savePath;

    public HttpHelper addSavePath(String save) {
        savePath = save;
        return this;
    }

    private String fileName;

    public HttpHelper addFileName(String name) {
        fileName = name;
        return this;
    }

    private DownloadListener downloadListener;

    public HttpHelper addDownLoadListener(DownloadListener listener) {
        downloadListener = listener;
        return this;
    }

    public HttpHelper addTokenParam(Map<String, Object> post_params, String token) {
        // A non-null map is changed in place: "token" is added to the caller's map, or overwritten
        // if already there.
        if (post_params == null) {
            post_params = new HashMap<>();
        }
        post_params.put("token", token);
        addPostParam(post_params);
        return this;
    }

    public void tokenPost(CallBack callback) {
        paramPost(callback);
    }

    /**
     * Replaces the whole header map rather than merging into it.
     */
    public HttpHelper addHeader(Map<String, String> headers) {
        headerParams = headers;
        return this;
    }

    public HttpHelper addFiles(File[] files) {
        mFiles = files;
        return this;
    }

    public void get(CallBack callback) {
        mRequestType = REQUEST_GET;
        request(REQUEST_GET, callback);
    }

    public void paramPost(CallBack callback) {
        mRequestType = REQUEST_POST_PARAMS;
        request(REQUEST_POST_PARAMS, callback);
    }

    public void jsonPost(CallBack callback) {
        mRequestType = REQUEST_POST_JSON;
        request(REQUEST_POST_JSON, callback);
    }

    /**
     * 上传文件前别忘了调用addFiles(File[]
     * files)。
     *
     * @param callback
     */
    public void uploadFile(CallBack callback) {
        mRequestType = REQUEST_POST_FILE;
        request(REQUEST_POST_FILE, callback);
    }

    /**
     * No CallBack is used: results reach the download and progress listeners set on this helper.
     */
    public void downloadFile() {
        mRequestType = REQUEST_DOWNLOAD_FILE;
        request(REQUEST_DOWNLOAD_FILE, null);
    }

    private ProgressListener progressListener;

    public HttpHelper addProgressListener(ProgressListener listener) {
        progressListener = listener;
        return this;
    }

    public void request(int type, CallBack callback) {
        // A null callback becomes the no-op default, so requests can be sent without one.
        if (callback == null) {
            callback = defaultCallback;
        }
        switch (type) {
            case REQUEST_GET:
                mIhttpProcess.get(mUrl, mParams, tag, headerParams, callback);
                break;
            case REQUEST_POST_PARAMS:
                mIhttpProcess.post(mUrl, mParams, tag, headerParams, callback);
                break;
            case REQUEST_POST_JSON:
                mIhttpProcess.post(mUrl, jsonParams, tag, headerParams, callback);
                break;
            case REQUEST_POST_FILE:
                mIhttpProcess.uploadFile(mUrl, mParams, tag, headerParams, callback,
                        mFiles);
                break;
            case REQUEST_DOWNLOAD_FILE:
                mIhttpProcess.downloadFile(mUrl, savePath, fileName, tag,
                        headerParams, downloadListener,progressListener);
                break;
            // An unknown type sends nothing and reports nothing.
            default:
                break;
        }
    }
}
