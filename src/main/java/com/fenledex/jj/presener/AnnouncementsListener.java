/*
 * Relays an announcements request's outcome to the view of the Home2FragPresenter it holds. On
 * success the view gets the list with a null message; on failure it gets null data with the error
 * text.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.interf.OnRequestListener;

import java.util.List;

class AnnouncementsListener implements OnRequestListener<List<String>> {
    private final Home2FragPresenter presenter;

    /**
     * Creates a new instance of AnnouncementsListener.
     */
    AnnouncementsListener(final Home2FragPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<String> result, boolean isRefresh) {
        // Results that arrive after the view is recycled are dropped, and the isRefresh flag is
        // not passed on.
        if(!presenter.isViewRecycled()){
            presenter.mViewRef.get().fetchAnnouncementsResult(true,result,null);
        }
    }

    @Override
    public void onFailure(String errMsg, boolean isRefresh) {
        if(!presenter.isViewRecycled()){
            presenter.mViewRef.get().fetchAnnouncementsResult(false,null,errMsg);
        }
    }
}
