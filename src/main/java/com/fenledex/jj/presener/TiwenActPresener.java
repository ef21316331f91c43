/*
 * Saves a question edit by sending the given map to the HTTP service's commonSave with "question"
 * and "edit_question_save". The returned entity goes to the view through saveSuccess, and the
 * error text through saveError. builder is a static factory that makes a new instance on each
 * call.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.helper.httphelper.entity.StringEntity;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.view.TiwenActView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class TiwenActPresener {
    private TiwenActView tiwenActView;

    public TiwenActPresener(TiwenActView tiwenActView){
        this.tiwenActView=tiwenActView;
    }

    public static TiwenActPresener builder(TiwenActView tiwenActView){
        return new TiwenActPresener(tiwenActView);
    }

    public void save(Map<String,String> map){
        HttpCallBack callBack=new HttpCallBack(new HttpLisenter<StringEntity>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onNext(StringEntity stringEntity) {
                tiwenActView.saveSuccess(stringEntity);
            }

            @Override
            public void onError(String e) {
                tiwenActView.saveError(e);
            }

            @Override
            public void onComplete() {

            }
        });
        // Work and unsubscription run on the io scheduler, and the callbacks run on the Android
        // main thread, so the view methods can update the UI.
        HttpManagerNew.getInstance()
                .getHttpService().commonSave("question","edit_question_save",map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);

    }
}
