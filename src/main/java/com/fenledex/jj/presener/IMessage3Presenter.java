/*
 * Abstract presenter contract for IMessageView3: paged message fetching with a refresh flag, plus
 * marking read and deleting by id and list position.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.view.IMessageView3;

public abstract class IMessage3Presenter extends BasePresenter<IMessageView3> {
    public abstract void fetchMessages(boolean isRefresh);

    public abstract void readMessage(String id, int position);

    public abstract void deleteMessage(String id, int position);
}
