/*
 * Null-tolerant wrappers around Handler posting and removal calls. Each method returns silently
 * when the handler is null, so callers can use them after dropping a handler without checking it
 * themselves.
 */
package com.draravik.utils;

import android.os.Handler;

public class HandlerHelper {

	public static void postDelayed(Handler handler, Runnable runnable, long delayMillis) {
		if (handler == null) {
			return;
		}
		handler.postDelayed(runnable, delayMillis);
	}

	public static void post(Handler handler, Runnable r){
		if (handler == null) {
			return;
		}
		handler.post(r);
	}

	/**
	 * 清除等待队列内的runnable
	 *
	 * {@link Handler#removeCallbacks(Runnable)}
	 */
	public static void clear(Handler handler, Runnable runnable){
		if (handler == null) {
			return;
		}
		// removeCallbacks removes only pending posts of this exact Runnable instance; other queued
		// work stays.
		handler.removeCallbacks(runnable);
	}

	/**
	 * 清除等待队列内的message
	 *
	 * @see Handler#removeCallbacksAndMessages(Object)
	 */
	public static void clear(Handler handler){
		if (handler == null) {
			return;
		}
		// A null token removes every pending callback and message on this handler, not only those
		// tagged with a token.
		handler.removeCallbacksAndMessages(null);
	}
}
