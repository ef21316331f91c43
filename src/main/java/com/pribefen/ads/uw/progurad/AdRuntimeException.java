/*
 * Unchecked exception for SDK errors, built from either a message or a wrapped cause.
 */
package com.pribefen.ads.uw.progurad;

public final class AdRuntimeException extends RuntimeException {

    public AdRuntimeException(String msg) {
        super(msg);
    }

    public AdRuntimeException(Throwable throwable) {
        super(throwable);
    }

}
