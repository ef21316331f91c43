/*
 * Holds the result of a network request: status code, any exception, content headers, the request
 * URL and the body or error streams.
 */
package com.pribefen.android.libs.net;

import java.io.InputStream;

public class BaseResponse {

    public int code;
    public Exception exception;
    public long contentLength;
    public String contentType;
    public String contentEncoding;
    public String contentDisposition;

    public BaseResponse() {

    }

    /**
     * Used for failed requests. All other fields keep their zero or null defaults.
     */
    public BaseResponse(int code, Exception exception) {
        this.code = code;
        this.exception = exception;
    }

    public String requestUrl;

    public InputStream inputStream;
    public InputStream errorStream;
}
