/*
 * Plays one full-text sentence file through realPlay2 and then calls qwbfPay2 with the next index,
 * whether the clip completes or fails to play, the same step the inline chain in qwbfPay2 takes.
 */
package com.fenledex.jj.act;

import com.fenledex.jj.interf.OnRequestListener;

class QwbfPlayRunnable implements Runnable {

    final ActivityBookGenDuDetail activity;
    private final String path;
    private final int posotion;

    QwbfPlayRunnable(final ActivityBookGenDuDetail act, String path, int posotion) {
        this.activity = act;
        this.path = path;
        this.posotion = posotion;
    }

    @Override
    public void run() {
        activity.realPlay2(path, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object result, boolean isRefresh) {

                activity.qwbfPay2(posotion + 1);
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {

                activity.qwbfPay2(posotion + 1);
            }
        });
    }
}
