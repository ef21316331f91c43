/*
 * Loads a paged list of messages and marks or deletes single messages by id. Each subscription
 * uses CommonSubscriber, which splits responses into success and error, so these methods only
 * forward results to OnRequestListener on the main thread. The class is not a singleton: each
 * instance holds its own page counter. Paging therefore continues only while the same instance is
 * reused.
 */
package com.fenledex.jj.model;

import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.NewMessageInfo;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class Message3Model {

    /**
     * Next page to request: reset to 1 on refresh, advanced after each non-empty page. Example: a
     * refresh fetches page 1 with 20 messages, so the counter becomes 2. A later load that returns
     * nothing leaves it at 2.
     */
    private int mCurrentPageIndex = 1;

    public Message3Model() {

    }

    /**
     * isRefresh is passed back to both callbacks so the caller can replace or append the list.
     */
    public void fetchMessages(final boolean isRefresh, final OnRequestListener<List<NewMessageInfo>> listener) {
        if (isRefresh) {
            mCurrentPageIndex = 1;
        }
        HttpManagerNew.getInstance()
                .getHttpService()
                .fetchMessages(mCurrentPageIndex)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<NewMessageInfo>>() {
                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(e.getMessage(), isRefresh);
                        }
                    }

                    @Override
                    protected void success(List<NewMessageInfo> messageInfos) {
                        // A null or empty list does not advance the page, yet it is still passed
                        // to the listener as success, possibly as null.
                        if (messageInfos != null && messageInfos.size() > 0) {
                            // Advanced before the listener runs, so a follow-up request made from
                            // onSuccess asks for the following page.
                            ++mCurrentPageIndex;
                        }
                        if (listener != null) {
                            listener.onSuccess(messageInfos, isRefresh);
                        }
                    }
                });

    }

    /**
     * Marks the message with this id as read and forwards the raw result object with the flag
     * false.
     */
    public void markMessage(String id, final OnRequestListener<Object> listener) {
        HttpManagerNew.getInstance()
                .getHttpService()
                .markMessageHasRead(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(e.getMessage(), false);
                        }
                    }

                    @Override
                    protected void success(Object o) {
                        if (listener != null) {
                            listener.onSuccess(o, false);
                        }
                    }
                });
    }


    /**
     * Deletes by id; failures forward the throwable's message and successes forward the result
     * unchanged.
     */
    public void deleteMessage(String id, final OnRequestListener<Object> listener) {
        HttpManagerNew.getInstance()
                .getHttpService()
                .deleteMessage(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(e.getMessage(), false);
                        }
                    }

                    @Override
                    protected void success(Object o) {
                        if (listener != null) {
                            listener.onSuccess(o, false);
                        }
                    }
                });
    }
}
