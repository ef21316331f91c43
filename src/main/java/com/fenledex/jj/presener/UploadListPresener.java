/*
 * Loads pages of the need-answer list from the newer HTTP service and hands them to the view as a
 * TrueAnswerSubject, converting each NeedAnswerBean into the AnswerSubject shape used by the older
 * screens. The page counter is the only state: a refresh sets it to 1, each request advances it,
 * and a failed request moves it back. Success and error both reach the view with the refresh flag
 * of the call that started them.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.bean.NeedAnswerBean;
import com.fenledex.jj.helper.httphelper.Subject.AnswerSubject;
import com.fenledex.jj.helper.httphelper.Subject.TrueAnswerSubject;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.view.UploadListView;
import com.taltetia.common.base.utils.Subscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UploadListPresener {
    /**
     * Next page to request; starts at 1.
     */
    private int page = 1;
    private UploadListView uploadListView;

    public UploadListPresener(UploadListView uploadListView) {
        this.uploadListView = uploadListView;
    }

    public void getUploadList(final boolean isRef) {
        if (isRef) {
            page = 1;
        }
        HttpCallBack<List<NeedAnswerBean>> data = new HttpCallBack<List<NeedAnswerBean>>(new HttpLisenter<List<NeedAnswerBean>>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onError(String errorMessage) {
                uploadListView.UploadListError(isRef);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(List<NeedAnswerBean> trueAnswerSubject) {
                final TrueAnswerSubject subject = translate(trueAnswerSubject);
                uploadListView.UploadListSuccess(subject, isRef);
            }
        });

        // page++ sends the current page, then advances it. For example, the first call after a
        // refresh asks for "1" and leaves page at 2. A failed request moves it back.
        final int requestPage = page++;
        HttpManagerNew.getInstance().getHttpService().getNeedAnswerList(Integer.toString(requestPage))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<List<NeedAnswerBean>>>() {


                    @Override
                    public void onError(Throwable e) {
                        // The rollback happens only if page still points just past this request.
                        // For example, request 3 leaves page at 4 and a failure restores 3; if a
                        // refresh has meanwhile set page to 2, it is left alone.
                        if (page == requestPage + 1) {
                            page = requestPage;
                        }
                        uploadListView.UploadListError(isRef);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(NewApiBaseEntity<List<NeedAnswerBean>> entity) {
                        // The result list goes through translate, so a success needs a non-null
                        // list.
                        final TrueAnswerSubject subject = translate(entity.getResult());
                        uploadListView.UploadListSuccess(subject, isRef);

                    }
                });
    }

    private TrueAnswerSubject translate(List<NeedAnswerBean> trueAnswerSubject) {
        TrueAnswerSubject subject = new TrueAnswerSubject();
        subject.workbook = new ArrayList<AnswerSubject>();
        // An empty list gives a subject with an empty workbook; a null list throws a
        // NullPointerException at this loop.
        for (NeedAnswerBean bean : trueAnswerSubject) {
            AnswerSubject subject1 = new AnswerSubject();
            // version_name fills both banci and version.
            subject1.setBanci(bean.version_name);
            // id arrives as a string and must parse as an int; a non-numeric id throws
            // NumberFormatException.
            subject1.setBook_id(Integer.parseInt(bean.id));
            subject1.setBookname(bean.bookname);
            subject1.setGrade_name(bean.grade_name);
            subject1.setVersion(bean.version_name);
            subject1.setSubject_name(bean.subject_name);
            subject1.setVolumes_name(bean.volumes_name);
            subject1.setCover_img(bean.cover);
            subject1.note=bean.note;
            subject1.cover_big=bean.cover_big;
            subject.workbook.add(subject1);
        }
        return subject;
    }
}
