/*
 * Keeps the picture list and uploaded image URLs for the answer-picture upload screen. It sends
 * the upload and detail requests through HttpManager and delivers their results on the main
 * thread. imageList begins empty, and each initImageList call appends one blank ImageItem. The URL
 * list is created on the first addTrueImagePath, so getImgurls returns null until then.
 */
package com.fenledex.jj.model;

import com.fenledex.jj.bean.ImageItem;
import com.fenledex.jj.helper.httphelper.Subject.AnswerDetailSubject;
import com.fenledex.jj.helper.httphelper.Subject.UploadHomeWorkAnswerSubject;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UploadAnswerPictureActModel {
    public String recordInitImagePaths;
    public boolean comeFlag;
    public boolean uploadFlag = true;
    private List<ImageItem> imageList = new ArrayList<>();
    public List<String> recordInitImagePath;
    public List<String> imgurls;

    public void initImageList() {
        imageList.add(new ImageItem());
    }

    public List<ImageItem> getImageList() {
        return imageList;
    }

    public List<ImageItem> getTureImageList() {
        // Returns a new empty list on every call, and nothing is kept.
        return new ArrayList<>();
    }

    public void addTrueImagePath(String imgurl) {
        if (imgurls == null)
            imgurls = new ArrayList<>();
        imgurls.add(imgurl);
    }

    public void clearImageDatas() {
        // addTrueImagePath must have run at least once first, since imgurls is null before that.
        imgurls.clear();
    }

    public List<String> getImgurls() {
        return imgurls;
    }

    public void uploadPicturesToservice(String answer_img, int bookId, HttpCallBack<UploadHomeWorkAnswerSubject> callback) {
        HttpManager.getInstance().getHttpService().uploadPicturesToservice(answer_img, bookId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    public void getInitDataFromNet(int id, HttpCallBack<List<AnswerDetailSubject>> callback) {
        // Fetches the existing answer details for id, and the callback receives them as a list of
        // AnswerDetailSubject.
        HttpManager.getInstance().getHttpService().getAnswerDetail(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
