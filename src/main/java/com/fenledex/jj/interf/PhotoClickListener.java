/*
 * The same four callbacks as OnGvPhoneOptListener, declared as a separate type.
 */
package com.fenledex.jj.interf;

public interface PhotoClickListener {
    void onPhotoClick(int position);

    void go2Carema();

    void onCheckCountChanged(int selectCount);

    void preformOverCount();
}
