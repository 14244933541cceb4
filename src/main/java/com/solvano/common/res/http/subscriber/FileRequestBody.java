/*
 * Wraps another RequestBody so that writing it reports upload progress. Length and content type
 * come straight from the wrapped body, and writeTo sends its bytes through a counting WrapSink.
 * Each chunk written adds to a running byte total. It then posts an update to the main thread 100
 * ms later, passing the total length and the bytes written so far to the ProgressCallBack.
 */
package com.solvano.common.res.http.subscriber;

import android.os.Handler;
import android.os.Looper;

import com.solvano.common.res.http.callback.ProgressCallBack;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class FileRequestBody<T> extends RequestBody {
    private RequestBody requestBody;
    private ProgressCallBack<T> callback;

    public FileRequestBody(RequestBody requestBody, ProgressCallBack<T> callback) {
        this.requestBody = requestBody;
        this.callback = callback;
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Wrapped again on every writeTo, so a body written twice goes to the sink of this call.
        BufferedSink bufferedSink = Okio.buffer(new WrapSink(sink));
        // The wrapped body writes into the Okio buffer, not the caller's sink, so the bytes reach
        // sink only through WrapSink.write, where they are counted.
        requestBody.writeTo(bufferedSink);
        //务必调用flush()
        bufferedSink.flush();
    }

    public class WrapSink extends ForwardingSink {

        /**
         * The Handler is bound to the main looper, so onLoading runs on the main thread whatever
         * thread performs the upload.
         */
        private Handler mHandler = new Handler(Looper.getMainLooper());
        //已经写入的长度
        long bytesWritten = 0L;
        //流总长度
        long contentLength = 0L;

        public WrapSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            // contentLength() resolves to the enclosing FileRequestBody's method, which may throw
            // IOException. Zero means not yet fetched, so for a body whose length really is zero
            // it is queried again on each write.
            if (contentLength == 0) {
                //获得contentLength的值
                contentLength = contentLength();
            }
            //增加当前写入的字节数
            bytesWritten += byteCount;

            // 切换到主线程
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Fields are read when the runnable runs, not when it was posted, so updates
                    // posted close together may all report the same, later total.
                    callback.onLoading(contentLength, bytesWritten);
                }
            }, 100);
        }
    }
}
