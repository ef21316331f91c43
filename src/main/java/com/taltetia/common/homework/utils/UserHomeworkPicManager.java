/*
 * Caches corrected homework photos in an app cache subfolder, naming each file by an MD5 of its
 * URL. It serves them back either as a base64 data URI or as a local path, falling back to the
 * remote URL. It also uploads original photos through AliOSSManager, and once the upload callback
 * delivers the OSS URL, it records that URL with the server through one of two saveOriginalPhoto
 * calls. Every instance method uses the shared static folder, which the private constructor sets
 * when getInstance first creates the singleton.
 */
package com.taltetia.common.homework.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.MD5;
import com.taltetia.common.base.utils.FileUtils;
import com.taltetia.kt.utils.AliOSSManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class UserHomeworkPicManager {

    /**
     * Static but assigned in the constructor, so it is null until getInstance has run once; each
     * method here uses it as the cache folder.
     */
    private static File HOMEWORK_PICS_PATH;

    private UserHomeworkPicManager() {
        // If the folder cannot be created, nothing is reported: later saves depend on FileUtils
        // and reads simply find no file.
        File cacheDir = MyApp.getAppContext().getCacheDir();
        HOMEWORK_PICS_PATH = new File(cacheDir, "pigai_photos");
        if (!HOMEWORK_PICS_PATH.exists()) {
            HOMEWORK_PICS_PATH.mkdir();
        }
    }

    /**
     * Holder idiom: INSTANCE is built on the first call, and JVM class initialisation runs the
     * constructor once even with concurrent callers.
     */
    public static UserHomeworkPicManager getInstance() {
        return UserHomeworkPicManagerHolder.INSTANCE;
    }

    public void saveUserPhoto(String urlOriginal, int imageId, byte[] bitmap) {
        Logger.d("saveUserPhoto : 保存矫正后的用户图片，url=" + urlOriginal);
        // The file name is the MD5 of the URL exactly as passed plus .jpg, so loadUserPhoto finds
        // it only when its own trimmed key hashes to the same value.
        String urlNew = MD5.md5(urlOriginal) + ".jpg";
        FileUtils.save(bitmap, HOMEWORK_PICS_PATH.getAbsolutePath(), urlNew);
    }

    public String loadUserPhoto(String urlOriginal, int imageId) {
        String objectKeyBasic = AliOSSManager.Companion.getInstance().getObjectKeyBasic();
        if (!TextUtils.isEmpty(urlOriginal) && urlOriginal.contains(objectKeyBasic)) {
            int startIndex = urlOriginal.indexOf(objectKeyBasic);
            urlOriginal = urlOriginal.substring(startIndex);
        }
        Logger.d("loadUserPhoto : 从本地读取用户拍照数据,url=" + urlOriginal);
        String url = MD5.md5(urlOriginal) + ".jpg";
        byte[] bytes = FileUtils.read(HOMEWORK_PICS_PATH, url);
        // A missing or empty file yields an empty string rather than null, which callers must
        // treat as no cached photo.
        if (bytes != null && bytes.length > 0) {
            // NO_WRAP keeps the base64 on one line so the data URI has no embedded newlines.
            String bitmapStr = Base64.encodeToString(bytes, Base64.NO_WRAP);
            Logger.d("loadUserPhoto : 本地已保存有拍照数据，长度为:"+bitmapStr.length());
            return "data:image/jpg;base64," + bitmapStr;
        }
        return "";
    }

    public String loadUserPhotoFile(String urlOriginal, int imageId) {
        String objectKeyBasic = AliOSSManager.Companion.getInstance().getObjectKeyBasic();
        // Only URLs containing the object key base are looked up locally; anything else, including
        // null or empty input, goes straight to the fallback below.
        if (!TextUtils.isEmpty(urlOriginal) && urlOriginal.contains(objectKeyBasic)) {
            int startIndex = urlOriginal.indexOf(objectKeyBasic);
            String objectKey = urlOriginal.substring(startIndex);
            Logger.d("loadUserPhoto : 从本地读取用户拍照数据,url=" + objectKey);
            String url = MD5.md5(objectKey) + ".jpg";
            File file = new File(HOMEWORK_PICS_PATH, url);

            // A zero-length file counts as absent.
            if (file.exists() && file.length() > 0) {
                return file.getAbsolutePath();
            }
        }
        Logger.d("loadUserPhoto : 从本地读取用户拍照数据,url=" + urlOriginal);
        Logger.d("本地不存在用户拍照数据，直接从服务器上获取图片");
        // Returning the input unchanged lets callers use the result as either a local path or a
        // remote URL.
        return urlOriginal;
    }

    public void postOriginalPhoto(final int imageId, byte[] originalBitmap) {
        Logger.d("postOriginalPhoto : 上传用户拍照的原始图片到OSS");
        // The upload is asynchronous, so this method returns before it finishes; the first
        // callback gets the OSS URL and records it via the private overload, the second returns
        // without acting, so nothing is retried or reported here.
        AliOSSManager.Companion.getInstance().upload(originalBitmap, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String ossUrl) {
                postOriginalPhoto(imageId, ossUrl);
                return Unit.INSTANCE;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String ossUrl) {
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Registers the uploaded URL against imageId; the request runs on the IO scheduler and its
     * result is only logged, on the main thread.
     */
    private void postOriginalPhoto(final int imageId, String url) {
        Logger.d("postOriginalPhoto : 上传用户拍照的原始图片记录");
        HttpManagerNew.getInstance().getHttpService().saveOriginalPhoto(imageId, url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {

                    @Override
                    protected void error(Throwable e) {
                        Logger.d("postOriginalPhoto failed:" + ExceptionUtil.getMessageFromExceptionSafely(e));
                    }

                    @Override
                    protected void success(Object o) {
                        Logger.d("postOriginalPhoto success!");
                    }
                });
    }


    /**
     * Same flow as postOriginalPhoto, but the server record is keyed by book, type and page
     * instead of an image id.
     */
    public void postOriginalPhotoV2(final int bookid, final int typeid, final int page, byte[] originalBitmap) {
        Logger.d("postOriginalPhoto : 上传用户拍照的原始图片到OSS");
        AliOSSManager.Companion.getInstance().upload(originalBitmap, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String ossUrl) {
                postOriginalPhotoV2(bookid, typeid,page, ossUrl);
                return Unit.INSTANCE;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String ossUrl) {
                return Unit.INSTANCE;
            }
        });
    }

    private void postOriginalPhotoV2(final int bookid, final int typeid,final int page ,String url) {
        Logger.d("postOriginalPhoto : 上传用户拍照的原始图片记录");
        HttpManagerNew.getInstance().getHttpService().saveOriginalPhoto(bookid, typeid,page, url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {

                    @Override
                    protected void error(Throwable e) {
                        Logger.d("postOriginalPhoto failed:" + ExceptionUtil.getMessageFromExceptionSafely(e));
                    }

                    @Override
                    protected void success(Object o) {
                        Logger.d("postOriginalPhoto success!");
                    }
                });
    }

    private static class UserHomeworkPicManagerHolder {
        private static final UserHomeworkPicManager INSTANCE = new UserHomeworkPicManager();
    }

}
