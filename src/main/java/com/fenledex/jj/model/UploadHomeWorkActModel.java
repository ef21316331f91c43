/*
 * Holds state for the homework upload screen: the picture list shown to the user, uploaded image
 * URLs, the chosen book and the collected books. It sends the two homework posting requests
 * through HttpManager, with results on the main thread. imageList starts empty; initImageList
 * appends a blank ImageItem, and clearImageData removes every entry including that one. The URL
 * list is created on the first addTrueImagePath, so getImgurls returns null until a URL has been
 * recorded.
 */
package com.fenledex.jj.model;

import com.fenledex.jj.bean.ImageItem;
import com.fenledex.jj.helper.httphelper.Subject.BaseSubject;
import com.fenledex.jj.helper.httphelper.Subject.CollectSubject;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UploadHomeWorkActModel {
    public List<String> imgurls;
    public String bookname;
    public int id;
    public int collectPosition = -1;
    public boolean flag;
    public boolean uploadFlag = true;
    private List<ImageItem> imageList = new ArrayList<>();
    private List<String> tags = new ArrayList<>();
    private List<CollectSubject> collects;
    private boolean immFlag;

    public List<ImageItem> getImageList() {
        return imageList;
    }

    public boolean isImmFlag() {
        return immFlag;
    }

    public void setImmFlag(boolean immFlag) {
        this.immFlag = immFlag;
    }

    public void getTags() {
    }

    public void getCollections() {
    }

    private void afterInit(List<CollectSubject> list) {
        for (CollectSubject homeWorkSubject : list) {
            String s = homeWorkSubject.bookname;
            tags.add(s);
        }
    }

    public void setCollects(List<CollectSubject> collects) {
        // Stores the caller's list itself, so later changes to that list show through getCollects.
        this.collects = collects;
    }

    public List<CollectSubject> getCollects() {
        return collects;
    }

    public List<ImageItem> getTureImageList() {
        // Returns a new empty list on every call.
        return new ArrayList<>();
    }

    public void addTrueImagePath(String imgurl) {
        if (imgurls == null)
            imgurls = new ArrayList<>();
        imgurls.add(imgurl);
    }

    public List<String> getImgurls() {
        return imgurls;
    }

    public void sendContentToFriendCircle(String pic, int bookid, String book_name, String descript, HttpCallBack<BaseSubject> callback) {
        // The two arguments between book_name and descript are fixed at 0 and an empty string for
        // this request.
        HttpManager.getInstance().getHttpService().sendContentToFriendCircle(pic, bookid, book_name, 0, "", descript)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    public void uploadHomeworkNew(String pic, int bookid, String book_name, String descript, int h_type, int h_credit, HttpCallBack<BaseSubject> callback) {
        // Uses the same fixed 0 and empty string as sendContentToFriendCircle, then passes h_type
        // and h_credit through unchanged.
        HttpManager.getInstance().getHttpService().uploadHomeworkNew(pic, bookid, book_name, 0, "", descript, h_type, h_credit)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    public void initImageList() {
        imageList.add(new ImageItem());
    }

    public void clearImageData() {
        // Removes the blank item too, so initImageList has to be called again if the list should
        // show it.
        imageList.clear();
    }

}
