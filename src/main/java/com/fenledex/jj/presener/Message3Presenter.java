/*
 * Loads, marks read and deletes messages for an IMessageView3 through a Message3Model it creates
 * itself. It uses getView and isViewRecycled inherited from BasePresenter, checking the view
 * before each call back, and a successful read also updates MessageManager and posts a
 * ReadMessageEvent on the default EventBus.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.bean.NewMessageInfo;
import com.fenledex.jj.event.ReadMessageEvent;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.model.Message3Model;
import com.fenledex.jj.view.IMessageView3;
import com.taltetia.common.home.utils.MessageManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Message3Presenter extends IMessage3Presenter {
    private Message3Model mModel;

    public Message3Presenter() {
        mModel = new Message3Model();
    }

    @Override
    public void fetchMessages(boolean isRefresh) {
        if (!isViewRecycled()) {
            // Loading is shown only if a view is attached; the request is sent either way.
            getView().showLoading();
        }
        mModel.fetchMessages(isRefresh, new OnRequestListener<List<NewMessageInfo>>() {
            @Override
            public void onSuccess(List<NewMessageInfo> result, boolean isRefresh) {
                if (!isViewRecycled()) {
                    getView().dismissLoading();
                    getView().fetchMessagesSuccess(isRefresh, result);
                }
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                if (!isViewRecycled()) {
                    getView().dismissLoading();
                    // Loading is dismissed on both outcomes before the result is passed on.
                    getView().fetchMessagesFailure(isRefresh, errMsg);
                }
            }
        });
    }

    @Override
    public void readMessage(final String id, final int position) {
        mModel.markMessage(id, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object result, boolean isRefresh) {
                // These run before the view check, so the read count and event are updated even
                // when no view is attached.
                MessageManager.getInstance().readMessage();
                EventBus.getDefault().post(new ReadMessageEvent(id));
                if (!isViewRecycled()) {
                    getView().markMessageSuccess(id, position);
                }
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                if (!isViewRecycled()) {
                    getView().markMessageFailure(errMsg);
                }
            }
        });
    }

    @Override
    public void deleteMessage(final String id, final int position) {
        mModel.deleteMessage(id, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object result, boolean isRefresh) {
                // Unlike readMessage, a successful delete touches neither MessageManager nor
                // EventBus.
                if (!isViewRecycled()) {
                    getView().deleteMessageSuccess(id, position);
                }
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                if (!isViewRecycled()) {
                    getView().deleteMessageFailure(errMsg);
                }
            }
        });
    }
}
