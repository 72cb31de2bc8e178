package com.fenrolia.yeguan.util;

/**
 * Picture URLs.
 */
public class SCImageUrlUtils {

    /**
     * The original picture of an OSS picture URL: an image-processing query (x-oss-process, e.g. a
     * thumbnail resize) is dropped; other URLs are returned as they are.
     */
    public static String getImgUrl(String url) {
        int i = url.indexOf("?x-oss-process=");
        return i < 0 ? url : url.substring(0, i);
    }
}
