/*
 * Abstract presenter bound to an IBookContentsView; every request takes an integer book id, and
 * there are two variants of the contents fetch.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.view.IBookContentsView;

public abstract class IBookContentsPresenter extends BasePresenter<IBookContentsView> {

    public abstract void fetchBookContents(int bookId);

    public abstract void fetchBookContents2(int bookId);

    public abstract void fetchUploadHomeworkNotice(int bookid);
}
