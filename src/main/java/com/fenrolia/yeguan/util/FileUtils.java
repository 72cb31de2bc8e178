/*
 * File helpers. getFileNameByUri asks the content provider for the display name of a content Uri
 * and otherwise uses the Uri's last path segment. getFileMD5 streams a file through an MD5 digest.
 */
package com.fenrolia.yeguan.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtils {

    /**
     * The file's display name: the provider's DISPLAY_NAME for a content Uri, else the last path
     * segment.
     */
    public static String getFileNameByUri(Context context, Uri uri) {
        // The last segment is the fallback, and it is kept when the query returns no cursor or no
        // row.
        String name = uri.getLastPathSegment();
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Column 0 is DISPLAY_NAME, the only column asked for.
                    name = cursor.getString(0);
                }
                cursor.close();
            }
        }
        return name;
    }

    /**
     * MD5 of the file's bytes as 32 lower-case hex digits, or null when it can't be read.
     */
    public static String getFileMD5(File file) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(file);
            // Reading in 8 KB chunks keeps memory use flat for large files.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            in.close();
            // The digest is taken as a positive BigInteger and formatted with %032x, which pads
            // with leading zeros, so a digest whose first byte is 0x00 still gives 32 digits.
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            // A read error and a missing MD5 algorithm both give null.
            return null;
        }
    }
}
