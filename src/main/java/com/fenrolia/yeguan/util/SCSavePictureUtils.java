/*
 * Saves pictures into an "sc" folder under the public Pictures directory and asks the media
 * scanner to add them to the gallery. The list overload runs an AsyncTask that takes the URLs one
 * at a time on a background thread and hands each to the single-URL overload. The single-URL
 * overload loads the image through Glide, or uses the supplied bitmap when the URL is "sccache",
 * and passes the result to BitmapUtil.bitmap2file. After the last URL, the listener's onFinish
 * runs on the main thread. The static overload encodes a bitmap as PNG into a file named by the
 * millisecond and returns its path, or "" when the bitmap is null or the write fails.
 */
package com.fenrolia.yeguan.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * 图片保存工具
 */

public class SCSavePictureUtils {

    /**
     * Declared volatile so that double-checked locking cannot give another thread a reference to a
     * half-built instance.
     */
    private volatile static SCSavePictureUtils instance;

    private SCSavePictureUtils() {}

    /**
     * The outer check skips locking once the instance exists. The inner check, made under the
     * class lock, stops two threads that both saw null from creating two instances.
     */
    public static SCSavePictureUtils getInstance() {
        if (instance == null) {
            synchronized (SCSavePictureUtils.class) {
                if (instance == null) {
                    instance = new SCSavePictureUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 异步保存多张图片
     * @param context
     * @param urls
     * @param back
     * @param listener
     */
    public void saveImage(final Context context, final List<String> urls, final Bitmap back, final SCSavePictureListener listener) {
        // With a null or empty list no task starts and the listener is never called.
        if (urls != null && urls.size() > 0) {
            final int count = urls.size();
            new AsyncTask<Void, Integer, Void>(){

                @Override
                protected Void doInBackground(Void... params) {

                    // Saves run in list order, one after another, on the background thread. Before
                    // each save, the 1-based index is published, for example 3 before the third
                    // URL.
                    for (int i = 0; i < urls.size(); i++) {
                        publishProgress(i + 1);
                        saveImage(context, urls.get(i), back);
                    }

                    return null;
                }

                @Override
                protected void onProgressUpdate(Integer... values) {
                    super.onProgressUpdate(values);
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    // Runs on the main thread once every URL has been tried, so the listener must
                    // be non-null whenever the list is non-empty.
                    listener.onFinish();
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }
            }.execute();
        }
    }

    /**
     * 保存一张图片
     * @param context
     * @param url
     */
    public void saveImage(Context context, String url, Bitmap cache) {
        Bitmap bitmap = null;
        // The literal "sccache" stands for "use the bitmap passed in" instead of downloading.
        if (!"sccache".equals(url)) {
            try {
                // get() blocks until Glide has loaded the full-size bitmap, so this overload has
                // to run off the main thread, as the list overload's task does.
                bitmap = Glide.with(context)
                        .asBitmap()
                        .load(SCImageUrlUtils.getImgUrl(url))
                        .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();
            } catch (InterruptedException e) {
                // If the load is interrupted or fails, bitmap stays null and is still passed on to
                // bitmap2file.
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        } else {
            bitmap = cache;
        }
        BitmapUtil.bitmap2file(context, bitmap);
    }

    /**
     * 保存图片到相册
     * @param context
     * @param bmp
     * @return
     */
    public static String saveImage(Context context, Bitmap bmp) {
        // A null bitmap returns "" before any folder or file is created.
        if (bmp == null) {
            return "";
        }
        // 首先保存图片
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile(), "sc"); // 注意小米手机必须这样获得public绝对路径
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // Files are named by the current millisecond, such as 1511758800000.png; while that name
        // is taken, the next millisecond's name is tried, so each picture keeps a file of its own.
        long time = System.currentTimeMillis();
        while (new File(appDir, time + ".png").exists()) {
            time++;
        }
        String fileName = time + ".png";
        File file = new File(appDir, fileName);

        // 创建字节输出流对象
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // 通过压缩来讲Bitmap对象写入流中
        bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);

        // 创建一个位图数组, 将字节输出流转换为字节数组
        ByteArrayInputStream bais = null;
        bais = new ByteArrayInputStream(bos.toByteArray());
        // The encoded bytes are copied to the file in chunks of up to 1024 bytes.
        byte[] buffer = new byte[1024];
        int temp = 0;
        BufferedInputStream bis = null;
        OutputStream os = null;
        BufferedOutputStream bos2 = null;
        try {
            bis = new BufferedInputStream(bais);
            os = new FileOutputStream(file);
            bos2 = new BufferedOutputStream(os);
            while ((temp = bis.read(buffer)) != -1) {
                bos2.write(buffer, 0, temp);
                bos2.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The finally block still closes the streams before "" is returned.
            return "";
        } finally {
            try {
                if (bis != null) bis.close();
                // Closing the buffered stream also closes the FileOutputStream it wraps.
                if (bos2 != null) bos2.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // 其次把文件插入到系统图库
        String path = file.getPath();

        // Asks the media scanner to add the file to the gallery. A copy that threw returned "" above.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        return path;
    }

    public void dismissProgressHUD() {

    }
}
