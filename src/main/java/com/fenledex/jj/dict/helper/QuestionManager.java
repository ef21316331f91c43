/*
 * Keeps an in-memory, newest-first list of the user's questions and polls the server for replies
 * to them. addNewQuestion posts a question and puts it at the front of the list, and getQuestions
 * serves the list from memory or reloads it from the server. startPolling runs
 * getNewReplaiedQuestions every 60 seconds on one background thread, and compare marks matching
 * local questions as replied and posts a QuestionReplaiedEvent on the default EventBus. Network
 * results arrive on the Android main thread, and the list writes in the callbacks synchronize on
 * the list itself.
 */
package com.fenledex.jj.dict.helper;

import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.dict.bean.Question;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.event.QuestionReplaiedEvent;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.util.Logger;
import com.taltetia.common.interf.OnRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Lazily created singleton: the holder class builds the only instance on the first getInstance
 * call.
 */
public class QuestionManager{
    /**
     * Starts with an empty list, a single-thread scheduler that stays alive for the singleton's
     * lifetime, and polling off.
     */
    private QuestionManager(){
        mQuestions = new ArrayList<>();
        mExecutor = Executors.newSingleThreadScheduledExecutor();
        mPolling = false;
    }

    public static QuestionManager getInstance(){
        return QuestionManagerHolder.INSTANCE;
    }

    /**
     * Posts the question text, and the server answers with the new question's integer id. On
     * failure the local list is left unchanged and the listener gets a readable error message.
     */
    public void addNewQuestion(final String question, final OnRequestListener<Question> listener){
        HttpManagerNew.getInstance().getHttpService().postArticle(question)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Integer>() {
                    @Override
                    protected void error(Throwable throwable) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(throwable));
                        }
                    }

                    @Override
                    protected void success(Integer integer) {
                        Question q = new Question();
                        q.is_reply = 0;
                        q.title = question;
                        // The detail link is the id appended to a fixed article path, so id 42
                        // ends in "/detail/42".
                        q.url = "http://handler.questions.example/article/detail/" + integer;
                        q.id = integer;
                        synchronized (mQuestions) {
                            // Inserting at index 0 keeps the newest question first, matching the
                            // order the cached list is served in.
                            mQuestions.add(0, q);
                        }
                        if (listener != null) {
                            listener.onSuccess(q);
                        }
                    }
                });
    }

    /**
     * An is_reply of zero or less counts as unanswered. An empty list returns true, so polling
     * makes no request until a question exists.
     */
    public boolean allReplaied() {
        synchronized (mQuestions) {
            for (Question q : mQuestions) {
                if (q.is_reply <= 0) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * The mPolling guard makes repeated calls no-ops while polling. The first check runs 60
     * seconds after this call, not immediately.
     */
    public void startPolling() {
        if (mPolling) {
            Logger.d("QuestionManager startPolling NOW IS POLLING!");
            return;
        }
        Logger.d("QuestionManager startPolling");
        mPolling = true;

        // Cancels any leftover future so that only one repeating task ever drives the checks.
        if (mPollingTask != null && !mPollingTask.isCancelled()) {
            mPollingTask.cancel(false);
            mPollingTask = null;
        }

        mPollingTask = mExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // A tick that was already queued when stopPolling ran returns here without hitting
                // the network.
                if (!mPolling) {
                    return;
                }
                Logger.d("QuestionManager startPolling getNewReplaiedQuestions");
                getNewReplaiedQuestions();
            }
        }, 60, 60, TimeUnit.SECONDS);

        mPolling = true;
    }

    /**
     * cancel(false) lets a check that is already running finish. The cancelled future stays
     * referenced until the next startPolling replaces it.
     */
    public void stopPolling() {
        Logger.d("QuestionManager stopPolling");
        mPolling = false;

        if (mPollingTask != null && !mPollingTask.isCancelled()) {
            mPollingTask.cancel(false);
            Logger.d("QuestionManager task cancel");
        }
    }

    /**
     * Skips the request when every local question already has a reply. Errors are dropped
     * silently, and the next tick simply tries again.
     */
    public void getNewReplaiedQuestions() {
        if (allReplaied()) {
            return;
        }

        HttpManagerNew.getInstance().getHttpService().fetchLastedQuestions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<Question>>() {
                    @Override
                    protected void success(List<Question> questions) {
                        Logger.d("QuestionManager getNewReplaiedQuestions");
                        compare(questions);
                    }

                    @Override
                    protected void error(Throwable throwable) {

                    }
                });
    }

    /**
     * For each unanswered local question, looks up the server copy with the same id. If that copy
     * is replied, its reply state is copied over and the server copy is collected. Example: local
     * ids 5 and 7 both at 0, server 5 at 1 and 7 at 0, so the event carries only question 5 and
     * local 5 becomes 1. Local questions missing from the server list stay untouched.
     */
    private void compare(List<Question> newest) {
        List<Question> newerNoneReplaiedQuestions = new ArrayList<>();
        
        for (Question old : mQuestions) {
            if (old.is_reply > 0) {
                continue;
            }

            for (Question nq : newest) {
                if (nq.id == old.id) {
                    if (nq.is_reply > 0) {
                        newerNoneReplaiedQuestions.add(nq);
                        old.is_reply = nq.is_reply;
                    }
                    break;
                }
            }
        }

        if (!ListUtils.isEmpty(newerNoneReplaiedQuestions)) {
            QuestionReplaiedEvent event = new QuestionReplaiedEvent();
            event.nQuestions = newerNoneReplaiedQuestions;
            EventBus.getDefault().post(event);
        }
    }

    public void getQuestions(final OnRequestListener<List<Question>> listener){
        getQuestions(listener, true);
    }

    /**
     * With cache true and a non-empty list, the listener gets a copy, so later edits don't reach
     * the caller. Otherwise a successful fetch replaces the whole list, a null or empty response
     * clears it, and the listener receives the server list itself.
     */
    public void getQuestions(final OnRequestListener<List<Question>> listener, boolean cache) {        
        if (cache && !ListUtils.isEmpty(mQuestions)) {
            if (listener != null) {
                listener.onSuccess(new ArrayList<>(mQuestions));
            }
            return;
        }
        
        HttpManagerNew.getInstance().getHttpService().fetchLastedQuestions()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<Question>>() {
                    @Override
                    protected void error(Throwable throwable) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(throwable));
                        }
                    }

                    @Override
                    protected void success(List<Question> questions) {
                        synchronized (mQuestions) {
                            mQuestions.clear();

                            if(!ListUtils.isEmpty(questions)){
                                mQuestions.addAll(questions);
                            }
                        }
                        
                        if (listener != null) {
                            listener.onSuccess(questions);
                        }
                    }
                });
    }

    private List<Question> mQuestions;
    private ScheduledExecutorService mExecutor;

    private ScheduledFuture<?> mPollingTask;
    private volatile boolean mPolling;

    private static class QuestionManagerHolder{
        private static final QuestionManager INSTANCE = new QuestionManager();
    }
}
