/*
 * Backs a friend-circle feed: it pages homework posts from FriendCircleFragModel into the view,
 * posts comments and replies, masks a person or a post, and files reports. Paging state lives on
 * the model, whose currentPage and noData this class updates and whose backFlag decides whether
 * typed text becomes a reply or a new comment. Each request wraps an HttpLisenter in an
 * HttpCallBack and turns the server's status field into view calls, usually a UI update on status
 * 1 and a toast of the server message otherwise. Some calls first check connectivity with
 * SplashUtils and send nothing when offline.
 */
package com.fenledex.jj.presener;

import android.content.Context;
import android.text.TextUtils;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.helper.httphelper.Subject.BaseSubject;
import com.fenledex.jj.helper.httphelper.Subject.CommitSubject;
import com.fenledex.jj.helper.httphelper.Subject.FriendCircleCollectSubject;
import com.fenledex.jj.helper.httphelper.Subject.ReplayedSubject;
import com.fenledex.jj.helper.httphelper.Subject.friendcircle.FriendCommentSubject;
import com.fenledex.jj.helper.httphelper.Subject.friendcircle.FriendReplaySubject;
import com.fenledex.jj.helper.httphelper.Subject.friendcircle.TrueFriendCircleSubject;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.model.FriendCircleFragModel;
import com.fenledex.jj.util.SplashUtils;
import com.fenledex.jj.view.FriendCircleNewFragView;
import com.taltetia.common.parent.utils.UserManager;

import java.util.ArrayList;

public class FriendCircleNewFragPresener {
    private Context context;
    private FriendCircleNewFragView friendCircleNewFragView;
    /**
     * Shared state holder: currentPage, noData and backFlag are read and written on the model
     * rather than kept on the presenter.
     */
    public FriendCircleFragModel friendCircleFragModel;

    public FriendCircleNewFragPresener(Context context, FriendCircleNewFragView friendCircleNewFragView) {
        this.context = context;
        this.friendCircleNewFragView = friendCircleNewFragView;
        this.friendCircleFragModel = new FriendCircleFragModel();
    }

    /**
     * A flag of 3 means load more and advances currentPage; any other value, such as refreshData's
     * 2, restarts at page 1. Example: on page 2, loadmoreData asks for page 3, and if that request
     * errors the page drops back to 2, so the next load more asks for 3 again. When offline, the
     * page is left unchanged and the view is told there is nothing to show.
     */
    private void getAllDataFromNet(final int flag) {
        if (SplashUtils.checkedConnStates(context)) {
            if (flag == 3) {
                friendCircleFragModel.currentPage = friendCircleFragModel.currentPage + 1;
            } else {
                friendCircleFragModel.currentPage = 1;
            }
            friendCircleFragModel.getDataFormNet(friendCircleFragModel.currentPage, new HttpCallBack<TrueFriendCircleSubject>(new HttpLisenter<TrueFriendCircleSubject>() {
                @Override
                public void beforeRequest() {

                }

                @Override
                public void onError(String errorMessage) {
                    if (flag == 3) {
                        friendCircleFragModel.currentPage = friendCircleFragModel.currentPage - 1;
                    }
                    friendCircleNewFragView.toast(errorMessage);
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onNext(TrueFriendCircleSubject trueFriendCircleSubject) {
                    if (trueFriendCircleSubject == null) {
                        friendCircleNewFragView.isNull();
                    } else {
                        // A page of fewer than 10 items is taken as the last one, so load more is
                        // turned off in the view and noData is set on the model; a full page of 10
                        // leaves paging on.
                        if (trueFriendCircleSubject.zy.size() < 10) {
                            friendCircleNewFragView.setNoDataToLoadMore();
                            friendCircleFragModel.noData = true;
                        }

                        // Load-more pages go to setDataList and refresh pages go to bindInitData,
                        // so the view knows which kind of page it received.
                        if (flag == 3) {
                            friendCircleNewFragView.setDataList(trueFriendCircleSubject.zy);
                        } else {
                            friendCircleNewFragView.bindInitData(trueFriendCircleSubject.zy);
                        }
                    }
                }
            }));
        } else {
            friendCircleNewFragView.isNull();
        }
    }


    /**
     * 增加一个收藏
     *
     * @param worksId  作业id
     * @param callBack 请求回调
     */
    public void addOneCollect(int worksId, HttpCallBack<FriendCircleCollectSubject> callBack) {
        // The caller's callback goes straight to the model, so the caller handles the result, not
        // this presenter.
        this.friendCircleFragModel.addOneCollect(worksId, callBack);
    }

    public void loadmoreData() {
        getAllDataFromNet(3);
    }

    public void refreshData() {
        getAllDataFromNet(2);
    }

    /**
     * 把评论内容转换为评论详情对象
     */
    public FriendCommentSubject switchCommentStringToObject(String content, int userId) {
        // Builds a comment object from the typed text, the given uid and the stored username, with
        // an empty, non-null reply list.
        FriendCommentSubject fuc = new FriendCommentSubject();
        fuc.comment = content;
        fuc.uid = userId;
        fuc.username = UserManager.getInstance().getUsername();
        fuc.reply_detail = new ArrayList<>();
        return fuc;
    }

    /**
     * 判断是请求回复还是请求评论
     */
    public void commentContentToTarget(String content, int worksId, int index) {
        // A backFlag of 1 sends a reply with index as the target comment id, and 2 sends a new
        // comment; any other value sends nothing.
        if (friendCircleFragModel.backFlag == 1) {
            //请求回复
            sendReplayToTarget(content, worksId, index);
        } else if (friendCircleFragModel.backFlag == 2) {
            //请求评论
            sendCommentToTarget(content, worksId);
        }
    }

    /**
     * 向某人回复内容
     *
     * @param worksId 作业id
     * @param replyId 对哪个评论回复
     */
    public void sendReplayToTarget(String content, final int worksId, int replyId) {
        // When offline, the reply is not sent and the view gets no message.
        if (SplashUtils.checkedConnStates(MyApp.getAppContext())) {
            friendCircleFragModel.sendReplayToTarget(content, worksId, replyId, new HttpCallBack<ReplayedSubject>(new HttpLisenter<ReplayedSubject>() {
                @Override
                public void beforeRequest() {

                }

                @Override
                public void onError(String errorMessage) {
                    friendCircleNewFragView.toast(errorMessage);
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onNext(ReplayedSubject replayedSubject) {
                    // Status 1 clears focus, turns the response into a reply item and asks the
                    // view to change that item; any other status shows the server message.
                    if (replayedSubject.status == 1) {
                        //发布成功把键盘去掉
                        friendCircleNewFragView.rootRequestFocus();
                        FriendReplaySubject friendReplaySubject = switchReplayToFriend(replayedSubject);
                        friendCircleNewFragView.changeOneItemData(friendReplaySubject);
                    } else {
                        friendCircleNewFragView.toast(replayedSubject.message);
                    }
                }
            }));
        }
    }

    /**
     * 把回复的对象转换为朋友回复
     */
    private FriendReplaySubject switchReplayToFriend(ReplayedSubject data) {
        // The uid comes from UserManager's stored uid rather than from the response.
        FriendReplaySubject frs = new FriendReplaySubject();
        frs.comment = data.comment;
        frs.reply_id = data.reply_uid;
        frs.reply_username = data.reply_username;
        frs.username = data.username;
        frs.id = data.id;
        frs.reply_uid = data.reply_uid;
        frs.uid = UserManager.getInstance().getUidFromSp();
        return frs;
    }

    /**
     * 向目标发送一个评论
     */
    private void sendCommentToTarget(String content, int worksId) {
        friendCircleFragModel.sendCommentToTarget(content, worksId, new HttpCallBack<CommitSubject>(new HttpLisenter<CommitSubject>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onError(String errorMessage) {
                friendCircleNewFragView.toast(errorMessage);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(CommitSubject commitSubject) {
                // Only status 1 adds the comment and only status 0 shows the message; any other
                // status produces no view call.
                if (commitSubject.status == 1) {
                    //发布成功 回到初始位置
                    friendCircleNewFragView.rootRequestFocus();
                    FriendCommentSubject friendCommentSubject = switchCommitToFriend(commitSubject);
                    friendCircleNewFragView.addOneComment(friendCommentSubject);
                } else if(commitSubject.status == 0){
                    friendCircleNewFragView.toast(commitSubject.message);
                }
            }
        }));
    }

    /**
     * 把评论的对象转化为评论回复对象
     */
    private FriendCommentSubject switchCommitToFriend(CommitSubject commitSubject) {
        // The text and username come from the server reply, while uid is UserManager's stored uid.
        FriendCommentSubject fcs = new FriendCommentSubject();
        fcs.comment = commitSubject.comment;
        fcs.uid = UserManager.getInstance().getUidFromSp();
        fcs.username = commitSubject.username;
        fcs.reply_detail = new ArrayList<>();
        return fcs;
    }

    /**
     * 屏蔽某个人
     */
    public void maskingPeople(int worksId, final int userId) {
        if (SplashUtils.checkedConnStates(MyApp.getAppContext())) {
            friendCircleFragModel.maskingPeople(worksId, new HttpCallBack<BaseSubject>(new HttpLisenter<BaseSubject>() {
                @Override
                public void beforeRequest() {

                }

                @Override
                public void onError(String errorMessage) {
                    friendCircleNewFragView.toast(errorMessage);
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onNext(BaseSubject baseSubject) {
                    // The request carries only worksId; userId is just handed to the view on
                    // success, and the server message is shown whatever the status.
                    if (baseSubject.status == 1) {
                        //屏蔽成功
                        friendCircleNewFragView.maskingPeopleSuccess(userId);
                    }
                    friendCircleNewFragView.toast(baseSubject.message);
                }
            }));
        }
    }

    /**
     * 屏蔽这个作业
     */
    public void maskingHomeWork(int worksId, final int index, final int userId) {
        // The request uses only worksId; index is the position handed back to the view on success.
        friendCircleFragModel.maskingHomework(worksId, new HttpCallBack<BaseSubject>(new HttpLisenter<BaseSubject>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onError(String errorMessage) {
                friendCircleNewFragView.toast(errorMessage);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(BaseSubject baseSubject) {
                if (baseSubject.status == 1) {
                    //屏蔽成功把当前屏蔽的作业移除掉
                    friendCircleNewFragView.maskingHomeWorkSuccess(index);
                }
                //无论何种情况都提示
                friendCircleNewFragView.toast(baseSubject.message);
            }
        }));
    }

    /**
     * 举报作业
     */
    public void prosecuteReport(int worksId,
                                boolean pro1Checked, boolean pro2Checked,
                                boolean pro3Checked, boolean pro4Checked) {
        // Joins the checked reasons as "1|" to "4|" in order, then cuts off the last bar. Example:
        // boxes 1 and 3 give "1|3|", lastIndexOf returns 3, and substring(0, 3) sends "1|3".
        StringBuilder builder = new StringBuilder();
        if (pro1Checked) {
            builder.append("1|");
        }
        if (pro2Checked) {
            builder.append("2|");
        }
        if (pro3Checked) {
            builder.append("3|");
        }
        if (pro4Checked) {
            builder.append("4|");
        }
        String temp = builder.toString();
        int i = temp.lastIndexOf("|");
        // The empty check has to come before substring: with nothing checked, lastIndexOf returns
        // -1 and substring(0, -1) would throw StringIndexOutOfBoundsException.
        if (temp == null || temp.length() <= 0) {
            friendCircleNewFragView.toast("举报内容未作出选择");
            return;
        }
        temp = temp.substring(0, i);
        if (TextUtils.isEmpty(temp)) {
            friendCircleNewFragView.toast("举报内容未作出选择");
        } else {
            friendCircleFragModel.prosecuteReport(worksId, temp, new HttpCallBack<BaseSubject>(new HttpLisenter<BaseSubject>() {
                @Override
                public void beforeRequest() {

                }

                @Override
                public void onError(String errorMessage) {

                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onNext(BaseSubject baseSubject) {
                    // The view's success callback runs only when the server returns status 1.
                    if (baseSubject.status == 1) {
                        friendCircleNewFragView.prosecuteReportSuccess();
                    }
                    // The server message is shown for every status.
                    friendCircleNewFragView.toast(baseSubject.message);
                }
            }));
        }
    }

    public void removeOne() {

    }

    public void reFreshAll() {

    }
}
