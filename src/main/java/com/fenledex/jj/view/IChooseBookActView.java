package com.fenledex.jj.view;

import com.fenledex.jj.bean.BookDetailInfo;

import java.util.List;

/**
 * The url result returns the book b, so the view can tell which book the check was for.
 */
public interface IChooseBookActView {

    /**
     * 获取用户收藏的书籍
     * @param success
     * @param books
     */
    void fetchResult(boolean success, List<BookDetailInfo> books);

    /**
     * 获取听写的url，或者，提示该书籍不支持听写，因为没有语音。
     * @param success
     * @param b
     * @param msg
     */
    void fetchTingxieUrlResult(boolean success, BookDetailInfo b, String msg);
}
