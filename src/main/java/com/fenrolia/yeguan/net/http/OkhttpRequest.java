/*
 * Sends GET, form POST, JSON POST, multipart upload and file download through one shared OkHttp
 * client. Every request starts in builder(), which sets the URL, tag and headers. All but download
 * then go through call(), which reports onStart on the calling thread and the later callbacks on
 * OkHttp's background thread, so callers that touch views must switch threads. Download streams
 * the body to a file and reports only through its own listeners.
 */
package com.fenrolia.yeguan.net.http;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * IHttpProcess over OkHttp. Calls run asynchronously; the CallBack gets onStart, then the body
 * through onSuccess(String) or the error through onFailure, then onFinish.
 */
public class OkhttpRequest implements IHttpProcess {
    private static final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
    private final OkHttpClient mClient;

    public OkhttpRequest() {
        // BASIC logs each request line and each response's status, size and time to
        // android.util.Log, but no headers or bodies.
        HttpLoggingInterceptor log = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.d("OkhttpRequest", message);
            }
        });
        log.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Every call shares this client: 15 seconds to connect, 30 seconds each for reads and
        // writes.
        mClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(log)
                .build();
    }

    @Override
    public void get(String url, Map<String, Object> params, Object tag, Map<String, String> headers, CallBack callBack) {
        // HttpUrl.get throws IllegalArgumentException on a malformed URL, before onStart is
        // called.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Each value becomes text through String.valueOf, so null is sent as "null";
                // {page=2} adds "?page=2".
                urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        call(builder(urlBuilder.build().toString(), tag, headers).get(), callBack);
    }

    @Override
    public void post(String url, Map<String, Object> params, Object tag, Map<String, String> headers, CallBack callBack) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        call(builder(url, tag, headers).post(form.build()), callBack);
    }

    @Override
    public void post(String url, String json_params, Object tag, Map<String, String> headers, CallBack callBack) {
        // A null JSON string is sent as an empty body.
        call(builder(url, tag, headers).post(RequestBody.create(JSON, json_params == null ? "" : json_params)), callBack);
    }

    @Override
    public void uploadFile(String url, Map<String, Object> params, Object tag, Map<String, String> headers, CallBack callBack, File... file) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                body.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        if (file != null) {
            for (File f : file) {
                // Each file gets its own part named "file", with its name and a generic binary
                // type; the text parameters come before the files.
                body.addFormDataPart("file", f.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), f));
            }
        }
        call(builder(url, tag, headers).post(body.build()), callBack);
    }

    @Override
    public void downloadFile(String url, final String savePath, final String fileName, Object tag, Map<String, String> headerParams,
                             final DownloadListener listener, final ProgressListener progressListener) {
        // This path skips call(), so onStart and onFinish never fire; either listener may be null.
        mClient.newCall(builder(url, tag, headerParams).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                File dir = new File(savePath);
                dir.mkdirs();
                File target = new File(dir, fileName);
                // OkHttp returns -1 for an unknown length; percentages are then skipped, and
                // onProgress gets -1 as the total.
                long total = response.body().contentLength();
                long current = 0;
                // The file is opened before the status check, so an error status creates it and
                // the catch deletes it.
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(target)) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        current += read;
                        if (progressListener != null) progressListener.onProgress(current, total, false);
                        // The percentage is worked out in long: 512 of 2048 bytes gives 25.
                        if (listener != null && total > 0) listener.onDownloading((int) (current * 100 / total));
                    }
                } catch (IOException e) {
                    // The partial or error file is removed before failure is reported.
                    target.delete();
                    if (listener != null) listener.onDownloadFailed();
                    return;
                }
                if (progressListener != null) progressListener.onProgress(current, total, true);
                if (listener != null) listener.onDownloadSuccess(target.getAbsolutePath());
            }
        });
    }

    private Request.Builder builder(String url, Object tag, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        return builder;
    }

    private void call(Request.Builder request, final CallBack callBack) {
        callBack.onStart();
        mClient.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onFailure(e);
                callBack.onFinish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reading the whole body also closes it; an error response's body is read too,
                // before the status is checked.
                String body = response.body().string();
                if (response.isSuccessful()) {
                    callBack.onSuccess(body);
                } else {
                    // A non-2xx status becomes an IOException such as "HTTP 404", and onFinish
                    // still follows.
                    callBack.onFailure(new IOException("HTTP " + response.code()));
                }
                callBack.onFinish();
            }
        });
    }
}
