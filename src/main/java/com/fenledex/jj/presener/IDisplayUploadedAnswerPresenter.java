/*
 * Abstract presenter for an IDisplayUploadedAnswerView; fetching needs both the answer id and the
 * book id, while deleting needs only the answer id.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.view.IDisplayUploadedAnswerView;

public abstract class IDisplayUploadedAnswerPresenter extends BasePresenter<IDisplayUploadedAnswerView> {
    public abstract void fetchUploadedAnswerInfo(int answerid, int bookid);

    public abstract void deleteUploadedAnswer(int answerid);
}
