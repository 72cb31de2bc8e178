/*
 * Holds one OSS object operation (bucket, key, and either a local path or a content Uri) and turns
 * it into the SDK request a caller needs: a delete, a put from a file path, a put from a Uri, or a
 * put from processed image bytes. Fields are set once through the Builder. Each getter builds a
 * fresh request and adds ObjectMetadata only when a content type is set or MD5 checking is on.
 */
package com.fenrolia.yeguan.net.oss;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.fenrolia.yeguan.util.BitmapUtil;

import java.io.IOException;

public class OSSRequestBody {
    private final String mBucketName;
    private final String mObjectKey;
    private final String mUploadFilePath;
    private final Uri mUploadFileUri;
    private final String mContentType;
    private final boolean isCheckMD5;
    private boolean isUploadByUri; // 标记是否是通过uri上传

    public static class Builder {
        private String bucketName;
        private String objectKey;
        private String uploadFilePath;
        private Uri uploadFileUri;

        private String contentType;
        private boolean isCheckMD5;

        /**
         * The three constructors choose the source: a file path, a Uri, or none for deletes; the
         * source that is not chosen stays null.
         */
        public Builder(String bucketName, String objectKey, String uploadFilePath) {
            this.bucketName = bucketName;
            this.objectKey = objectKey;
            this.uploadFilePath = uploadFilePath;
        }

        public Builder(String bucketName, String objectKey, Uri uploadFileUri) {
            this.bucketName = bucketName;
            this.objectKey = objectKey;
            this.uploadFileUri = uploadFileUri;
        }

        public Builder(String bucketName, String objectKey) {
            this.bucketName = bucketName;
            this.objectKey = objectKey;
        }

        public Builder contentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder isCheckMD5(boolean isCheckMD5) {
            this.isCheckMD5 = isCheckMD5;
            return this;
        }

        public OSSRequestBody build() {
            return new OSSRequestBody(this);
        }
    }

    // 删除文件使用
    public DeleteObjectRequest getDeleteRequest() {
        return new DeleteObjectRequest(mBucketName, mObjectKey);
    }

    public PutObjectRequest getRequest() {
        PutObjectRequest request = new PutObjectRequest(mBucketName, mObjectKey, mUploadFilePath);
        // A plain request is returned when there is nothing to add. Example: an image body with no
        // content type and no MD5 goes out without metadata, while a PDF body with application/pdf
        // gets metadata carrying Cache-Control and the type.
        if (TextUtils.isEmpty(this.mContentType) && !this.isCheckMD5) {
            return request;
        } else {
            ObjectMetadata metadata = new ObjectMetadata();
            // The cache lifetime is given in seconds, the unit that Cache-Control max-age uses.
            metadata.setCacheControl("max-age=" + 31104000);
            if (!TextUtils.isEmpty(this.mContentType)) {
                metadata.setContentType(mContentType);
            }

            if (this.isCheckMD5) {
                try {
                    // MD5 of the file on disk; if reading fails, the exception is printed and the
                    // request goes out without Content-MD5.
                    metadata.setContentMD5(BinaryUtil.calculateBase64Md5(mUploadFilePath));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            request.setMetadata(metadata);
            return request;
        }
    }

    // uri的OSS请求body，uri可以直接用于请求 oss put
    public PutObjectRequest getRequestByUri() {
        PutObjectRequest request = new PutObjectRequest(mBucketName, mObjectKey, mUploadFileUri);
        // isCheckMD5 only decides whether metadata is attached here; no MD5 is computed for a Uri
        // source.
        if (TextUtils.isEmpty(this.mContentType) && !this.isCheckMD5) {
            return request;
        } else {
            ObjectMetadata metadata = new ObjectMetadata();
            metadata.setCacheControl("max-age=" + 31104000);

            if (!TextUtils.isEmpty(this.mContentType)) {
                metadata.setContentType(mContentType);
            }

            request.setMetadata(metadata);
            return request;
        }
    }

    public PutObjectRequest getBitmapRequest() {
        // BitmapUtil.processImage turns the file into bytes before upload, so the stored object
        // holds those bytes rather than the original file.
        byte[] bytes = BitmapUtil.processImage(mUploadFilePath, 1920);
        PutObjectRequest request = new PutObjectRequest(mBucketName, mObjectKey, bytes);
        if (TextUtils.isEmpty(this.mContentType) && !this.isCheckMD5) {
            return request;
        } else {
            ObjectMetadata metadata = new ObjectMetadata();
            if (!TextUtils.isEmpty(this.mContentType)) {
                metadata.setContentType(mContentType);
            }

            if (this.isCheckMD5) {
                // The MD5 is taken over the processed bytes that are actually sent; this path sets
                // no Cache-Control.
                metadata.setContentMD5(BinaryUtil.calculateBase64Md5(bytes));
            }

            request.setMetadata(metadata);
            return request;
        }
    }

    private OSSRequestBody(Builder builder) {
        mBucketName = builder.bucketName;
        mObjectKey = builder.objectKey;
        mUploadFilePath = builder.uploadFilePath;
        mUploadFileUri = builder.uploadFileUri;
        mContentType = builder.contentType;
        isCheckMD5 = builder.isCheckMD5;
    }
}
