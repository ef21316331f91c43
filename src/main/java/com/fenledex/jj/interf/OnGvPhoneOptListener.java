/*
 * Callbacks for photo click by position, go2Carema, count change, preformOverCount.
 */
package com.fenledex.jj.interf;

public interface OnGvPhoneOptListener {
    void onPhotoClick(int position);

    void go2Carema();

    void onCheckCountChanged(int selectCount);

    void preformOverCount();
}
