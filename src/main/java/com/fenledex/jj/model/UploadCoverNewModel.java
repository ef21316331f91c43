/*
 * Uploads a new book's cover details as one form map through HttpManager's needUpload request, and
 * the result reaches the callback on the main thread.
 */
package com.fenledex.jj.model;

import com.fenledex.jj.helper.httphelper.Subject.BaseSubjectImpl;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class UploadCoverNewModel {
    public void uploadLxcAll(String book_name, int subject_id, int grade_id,
                             int volumes_id, String cover_img,
                             String cip, String cip_img, int sort_id,
                             HttpCallBack<BaseSubjectImpl> callBack) {
        // Every value in the map is a string; int ids are converted with String.valueOf, so
        // grade_id 7 goes as "7".
        Map<String, String> map = new HashMap<>();
        map.put("book_name", book_name);
        map.put("subject_id", String.valueOf(subject_id));
        map.put("grade_id", String.valueOf(grade_id));
        map.put("volumes_id", String.valueOf(volumes_id));
        map.put("cover_img", cover_img);
        // The cip argument is sent under the key isbn.
        map.put("isbn", cip);
        map.put("cip_img", cip_img);
        // A negative sort_id leaves the key out entirely, so -1 omits it while 0 sends "0".
        if (sort_id >= 0)
            map.put("sort_id", String.valueOf(sort_id));
        HttpManager.getInstance().getHttpService().needUpload(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }
}
