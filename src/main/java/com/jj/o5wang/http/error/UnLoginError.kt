/*
 * Plain Exception subclass that only passes its required message through.
 */
package com.jj.o5wang.http.error

class UnLoginError(msg:String) : Exception(msg)
