/*
 * Relays a user profile request's outcome to the view of the Home2FragPresenter it holds. The view
 * gets the profile on success or the error text on failure, with the other argument passed as
 * null.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.bean.UserProfileBean;
import com.fenledex.jj.interf.OnRequestListener;

class UserInfosListener implements OnRequestListener<UserProfileBean> {
    private final Home2FragPresenter presenter;

    /**
     * Creates a new instance of UserInfosListener.
     */
    UserInfosListener(final Home2FragPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(UserProfileBean result, boolean isRefresh) {
        // Results that arrive after the view is recycled are dropped, and isRefresh is not
        // forwarded to the view.
        if(!presenter.isViewRecycled()){
            presenter.mViewRef.get().fetchUserInfosResult(true, result, null);
        }
    }

    @Override
    public void onFailure(String errMsg, boolean isRefresh) {
        if(!presenter.isViewRecycled()){
            presenter.mViewRef.get().fetchUserInfosResult(false, null, errMsg);
        }
    }
}
