/*
 * Request callback for one sent message. On success it closes the activity's progress dialog,
 * clears the input box and appends the text to the given page. On failure it closes the dialog and
 * shows the error.
 */
package com.fenledex.jj.act;

import com.fenledex.jj.fragment.HomeworkQuestionDetailFragment;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.util.ToastUtil;

class SendMessageListener implements OnRequestListener<Object> {
    final HomeworkQuestionDetailActivity activity;
    final HomeworkQuestionDetailFragment current;
    final String msg;

    SendMessageListener(HomeworkQuestionDetailActivity activity,
                        HomeworkQuestionDetailFragment current, String msg) {
        this.activity = activity;
        this.current = current;
        this.msg = msg;
    }

    @Override
    public void onSuccess(Object obj, boolean isRefresh) {
        // The dialog is closed first on both paths.
        activity.dismissDialog();
        activity.mEtMessage.setText("");
        current.addMessage(msg);
        ToastUtil.toast("发送成功!");
    }

    @Override
    public void onFailure(String errMsg, boolean isRefresh) {
        activity.dismissDialog();
        ToastUtil.toast("发送失败:" + errMsg);
    }
}
