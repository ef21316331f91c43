/*
 * Downloads an image with OkHttp for Glide and turns the body into an InputStream based on markers
 * in the URL. A URL containing ".zjox" has its bytes rearranged and its first byte dropped. A URL
 * containing only ".zjo" just has its first byte dropped. Any other URL streams the body
 * unchanged. loadData runs the call synchronously and stores the stream and body in fields, so
 * cleanup can close them later. cancel reads the shared volatile call from whichever thread Glide
 * uses.
 */
package com.ralvevan.jj.newutils.glide;

import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.jj.common.utils.Logger;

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
    /**
     * Both fields are set during loadData and closed in cleanup, so cleanup must run after loading
     * finishes.
     */
    private InputStream stream;
    private ResponseBody responseBody;
    /**
     * This field is volatile because cancel may read it from a thread other than the one running
     * loadData.
     */
    private volatile Call call;

    public EncryptImageDataFetcher(Call.Factory client, CustomGlideUrl url) {
        Logger.INSTANCE.d("EncryptImageDataFetcher", "newInstance");
        this.client = client;
        this.url = url;
    }


    @Override
    public void loadData(Priority priority, final DataCallback<? super InputStream> callback) {
        Logger.INSTANCE.d("EncryptImageDataFetcher", "loadData()");
        Request.Builder requestBuilder = new Request.Builder().url(url.getUrl());
        Headers headers = url.getHeaders();
        // Every header entry is added with addHeader, so a duplicate key is sent more than once
        // rather than replaced.
        if (headers != null && headers.getHeaders() != null) {
            for (Map.Entry<String, String> headerEntry : headers.getHeaders().entrySet()) {
                String key = headerEntry.getKey();
                String value = headerEntry.getValue();
                requestBuilder.addHeader(key, value);
            }
        }
        Request request = requestBuilder.build();
        try {
            call = client.newCall(request);
            // execute blocks the calling thread until the response arrives, so this fetcher relies
            // on being run off the main thread.
            Response response = call.execute();
            responseBody = response.body();
            if (response.isSuccessful()) {
                long contentLength = responseBody.contentLength();
                String originalUrl = null;
                if (!TextUtils.isEmpty(url.getUrl())) {
                    originalUrl = url.getUrl();
                }

                Logger.INSTANCE.d("EncryptImageDataFetcher", "original url = " + originalUrl);
                boolean encrypted = false;
                // This flag is only logged, and the branches below repeat the URL check
                // themselves.
                if (!TextUtils.isEmpty(originalUrl) && originalUrl.contains(".zjo")) {
                    encrypted = true;
                }
                Logger.INSTANCE.d("EncryptImageDataFetcher", "encrypted=" + encrypted);
                if (!TextUtils.isEmpty(originalUrl)) {
                    // ".zjox" is tested before ".zjo" because any URL containing ".zjox" also
                    // contains ".zjo" and would otherwise take the simpler branch.
                    if (originalUrl.contains(".zjox")) {
                        try {
                            byte[] source = responseBody.bytes();
                            byte[] result = decrypt(source);
                            InputStream bis = new ByteArrayInputStream(result);
                            // The length passed here is the server's length minus one, matching
                            // the one byte that decrypt removes.
                            stream = ContentLengthInputStream.obtain(bis, contentLength - 1);
                        } catch (Throwable e) {
                            throw e;
                        }
                    } else if (originalUrl.contains(".zjo")) {
                        // The whole body is read into memory, and its first byte is skipped. For
                        // example, 5 bytes become the 4 bytes at indexes 1 to 4, and contentLength
                        // is lowered by the same one byte. An empty body is passed through
                        // unchanged.
                        byte[] source = responseBody.bytes();
                        if (source != null && source.length > 0) {
                            byte[] result = new byte[source.length - 1];
                            System.arraycopy(source, 1, result, 0, source.length - 1);
                            source = result;
                            contentLength = contentLength - 1;
                        }
                        Logger.INSTANCE.d("EncryptImageDataFetcher", "返回数据");
                        InputStream bis = new ByteArrayInputStream(source);
                        stream = ContentLengthInputStream.obtain(bis, contentLength);
                    } else {
                        stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
                    }
                } else {
                    // When the URL is empty, no marker can match, so the body is streamed as is.
                    stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
                }

                if (callback != null) {
                    callback.onDataReady(stream);
                }
            } else {
                // A non-2xx status is thrown here so that it reaches the same failure path as
                // network errors.
                throw new IOException("Request failed with code: " + response.code());
            }
        } catch (Throwable e) {
            if (callback != null) {
                callback.onLoadFailed(new Exception(e.getMessage()));
            }
        }
    }

    /*
    解密时：前半部分与后半部分交换。偶数顺序的字符与单数字符交换，步骤如下：
    1.根据图片的byte数组的长度生成byte数组的偶数位以及单数位。
    2.前半部分位置与后半部分位置交换。
    3.偶数位的集合于单数位的集合进行重新组装
     */

    private byte[] decrypt(byte[] zjoxStream) {
        int secondLength = 0;

        if (zjoxStream != null && zjoxStream.length > 0) {
            // secondLength is one third of the length, rounded up. For example, 6 bytes give 2,
            // and 7 bytes give 3.
            secondLength = (int) Math.ceil(zjoxStream.length / (double) 3);
        }

        if (secondLength > 0) {
            int size = secondLength;
            byte[] beforePart = new byte[secondLength];
            byte[] afterPart = new byte[secondLength];
            // The first 2*size bytes are split into bytes at even indexes and bytes at odd
            // indexes, and the even-index group is then reversed. With 6 bytes b0..b5 and size 2,
            // before becomes [b2,b0] and after becomes [b1,b3].
            for (int i = 0; i < size; i++) {
                beforePart[i] = zjoxStream[i * 2];
                afterPart[i] = zjoxStream[i * 2 + 1];
            }

            //交换前半部分与后半部分的数据
            for (int i = 0; i < size / 2; i++) {
                byte temp = beforePart[i];
                beforePart[i] = beforePart[size - 1 - i];
                beforePart[size - 1 - i] = temp;
            }

            // Both groups are written back over the front of the same array, even-index group
            // first, and bytes past 2*secondLength stay where they were. The example above becomes
            // [b2,b0,b1,b3,b4,b5].
            System.arraycopy(beforePart, 0, zjoxStream, 0, secondLength);
            System.arraycopy(afterPart, 0, zjoxStream, secondLength, secondLength);
        }

        // As in the ".zjo" branch, the first byte is dropped, so the example ends as
        // [b0,b1,b3,b4,b5].
        if (zjoxStream != null && zjoxStream.length > 0) {
            byte[] result = new byte[zjoxStream.length - 1];
            System.arraycopy(zjoxStream, 1, result, 0, zjoxStream.length - 1);
            zjoxStream = result;
        }

        return zjoxStream;
    }

    @Override
    public void cleanup() {

        // Closing the stream can fail, and that failure is ignored so the response body is still
        // closed afterwards.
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

        // The volatile field is copied to a local first, so the null check and the cancel act on
        // the same Call.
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
        // Reporting REMOTE tells Glide the data came from the network.
        return DataSource.REMOTE;
    }
}
