/*
 * Alias of ActionAdapter adding no members; subclasses still implement call.
 */
package com.taltetia.common.base.utils;

public abstract class Action1<T> extends ActionAdapter<T>{
}
