/*
 * Shrinks the fragment's mVUserAndVipRoot view by half the height in the given layout params,
 * applying the change only when the new height stays positive.
 */
package com.fenledex.jj.fragment;

import android.view.ViewGroup;

class ShrinkUserRootRunnable implements Runnable {

    final ViewGroup.LayoutParams vipBgLp;
    final MineNewFragment fragment;

    ShrinkUserRootRunnable(final MineNewFragment fragment, final ViewGroup.LayoutParams vipBgLp) {
        this.fragment = fragment;
        this.vipBgLp = vipBgLp;
    }

    @Override
    public void run() {
        final ViewGroup.LayoutParams layoutParams = fragment.mVUserAndVipRoot.getLayoutParams();
        if (layoutParams != null && vipBgLp != null) {
            // For example, a root of 400 and a background of 200 give 300. A root height that is a
            // negative constant such as MATCH_PARENT gives a non-positive value and is left
            // unchanged.
            final int newHeight = layoutParams.height - vipBgLp.height / 2;
            if (newHeight > 0) {
                layoutParams.height = newHeight;
                fragment.mVUserAndVipRoot.setLayoutParams(layoutParams);
            }
        }
    }
}
