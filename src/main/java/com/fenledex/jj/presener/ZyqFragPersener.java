/*
 * Connects the friend-circle screen behind ZyqFragView to ZyqFragModel. Each public method wraps
 * an HttpLisenter in an HttpCallBack, passes it to the matching model call, and routes the
 * response back to the view. Loading, collecting, masking, commenting, replying, deleting and
 * liking all follow that one path. Wherever a status is checked, a status of 1 takes the success
 * branch. The only state is the view and model pair set in the constructor, and comment and reply
 * results are converted into the friend-circle list types before they reach the view.
 */
package com.fenledex.jj.presener;

import android.text.TextUtils;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.helper.httphelper.Subject.BaseSubject;
import com.fenledex.jj.helper.httphelper.Subject.CommitSubject;
import com.fenledex.jj.helper.httphelper.Subject.DeleteSelfFriendCircleSubject;
import com.fenledex.jj.helper.httphelper.Subject.DianZan;
import com.fenledex.jj.helper.httphelper.Subject.FriendCircleCollectSubject;
import com.fenledex.jj.helper.httphelper.Subject.ReplayedSubject;
import com.fenledex.jj.helper.httphelper.Subject.TrueNewFriendCircle;
import com.fenledex.jj.helper.httphelper.Subject.friendcircle.FriendCommentSubject;
import com.fenledex.jj.helper.httphelper.Subject.friendcircle.FriendReplaySubject;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.model.ZyqFragModel;
import com.fenledex.jj.util.SplashUtils;
import com.fenledex.jj.view.ZyqFragView;
import com.taltetia.common.parent.utils.UserManager;

import java.util.ArrayList;

public class ZyqFragPersener {
    public static final String USER_MASK = "user_mask";
    public static final String HOMEWORD_MASK = "homework_mask";
    public static final String HOMEWORD_REPORT = "homework_report";
    private ZyqFragModel model;
    private ZyqFragView zyqFragView;

    /**
     * Creates its own model, so every presenter instance sends its requests through a separate
     * ZyqFragModel.
     */
    public ZyqFragPersener(ZyqFragView zyqFragView) {
        this.zyqFragView = zyqFragView;
        model = new ZyqFragModel();
    }

    /**
     * isRefresh is final so the anonymous callback can capture it. The same flag goes to the model
     * and comes back to the view through zyqSuccess together with the result.
     */
    public void getCircleInfo(int bookid, int uid, int type, final boolean isRefresh) {
        HttpCallBack<TrueNewFriendCircle> callBack = new HttpCallBack<>(new HttpLisenter<TrueNewFriendCircle>() {
            @Override
            public void onNext(TrueNewFriendCircle dianZan) {


                // The response is handed on without a status check. Any parsed TrueNewFriendCircle
                // reaches zyqSuccess.
                zyqFragView.zyqSuccess(dianZan, isRefresh);

            }

            @Override
            public void onError(String errorMessage) {
                // On a transport error the message is shown first, and then zyqError lets the view
                // leave its loading state.
                zyqFragView.showToast(errorMessage);
                zyqFragView.zyqError();
            }

            @Override
            public void beforeRequest() {

            }

            @Override
            public void onComplete() {

            }
        });

        model.getCircleInfo(bookid, uid, type, isRefresh, callBack);
    }

    public void addCollect(int id) {
        HttpCallBack<FriendCircleCollectSubject> callBack = new HttpCallBack<>(new HttpLisenter<FriendCircleCollectSubject>() {
            @Override
            public void onNext(FriendCircleCollectSubject friendCircleCollectSubject) {
                // zyqCollectSuccess runs only for status 1. The server message on the next line is
                // toasted for every status, so a successful collect shows both the success
                // callback and the message.
                if (friendCircleCollectSubject.status == 1)
                    zyqFragView.zyqCollectSuccess();
                zyqFragView.showToast(friendCircleCollectSubject.message);
            }

            @Override
            public void onError(String errorMessage) {
                zyqFragView.showToast(errorMessage);
            }

            @Override
            public void beforeRequest() {

            }

            @Override
            public void onComplete() {

            }
        });

        model.addOneCollect(id, callBack);
    }

    /**
     * op is final so the callback can return it to operateSucess. This tells the view which
     * operation finished.
     */
    public void maskingOption(int id, final String op, String type) {
        HttpCallBack<BaseSubject> callBack = new HttpCallBack<>(new HttpLisenter<BaseSubject>() {
            @Override
            public void onNext(BaseSubject baseSubject) {
                // Only a non-success status is reported to the user, through the server's message.
                // A transport error reaches the empty onError, and nothing is shown.
                if (baseSubject.status == 1) {
                    zyqFragView.operateSucess(op);

                } else {
                    zyqFragView.showToast(baseSubject.message);
                }
            }

            @Override
            public void onError(String errorMessage) {

            }

            @Override
            public void beforeRequest() {

            }

            @Override
            public void onComplete() {

            }
        });

        // TextUtils.isEmpty is true for both null and "". Either value selects the model overload
        // that sends no type.
        if (TextUtils.isEmpty(type)) {
            model.maskingOption(id, op, callBack);
        } else {
            model.maskingOption(id, op, type, callBack);
        }
    }

    public void sendCommentToTarget(String content, int id) {
        HttpCallBack<CommitSubject> callBack = new HttpCallBack<>(new HttpLisenter<CommitSubject>() {
            @Override
            public void onNext(CommitSubject noReadFriendCircle) {
                // Status 1 converts the result for the list, and status 0 toasts the server
                // message. Any other status value does nothing.
                if (noReadFriendCircle.status == 1) {
                    FriendCommentSubject data = switchCommitToFriend(noReadFriendCircle);
                    zyqFragView.zyqCommentSuccess(data);
                } else if (noReadFriendCircle.status == 0) {
                    zyqFragView.showToast(noReadFriendCircle.message);
                }
            }

            @Override
            public void onError(String errorMessage) {
                zyqFragView.showToast(errorMessage);
            }

            @Override
            public void beforeRequest() {

            }

            @Override
            public void onComplete() {

            }
        });

        model.sendCommentToTarget(content, id, callBack);
    }

    /**
     * When the connectivity check fails, no request is made and the view gets no callback or
     * toast.
     */
    public void sendReplayToTarget(String content, int id, int reply_id) {
        if (SplashUtils.checkedConnStates(MyApp.getAppContext())) {
            HttpCallBack<ReplayedSubject> replaySubjectHttpCallBack = new HttpCallBack<>(new HttpLisenter<ReplayedSubject>() {
                @Override
                public void onNext(ReplayedSubject noReadFriendCircle) {
                    if (noReadFriendCircle.status == 1) {

                        // The reply is converted before it reaches the view, so the view only
                        // handles FriendReplaySubject items.
                        FriendReplaySubject data = switchReplayToFriend(noReadFriendCircle);
                        zyqFragView.zyqReplaySuccess(data);


                    } else {
                        zyqFragView.showToast(noReadFriendCircle.message);
                    }
                }

                @Override
                public void onError(String errorMessage) {

                }

                @Override
                public void beforeRequest() {

                }

                @Override
                public void onComplete() {

                }
            });

            model.sendReplayToTarget(content, id, reply_id, replaySubjectHttpCallBack);
        }
    }

    /**
     * The uid comes from the locally stored user, not from the response. This makes the new
     * comment appear as posted by the current user. reply_detail starts as an empty list, so the
     * new comment carries a list with no replies instead of null.
     */
    private FriendCommentSubject switchCommitToFriend(CommitSubject data) {
        FriendCommentSubject friendComment = new FriendCommentSubject();
        friendComment.comment = data.comment;
        friendComment.uid = UserManager.getInstance().getUidFromSp();
        friendComment.username = data.username;
        friendComment.reply_detail = new ArrayList<>();
        return friendComment;
    }

    /**
     * Both reply_id and reply_uid take the response's reply_uid. The uid is the current user's,
     * read from UserManager.
     */
    private FriendReplaySubject switchReplayToFriend(ReplayedSubject data) {
        FriendReplaySubject subject = new FriendReplaySubject();
        subject.comment = data.comment;
        subject.reply_id = data.reply_uid;
        subject.reply_username = data.reply_username;
        subject.username = data.username;
        subject.id = data.id;
        subject.reply_uid = data.reply_uid;
        subject.uid = UserManager.getInstance().getUidFromSp();

        return subject;
    }

    /**
     * deleteZyqItem receives no id. The view must know which item it asked to delete.
     */
    public void removeOneItem(int id) {
        HttpCallBack<DeleteSelfFriendCircleSubject> deleteSelfFriendCircleSubjectHttpCallBack = new HttpCallBack<>(new HttpLisenter<DeleteSelfFriendCircleSubject>() {
            @Override
            public void onNext(DeleteSelfFriendCircleSubject baseSubject) {
                if (baseSubject.status == 1) {
                    zyqFragView.deleteZyqItem();
                } else {
                    zyqFragView.showToast(baseSubject.message);
                }
            }

            @Override
            public void onError(String errorMessage) {
                zyqFragView.showToast(errorMessage);
            }

            @Override
            public void beforeRequest() {

            }

            @Override
            public void onComplete() {

            }
        });

        model.removeOneItem(id, deleteSelfFriendCircleSubjectHttpCallBack);
    }

    /**
     * type is captured so that dianZanSuccess gets it back with the result. No status check is
     * made, so every parsed response goes to the view.
     */
    public void dianZan(final String type, int id) {

        HttpCallBack<DianZan> dianZanHttpCallBack = new HttpCallBack<>(new HttpLisenter<DianZan>() {
            @Override
            public void onNext(DianZan dianZan) {

                zyqFragView.dianZanSuccess(dianZan, type);

            }

            @Override
            public void onError(String errorMessage) {
                zyqFragView.showToast(errorMessage);
            }

            @Override
            public void beforeRequest() {

            }

            @Override
            public void onComplete() {

            }
        });

        model.dianZan(type, id, dianZanHttpCallBack);
    }
}
