/*
 * Lets a cover upload report a toast, a failure, or success with a string.
 */
package com.fenledex.jj.view;

public interface UploadCoverNewView {
    void showToast(String s);

    void actionError();

    void actionSuccess(String s);
}
