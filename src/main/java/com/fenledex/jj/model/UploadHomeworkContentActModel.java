/*
 * Holds two picture groups for a book's content upload, an image group and a download group. Each
 * group has a displayed ImageItem list and a list of uploaded URLs. addTrueImagePath routes a URL
 * to one group by type, and initRvWithData and uploadContentToService go through HttpManager with
 * results on the main thread. Both displayed lists start empty, and each init call appends one
 * blank ImageItem. Both URL lists stay null until their first URL is added.
 */
package com.fenledex.jj.model;

import com.fenledex.jj.bean.ImageItem;
import com.fenledex.jj.helper.httphelper.Subject.ContentSubject;
import com.fenledex.jj.helper.httphelper.Subject.StatusSubject;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UploadHomeworkContentActModel {
    public String recordInitDownPaths;
    public String recordInitImagePaths;
    public boolean comeFlag;
    public boolean uploadFlag;
    public List<String> recordInitDownPath;
    public List<String> recordInitImagePath;
    public List<String> imgurls;
    public List<String> downUrls;
    private List<ImageItem> imageList = new ArrayList<>();
    private List<ImageItem> downList = new ArrayList<>();

    public void initImageList() {
        imageList.add(new ImageItem());
    }

    public List<ImageItem> getImageList() {
        return imageList;
    }

    public List<ImageItem> getTureImageList() {
        // Returns a fresh empty list on each call.
        return new ArrayList<>();
    }

    public void initRvWithData(int bookid, HttpCallBack<List<ContentSubject>> callback) {
        // Fetches the saved content for bookid, and the callback receives a list of ContentSubject
        // on the main thread.
        HttpManager.getInstance().getHttpService().getContentDetail(bookid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    public void initdownList() {
        downList.add(new ImageItem());
    }

    public List<ImageItem> getDownList() {
        return downList;
    }

    // type 1: 图片地址，type 2: 下载地址
    public void addTrueImagePath(String imgurl, int type) {
        // Any type other than 1 or 2 drops the URL without error.
        if (type == 1) {
            if (imgurls == null)
                imgurls = new ArrayList<>();
            imgurls.add(imgurl);
        } else if (type == 2) {
            if (downUrls == null)
                downUrls = new ArrayList<>();
            downUrls.add(imgurl);
        }
    }

    public List<String> getImgurls() {
        return imgurls;
    }

    public List<String> getDownUrls() {
        return downUrls;
    }

    public void clearImageDatas() {
    }

    public void uploadContentToService(int bookId, String pic1, String pic2, HttpCallBack<StatusSubject> callback) {
        // Sends both picture strings and bookId in one request, and the callback receives a
        // StatusSubject on the main thread.
        HttpManager.getInstance().getHttpService().uploadContent(bookId, pic1, pic2)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

}
