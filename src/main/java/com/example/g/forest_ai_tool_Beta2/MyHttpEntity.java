/*
 * Wraps an Apache HttpEntity so that writing its body reports progress to a ProgressListener as a
 * percentage of the content length. writeTo wraps the output stream in ProgressOutputStream and
 * lets the wrapped entity write through it.
 */
package com.example.g.forest_ai_tool_Beta2;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

public class MyHttpEntity extends HttpEntityWrapper {

    public interface ProgressListener {
        void transferred(float num);
    }
    private ProgressListener progressListener;
    public MyHttpEntity(HttpEntity wrapped,ProgressListener progressListener) {
        super(wrapped);
        this.progressListener = progressListener;
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        // Wrap the stream once so that written bytes are reported as progress
        OutputStream os = (outstream instanceof ProgressOutputStream)
                ? outstream : new ProgressOutputStream(outstream, progressListener, getContentLength());

        // wrappedEntity is the entity HttpEntityWrapper holds, so the content and its length come
        // from it unchanged.
        wrappedEntity.writeTo(os);
    }

    /**
     * Counts bytes passed through the two array write methods. Bytes written one at a time through
     * write(int) go to the stream without being counted.
     */
    public static class ProgressOutputStream extends FilterOutputStream {
        private final ProgressListener progressListener;
        private long transferred;
        private long total;

        public ProgressOutputStream(OutputStream out, ProgressListener progressListener, long total) {
            super(out);
            this.progressListener = progressListener;
            this.transferred = 0;
            this.total = total;
        }

        @Override
        public void write(byte[] buffer, int offset, int length) throws IOException {
            out.write(buffer, offset, length);
            transferred += length;
            // The listener is called after every array write with the cumulative percentage.
            progressListener.transferred(getCurrentProgress());
        }

        @Override
        public void write(byte[] buffer) throws IOException {
            out.write(buffer);
            transferred += buffer.length;
            progressListener.transferred(getCurrentProgress());
        }

        // Percentage of the total content length written so far
        private float getCurrentProgress() {
            // For example, 2048 of 8192 bytes gives 25.0. A total of 0 gives Infinity or NaN from
            // the float division rather than an exception.
            return (float) transferred / total * 100.0f;
        }
    }
}
