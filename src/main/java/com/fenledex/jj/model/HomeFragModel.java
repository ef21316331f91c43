/*
 * Holds a search length limit and a boolean flag, and starts two book requests through the older
 * HttpManager service. Results go to a caller-supplied HttpCallBack on the main thread. The flag
 * is plain state that callers set and read; nothing in this class acts on it.
 */
package com.fenledex.jj.model;

import com.fenledex.jj.helper.httphelper.Subject.Book.NewTrueBook;
import com.fenledex.jj.helper.httphelper.Subject.TrueBookSubject;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpManager;
import com.fenledex.jj.model.basemodel.BaseNotificationModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HomeFragModel extends BaseNotificationModel {

    public static final int SEARCH_MAX_LENGTH = 100;
    private boolean immFlag;

    public void setImmFlag(boolean flag) {
        this.immFlag = flag;
    }

    /**
     * The caller owns the callback and all handling of results and errors; this method only sets
     * up scheduling and subscribes.
     */
    public void getBook(HttpCallBack<TrueBookSubject> callBack) {
        HttpManager.getInstance().getHttpService().getBook()
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    public void getBookNew(HttpCallBack<NewTrueBook> callBack) {

        HttpManager.getInstance().getHttpService().getBookNew()
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }


    public boolean isImmFlag() {
        return immFlag;
    }


}
