/*
 * Loads the version choices for the view and submits a chosen book, each through VersionActModel
 * with a callback that forwards the result to VersionActView.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.helper.httphelper.Subject.BaseSubject;
import com.fenledex.jj.helper.httphelper.Subject.VersionSubject;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.model.VersionActModel;
import com.fenledex.jj.view.VersionActView;

public class VersionActPersener {
    private VersionActModel model = new VersionActModel();
    private VersionActView actView;

    public VersionActPersener(VersionActView actView) {
        this.actView = actView;
    }

    public void loadData(String x, String gradeid) {
        model.getVersion(x,new HttpCallBack<VersionSubject>(new HttpLisenter<VersionSubject>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onError(String errorMessage) {
                // A failed load shows a fixed message rather than the error text; setBook below
                // shows the error text itself.
                actView.toastShow("获取数据失败");
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(VersionSubject versionSubject) {
                actView.dataSuccess(versionSubject);
            }
        }));
    }

    public void setBook(String sid, String volume) {
        model.setBook(sid,volume,new HttpCallBack<BaseSubject>(new HttpLisenter<BaseSubject>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onError(String errorMessage) {
                actView.toastShow(errorMessage);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(BaseSubject baseSubject) {
                // The BaseSubject goes to the view unchecked, so the view decides what its status
                // means.
                actView.setBookSuccess(baseSubject);
            }
        }));
    }
}
