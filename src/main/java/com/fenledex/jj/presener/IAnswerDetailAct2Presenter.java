/*
 * Abstract presenter bound to an IAnswerDetailAct2 view through BasePresenter. collect and
 * discollect take a numeric id, while their OnlyBook counterparts take a string onlyid.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.view.IAnswerDetailAct2;

import java.util.List;

public abstract class IAnswerDetailAct2Presenter extends BasePresenter<IAnswerDetailAct2> {
    public abstract void fetchAnswerDetail(int id);

    public abstract void fetchFeedbackItems();

    public abstract void collect(int id);

    public abstract void discollect(int id);

    public abstract void download(List<String> onlyIds);

    /**
     * Takes the same master id and onlyIds as deleteDownloadedAnswer, whereas download takes only
     * the onlyIds.
     */
    public abstract void checkDownloadStatus(int masterId, List<String> onlyIds);

    public abstract void feedback(int answerId, String content);

    public abstract void fetchAnotherAnswerDetail(int answerId,String onlyid);

    public abstract void collectOnlyBook(String onlyid);

    public abstract void discollectOnlyBook(String onlyid);

    public abstract void deleteDownloadedAnswer(int masterId, List<String> onlyIds);
}
