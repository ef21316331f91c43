/*
 * Handles the reply to an unfollow request in the same way as the follow handler. Each reply or
 * error dismisses the loading dialog and clears STATUS_DISCONCERNING on the activity, so another
 * unfollow can start.
 */
package com.fenledex.jj.act;

import androidx.appcompat.app.AlertDialog;

import com.fenledex.jj.helper.httphelper.Subject.BaseSubject;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.util.ToastUtil;

class DisconcernListener implements HttpLisenter<BaseSubject> {
    final AlertDialog loadingDialog;
    final PersonalCenter2Activity activity;

    DisconcernListener(final PersonalCenter2Activity activity, final AlertDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override public void beforeRequest() {
    }

    @Override public void onComplete() {

    }

    @Override public void onNext(BaseSubject baseSubject) {
        DialogFactory.dismiss(loadingDialog);
        activity.STATUS_DISCONCERNING = false;
        String message = baseSubject.message;
        // Only status 1 clears mHasConcerned and rebuilds the menu, which brings back its inflated
        // title. Otherwise the server's message is toasted unchanged. Errors show a fixed network
        // hint rather than the error text.
        if (baseSubject.status == 1) {
            activity.mHasConcerned = false;
            activity.supportInvalidateOptionsMenu();
            message = "取关成功!";
        }
        ToastUtil.toast(message);
    }

    @Override public void onError(String errorMessage) {
        DialogFactory.dismiss(loadingDialog);
        ToastUtil.toast("取关失败:" + "请检查网络");
        activity.STATUS_DISCONCERNING = false;
    }
}
