/*
 * Presenter that forwards answer-detail work to the AnswerDetail2Model singleton, or to
 * OnlyBookCollectionProvider for collections keyed by onlyid. It reports each outcome to the view
 * held in the inherited mViewRef. Every callback checks isViewRecycled first, so results that
 * arrive before attachView or after the view is detached or collected are dropped. Outcomes are
 * reported as a success flag plus an error message, with a null result on failure.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.bean.AnswerBean2;
import com.fenledex.jj.bean.answer.FeedbackItem;
import com.fenledex.jj.bean.onlybook.OnlyBook;
import com.fenledex.jj.cache.CacheManager;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.model.AnswerDetail2Model;
import com.fenledex.jj.provider.OnlyBookCollectionProvider;

import java.util.List;

/**
 * 答案详情的代理实现
 */
public class AnswerDetailAct2Presenter extends IAnswerDetailAct2Presenter {

    /**
     * Model singleton, fetched once in the constructor and shared by every request method below.
     */
    private AnswerDetail2Model mModel;

    public AnswerDetailAct2Presenter() {
        mModel = AnswerDetail2Model.getInstance();
    }


    @Override
    public void download(List<String> items) {
    }

    @Override
    public void checkDownloadStatus(int bookId, List<String> items) {
    }

    @Override
    public void fetchAnotherAnswerDetail(int bookId, String answerType) {
        // On success the list goes to the view with true and no error; on failure the view gets a
        // null list, false and the model's message.
        mModel.fetchAnswerFromAnother(bookId, answerType, new OnRequestListener<List<String>>() {
            @Override
            public void onSuccess(List<String> result, boolean isRefresh) {
                if(isViewRecycled()){
                    return;
                }
                mViewRef.get().fetchAnotherAnswerResult(result, true, null);
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                if(isViewRecycled()){
                    return;
                }
                mViewRef.get().fetchAnotherAnswerResult(null, false, errMsg);
            }
        });
    }

    @Override
    public void fetchAnswerDetail(int bookId) {
        mModel.fetchAnswerByBookId2(bookId, new OnRequestListener<AnswerBean2>() {
            @Override
            public void onSuccess(AnswerBean2 result, boolean isRefresh) {
                if(isViewRecycled()){
                    return;
                }
                mViewRef.get().fetchAnswerResult(result, true, null);
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                if(isViewRecycled()){
                    return;
                }
                mViewRef.get().fetchAnswerResult(null, false, errMsg);
            }
        });
    }

    @Override
    @Deprecated
    public void collect(int bookId) {
        // The model takes the id as a string, so 42 becomes "42".
        mModel.collectBookById(bookId + "", new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object result, boolean isRefresh) {
                if(isViewRecycled()){
                    return;
                }
                mViewRef.get().collectResult(true, null);
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                if(isViewRecycled()){
                    return;
                }
                mViewRef.get().collectResult(false, errMsg);
            }
        });
    }

    @Override
    public void collectOnlyBook(String onlyid) {
        // Uses the provider keyed by the onlyid string instead of the model, but reports through
        // the same collectResult callback as collect, so the view cannot tell the two paths apart.
        OnlyBookCollectionProvider.instance().collect(onlyid, new OnRequestListener<OnlyBook>() {
            @Override
            public void onSuccess(OnlyBook result, boolean isRefresh) {
                if(isViewRecycled()){
                    return;
                }

                mViewRef.get().collectResult(true, null);
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                if(isViewRecycled()){
                    return;
                }
                mViewRef.get().collectResult(false, errMsg);
            }
        });
    }

    @Override
    public void discollectOnlyBook(String onlyid) {
        // Mirror of collectOnlyBook, reporting through discollectResult.
        OnlyBookCollectionProvider.instance().discollect(onlyid, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object result, boolean isRefresh) {
                if(isViewRecycled()){
                    return;
                }

                mViewRef.get().discollectResult(true, null);
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                if(isViewRecycled()){
                    return;
                }

                mViewRef.get().discollectResult(false, errMsg);
            }
        });
    }

    @Override
    @Deprecated
    public void discollect(int bookId) {
        mModel.discollect(bookId, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object result, boolean isRefresh) {
                if(isViewRecycled()){
                    return;
                }

                mViewRef.get().discollectResult(true, null);
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                if(isViewRecycled()){
                    return;
                }

                mViewRef.get().discollectResult(false, errMsg);
            }
        });
    }

    @Override
    public void feedback(int bookId, String value) {
        // Only bookId and value come from the caller. The fixed arguments 0, -1, the empty string
        // and the trailing 0 are passed to the model unchanged.
        mModel.feedback(0, -1, bookId, value, "", new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object result, boolean isRefresh) {
                if(isViewRecycled()){
                    return;
                }
                mViewRef.get().feedbackResult(true, null);
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                if(isViewRecycled()){
                    return;
                }

                mViewRef.get().feedbackResult(false, errMsg);
            }
        }, 0);
    }

    @Override
    public void deleteDownloadedAnswer(final int bookId, final List<String> answers) {
        // Deletion runs on a new plain thread, so chechAnswerDownloadStatus below is called on
        // that background thread, not the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // One cache delete per URL, in list order. An empty list deletes nothing and still
                // reports (0, 0).
                for(String url : answers){
                    CacheManager.getInstance().delete(url);
                }

                if(isViewRecycled()){
                    return;
                }
                // Reports 0 and the list size, so three URLs give (0, 3). The view check comes
                // after the deletes, so the cache is cleared even if the view is already gone.
                mViewRef.get().chechAnswerDownloadStatus(0, answers.size());
            }
        }).start();
    }

    @Override
    public void fetchFeedbackItems() {
        mModel.fetchFeedbackItems(new OnRequestListener<List<FeedbackItem>>() {
            @Override
            public void onSuccess(List<FeedbackItem> result, boolean isRefresh) {
                if(isViewRecycled()){
                    return;
                }
                mViewRef.get().fetchFeedbackItemsResult(result, true, null);
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                if(isViewRecycled()){
                    return;
                }

                mViewRef.get().fetchFeedbackItemsResult(null, false, errMsg);
            }
        });
    }
}
