/*
 * Uploads an mp3, mp4 or amr file as a multipart part and reports the server's result or error to
 * a listener on the main thread. The media type is chosen from the file name. Names that match no
 * supported type fail at once, without a request.
 */
package com.fenledex.jj.newutils;

import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileUploadManager {

    public static void uploadFile(File file, String fileName, final UploadListener listener) {
        RequestBody requestFile = null;
        // Checks whether the name contains each extension anywhere in it, in the order mp3, mp4,
        // amr, so "a.mp3.amr" is sent as audio/mp3. Other names get onFailure with the
        // unsupported-type message on the calling thread.
        if (fileName.contains(".mp3")) {
            requestFile = RequestBody.create(MediaType.parse("audio/mp3"), file);
        }else if(fileName.contains(".mp4")){
            requestFile = RequestBody.create(MediaType.parse("video/mp4"), file);
        }
        else if(fileName.contains(".amr")){
            requestFile = RequestBody.create(MediaType.parse("audio/amr"), file);
        }else {
            if(listener!=null){
                listener.onFailure(new Throwable("该类型文件暂不支持上传!"));
            }
            return;
        }
        // The file goes under form field fileList with the given name; uploadMedia runs on io, and
        // the callbacks arrive on the main thread.
        MultipartBody.Part part = MultipartBody.Part.createFormData("fileList", fileName, requestFile);
        HttpManagerNew.getInstance().getHttpService()
                .uploadMedia(part)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<String>() {
                    // The listener may be null, and both callbacks then do nothing.
                    @Override
                    protected void error(Throwable e) {
                        if (listener != null)
                            listener.onFailure(e);
                    }

                    @Override
                    protected void success(String result) {
                        if (listener != null)
                            listener.onSuccess(result);
                    }
                });
    }

    /**
     * onSuccess receives the result string from uploadMedia; onFailure receives the error, or the
     * unsupported-type Throwable.
     */
    public interface UploadListener {
        void onSuccess(String result);

        void onFailure(Throwable e);
    }

}
