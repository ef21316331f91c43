/*
 * Holds screen state for choosing and requesting answer books: display texts and four tag rows
 * read from the app object, one selected index per row, and the current answer list. Network calls
 * go through HttpManager, run on the io scheduler and report to the given HttpCallBack on the
 * Android main thread. initRecordChoose must run before setFlagChangeTagAtLocation, and
 * reSetDataList before addDataList, because both rely on fields that are created lazily.
 */
package com.fenledex.jj.model;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.helper.httphelper.Subject.AnswerSubject;
import com.fenledex.jj.helper.httphelper.Subject.BaseSubject;
import com.fenledex.jj.helper.httphelper.Subject.ShuBenInfo;
import com.fenledex.jj.helper.httphelper.Subject.TrueAnswerSubject;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpManager;
import com.fenledex.jj.util.ScreenUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UploadAnswerActModel {
    public String[] initTexts;
    private List<AnswerSubject> subject;
    private List<List<ShuBenInfo>> tags;
    private int[] recordChoose;
    public int page = 1;
    public boolean hasInitPopum;

    public int[] getRecordChoose() {
        return recordChoose;
    }

    public void initTexts() {
        initTexts = MyApp.getAppContext().getInitTexts();
    }

    public String[] getInitTexts() {
        return initTexts;
    }

    public void getDataFromNet(HttpCallBack<TrueAnswerSubject> callBack) {
        // The page number sent is fixed at 1 for this request.
        HttpManager.getInstance().getHttpService().uploadAnswerList(1)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    public List<List<ShuBenInfo>> initFormXmlArray() {
        // Built once and cached, so later calls return the same list without reading the app
        // again; rows 0 to 3 hold grade, subject, volume and version.
        if (tags == null){
            tags = new ArrayList<>(4);
            tags.add(MyApp.getAppContext().getGrade());
            tags.add(MyApp.getAppContext().getSubject());
            tags.add(MyApp.getAppContext().getVolume());
            tags.add(MyApp.getAppContext().getVersion());
        }
        return tags;
    }

    public void initRecordChoose() {
        // Four zeros, one per tag row, so each row starts on its first entry; a second call keeps
        // the existing choices.
        if (recordChoose == null)
            recordChoose = new int[]{0, 0, 0, 0};
    }

    public int getScreenHeight() {
        return ScreenUtil.getScreenHeight(MyApp.getAppContext());
    }

    public void setFlagChangeTagAtLocation(int position, int location) {
        // position must be 0 to 3 to match the four tag rows, and recordChoose is null until
        // initRecordChoose has run.
        recordChoose[position] = location;
    }

    public void reSetDataList(List<AnswerSubject> datas) {
        // Copies the references into a list this model owns, so clearing or reusing the caller's
        // list afterwards does not empty it.
        if (subject == null) {
            subject = new ArrayList<>();
            subject.addAll(datas);
        } else {
            subject.clear();
            subject.addAll(datas);
        }
    }

    public List<AnswerSubject> getDataList() {
        return subject;
    }

    public void addDataList(List<AnswerSubject> book) {
        // Before the first reSetDataList call the list is null, and the appended items are
        // dropped.
        if (subject != null)
            subject.addAll(book);
    }

    public void needAnswer(int bookid, HttpCallBack<BaseSubject> callBack) {
        HttpManager.getInstance().getHttpService().needAnswer(bookid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

}
