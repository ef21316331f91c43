/*
 * Callback whose loadPhotoFinish receives one untyped Object argument.
 */
package com.fenledex.jj.interf;

public interface LoadPhotoFinishCallBack {
    void loadPhotoFinish(Object o);
}
