/*
 * Abstract presenter contract for IHomeworkCorrectingFragView with two overloaded homework
 * fetches, one keyed by a name and book flag, the other by order id and refresh flag.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.view.IHomeworkCorrectingFragView;

public abstract class IHomeworkCorrectingFragPresenter extends BasePresenter<IHomeworkCorrectingFragView> {
    public abstract void fetchHomeworks(String name, boolean isBook);

    public abstract void fetchHomeworks(int orderId, boolean isRefresh);
}
