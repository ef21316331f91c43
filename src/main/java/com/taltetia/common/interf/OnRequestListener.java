/*
 * Generic callback that receives either typed result data or an error string.
 */
package com.taltetia.common.interf;

public interface OnRequestListener<T> {
	void onSuccess(T data);

	void onFailure(String error);
}
