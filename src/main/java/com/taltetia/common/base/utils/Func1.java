/*
 * Alias of FunctionAdapter adding no members; subclasses implement call.
 */
package com.taltetia.common.base.utils;

public abstract class Func1<T, R> extends FunctionAdapter<T, R> {
}
