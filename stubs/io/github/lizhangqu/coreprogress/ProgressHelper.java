// Stand-in for coreprogress (io.github.lizhangqu.coreprogress), which no registry here serves:
// wraps an OkHttp RequestBody and reports the bytes as they are written to the connection.
package io.github.lizhangqu.coreprogress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public final class ProgressHelper {

    private ProgressHelper() {
    }

    public static RequestBody withProgress(final RequestBody body, final ProgressListener listener) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                final long start = System.nanoTime();
                listener.onProgressStart(total);
                BufferedSink counted = Okio.buffer(new ForwardingSink(sink) {
                    private long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        float percent = total > 0 ? (float) written / total : -1f;
                        float seconds = Math.max(System.nanoTime() - start, 1L) / 1e9f;
                        listener.onProgressChanged(written, total, percent, written / seconds);
                    }
                });
                body.writeTo(counted);
                counted.flush();
                listener.onProgressFinish();
            }
        };
    }
}
