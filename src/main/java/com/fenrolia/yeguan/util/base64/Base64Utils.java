package com.fenrolia.yeguan.util.base64;

/**
 * Base64 as text.
 */
public class Base64Utils {

    /**
     * Standard Base64 of the bytes, without line breaks.
     */
    public static String encodeToString(byte[] data) {
        return new String(Base64.encodeBase64(data));
    }
}
