/*
 * Static calls that fetch homework-upload data (paged user lists, the pages one user uploaded in a
 * book, detail by id) and send a like or dislike vote, each as one asynchronous request through
 * the shared HttpManagerNew service. Every method first replaces a null or empty string id with
 * "0". It then builds the service call, runs it on the RxJava io scheduler and delivers the
 * outcome on the Android main thread. Results reach the caller only through the OnRequestListener
 * passed in. CommonSubscriber's success hook forwards the payload and its error hook forwards the
 * exception message, both with false as the second argument. The class keeps no state between
 * calls.
 */
package com.fenledex.jj.model;

import android.text.TextUtils;

import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.analysis.AreaInfo;
import com.fenledex.jj.bean.other_homework.UploadedUserInfo;
import com.fenledex.jj.bean.other_homework.UploadedUserInfo2;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class OtherHomeworkModel {

    /**
     * The private constructor stops instantiation, so callers use only the static methods.
     */
    private OtherHomeworkModel(){}

    /**
     * 获取上传过作业试卷的学生列表 分页
     * 新版本
     * @param bookid    课本id，为空时传0
     * @param page      页码，为空时传0
     * @param type      类型
     * @param listener  回调
     */
    public static void getUserListWithPage2(String bookid, String page, int type,
                                           final OnRequestListener<UploadedUserInfo2> listener) {
        // TextUtils.isEmpty is true for both null and "". For example, bookid null and page ""
        // produce a request with "0" and "0". The page check below follows the same rule.
        if (TextUtils.isEmpty(bookid)){
            bookid = "0";
        }
        if (TextUtils.isEmpty(page)){
            page = "0";
        }
        // subscribeOn(io) moves the network call off the caller's thread and unsubscribeOn(io)
        // keeps teardown there too. observeOn(mainThread) makes both listener hooks run on the UI
        // thread, so they can update views directly.
        HttpManagerNew.getInstance().getHttpService().getUserListByPage2(bookid, page, type)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<UploadedUserInfo2>() {

                    @Override
                    protected void error(Throwable e) {
                        // A null listener is accepted; the request still runs, but its outcome is
                        // dropped.
                        if (listener != null) {
                            listener.onFailure(e.getMessage(), false);
                        }
                    }

                    @Override
                    protected void success(UploadedUserInfo2 v) {
                        if (listener != null) {
                            listener.onSuccess(v, false);
                        }
                    }
                });
    }

    /**
     * 旧接口
     * 获取上传过作业试卷的学生列表 分页
     * @param bookid    课本id，为空时传0
     * @param page      页码，为空时传0
     * @param listener  回调
     */
    public static void getUserListWithPage(String bookid, String page,
                                           final OnRequestListener<List<UploadedUserInfo>> listener) {
        if (TextUtils.isEmpty(bookid)){
            bookid = "0";
        }
        if (TextUtils.isEmpty(page)){
            page = "0";
        }
        // Same pipeline as getUserListWithPage2 but with no type argument, and the payload is a
        // plain List of UploadedUserInfo rather than one UploadedUserInfo2 value.
        HttpManagerNew.getInstance().getHttpService().getUserListByPage(bookid, page)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<UploadedUserInfo>>() {

                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(e.getMessage(), false);
                        }
                    }

                    @Override
                    protected void success(List<UploadedUserInfo> v) {
                        if (listener != null) {
                            listener.onSuccess(v, false);
                        }
                    }
                });
    }

    /**
     * 获取用户在一本书中上传过作业的页面  { page: pid }
     * @param bookid    课本id，为空时传0
     * @param uid       用户id，为空时传0
     * @param listener  回调
     */
    public static void getUploadedPageByUser(String bookid, String uid, int type,
                                             final OnRequestListener<Map<String, String>> listener) {
        // Only the two string ids get the "0" default; type is passed to the service unchanged.
        if (TextUtils.isEmpty(bookid)){
            bookid = "0";
        }
        if (TextUtils.isEmpty(uid)){
            uid = "0";
        }
        HttpManagerNew.getInstance().getHttpService().getUploadedPageByUser(bookid, uid, type)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Map<String, String>>() {

                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(e.getMessage(), false);
                        }
                    }

                    @Override
                    protected void success(Map<String, String> pageList) {
                        if (listener != null) {
                            listener.onSuccess(pageList, false);
                        }
                    }
                });
    }

    /**
     * 根据id获取作业图片的相关信息
     * @param id        id，为空时传0
     * @param listener  回调
     */
    public static void getUploadedDetailById(String id, final OnRequestListener<AreaInfo> listener) {
        // A null or empty id becomes "0", so the request is still sent and asks for the detail of
        // id "0".
        if (TextUtils.isEmpty(id)){
            id = "0";
        }
        HttpManagerNew.getInstance().getHttpService().getUploadedDetailById(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<AreaInfo>() {

                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(e.getMessage(), false);
                        }
                    }

                    @Override
                    protected void success(AreaInfo v) {
                        if (listener != null) {
                            listener.onSuccess(v, false);
                        }
                    }
                });
    }

    /**
     * 作业投票评价
     * @param zan       true:赞  false:踩
     * @param homeworkId   作业id，为空时传0
     * @param listener  回调
     */
    public static void voteHomework(boolean zan, String homeworkId, final OnRequestListener<List<String>> listener) {
        // The id is defaulted before the ternary below picks zanHomework for true or caiHomework
        // for false. Both return the same List<String> stream type, so one pipeline and one
        // subscriber serve either vote.
        if (TextUtils.isEmpty(homeworkId)){
            homeworkId = "0";
        }
        (zan ?
                HttpManagerNew.getInstance().getHttpService().zanHomework(homeworkId) :
                HttpManagerNew.getInstance().getHttpService().caiHomework(homeworkId))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<String>>() {

                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(e.getMessage(), false);
                        }
                    }

                    @Override
                    protected void success(List<String> info) {
                        if (listener != null) {
                            listener.onSuccess(info, false);
                        }
                    }
                });
    }


}
