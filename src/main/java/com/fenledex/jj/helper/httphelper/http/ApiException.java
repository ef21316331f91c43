/*
 * Exception that carries an error code; the constructor leaves the public message field null until
 * it is assigned.
 */
package com.fenledex.jj.helper.httphelper.http;

public class ApiException extends Exception {
    public ApiException(Throwable cause, int errorCode) {
        super(cause);
        this.code = errorCode;
    }

    public int code;
    public String message;
}
