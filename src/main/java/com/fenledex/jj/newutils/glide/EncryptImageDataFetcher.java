/*
 * Glide DataFetcher that downloads a CustomGlideUrl synchronously with OkHttp and hands Glide an
 * InputStream, rearranging the body when the URL marks it. URLs containing ".zjox" are fully
 * buffered and passed through decrypt, those containing ".zjo" are buffered with their first byte
 * dropped, and all others stream the body directly. Body and stream are kept in fields so
 * cleanup() can close them after Glide finishes, and the in-flight Call is kept so cancel() can
 * abort it. Every outcome is reported through the callback.
 */
package com.fenledex.jj.newutils.glide;

import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.fenledex.jj.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class EncryptImageDataFetcher implements DataFetcher<InputStream> {
    private final Call.Factory client;
    private final CustomGlideUrl url;
    private InputStream stream;
    private ResponseBody responseBody;
    /**
     * Volatile because cancel() may run on another thread while loadData blocks in execute().
     */
    private volatile Call call;

    public EncryptImageDataFetcher(Call.Factory client, CustomGlideUrl url) {
        Logger.d("EncryptImageDataFetcher", "newInstance");
        this.client = client;
        this.url = url;
    }

    @Override
    public void loadData(Priority priority, final DataCallback<? super InputStream> callback) {
        Logger.d("EncryptImageDataFetcher", "loadData()");
        // Every header from the model's Headers map is copied onto the request.
        Request.Builder requestBuilder = new Request.Builder().url(url.getUrl());
        Headers headers = url.getHeaders();
        if (headers != null && headers.getHeaders() != null) {
            // Add all the headers
            for (Map.Entry<String, String> headerEntry : headers.getHeaders().entrySet()) {
                requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
            }
        }
        Request request = requestBuilder.build();

        try {
            // Stored before execute() so a concurrent cancel() can abort the blocking call.
            call = client.newCall(request);
            Response response = call.execute();
            responseBody = response.body();
            // Non-2xx responses become an IOException, which the outer catch turns into
            // onLoadFailed.
            if (!response.isSuccessful()) {
                throw new IOException("Request failed with code: " + response.code());
            }
            long contentLength = responseBody.contentLength();

            String originUrl = !TextUtils.isEmpty(url.getUrl()) ?
                    url.getUrl()
                    : null;

            Logger.d("EncryptImageDataFetcher", "original url = " + originUrl);
            Logger.d("EncryptImageDataFetcher", "encrypted=" + (!TextUtils.isEmpty(originUrl) && originUrl.contains(".zjo")));
            if (!TextUtils.isEmpty(originUrl)) {
                // Checked before ".zjo" because every ".zjox" URL also contains ".zjo".
                if (originUrl.contains(".zjox")) {// 新的加密图解密方式
                    try {
                        byte[] bytes = decrypt(responseBody.bytes());
                        // One less than the response length, since decrypt drops the first byte.
                        stream = ContentLengthInputStream.obtain(new ByteArrayInputStream(bytes), contentLength - 1);
                    } catch (Throwable t) {
                        throw t;
                    }
                } else if (originUrl.contains(".zjo")) {
                    byte[] bytes = responseBody.bytes();
                    // Drops the first byte and lowers the length to match: a 10-byte body yields 9
                    // bytes; an empty body passes through unchanged.
                    if (bytes != null && bytes.length > 0) {
                        byte[] bytes1 = new byte[bytes.length - 1];
                        System.arraycopy(bytes, 1, bytes1, 0, bytes.length - 1);
                        bytes = bytes1;
                        contentLength--;
                    }
                    Logger.d("EncryptImageDataFetcher", "返回数据");
                    stream = ContentLengthInputStream.obtain(new ByteArrayInputStream(bytes), contentLength);
                } else {
                    // Unmarked URLs are streamed straight from the response without buffering.
                    stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
                }
            } else {
                stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
            }

            if (callback != null) callback.onDataReady(stream);
        } catch (Throwable e) {
            // Any Throwable, including the status IOException, is reported as a new Exception
            // carrying only the message.
            if (callback != null) callback.onLoadFailed(new Exception(e.getMessage()));
        }
    }

    /**
     * 解密 .zjox 图片数据：重排前部字节后去掉首字节
     */
    private byte[] decrypt(byte[] sources) {
        // Null or empty input counts as length zero, so nothing is rearranged or trimmed and the
        // input comes back as is.
        int sourceLength = sources != null && sources.length > 0 ? sources.length : 0;
        // len is a third of the length rounded up; the first 2*len bytes are split into even
        // positions (b1) and odd positions (b2). Example with bytes s0..s5: len 2, b1 = [s0,s2],
        // b2 = [s1,s3].
        int len = (int) Math.ceil(sourceLength / 3.0);
        byte[] b1;
        byte[] b2;
        if (len > 0) {
            b1 = new byte[len];
            b2 = new byte[len];
            for (int i = 0; i < len; i++) {
                b1[i] = sources[i * 2];
                b2[i] = sources[i * 2 + 1];
            }
            byte temp;
            // Reverses b1 in place by swapping from both ends; the example's b1 becomes [s2,s0].
            for (int i = 0; i < len / 2; i++) {
                temp = b1[i];
                b1[i] = b1[len - 1 - i];
                b1[len - 1 - i] = temp;
            }

            // Writes reversed evens, then odds, over the front 2*len bytes and leaves the tail
            // alone: the example array becomes s2,s0,s1,s3,s4,s5.
            System.arraycopy(b1, 0, sources, 0, len);

            System.arraycopy(b2, 0, sources, len, len);
        }
        // Drops the first byte, so the example returns s0,s1,s3,s4,s5, which is why loadData
        // lowers the content length by one.
        if (sources != null && sources.length > 0) {
            byte[] bytes1 = new byte[sources.length - 1];
            System.arraycopy(sources, 1, bytes1, 0, sources.length - 1);
            sources = bytes1;
        }
        return sources;
    }

    @Override
    public void cleanup() {
        // Stream is closed before the body it may wrap; a close failure is ignored so the body
        // still gets closed.
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // Ignored
        }
        if (responseBody != null) {
            responseBody.close();
        }
    }

    @Override
    public void cancel() {
        // Reads the volatile field once so the null check and cancel act on the same Call.
        Call local = call;
        if (local != null) {
            local.cancel();
        }
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
