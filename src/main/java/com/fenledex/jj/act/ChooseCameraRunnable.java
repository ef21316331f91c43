/*
 * When run, clicks the activity's mTvChooseFromCamera view, if it is bound, so its click listener
 * runs as if tapped.
 */
package com.fenledex.jj.act;

class ChooseCameraRunnable implements Runnable {

    final UploadCIPActivity activity;

    ChooseCameraRunnable(final UploadCIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mTvChooseFromCamera != null) {
            activity.mTvChooseFromCamera.performClick();
        }
    }

}
