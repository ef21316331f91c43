/*
 * Requires an implementing screen to hide and show the soft keyboard on demand.
 */
package com.fenledex.jj.view;

public interface SinglePhotoCommitActView {
    void hideSoftInput();
    void showSoftInput();
}
