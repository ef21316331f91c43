/*
 * Holds the parts of an OkHttp response in public fields: status code, message, request, protocol,
 * headers, body, and the send and receive times in milliseconds.
 */
package com.fenledex.jj.bean;

import okhttp3.Headers;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;

public class ResponseWrapper {
    public  int code;
    public  String message;
    public Request request;
    public  Protocol protocol;
    public Headers headers;
    public ResponseBody body;
    public long sentRequestAtMillis;
    public  long receivedResponseAtMillis;
}
