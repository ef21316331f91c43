/*
 * Reports the outcome of a follow request back to PersonalCenter2Activity. Every reply or error
 * dismisses the loading dialog and clears STATUS_CONCERNING, so the activity accepts the next
 * follow tap. Errors toast their message after a failure prefix.
 */
package com.fenledex.jj.act;

import androidx.appcompat.app.AlertDialog;

import com.fenledex.jj.helper.httphelper.Subject.BaseSubject;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.util.ToastUtil;

class ConcernListener implements HttpLisenter<BaseSubject> {
    final AlertDialog loadingDialog;
    final PersonalCenter2Activity activity;

    ConcernListener(final PersonalCenter2Activity activity, final AlertDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override public void beforeRequest() {

    }

    @Override public void onComplete() {

    }

    @Override public void onNext(BaseSubject baseSubject) {
        DialogFactory.dismiss(loadingDialog);
        activity.STATUS_CONCERNING  = false;
        String message = baseSubject.message;
        if (baseSubject != null) {
            // Status 1 means success: mHasConcerned is set and supportInvalidateOptionsMenu
            // rebuilds the menu, so onPrepareOptionsMenu shows the followed title. Any other
            // status toasts the server's own message.
            if (baseSubject.status == 1) {
                activity.mHasConcerned = true;
                activity.supportInvalidateOptionsMenu();
                message = "关注成功";
            }
            ToastUtil.toast(message);
        }
    }

    @Override public void onError(String errorMessage) {
        DialogFactory.dismiss(loadingDialog);
        activity.STATUS_CONCERNING = false;
        ToastUtil.toast("关注失败:" + errorMessage);
    }
}
