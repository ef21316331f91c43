/*
 * Runnable that calls finish() on the SplashNewActivity passed to its constructor whenever it
 * runs.
 */
package com.fenledex.jj.act;

class FinishRunnable implements Runnable {
    final SplashNewActivity activity;

    FinishRunnable(SplashNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.finish();
    }
}
