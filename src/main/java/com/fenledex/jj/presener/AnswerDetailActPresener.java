/*
 * Answer-detail presenter that keeps a strong, unchecked reference to AnswerDetailActView, with no
 * weak-reference guard as in BasePresenter. It loads a book's answer images by several routes:
 * callbacks through HomeWorkAnswerFragModel, and RxJava calls on HttpManagerNew's service that run
 * on the io scheduler and deliver on the main thread. Every route ends either in answerSuccerr
 * with an AnswerDetail or in answerError plus a toast. getAnotherAnswerDetail chains two sources:
 * the HTTP endpoint first, then AnotherBookInfoFetcher when the first one fails or returns
 * nothing. translate turns either source's beans into one AnswerDetail.
 */
package com.fenledex.jj.presener;

import android.text.TextUtils;

import com.fenledex.jj.bean.AnotherBookAnswerBean;
import com.fenledex.jj.bean.AnotherBookAnswerData;
import com.fenledex.jj.bean.AnswerBean2;
import com.fenledex.jj.helper.httphelper.Subject.Answer.AnswerDetail;
import com.fenledex.jj.helper.httphelper.Subject.PictureOfAnswerSubject;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.model.HomeWorkAnswerFragModel;
import com.fenledex.jj.util.AnotherBookInfoFetcher;
import com.fenledex.jj.util.CommonResponseHandler;
import com.fenledex.jj.util.UrlImageUtils;
import com.fenledex.jj.view.AnswerDetailActView;
import com.taltetia.common.base.utils.Subscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AnswerDetailActPresener {

    /**
     * Model used by the callback-style requests (getPicsUrl and both getAnswerDetail overloads).
     */
    private HomeWorkAnswerFragModel model;
    private AnswerDetailActView answerDetailActView;

    public AnswerDetailActPresener(AnswerDetailActView answerDetailActView) {
        model = new HomeWorkAnswerFragModel();
        this.answerDetailActView = answerDetailActView;
    }

    /**
     * beforeRequest and onComplete do nothing here; only errors and the delivered subject reach
     * the view.
     */
    public void getPicsUrl(int bookid) {
        HttpCallBack<PictureOfAnswerSubject> callBack = new HttpCallBack<>(new HttpLisenter<PictureOfAnswerSubject>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onError(String errorMessage) {
                answerDetailActView.answerError();
                answerDetailActView.showToast(errorMessage);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(PictureOfAnswerSubject pictureOfAnswerSubject) {
                answerDetailActView.answerSuccerr(pictureOfAnswerSubject);
            }
        });
        model.getPicsUrl(bookid, callBack);
    }

    /**
     * Builds a successful AnswerDetail from scratch: one image URL per bean via
     * UrlImageUtils.getImageUrl, in input order, with status 0 and msg "成功" (success). An empty
     * list gives a detail with empty data.
     */
    public AnswerDetail translate(List<AnotherBookAnswerBean> answerBeans){
        AnswerDetail answerDetail = new AnswerDetail();
        answerDetail.data = new ArrayList<>();

        for (AnotherBookAnswerBean bean : answerBeans) {
            answerDetail.data.add(UrlImageUtils.getImageUrl(bean.answerPathImage));
        }

        answerDetail.msg = "成功";
        answerDetail.status = 0;
        return answerDetail;
    }

    /**
     * 先从接口获取答案，失败或为空时改用 AnotherBookInfoFetcher 获取
     */
    public void getAnotherAnswerDetail(final int bookid, final String answerType) {
        // The endpoint takes the id as a string, so 7 becomes "7".
        HttpManagerNew.getInstance().getHttpService()
                .getHdAnswer(bookid + "")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<List<AnotherBookAnswerBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any stream error, such as network or parsing, goes to the fallback
                        // source instead of being shown to the user.
                        fetchHdAnswer(bookid, answerType);
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<List<AnotherBookAnswerBean>> data) {
                        // handleTask runs before the code check, so it sees every response,
                        // including the ones that lead to the fallback.
                        CommonResponseHandler.getInstance().handleTask(data);
                        // Falls back on a nonzero code, a null result or an empty list. For
                        // example, code 0 with [] still goes to AnotherBookInfoFetcher.
                        if(data.code != 0 || data.getResult() == null || data.getResult().size() <= 0){
                            fetchHdAnswer(bookid, answerType);
                            return;
                        }

                        answerDetailActView.answerSuccerr(translate(data.getResult()));
                    }
                });
    }

    /**
     * Second and last source; nothing is retried after it. Null data or an empty answerPathVoList
     * counts as an error with the fixed toast "未知错误" (unknown error).
     */
    private void fetchHdAnswer(int bookid, String answerType){
        AnotherBookInfoFetcher
                .getInstance()
                .getBookAnswer(bookid + "", answerType, new AnotherBookInfoFetcher.OnFetchListener<AnotherBookAnswerData>() {
                    @Override
                    public void onSuccess(AnotherBookAnswerData hdAnswerData) {
                        if(hdAnswerData == null || hdAnswerData.answerPathVoList == null || hdAnswerData.answerPathVoList.size() <= 0){
                            answerDetailActView.answerError();
                            answerDetailActView.showToast("未知错误");
                            return;
                        }

                        answerDetailActView.answerSuccerr(translate(hdAnswerData.answerPathVoList));
                    }

                    @Override
                    public void onFailure(String err) {
                        answerDetailActView.answerError();
                        answerDetailActView.showToast(err);
                    }
                });
    }

    public void getAnswerDetail2(int bookid) {
        HttpManagerNew.getInstance().getHttpService()
                .getBookAnswerWithNewVersion(bookid + "")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<AnswerBean2>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        answerDetailActView.answerError();
                        answerDetailActView.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<AnswerBean2> answerBean2NewApiBaseEntity) {
                        AnswerDetail answerDetail = new AnswerDetail();
                        // The answer list is copied into a new ArrayList. answerSuccerr is called
                        // whatever the server code is; the code and message are handed on in
                        // status and msg.
                        answerDetail.data = new ArrayList<>(answerBean2NewApiBaseEntity.getResult().answer);
                        answerDetail.status = answerBean2NewApiBaseEntity.getCode();
                        answerDetail.msg = answerBean2NewApiBaseEntity.getMsg();
                        answerDetailActView.answerSuccerr(answerDetail);

                        // The view hears of a newer book only after the answers are delivered, and
                        // only when the new book's id is non-empty.
                        AnswerBean2.Newbook nb = answerBean2NewApiBaseEntity.getResult().newbook;
                        if(nb != null && !TextUtils.isEmpty(nb.id)){
                            answerDetailActView.hasNewBook(nb);
                        }


                        // handleTask runs after the view updates here, unlike
                        // getAnotherAnswerDetail, which calls it first.
                        CommonResponseHandler.getInstance().handleTask(answerBean2NewApiBaseEntity);
                    }
                });
    }

    public void getAnswerDetail(int bookid) {
        // Despite the overload's name, this one routes through model.getAnswerDetail2 and passes
        // the envelope to AnswerDetail.clones before delivery.
        HttpCallBack<NewApiBaseEntity<List<String>>> callBack = new HttpCallBack<>(new HttpLisenter<NewApiBaseEntity<List<String>>>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onError(String errorMessage) {
                answerDetailActView.answerError();
                answerDetailActView.showToast(errorMessage);

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(NewApiBaseEntity<List<String>> uidAnswerSubject) {

                AnswerDetail answerDetail = new AnswerDetail();
                answerDetail.clones(uidAnswerSubject);
                answerDetailActView.answerSuccerr(answerDetail);

                CommonResponseHandler.getInstance().handleTask(uidAnswerSubject);
            }
        });
        model.getAnswerDetail2(bookid,callBack);
    }

    /**
     * String id plus uid. The model already yields an AnswerDetail, which is passed to the view
     * unchanged.
     */
    public void getAnswerDetail(String bookid, int uid) {
        HttpCallBack<AnswerDetail> callBack = new HttpCallBack<>(new HttpLisenter<AnswerDetail>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onError(String errorMessage) {
                answerDetailActView.answerError();
                answerDetailActView.showToast(errorMessage);

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(AnswerDetail uidAnswerSubject) {
                answerDetailActView.answerSuccerr(uidAnswerSubject);
            }
        });
        model.getAnswerDetail(bookid, uid, callBack);
    }
}
