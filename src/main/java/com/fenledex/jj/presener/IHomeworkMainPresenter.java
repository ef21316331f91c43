/*
 * Abstract presenter contract for IHomeworkMainView with one book-list fetch that takes an
 * initialization flag.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.view.IHomeworkMainView;

public abstract class IHomeworkMainPresenter extends BasePresenter<IHomeworkMainView> {
    public abstract void fetchHomeworkBooks(boolean initialization);
}
