/*
 * Uploads local images, PDFs, videos and chat files to OSS buckets and deletes objects there,
 * merging the per-upload results into one batch result for the caller. Each start method resets
 * the shared counters and success list, drops entries that begin with "http", skips files already
 * uploaded in an earlier attempt, builds an object key under a prefix chosen by bussType, and
 * hands each body to a new OSSUploadManager together with mOSSUploadCallback. That callback counts
 * successes and reports the whole batch once the count reaches the number of uploads started, so
 * one instance tracks one batch at a time. Deletes go through ossDeleteCallback, which forwards to
 * the stored OSSDeleteFileCallback.
 */
package com.fenrolia.yeguan.net.oss;

import android.net.Uri;

import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.fenrolia.yeguan.config.SCAppConfig;
import com.fenrolia.yeguan.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * 多图片上传管理类
 */
public class MultiImagesUploadManager {

    /**
     * Number of upload onSuccess calls received for the current batch; compared with
     * imagePathsLength to decide when the batch is finished.
     */
    private int length = 0;
    /**
     * Number of uploads the current start method handed out; the single-file and Uri methods set
     * it to 1 by hand.
     */
    private int imagePathsLength = 0;

    /**
     * Requests reported successful so far in the current batch. A start method may replace it with
     * the caller's resuccessRequests list, and later successes are then appended to that list.
     */
    private List<PutObjectRequest> successRequests = new ArrayList<>();

    /**
     * Batch-level result: onSuccess gets every successful request once the whole batch is done,
     * and onFailure gets the requests that had succeeded when a failure arrived, which the caller
     * can pass back as resuccessRequests so those files are skipped on the next attempt.
     */
    public interface MultiImagesUploadCallback {
        void onSuccess(List<PutObjectRequest> requests);

        void onFailure(List<PutObjectRequest> successRequests);
    }

    /**
     * Delete result passed to callers: the requests on success, or a one-element list holding the
     * request that failed.
     */
    public interface OSSDeleteFileCallback {
        void onSuccess(List<DeleteObjectRequest> requests);

        void onFailure(List<DeleteObjectRequest> failedRequests);
    }

    /**
     * Adapter from the low-level delete callback to the caller's OSSDeleteFileCallback; only the
     * requests are passed on, and the results and the exception are dropped.
     */
    OSSDeleteCallback ossDeleteCallback = new OSSDeleteCallback() {
        @Override
        public void onSuccess(List<DeleteObjectRequest> deleteObjectRequests, List<DeleteObjectResult> deleteObjectResults) {
            LogUtils.log("OSSDeleteCallback onSuccess");
            if (deleteFileCallback != null) {
                deleteFileCallback.onSuccess(deleteObjectRequests);
            }
        }

        @Override
        public void onFailure(DeleteObjectRequest deleteObjectRequest, Exception e) {
            LogUtils.log("OSSDeleteCallback onFailure");
            // Reads the field once into a local, so the null check and the call use the same value
            // even if deleteFile replaces the field in between.
            OSSDeleteFileCallback callback = deleteFileCallback;
            if (callback != null) {
                callback.onFailure(Collections.singletonList(deleteObjectRequest));
            }
        }
    };

    /**
     * Set by deleteFile or setDeleteFileCallback. ossDeleteCallback reads it when a result
     * arrives, so a later delete also redirects the result of an earlier pending one.
     */
    private OSSDeleteFileCallback deleteFileCallback;

    /**
     * Shared by every upload started from this instance; each onSuccess carries the requests of
     * one upload task.
     */
    OSSUploadCallback mOSSUploadCallback = new OSSUploadCallback() {
        @Override
        public void onSuccess(List<PutObjectRequest> successRequests, List<PutObjectResult> results) {
            LogUtils.log("OSSUploadCallback onSuccess");
            // Example: three paths started, so imagePathsLength is 3; the third onSuccess raises
            // length to 3 and the batch callback then receives all the accumulated requests.
            length++;
            MultiImagesUploadManager.this.successRequests.addAll(successRequests);
            if (length == imagePathsLength) {
                mMultiImagesUploadCallback.onSuccess(MultiImagesUploadManager.this.successRequests);
            }
        }

        @Override
        public void onFailure(PutObjectRequest putObjectRequest, Exception e) {
            LogUtils.log("OSSUploadCallback onFailure");
            // Hands over what has succeeded so far; length is not changed here.
            mMultiImagesUploadCallback.onFailure(successRequests);
        }
    };

    private MultiImagesUploadCallback mMultiImagesUploadCallback;

    public void setMultiImagesUploadCallback(MultiImagesUploadCallback multiImagesUploadCallback) {
        mMultiImagesUploadCallback = multiImagesUploadCallback;
    }

    public void setDeleteFileCallback(OSSDeleteFileCallback deleteFileCallback) {
        this.deleteFileCallback = deleteFileCallback;
    }

    /**
     * Overload with no earlier successes, so every local path that remains after filtering is
     * uploaded.
     */
    public void startUpload(ArrayList<String> imagePaths,
                            MultiImagesUploadCallback multiImagesUploadCallback,
                            String ossendPoint,
                            String ossaccessKey,
                            String ossaccessKeySecret,
                            int bussType) {
        startUpload(imagePaths,
                null,
                multiImagesUploadCallback,
                ossendPoint,
                ossaccessKey,
                ossaccessKeySecret,
                bussType);
    }

    /**
     * @param imagePaths 需要上传的图片的路径
     *                   //需要重传未上传成功的图片之前上传成功的图片request
     */
    public void startUpload(ArrayList<String> imagePaths,
                            List<PutObjectRequest> resuccessRequests,
                            MultiImagesUploadCallback multiImagesUploadCallback,
                            String ossendPoint,
                            String ossaccessKey,
                            String ossaccessKeySecret,
                            int bussType) {

        mMultiImagesUploadCallback = multiImagesUploadCallback;
        // The callback and the success list are reset first, so results from the previous batch
        // are not mixed into this one.
        successRequests.clear();
        //上传本地URL
        Iterator i = imagePaths.iterator();
        // Removes entries starting with "http" from the caller's own list, treating them as
        // already remote; the caller sees the shortened list afterwards.
        while (i.hasNext()) {
            String item = (String) i.next();
            if (item.startsWith("http")) {
                i.remove();
            }
        }

        // Retry case: the earlier successes become the success list, and their source paths are
        // removed so those files are not uploaded again. Example: paths [a, b] with one earlier
        // request for b leave [a] to upload, and the final onSuccess receives b's request plus
        // a's.
        if (resuccessRequests != null && resuccessRequests.size() > 0) {
            successRequests = resuccessRequests;

            for (PutObjectRequest request : resuccessRequests) {
                if (imagePaths.contains(request.getUploadFilePath())) {

                    imagePaths.remove(request.getUploadFilePath());
                }
            }
        }

        imagePathsLength = imagePaths.size();
        // When nothing is left, success is reported at once on the calling thread, with either an
        // empty list or the earlier successes.
        if (imagePathsLength == 0) {

            mMultiImagesUploadCallback.onSuccess(successRequests);
            return;
        }

        // Reset before any upload starts, so counting for this batch begins at zero.
        length = 0;

        OSSUploadManager manager = null;
        // A new manager is built on every call from the endpoint and key pair passed in.
        manager = new OSSUploadManager(ossendPoint, ossaccessKey, ossaccessKeySecret);

        for (String path : imagePaths) {
            // Key = prefix from getImagePathPre + a random UUID with its four dashes removed (32
            // hex characters) + ".jpg", so each file gets its own key in the "imgrep" bucket.
            String uuidPath = getImagePathPre(bussType) + UUID.randomUUID().toString().replace("-", "") + ".jpg";
            OSSRequestBody body = new OSSRequestBody.Builder("imgrep", uuidPath, path)
                    .build();
            // This method calls asyncUploadBitmap, while startUploadNoCompress calls asyncUpload;
            // otherwise the two build the same bodies.
            manager.asyncUploadBitmap(body, mOSSUploadCallback);
        }
    }


    /**
     * Overload with no earlier successes.
     */
    public void startUploadNoCompress(ArrayList<String> imagePaths, MultiImagesUploadCallback multiImagesUploadCallback,
                                      String ossendPoint,
                                      String ossaccessKey,
                                      String ossaccessKeySecret,
                                      int bussType) {
        startUploadNoCompress(imagePaths,
                null,
                multiImagesUploadCallback,
                ossendPoint,
                ossaccessKey,
                ossaccessKeySecret,
                bussType);
    }

    /**
     * @param imagePaths          上传源图片（非压缩），路径集合
     * @param resuccessRequests   上传失败后重传，已成功的图片请求file集合，前提：非压缩上传；
     *                            <p>
     *                            上传结果回调（OSS），同 startUpload 调用方法
     */
    public void startUploadNoCompress(ArrayList<String> imagePaths,
                                      List<PutObjectRequest> resuccessRequests,
                                      MultiImagesUploadCallback multiImagesUploadCallback,
                                      String ossendPoint,
                                      String ossaccessKey,
                                      String ossaccessKeySecret,
                                      int bussType) {

        mMultiImagesUploadCallback = multiImagesUploadCallback;
        successRequests.clear();

        //上传本地URL
        Iterator i = imagePaths.iterator();
        while (i.hasNext()) {
            String item = (String) i.next();
            if (item.startsWith("http")) {
                i.remove();
            }
        }

        if (resuccessRequests != null) {
            if (resuccessRequests.size() > 0) {
                // Earlier requests are matched to paths by getUploadFilePath, so they must carry
                // the same local path string that is in imagePaths.
                successRequests = resuccessRequests;

                for (PutObjectRequest request : resuccessRequests) {
                    if (imagePaths.contains(request.getUploadFilePath())) {

                        imagePaths.remove(request.getUploadFilePath());
                    }
                }
            }
        }

        imagePathsLength = imagePaths.size();
        if (imagePathsLength == 0) {

            mMultiImagesUploadCallback.onSuccess(successRequests);
            return;
        }

        length = 0;

        OSSUploadManager manager = new OSSUploadManager(ossendPoint, ossaccessKey, ossaccessKeySecret);

        for (String path : imagePaths) {
            // ".jpg" is used for every file here, whatever the source file's type.
            String uuidPath = getImagePathPre(bussType) + UUID.randomUUID().toString().replace("-", "") + ".jpg";
            OSSRequestBody body = new OSSRequestBody.Builder("imgrep", uuidPath, path)
                    .build();
            manager.asyncUpload(body, mOSSUploadCallback);
        }
    }

    /**
     * 上传PDF文件
     *
     * @param pdfPaths
     * @param multiImagesUploadCallback
     * @param bussType
     */
    public void startUploadPDF(ArrayList<String> pdfPaths, List<PutObjectRequest> resuccessRequests,
                               MultiImagesUploadCallback multiImagesUploadCallback,
                               String ossendPoint,
                               String ossaccessKey,
                               String ossaccessKeySecret,
                               int bussType,
                               String pdfname) {

        mMultiImagesUploadCallback = multiImagesUploadCallback;
        successRequests.clear();

        //上传本地URL
        Iterator i = pdfPaths.iterator();
        while (i.hasNext()) {
            String item = (String) i.next();
            if (item.startsWith("http")) {
                i.remove();
            }
        }

        if (resuccessRequests != null) {
            if (resuccessRequests.size() > 0) {
                successRequests = resuccessRequests;

                for (PutObjectRequest request : resuccessRequests) {
                    if (pdfPaths.contains(request.getUploadFilePath())) {
                        pdfPaths.remove(request.getUploadFilePath());
                    }
                }
            }
        }

        // The same counter serves every file type; here it counts PDFs.
        imagePathsLength = pdfPaths.size();
        if (imagePathsLength == 0) {

            mMultiImagesUploadCallback.onSuccess(successRequests);
            return;
        }

        length = 0;

        OSSUploadManager manager = new OSSUploadManager(ossendPoint, ossaccessKey, ossaccessKeySecret);

        for (String path : pdfPaths) {
            // Key = PDF prefix + the caller's pdfname + ".pdf", with no random part; the name is
            // used exactly as given.
            String uuidPath = getPDFPathPre(bussType) + pdfname + ".pdf";
            // The content type is set so the request body carries application/pdf.
            OSSRequestBody body = new OSSRequestBody.Builder("imgrep", uuidPath, path).contentType("application/pdf")
                    .build();
            manager.asyncUpload(body, mOSSUploadCallback);
        }
    }

    public void startUploadVideoByUri(Uri videoUri,
                                      MultiImagesUploadCallback multiImagesUploadCallback,
                                      String ossendPoint,
                                      String ossaccessKey,
                                      String ossaccessKeySecret,
                                      int bussType) {

        mMultiImagesUploadCallback = multiImagesUploadCallback;
        successRequests.clear();
        // A single Uri upload needs no path filtering, so the counters are set by hand and the
        // first onSuccess completes the batch.
        imagePathsLength = 1;
        length = 0;

        OSSUploadManager manager = new OSSUploadManager(ossendPoint, ossaccessKey, ossaccessKeySecret);
        // Key = getPDFPathPre prefix (file/car/video/ when bussType is OSS_CAR_VIDEO) + the
        // current time in milliseconds + a dashless UUID + ".mp4"; no content type is set for
        // video.
        String uuidPath = getPDFPathPre(bussType) + System.currentTimeMillis() + UUID.randomUUID().toString().replace("-", "") + ".mp4";
        OSSRequestBody body = new OSSRequestBody.Builder("imgrep", uuidPath, videoUri).build();
        manager.asyncUploadByUri(body, mOSSUploadCallback);
    }

    // 上传uri的PDF文件
    public void startUploadPDFByUri(Uri pdfUri,
                                    MultiImagesUploadCallback multiImagesUploadCallback,
                                    String ossendPoint,
                                    String ossaccessKey,
                                    String ossaccessKeySecret,
                                    int bussType) {

        mMultiImagesUploadCallback = multiImagesUploadCallback;
        successRequests.clear();
        imagePathsLength = 1;
        length = 0;

        OSSUploadManager manager = new OSSUploadManager(ossendPoint, ossaccessKey, ossaccessKeySecret);
        String uuidPath = getPDFPathPre(bussType) + System.currentTimeMillis() + UUID.randomUUID().toString().replace("-", "") + ".pdf";
        // Same key scheme as the video upload, but ending in ".pdf" and with an explicit
        // application/pdf type.
        OSSRequestBody body = new OSSRequestBody.Builder("imgrep", uuidPath, pdfUri).contentType("application/pdf").build();
        manager.asyncUploadByUri(body, mOSSUploadCallback);
    }

    public void startUploadIMFile(String path,
                                  MultiImagesUploadCallback multiImagesUploadCallback,
                                  String ossendPoint,
                                  String ossaccessKey,
                                  String ossaccessKeySecret,
                                  int bussType, String type) {

        mMultiImagesUploadCallback = multiImagesUploadCallback;
        successRequests.clear();
        imagePathsLength = 1;
        length = 0;

        OSSUploadManager manager = new OSSUploadManager(ossendPoint, ossaccessKey, ossaccessKeySecret);
        // The chat file goes to the "scim" bucket under getIMPathPre, and the caller's type
        // becomes the extension; for example, type "png" gives a key ending in ".png".
        String uuidPath = getIMPathPre(bussType) + System.currentTimeMillis() + UUID.randomUUID().toString().replace("-", "") + "." + type;
        OSSRequestBody body = new OSSRequestBody.Builder("scim", uuidPath, path).build();
        manager.asyncUpload(body, mOSSUploadCallback);
    }

    //上传uri的IM文件
    public void startUploadIMFileByUri(Uri uri,
                                       MultiImagesUploadCallback multiImagesUploadCallback,
                                       String ossendPoint,
                                       String ossaccessKey,
                                       String ossaccessKeySecret,
                                       int bussType, String type) {

        mMultiImagesUploadCallback = multiImagesUploadCallback;
        successRequests.clear();
        imagePathsLength = 1;
        length = 0;

        OSSUploadManager manager = new OSSUploadManager(ossendPoint, ossaccessKey, ossaccessKeySecret);
        // Same key scheme and bucket as startUploadIMFile, read from a Uri instead of a path.
        String uuidPath = getIMPathPre(bussType) + System.currentTimeMillis() + UUID.randomUUID().toString().replace("-", "") + "." + type;
        OSSRequestBody body = new OSSRequestBody.Builder("scim", uuidPath, uri).build();
        manager.asyncUploadByUri(body, mOSSUploadCallback);
    }


    /**
     * Deletes one object from the "imgrep" bucket; ossobj must be the full key, such as one built
     * by the key builders below, and the result reaches fileCallback through ossDeleteCallback.
     */
    public void deleteFile(String ossobj, OSSDeleteFileCallback fileCallback, String ossendPoint, String ossaccessKey, String ossaccessKeySecret) {
        this.deleteFileCallback = fileCallback;
        OSSUploadManager manager = new OSSUploadManager(ossendPoint, ossaccessKey, ossaccessKeySecret);
        // The two-argument Builder carries only the bucket and the key, which is all that
        // getDeleteRequest uses.
        OSSRequestBody body = new OSSRequestBody.Builder("imgrep", ossobj).build();
        manager.asyncDeleteFile(body, ossDeleteCallback);
    }

    /**
     * Chat prefixes: OSS_IM_MEDIA gives image/, OSS_IM_SOUND gives sound/, OSS_CAR_VIDEO gives
     * car-video/, and any other type gives file/.
     */
    public String getIMPathPre(int type) {
        String pre = "file/";
        if (type == SCAppConfig.OSS_IM_MEDIA) {
            pre = "image/";
        } else if (type == SCAppConfig.OSS_IM_SOUND) {
            pre = "sound/";
        } else if (type == SCAppConfig.OSS_CAR_VIDEO) {
            pre = "car-video/";
        }
        return pre;
    }

    /**
     * License and face photos get fixed folders; any other type goes under img/ plus the current
     * four-digit year and two-digit month, formatted in the device's default locale and time zone.
     */
    private String getImagePathPre(int type) {
        String pre = "img/";

        if (type == SCAppConfig.OSS_LICENSE) {
            pre += "license/";
        } else if (type == SCAppConfig.OSS_FACE) {
            pre += "face/";
        } else {
            SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyyMM");
            pre += mSimpleDateFormat.format(new Date()) + "/";
        }
        return pre;
    }

    /**
     * Prefixes under file/car/: testreport/ for OSS_PDF_TESTREPORT, video/ for OSS_CAR_VIDEO, and
     * maintainreport/ for any other type.
     */
    public String getPDFPathPre(int type) {
        String pre = "file/car/";
        if (type == SCAppConfig.OSS_PDF_TESTREPORT) {
            pre += "testreport/";
        } else if (type == SCAppConfig.OSS_CAR_VIDEO) {
            pre += "video/";
        } else {
            pre += "maintainreport/";
        }
        return pre;
    }
}
