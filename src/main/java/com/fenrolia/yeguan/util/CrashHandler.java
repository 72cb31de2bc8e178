/*
 * Process-wide handler for uncaught exceptions, used through the single INSTANCE. init sets the
 * crash folder under the app's files directory and installs this object in front of the previous
 * default handler. uncaughtException writes the thread name and stack trace to a timestamped log,
 * then passes the crash on.
 */
package com.fenrolia.yeguan.util;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records an uncaught exception to a file under the app's files/crash folder, then hands it on
 * to the handler that was in place before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private File mCrashDir;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mCrashDir = new File(context.getFilesDir(), "crash");
        // The check keeps a second init from recording this object as its own previous handler,
        // which would make it call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        mCrashDir.mkdirs();
        // The name has one-second resolution, so two crashes in the same second write to the same
        // file name.
        String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA).format(new Date());
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(mCrashDir, "crash-" + time + ".log")))) {
            writer.println("thread: " + thread.getName());
            ex.printStackTrace(writer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Handing on lets the previous handler carry out its own handling after the log is
        // written.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
