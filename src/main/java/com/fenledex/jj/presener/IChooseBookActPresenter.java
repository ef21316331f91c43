/*
 * Abstract presenter for an IChooseBookActView. Besides two requests, it declares
 * getSuitableBooks, which returns a list for a grade drawn from the dbBooks passed in.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.bean.BookDetailInfo;
import com.fenledex.jj.view.IChooseBookActView;

import java.util.List;

public abstract class IChooseBookActPresenter extends BasePresenter<IChooseBookActView> {
    public abstract void fetchTingxiePageUrl(BookDetailInfo bookDetailInfo);
    public abstract List<BookDetailInfo> getSuitableBooks(int grade, List<BookDetailInfo> dbBooks);
    public abstract void fetch(int grade, int decade);
}
