/*
 * Loads the current user's questions for a refreshable list and holds the view through a weak
 * reference, so a detached or collected view receives nothing. fetch and refresh issue the same
 * request using the uid from UserManager. loadmore makes no request and only reports a null,
 * non-refresh success. attachView must run before any result can reach the view, and detachView
 * clears the reference.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.helper.httphelper.Subject.Question.QuestionData;
import com.fenledex.jj.model.QuizFragModel;
import com.fenledex.jj.view.IQuizFragView;
import com.taltetia.common.parent.utils.UserManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.ref.WeakReference;
import java.util.List;

public class QuizFragPresenter implements IQuizFragPresenter {

    private WeakReference<IQuizFragView> mViewRef;
    private QuizFragModel mModel;

    public QuizFragPresenter() {
        mModel = new QuizFragModel();
    }

    @Override
    public void fetch(RefreshLayout refreshLayout) {
        refresh(refreshLayout);
    }

    @Override
    public void refresh(RefreshLayout refreshLayout) {
        // The uid is turned into a string by concatenation. On success the view always gets true
        // as the refresh flag, while failure passes the callback's own flag.
        mModel.fetchMyQuestion("question", UserManager.getInstance().getUid()+"", false, true, new QuizFragModel.OnFetchQuestionListener() {
            @Override
            public void onSuccess(List<QuestionData> result, boolean refresh) {
                if (!isViewRecycled()) {
                    mViewRef.get().fetchSuccess(result, true);
                }
            }

            @Override
            public void onFailure(String error, boolean refresh) {
                if (!isViewRecycled()) {
                    mViewRef.get().fetchError(error, refresh);
                }
            }

            @Override
            public void onBefore() {
            }
        });
    }

    @Override
    public void loadmore(RefreshLayout refreshLayout) {
        if (!isViewRecycled()) {
            // No network call here, so the view gets a null list with refresh=false on every
            // load-more.
            mViewRef.get().fetchSuccess(null, false);
        }
    }

    @Override
    public void attachView(IQuizFragView view) {
        mViewRef = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        if (mViewRef != null) {
            // The reference is cleared and nulled, so isViewRecycled() returns true afterwards.
            mViewRef.clear();
            mViewRef = null;
        }
    }

    private boolean isViewRecycled() {
        // A null reference (never attached or already detached) and a cleared referent both count
        // as recycled.
        return mViewRef == null || mViewRef.get() == null;
    }
}
