/*
 * Wraps a request body so that each chunk written to the network is counted and reported to a
 * progress callback. Content type and length pass straight through to the delegate. writeTo routes
 * the delegate's output through a counting sink.
 */
package com.dalnoza.rxhttp.body;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 上传文件的请求体，写出时上报已写字节数。
 */
public class ProgressRequestBody extends RequestBody {
    private final RequestBody delegate;
    private final ProgressResponseCallBack callBack;

    public ProgressRequestBody(RequestBody delegate, ProgressResponseCallBack callBack) {
        this.delegate = delegate;
        this.callBack = callBack;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // An unknown length (-1) means done stays false, since written never equals it.
        final long total = contentLength();
        // A new counter per writeTo call, so a body written again starts from 0. With a 10000-byte
        // body written as 8192 and then 1808 bytes, the callback gets (8192, 10000, false), then
        // (10000, 10000, true).
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                callBack.onResponseProgress(written, total, written == total);
            }
        });
        delegate.writeTo(counting);
        // The buffered wrapper keeps bytes until flushed; without this, the last chunk and its
        // final callback would never reach the real sink.
        counting.flush();
    }
}
