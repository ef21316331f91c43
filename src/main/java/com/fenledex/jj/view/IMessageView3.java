/*
 * Message-list callbacks: fetch success or failure with an mDataIsNull flag, delete and mark
 * results that carry messageId only on success, and loading toggles.
 */
package com.fenledex.jj.view;

import com.fenledex.jj.bean.NewMessageInfo;

import java.util.List;

public interface IMessageView3 {

    void fetchMessagesSuccess(boolean mDataIsNull, List<NewMessageInfo> data);

    void fetchMessagesFailure(boolean mDataIsNull, String errorMsg);

    void deleteMessageSuccess(String successMsg, int messageId);

    void deleteMessageFailure(String msg);

    void markMessageSuccess(String msg, int messageId);

    void markMessageFailure(String msg);
    
    void showLoading();

    void dismissLoading();
}
