/*
 * Callbacks for homework books: pages of HomeworkBook or failures, both tagged with isLoadMore,
 * plus loading show and dismiss.
 */
package com.fenledex.jj.view;

import com.fenledex.jj.bean.analysis.HomeworkBook;

import java.util.List;

public interface IHomeworkMainView {
    void fetchHomeworkBooksSuccess(List<HomeworkBook> data,boolean isLoadMore);
    void fetchHomeworkBooksFailure(String msg,boolean isLoadMore);
    void showLoading();
    void dismissloading();
}
