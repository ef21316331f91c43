/*
 * Presenter for an IMessageActView held through a WeakReference: fetch delegates to refresh with
 * book id 0, and refresh, when a view is attached, calls fetchSuccess with null.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.view.IMessageActView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.ref.WeakReference;

public class MessageActPresenter implements IMessageActPresenter {
    private WeakReference<IMessageActView> mViewRef;

    @Override
    public void fetch(RefreshLayout refreshLayout) {
        refresh(0, refreshLayout);
    }

    @Override
    public void refresh(int bookID, RefreshLayout refreshLayout) {

        if (!isViewRecycled()) {
            mViewRef.get().fetchSuccess(null);
        }
    }

    @Override
    public void loadMore(int bookID, RefreshLayout refreshLayout) {

    }

    @Override
    public void attachView(IMessageActView view) {
        mViewRef = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        // Unlike Message2Presenter, this clears the reference whenever one exists, even if the
        // view is already collected.
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    private boolean isViewRecycled() {
        return mViewRef == null || mViewRef.get() == null;
    }


}
