/*
 * Signals a passed check, or shows a toast text.
 */
package com.fenledex.jj.view;

public interface UploadDetailNewView {
    void checkSuccess();

    void showToast(String s);
}
