/*
 * Gives the throwable extensions in this package a single shared hook to call on UnLoginError.
 */
package com.jj.o5wang.http

object ErrorHandler {

    fun processUnLoginError() {
    }
}
