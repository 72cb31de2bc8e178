/*
 * Glide loading helpers for image views. Each URL first goes through source, which puts a server
 * base in front of a path-like key that is not a local file. The overloads differ in the request
 * owner (the view or a context), in placeholder and error images, in a circle crop, and in loading
 * a GIF resource.
 */
package com.fenrolia.yeguan.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.io.File;

public class GlideUtil {
    // A url beginning with "/" that is no local file is a stored key on the picture host.
    private static String source(String url) {
        // The base comes from the system property yeguan.server, with a built-in default. For
        // example, "/a/b.jpg" with no such file becomes the base followed by "/a/b.jpg", while an
        // existing local path or an http URL is left as it is.
        return url != null && url.startsWith("/") && !new File(url).exists()
                ? System.getProperty("yeguan.server", "https://img.cdn.example") + url : url;
    }

    public static void loadImg(String url, ImageView imageView) {
        Glide.with(imageView).load(source(url)).into(imageView);
    }

    public static void loadImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(source(url)).into(imageView);
    }

    public static void loadImg(Context context, String url, ImageView imageView, int errorRes) {
        // The same resource serves as the placeholder while loading and as the image on failure.
        Glide.with(context).load(source(url)).placeholder(errorRes).error(errorRes).into(imageView);
    }

    public static void loadRoundImg(Context context, String url, ImageView imageView, int errorRes) {
        Glide.with(context).load(source(url)).transform(new CircleCrop()).placeholder(errorRes).error(errorRes).into(imageView);
    }

    public static void loadGifResource(Context context, int resId, ImageView imageView) {
        Glide.with(context).asGif().load(resId).into(imageView);
    }
}
