package com.fenrolia.yeguan.config;

/**
 * Business types of OSS uploads; they choose the folder of an object's key.
 */
public class SCAppConfig {
    public static final Integer OSS_CAR = 1;
    public static final int OSS_LICENSE = 2;
    public static final int OSS_FACE = 3;
    public static final int OSS_PDF_TESTREPORT = 4;
    public static final int OSS_CAR_VIDEO = 5;
    public static final int OSS_IM_MEDIA = 6;
    public static final int OSS_IM_SOUND = 7;
}
