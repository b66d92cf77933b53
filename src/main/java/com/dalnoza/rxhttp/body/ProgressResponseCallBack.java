/*
 * Callback contract for reporting how many bytes have been read so far against the total content
 * length.
 */
package com.dalnoza.rxhttp.body;

public interface ProgressResponseCallBack {
    void onResponseProgress(long bytesRead, long contentLength, boolean done);
}
