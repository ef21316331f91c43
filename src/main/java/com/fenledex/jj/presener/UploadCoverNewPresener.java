/*
 * Sends the fields of one SingleContributePlasticSubject to UploadCoverNewModel in a single upload
 * call and reports the outcome to the view as a toast followed by actionSuccess or actionError.
 */
package com.fenledex.jj.presener;

import android.text.TextUtils;

import com.fenledex.jj.helper.httphelper.Subject.BaseSubjectImpl;
import com.fenledex.jj.helper.httphelper.Subject.SingleContributePlasticSubject;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.model.UploadCoverNewModel;
import com.fenledex.jj.view.UploadCoverNewView;

public class UploadCoverNewPresener {
    UploadCoverNewView uploadCoverNewView;
    UploadCoverNewModel model = new UploadCoverNewModel();


    public UploadCoverNewPresener(UploadCoverNewView uploadCoverNewView) {
        this.uploadCoverNewView = uploadCoverNewView;
    }


    public void uploadLxcAll(SingleContributePlasticSubject scps){
        model.uploadLxcAll(scps.sort_name, scps.subject_id, scps.grade_id, scps.volumes_id, scps.cover_img,
                scps.isbn, scps.cip_img, scps.sort_id, new HttpCallBack<BaseSubjectImpl>(new HttpLisenter<BaseSubjectImpl>() {
                    @Override
                    public void beforeRequest() {

                    }

                    @Override
                    public void onError(String errorMessage) {
                        // Transport errors show their text and then call actionError, the same end
                        // state as a rejected upload.
                        uploadCoverNewView.showToast(errorMessage);
                        uploadCoverNewView.actionError();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(BaseSubjectImpl data) {
                        uploadCoverNewView.showToast(data.message);
                        // Either status 1 or a non-empty book id counts as success; for example
                        // status 0 with book id "57" still calls actionSuccess with "57", while
                        // status 0 and an empty id calls actionError.
                        if (data.status == 1 || !TextUtils.isEmpty(data.getBookId())) {
                            uploadCoverNewView.actionSuccess(data.getBookId());
                        }else {
                            uploadCoverNewView.actionError();
                        }

                    }
                }));
    }
}
