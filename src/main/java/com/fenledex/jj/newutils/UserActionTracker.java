/*
 * Buffers user actions in memory in a singleton and uploads them in one batch. addAction appends
 * an action stamped with the current time. postUserActions turns a snapshot of the buffer into
 * JSON with the shared Gson, sends it through savelog on an IO thread, and removes the snapshot's
 * entries once the request succeeds.
 */
package com.fenledex.jj.newutils;

import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UserActionTracker {

    private List<UserAction> mUserActions = new ArrayList<>();

    private UserActionTracker() {
    }

    public static UserActionTracker getInstance() {
        return UserActionTrackerHolder.INSTANCE;
    }

    /**
     * The holder class is initialised only on the first getInstance call, which creates the
     * instance once and lazily.
     */
    private static final class UserActionTrackerHolder {
        private static UserActionTracker INSTANCE = new UserActionTracker();
    }

    public void addAction(int type, String id) {
        checkList();
        UserAction action = new UserAction();
        action.id = id;
        action.type = type;
        action.date = System.currentTimeMillis();
        // Both this add and the success-callback removal touch a plain ArrayList without any
        // locking.
        mUserActions.add(action);

    }

    private void checkList() {
        if (mUserActions == null) {
            mUserActions = new ArrayList<>();
        }
    }

    /**
     * Does nothing when the buffer is empty. The sent actions are removed only on success, on the main
     * thread. On error the actions stay and are sent again with the next post.
     */
    public void postUserActions() {
        checkList();
        if (mUserActions.size() == 0) {
            return;
        }
        // The copy keeps actions added while the request is in flight in the buffer. removeAll
        // then drops only the copied objects, matched by identity because UserAction does not
        // override equals.
        final List<UserAction> sent = new ArrayList<>(mUserActions);
        String json = HttpManagerNew.getInstance().getGson().toJson(sent);
        HttpManagerNew.getInstance().getHttpService().savelog(json)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void success(Object object) {
                        mUserActions.removeAll(sent);
                    }

                    @Override
                    protected void error(Throwable throwable) {
                        //do nothing
                    }
                });
    }

    /**
     * Gson serialises these fields by name; date holds epoch milliseconds.
     */
    public static class UserAction {
        public String id;
        public int type;
        public long date;
    }
}
