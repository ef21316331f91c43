/*
 * Loads a book's contents from two endpoint variants (BookInfo and BookInfo2) and an
 * upload-homework notice, delivering through CommonSubscriber's success and error on the main
 * thread. Both contents fetches show loading first and dismiss it before reporting either outcome;
 * the notice fetch shows no loading. Every view call is guarded by getView() != null, so outcomes
 * after detach are dropped.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.analysis.BookContentNotice;
import com.fenledex.jj.bean.analysis.BookInfo;
import com.fenledex.jj.bean.analysis.BookInfo2;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BookContentsPresenter extends IBookContentsPresenter {

    /**
     * Message "数据获取失败!" (data fetch failed), used only when the id is rejected locally.
     */
    private final static String ERR_DATA_OBTAIN_FAILURE = "数据获取失败!";

    @Override
    public void fetchBookContents(int bookid) {
        // Loading is shown before the id check so that the invalid-id path below pairs it with a
        // dismiss.
        if(getView() != null){
            getView().showLoading();
        }

        // Ids of 0 or below never reach the network. For example, bookid 0 shows loading,
        // dismisses it and reports the failure message at once.
        if(bookid <= 0){
            if(getView() != null){
                getView().dismissLoading();
                getView().fetchBookContentsFailure(ERR_DATA_OBTAIN_FAILURE);
            }

            return;
        }

        HttpManagerNew.getInstance().getHttpService()
                .fetchBookInfos(bookid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<BookInfo>() {
                    @Override
                    protected void error(Throwable e) {
                        if(getView() != null){
                            getView().dismissLoading();
                            // e.getMessage() can be null and is forwarded as it is.
                            getView().fetchBookContentsFailure(e.getMessage());
                        }
                    }

                    @Override
                    protected void success(BookInfo bookInfo) {
                        if(getView() != null){
                            getView().dismissLoading();
                            getView().fetchBookContentsSuccess(bookInfo);
                        }
                    }
                });
    }

    @Override
    public void fetchBookContents2(int bookid) {
        if(getView() != null){
            getView().showLoading();
        }

        // Same local id guard as fetchBookContents, but it reports through the "2" failure
        // callback.
        if(bookid <= 0){
            if(getView() != null){
                getView().dismissLoading();
                getView().fetchBookContentsFailure2(ERR_DATA_OBTAIN_FAILURE);
            }

            return;
        }

        HttpManagerNew.getInstance().getHttpService()
                .fetchBookInfos2(bookid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<BookInfo2>() {
                    @Override
                    protected void error(Throwable e) {
                        if(getView() != null){
                            getView().dismissLoading();
                            getView().fetchBookContentsFailure2(e.getMessage());
                        }
                    }

                    @Override
                    protected void success(BookInfo2 bookInfo) {
                        if(getView() != null){
                            getView().dismissLoading();
                            getView().fetchBookContentsSuccess2(bookInfo);
                        }
                    }
                });
    }

    /**
     * No id check or loading here, so any bookid, 0 included, is sent to the server.
     */
    @Override
    public void fetchUploadHomeworkNotice(int bookid) {
        HttpManagerNew.getInstance().getHttpService()
                .fetchUploadHomeworkNotice(bookid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<BookContentNotice>() {
                    @Override
                    protected void error(Throwable e) {
                        if(getView() != null){
                            // A null throwable is replaced by the fixed text "获取提醒失败" (failed to
                            // get reminder); otherwise its message, possibly null, is passed on.
                            getView().fetchUploadHomeworkNoticeFailure(e == null ? "获取提醒失败" : e.getMessage());
                        }
                    }

                    @Override
                    protected void success(BookContentNotice bookContentNotice) {
                        if(getView() != null){
                            getView().fetchUploadHomeworkNoticeSuccess(bookContentNotice);
                        }
                    }
                });
    }
}
