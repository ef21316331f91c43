/*
 * Message-page callbacks with untyped Object data, errors and notices.
 */
package com.fenledex.jj.view;

/**
 * 消息页，服务接口
 */
public interface IMessageActView {

    void fetchSuccess(Object data);

    void fetchError(String errorMsg);

    void showNoticeMessage(String statusMsg);
}
