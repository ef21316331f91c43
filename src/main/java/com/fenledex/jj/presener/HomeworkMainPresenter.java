/*
 * Loads the list of homework books through HomeworkMainModel. It hands the view either the books
 * or the error message, each with the refresh flag.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.bean.analysis.HomeworkBook;
import com.fenledex.jj.bean.analysis.HomeworkInfo;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.model.HomeworkMainModel;

import java.util.ArrayList;
import java.util.List;

public class HomeworkMainPresenter extends IHomeworkMainPresenter {
    private HomeworkMainModel mModel = new HomeworkMainModel();

    @Override
    public void fetchHomeworkBooks(final boolean isRefresh) {
        mModel.fetchHomeworkBooks(isRefresh,new OnRequestListener<HomeworkInfo>() {
            @Override
            public void onSuccess(HomeworkInfo result, boolean isRefresh) {
                List<HomeworkBook> books = new ArrayList<>();
                // The books are copied into a new list so an extra entry can be appended without
                // changing result.books.
                books.addAll(result.books);
                // 刷新数据时添加"其他作业"
                if (isRefresh && result.other > 0) {
                    // Reached only on a refresh when result.other is above zero. Example: other =
                    // 3 on a refresh appends this book with id 0 at the end, while a load-more
                    // call never adds it.
                    HomeworkBook book = new HomeworkBook();
                    book.id = 0;
                    book.bookname = "其他作业";
                    books.add(book);
                }
                if (getView() != null) {
                    getView().fetchHomeworkBooksSuccess(books,isRefresh);
                }
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                if (getView() != null) {
                    getView().fetchHomeworkBooksFailure(errMsg,isRefresh);
                }
            }
        });
    }
}
