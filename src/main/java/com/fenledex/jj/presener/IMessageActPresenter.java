/*
 * Presenter contract for IMessageActView: fetch, refresh and load-more receive a RefreshLayout,
 * the latter two also a book id; view attach and detach are declared here rather than inherited.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.view.IMessageActView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface IMessageActPresenter {

    void fetch(RefreshLayout refreshLayout);

    void refresh(int bookID, RefreshLayout refreshLayout);

    void loadMore(int bookID, RefreshLayout refreshLayout);

    void attachView(IMessageActView view);

    void detachView();

}
