package com.fenrolia.yeguan.net.http;

/**
 * Progress of a transfer in bytes; done is true on the last call.
 */
public interface ProgressListener {
    void onProgress(long currentBytes, long contentLength, boolean done);
}
