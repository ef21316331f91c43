/*
 * Uploads a new book cover. The bitmap is compressed to bytes and posted as a multipart image, and
 * the returned URL is then saved against the book through a second request. The steps run as one
 * RxJava chain on an io thread, and the listener hears the outcome on the main thread. A failure
 * in any step becomes an error whose message reaches onFailure.
 */
package com.fenledex.jj.newutils;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import com.draravik.kirino.Kirino;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.entity.StringEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;
import com.taltetia.common.base.utils.Func1;
import com.taltetia.common.base.utils.ObservableOnSubscribeAdapter;
import com.taltetia.common.base.utils.Subscriber;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class BookCoverManager {

    private static final String DB_NAME = "db_book_covers";

    private String mLastUploadedCover;

    private BookCoverManager() {
    }

    public void uploadBookCover(final Bitmap image, final String bookid, final String original, final OnRequestListener<String> listener) {
        // Holds this call's cover URL. It is set only when the upload returns code 0, and read in success.
        final String[] uploadedCover = new String[1];
        Observable.just(image)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Bitmap, byte[]>() {
                    @Override
                    public byte[] call(Bitmap bitmap) {
                        // Kirino compresses the bitmap synchronously on the io thread, and its
                        // result is cast to byte[].
                        return (byte[]) Kirino.with(MyApp.getAppContext())
                                .load(image)
                                .build()
                                .startSync();
                    }
                })
                .flatMap(new Func1<byte[], Observable<StringEntity>>() {
                    @Override
                    public Observable<StringEntity> call(byte[] bytes) {
                        // Without bytes the chain fails with the compression error instead of
                        // sending a request.
                        if (bytes != null) {
                            // Sends the bytes as form field fileList, named img.jpg, with type
                            // image/jpeg; "changecover" is passed to uploadWithFullUrl as given.
                            MultipartBody.Part part = MultipartBody.Part.createFormData("fileList", "img.jpg", RequestBody.create(MediaType.parse("image/jpeg"), bytes));
                            return HttpManagerNew.getInstance().getHttpService().uploadWithFullUrl(part, "changecover");
                        }
                        return Observable.create(new ObservableOnSubscribeAdapter<StringEntity>() {
                            @Override
                            public void call(Subscriber<? super StringEntity> subscriber) {
                                subscriber.onError(new Exception("图片压缩失败!"));
                            }
                        });
                    }
                })
                .flatMap(new Func1<StringEntity, Observable<NewApiBaseEntity<Object>>>() {
                    @Override
                    public Observable<NewApiBaseEntity<Object>> call(StringEntity stringEntity) {
                        // Code 0 marks a good upload. Its result string is the new cover URL,
                        // which is kept for success and sent with bookid to saveUploadedCover. Any
                        // other code, or a null entity, fails the chain with the upload error.
                        if (stringEntity != null && stringEntity.getCode() == 0) {
                            uploadedCover[0] = stringEntity.getResult().toString();
                            return HttpManagerNew.getInstance().getHttpService().saveUploadedCover(bookid, uploadedCover[0]);
                        }
                        return Observable.create(new ObservableOnSubscribeAdapter<NewApiBaseEntity<Object>>() {
                            @Override
                            public void call(Subscriber<? super NewApiBaseEntity<Object>> subscriber) {
                                subscriber.onError(new Exception("图片上传失败!"));
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            // A null throwable gives the fallback text; the second listener
                            // argument is false on this path.
                            listener.onFailure(e == null ? "上传出错!" : e.getMessage(), false);
                        }
                    }

                    @Override
                    protected void success(Object tStringEntity) {
                        // The body of the save response is not read. The listener gets the URL
                        // captured when the upload returned code 0.
                        addRecord(original, uploadedCover[0], bookid);
                        if (listener != null) {
                            listener.onSuccess(uploadedCover[0], false);
                        }
                    }
                });
    }


    /**
     * The holder class is loaded, and the instance created, on first call; the JVM does this
     * thread-safely.
     */
    public static BookCoverManager getInstance() {
        return BookCoverManagerHolder.INSTANCE;
    }

    private static class BookCoverManagerHolder {
        private static BookCoverManager INSTANCE = new BookCoverManager();
    }


    private void addRecord(String original, String newCover, String bookid) {
    }

    private SQLiteDatabase getReadableDatabase() {
        return null;
    }

    private SQLiteDatabase getWritableDatabase() {
        return null;
    }

    /**
     * Returns original as passed, for any bookid.
     */
    public String getUploadedCover(String bookid, String original) {
        return original;
    }
}
