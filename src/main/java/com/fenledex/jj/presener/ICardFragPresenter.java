/*
 * Abstract presenter for an ICardFragView, with a single fetch that takes a refresh flag.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.view.ICardFragView;

public abstract class ICardFragPresenter extends BasePresenter<ICardFragView> {
    public abstract void fetchCardInfos(boolean isRefresh);
}
