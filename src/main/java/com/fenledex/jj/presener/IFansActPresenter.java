/*
 * An interface with its own attachView and detachView; concern and unConcern take the follower id
 * as a string plus a position, unlike IConcernFragPresenter's integer id.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.view.IFansView;

public interface IFansActPresenter {
    void attachView(IFansView view);
    void detachView();

    void fetch();
    void refresh();
    void loadmore();

    void concern(String followerid,int position);
    void unConcern(String followerid,int position);
}
