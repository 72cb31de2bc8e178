/*
 * Converts dip to pixels and reads colors by resource id.
 */
package com.fenrolia.yeguan.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class ResourceUtils {
    public static int dipToPx(Context context, float dip) {
        // Adding 0.5 before the cast rounds the result: 10 dip at density 2.75 is 27.5, which
        // gives 28.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
