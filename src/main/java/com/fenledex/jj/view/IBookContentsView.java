/*
 * Contents-page callbacks with two parallel success and failure pairs, one for BookInfo and one
 * for BookInfo2, plus loading state and the result of the upload-homework notice.
 */
package com.fenledex.jj.view;

import com.fenledex.jj.bean.analysis.BookContentNotice;
import com.fenledex.jj.bean.analysis.BookInfo;
import com.fenledex.jj.bean.analysis.BookInfo2;

/**
 * @explain 目录页服务接口
 */

public interface IBookContentsView {

    void fetchBookContentsSuccess(BookInfo bookInfo);

    void fetchBookContentsSuccess2(BookInfo2 bookInfo);

    void fetchBookContentsFailure(String msg);

    void fetchBookContentsFailure2(String msg);

    void showLoading();

    void dismissLoading();

    void fetchUploadHomeworkNoticeSuccess(BookContentNotice data);

    void fetchUploadHomeworkNoticeFailure(String errorMsg);
}
