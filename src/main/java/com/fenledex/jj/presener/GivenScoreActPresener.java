/*
 * Submits a rating or a comment for a work through GivenScoreActModel. On status 1 it tells the
 * view to show success and close, handing back the rate, the text and a uid (0 for a rating);
 * other statuses give a failure toast. It also keeps the soft keyboard in step with focus, using
 * the model's immFlag to remember whether the keyboard is shown.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.helper.httphelper.Subject.BaseSubject;
import com.fenledex.jj.helper.httphelper.Subject.CommitSubject;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.model.GivenScoreActModel;
import com.fenledex.jj.view.GivenScoreActView;

public class GivenScoreActPresener {
    private GivenScoreActView gsv;
    private GivenScoreActModel gsm;

    public GivenScoreActPresener(GivenScoreActView gsv) {
        this.gsv = gsv;
        this.gsm = new GivenScoreActModel();
    }

    /**
     * 上传评分
     *
     * @param worksId      作业id
     * @param attitudeRate 态度评分
     * @param speedRate    速度评分
     * @param qualityRate  质量评分
     */
    public void uploadScore(final int worksId, int attitudeRate, int speedRate, int qualityRate, final String content) {
        // The three ratings are combined in integer arithmetic, multiplying before dividing so
        // less is lost to truncation: 5, 4 and 3 give 12 * 2 / 3 = 8, while 5, 5 and 4 give 28 / 3
        // = 9.
        final int sumRate = (attitudeRate + speedRate + qualityRate) * 2 / 3;
        gsm.uploadScore(worksId, content, sumRate, new HttpCallBack<BaseSubject>(new HttpLisenter<BaseSubject>() {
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
                if (baseSubject.status == 1) {
                    //评分成功 给出提醒
                    gsv.toastSucc();
                    //销毁自己的同时通知上个页面已评分
                    gsv.finishGivenScore(sumRate, content,0);
                } else {
                    //评分失败
                    gsv.toastFailGiven();
                }
            }
        }));
    }

    /**
     * 上传评论内容
     */
    public void uploadComment(final int workId,final String comment, final int rate) {
        // The given rate is returned unchanged on success, together with the comment text and uid
        // read from the server response rather than from the arguments.
        gsm.uploadComment(workId,comment, new HttpCallBack<CommitSubject>(new HttpLisenter<CommitSubject>() {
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
            public void onNext(CommitSubject commitSubject) {
                if (commitSubject.status == 1) {
                    //评论成功 给出提醒
                    gsv.toastSucc();
                    //销毁自己的同时通知上个页面已评分
                    gsv.finishGivenScore(rate, commitSubject.comment,commitSubject.uid);
                } else {
                    //评论失败
                    gsv.toastFialUpload();
                }
            }
        }));
    }

    /**
     * Acts only on a change of state, so repeated focus or blur events call showSoftInput or
     * hideSoftInput at most once per transition.
     */
    public void onFocusChange(boolean b) {
        if (b) {
            if (!gsm.immFlag) {
                gsm.immFlag = true;
                gsv.showSoftInput();
            }
        } else {
            if (gsm.immFlag) {
                gsm.immFlag = false;
                gsv.hideSoftInput();
            }
        }
    }
}
