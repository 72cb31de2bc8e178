package com.fenrolia.yeguan.util.base64;

public class Base64 {

    /**
     * Standard Base64 of the bytes, without line breaks.
     */
    public static byte[] encodeBase64(byte[] data) {
        return android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
    }
}
