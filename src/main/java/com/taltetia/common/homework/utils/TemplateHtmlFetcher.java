package com.taltetia.common.homework.utils;

import android.text.TextUtils;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.provider.ConfigProvider;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.MD5;
import com.taltetia.common.base.utils.Subscriber;
import com.taltetia.common.interf.OnRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.braberia.compat.FileManager;

import okhttp3.ResponseBody;

public class TemplateHtmlFetcher {
    public static final String TMP_CHAPTER_ANSWER = "chapter_answer";
    public static final String TMP_HOMEWORK_ANALYSIS = "homework_analysis";

    public static final String TMP_TIMU_DETAIL = "timu_detail";

    private static Map<String, String> mCachedTmp = new HashMap<>();
    /**
     * Per template key, marks a failed download or save; it is only read and written while
     * sEnableFailed is true.
     */
    private static Map<String, Integer> mTried = new HashMap<>();
    private static boolean sEnableFailed = false;

    /**
     * 加载网页模板文件，依次使用内存缓存、本地文件缓存，都没有时下载
     */
    public static void loadTempLate(String tmp, OnRequestListener<String> listener) {
        Logger.d("TemplateHtmlFetcher", "开始加载模版文件:" + tmp);
        // With failure memory enabled, a key that failed once is refused at once, without another
        // request.
        if (sEnableFailed) {
            Integer retryCount = mTried.get(tmp);
            if (null != retryCount && retryCount > 0) {
                listener.onFailure("has been failed!");
                return;
            }
        }

        // The tmp_files subfolder is created on first use, and downloaded templates are written
        // into it.
        File tempDir = FileManager.INSTANCE.innerCacheDir(null);
        File file = new File(tempDir, "tmp_files");
        if (!file.exists()) {
            file.mkdir();
        }
        String htmlUrl = "";
        Config config = ConfigProvider.getInstance().getConfigInternal();
        if (config != null && config.tpl != null) {
            // A key missing from tpl yields null, which falls into the same failure branch as an
            // empty URL.
            htmlUrl = config.tpl.get(tmp);
        }
        Logger.d("HomeworkRecord3Activity", "loadTempLate 模版文件URL:" + htmlUrl);
        Logger.d("TemplateHtmlFetcher", "模版文件URL:" + htmlUrl);
        if (!TextUtils.isEmpty(htmlUrl)) {
            // Example: key timu_detail with URL u is stored as md5(u) + ".html" inside tmp_files.
            String fileName = MD5.md5(htmlUrl);
            if(fileName == null){
                if(listener != null){
                    listener.onFailure("md5失败");
                }
                return;
            }
            if(mCachedTmp.containsKey(fileName)){
                //确认内存缓存指向的文件仍然存在
                boolean haveInner = false;
                try{
                    File innerFile = new File(mCachedTmp.get(fileName).substring("file://".length()));
                    haveInner = innerFile.exists();
                }catch(Throwable e){
                }

                // Cache hits call the listener synchronously on the caller's thread, unlike
                // downloads.
                if(haveInner){
                    Logger.d("HomeworkRecord3Activity", "loadTempLate 内存中已有缓存，使用内存缓存");
                    Logger.d("TemplateHtmlFetcher", "内存中已有缓存，使用内存缓存");
                    if(listener != null){
                        listener.onSuccess(mCachedTmp.get(fileName));
                    }
                    return;
                }
            }

            File htmlFile = new File(file, fileName + ".html");
            final String fullLocalPath = "file://" + htmlFile.getAbsolutePath();
            Logger.d("HomeworkRecord3Activity", "loadTempLate 内存中无缓存，尝试读取本地文件缓存");
            Logger.d("TemplateHtmlFetcher", "内存中无缓存，尝试读取本地文件缓存");
            if (htmlFile.exists()) {
                Logger.d("HomeworkRecord3Activity", "loadTempLate 本地已有缓存，使用缓存并缓存到内存中:" + fullLocalPath);
                Logger.d("TemplateHtmlFetcher", "本地已有缓存，使用缓存并缓存到内存中");
                // A file found on disk is promoted to the memory map, so the next call skips the
                // disk lookup.
                mCachedTmp.put(fileName, fullLocalPath);
                if (listener != null) {
                    listener.onSuccess(mCachedTmp.get(fileName));
                }
                return;
            } else {
                Logger.d("TemplateHtmlFetcher", "本地无缓存，开始下载");
                Logger.d("HomeworkRecord3Activity", "loadTempLate 本地无缓存，开始下载");
                // The request runs on the IO scheduler, while the callbacks, file writing
                // included, run on the main thread.
                HttpManagerNew.getInstance().getHttpService()
                        .htmlTmp(htmlUrl)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ResponseBody>() {
                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    // The whole body is read into memory before writing;
                                    // try-with-resources closes the stream even if the write
                                    // throws.
                                    byte[] body = responseBody.bytes();
                                    try (FileOutputStream fos = new FileOutputStream(htmlFile)) {
                                        fos.write(body);
                                        fos.flush();
                                    }
                                    // The memory entry is added only after the write succeeds.
                                    mCachedTmp.put(fileName, fullLocalPath);
                                    Logger.d("TemplateHtmlFetcher", "下载成功");
                                    Logger.d("HomeworkRecord3Activity", "loadTempLate 下载成功," + fullLocalPath);
                                    if (listener != null) {
                                        listener.onSuccess(mCachedTmp.get(fileName));
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                    // A save failure is recorded the same way as a request
                                    // failure.
                                    if (sEnableFailed) {
                                        mTried.put(tmp, 1);
                                    }
                                    Logger.d("HomeworkRecord3Activity", "loadTempLate 保存失败");
                                    Logger.d("TemplateHtmlFetcher", "保存失败:" + ExceptionUtil.getMessageFromExceptionSafely(e));
                                    if (listener != null) {
                                        listener.onFailure("save error:" + ExceptionUtil.getMessageFromExceptionSafely(e));
                                    }
                                }
                            }


                            @Override
                            public void onError(Throwable throwable) {
                                Logger.d("HomeworkRecord3Activity", "loadTempLate 请求失败");
                                Logger.d("TemplateHtmlFetcher", "请求失败:" + ExceptionUtil.getMessageFromExceptionSafely(throwable));
                                if (sEnableFailed) {
                                    mTried.put(tmp, 1);
                                }
                                if (listener != null) {
                                    listener.onFailure("request error:" + ExceptionUtil.getMessageFromExceptionSafely(throwable));
                                }
                            }

                        });
            }
        } else {
            Logger.d("HomeworkRecord3Activity", "loadTempLate htmlUrl = null");
            // Also reached when the config or its tpl map is absent.
            if (listener != null) {
                listener.onFailure("URl = null");
            }
        }
    }


    /**
     * Empties the memory map and deletes the plain files in tmp_files under the context cache
     * directory, leaving subfolders in place.
     */
    private static void clean() {
        mCachedTmp.clear();
        File cacheDir = MyApp.getAppContext().getCacheDir();
        File tmpDir = new File(cacheDir, "tmp_files");
        if (tmpDir.exists() && tmpDir.isDirectory()) {

            File[] files = tmpDir.listFiles();
            for (File f : files) {
                if (f.isDirectory()) {
                    //ignore
                } else {
                    f.delete();
                }
            }
        }
    }

    public static void listCache() {
    }

    /**
     * Each configured key is loaded with a null listener, so the outcomes are only logged and the
     * caches are filled.
     */
    public static void preDownloadTmp() {
        Config config = ConfigProvider.getInstance().getConfigInternal();
        if (config != null && config.tpl != null) {
            Iterator<Map.Entry<String, String>> iterator = config.tpl.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                loadTempLate(entry.getKey(), null);
            }
        }
    }
}
