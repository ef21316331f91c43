package com.fenledex.jj.view;

import com.fenledex.jj.helper.httphelper.Subject.BookDetailSubject;

public interface BookDetailActView {
    /**
     * isAdded comes with the book data, so the header can show the initial added state.
     */
    void initHeadWithData(BookDetailSubject bookDetails,boolean isAdded);
    void saveTwoMorePhoto();
    void updataDataBaseInsert();
    void showNetError();
    void toastHasCollected();
    void toastDeleteMsg(String msg);
    void backToHomeToLogin();
    /**
     * flag chooses how the collect text changes.
     */
    void changeCollectTvWithFlag(int flag);
}
