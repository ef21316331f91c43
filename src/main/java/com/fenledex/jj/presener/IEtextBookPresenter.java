/*
 * Abstract presenter for an IEtextBookView. It declares a fetch by string book id, two lookups
 * that map a page id to an index within a BookInfo, and a pair that saves and returns a book's
 * last browsed page.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.bean.ebook.BookInfo;
import com.fenledex.jj.view.IEtextBookView;

public abstract class IEtextBookPresenter extends BasePresenter<IEtextBookView>{
    public abstract int indexOfChapter(String pageId, BookInfo book);
    public abstract int indexOfPage(String pageId, BookInfo book);
    public abstract void fetchBookInfo(String bookid);
    public abstract void saveBrowerPage(String bookid,int chapterIndex,String pageid);
    public abstract String getLastBrowerPage(String bookid);
}
