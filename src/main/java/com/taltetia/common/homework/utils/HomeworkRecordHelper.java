/*
 * Wraps the homework-record network calls and a small on-disk image cache behind one lazily
 * created singleton. Nearly every request method follows one pattern: it calls the HTTP service,
 * runs the call on the RxJava io scheduler, delivers the result on the Android main thread, and
 * forwards the result or a readable error message to an optional listener. Uploads can start from
 * a path, a File, a Bitmap or a byte array, and each of these ends in the byte-array overload.
 * That overload tries AliOSSManager first and falls back to a multipart upload. Both success paths
 * tag the record, may auto-collect the book, expire the page's cached answer-image URL and
 * remember the page's image id. Original page images are looked up in a static in-memory map
 * before the network is used, then loaded with Glide.
 */
package com.taltetia.common.homework.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.fenledex.jj.answer.bean.JiexiDetailInfo;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.onlybook.OnlyBook;
import com.fenledex.jj.event.CollectChangedEvent;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.httpcache2.HttpCacheManagerProxy;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.provider.OnlyBookCollectionProvider;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.homework.bean.BookPageInfo;
import com.taltetia.common.homework.bean.Decal;
import com.taltetia.common.homework.bean.HomeworkAnalysis;
import com.taltetia.common.homework.bean.HomeworkBook;
import com.taltetia.common.homework.bean.HomeworkPigaiDetail;
import com.taltetia.common.homework.bean.HomeworkRecord;
import com.taltetia.common.homework.bean.OriginalBookContent;
import com.taltetia.common.homework.bean.jiexi.JiexiAnswerEntity;
import com.taltetia.common.homework.bean.jiexi.JiexiImg;
import com.taltetia.common.homework.bean.jiexi.JiexiPages;
import com.taltetia.common.homework.bean.pigai.TempPigaiItem;
import com.taltetia.common.homework.bean.question.Question;
import com.taltetia.common.homework.ev.AutoCollectedEvent;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.kt.HomeworkRecord3TakePhotoHelper;
import com.taltetia.kt.utils.AliOSSManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import net.braberia.compat.FileManager;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class HomeworkRecordHelper {
    /**
     * Absolute path of the inner cache directory named homework_record. It is static but assigned
     * in the private constructor, so it holds a value only once getInstance has created the
     * singleton. Every image save, list and load method resolves its files against this directory.
     */
    private static String CACHE_IMG_DIR;
    /**
     * Query map reused by fetchHomeworkRecords. It is cleared and refilled on each call and then
     * handed to the service, so optional keys from an earlier call are not sent again.
     */
    private Map<String, String> mParams = new HashMap<>();
    /**
     * Records kept under caller-chosen keys by tempUpload, removeUpload, uploaded and
     * getUploadHomework. The map is public, so callers can also read or change it directly, and
     * storing a repeated key replaces the earlier record.
     */
    public Map<String, HomeworkRecord> mUploadedHomework = new HashMap<>();
    /**
     * Original page content keyed as bookid_typeid_page; bookid 12, typeid 3 and page 5 give the
     * key 12_3_5. fetchContent stores only entries whose img is non-empty, and nothing in this
     * class removes them. The map is static, so every caller shares these entries for as long as
     * the process lives.
     */
    private static Map<String, OriginalBookContent> mBookOriginalContents = new HashMap<>();
    /**
     * Parameter map reused by fetchJiexiImg. The k and id keys are removed when they are not
     * supplied, so values from an earlier request do not travel with a later one.
     */
    private Map<String, String> mFetchJiexiImgParams = new HashMap<>();

    /**
     * Private, so instances come only from the holder. It sets CACHE_IMG_DIR before any cache
     * method can run.
     */
    private HomeworkRecordHelper() {
        CACHE_IMG_DIR = FileManager.INSTANCE.innerCacheDir("homework_record").getAbsolutePath();
    }

    /**
     * Returns the single instance. The JVM initialises the holder class on first access, so the
     * instance is created lazily and only once, even when several threads call this at the same
     * time.
     */
    public static HomeworkRecordHelper getInstance() {
        return HomeworkRecordHelperHolder.INSTANCE;
    }

    private static class HomeworkRecordHelperHolder {
        private static final HomeworkRecordHelper INSTANCE =
                new HomeworkRecordHelper();
    }

    public void deleteHomework(int imgId, OnRequestListener<Object> listener) {
        // The request is subscribed on the io scheduler and observed on the Android main thread,
        // so listener callbacks may update views. Every other service call in this class uses the
        // same scheduling.
        HttpManagerNew.getInstance().getHttpService().deleteHomeworkPicv2(imgId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {

                    // ExceptionUtil turns the throwable into a message string, so the listener
                    // receives text rather than the exception itself.
                    @Override
                    protected void error(Throwable e) {
                        if (listener != null)
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                    }

                    @Override
                    protected void success(Object o) {
                        // The id is dropped from HomeworkImageIdManager only after the server
                        // confirms the delete. fetchJiexiImg sends the ids cached there, so on
                        // error the id stays cached and the listener gets only the message.
                        HomeworkImageIdManager.getInstance().deleteImageId(imgId);
                        if (listener != null)
                            listener.onSuccess(o);
                    }
                });
    }

    /**
     * Fetches the analysis result for one page of a book and type and passes the server object to
     * the listener unchanged.
     */
    public void fetchHomeworkAnalysisResult(int bookid, int typeid, int page,
                                            OnRequestListener<HomeworkAnalysis> listener) {
        HttpManagerNew.getInstance().getHttpService().fetchHomeworkAnalysisResult(bookid, typeid,
                page)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<HomeworkAnalysis>() {

                    @Override
                    protected void error(Throwable e) {
                        if (listener != null)
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                    }

                    @Override
                    protected void success(HomeworkAnalysis o) {
                        if (listener != null)
                            listener.onSuccess(o);
                    }
                });
    }

    /**
     * Fetches page information for a book and type. It is private, and the listener receives the
     * BookPageInfo exactly as the server returns it.
     */
    private void fetchHomeworkBookPages(int bookid, int typeid,
                                        OnRequestListener<BookPageInfo> listener) {
        HttpManagerNew.getInstance().getHttpService().fetchHomeworkBookPages(bookid, typeid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<BookPageInfo>() {

                    @Override
                    protected void error(Throwable e) {
                        if (listener != null)
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                    }

                    @Override
                    protected void success(BookPageInfo bookPageInfo) {
                        if (listener != null)
                            listener.onSuccess(bookPageInfo);
                    }
                });
    }

    /**
     * Public entry point for every record of a book and type. It wraps the listener once more and
     * relays both outcomes, and a null listener is tolerated at each layer.
     */
    public void fetchAllHomeworks(int bookid, int typeid,
                                  OnRequestListener<List<HomeworkRecord>> listener) {
        fetchAllHomeworkRecords(bookid, typeid, new OnRequestListener<List<HomeworkRecord>>() {
            @Override
            public void onSuccess(List<HomeworkRecord> result) {
                if (listener != null)
                    listener.onSuccess(result);
            }

            @Override
            public void onFailure(String error) {
                if (listener != null)
                    listener.onFailure(error);
            }
        });
    }

    /**
     * Looks up answer details for a timuid through the v2 endpoint.
     */
    public void fetchAnswer(String timuid, OnRequestListener<JiexiDetailInfo> listener) {
        HttpManagerNew.getInstance().getHttpService().fetchAnswerJiexiDetailByTimuidv2(timuid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<JiexiDetailInfo>() {

                    @Override
                    protected void error(Throwable e) {
                        if (listener != null)
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                    }

                    @Override
                    protected void success(JiexiDetailInfo jiexiDetailInfo) {
                        if (listener != null)
                            listener.onSuccess(jiexiDetailInfo);
                    }
                });
    }

    /**
     * Fetches the detection result for one uploaded image id. The HomeworkPigaiDetail here is the
     * imported bean package type, not the pigai package type of the same simple name that
     * fetchPigaiDetails returns.
     */
    public void fetchHomeworkDetectionResult(int img_id,
                                             OnRequestListener<HomeworkPigaiDetail> listener) {
        HttpManagerNew.getInstance().getHttpService().fetchHomeworkDetectionResult(img_id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<HomeworkPigaiDetail>() {

                    @Override
                    protected void error(Throwable e) {
                        if (listener != null)
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                    }

                    @Override
                    protected void success(HomeworkPigaiDetail o) {
                        if (listener != null)
                            listener.onSuccess(o);
                    }
                });
    }

    /**
     * Builds the query in mParams. bookid and typeid are always sent. bookpage is sent only when
     * it is above 0, and from and to are sent only when both are non-empty, so if either one is
     * empty neither is sent. For example, bookid 12, typeid 3, bookpage 0, a set from and a null
     * to produce only bookid=12 and typeid=3.
     */
    private void fetchHomeworkRecords(int bookid, int typeid, int bookpage, String from, String to,
                                      OnRequestListener<List<HomeworkRecord>> listener) {
        // Clearing first matters because the map is shared between calls. Without it, a bookpage
        // or date range left from the previous request would be sent with this one.
        mParams.clear();
        mParams.put("bookid", Integer.toString(bookid));
        mParams.put("typeid", Integer.toString(typeid));
        if (bookpage > 0)
            mParams.put("bookpage", Integer.toString(bookpage));
        if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(to)) {
            mParams.put("from", from);
            mParams.put("to", to);
        }
        HttpManagerNew.getInstance().getHttpService().fetchHomeworkRecords(mParams)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<HomeworkRecord>>() {

                    @Override
                    protected void error(Throwable e) {
                        if (listener != null)
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                    }

                    @Override
                    protected void success(List<HomeworkRecord> o) {
                        if (listener != null)
                            listener.onSuccess(o);
                    }
                });
    }

    //根据page参数获取指定作业记录
    private void fetchHomeworkRecords(int bookid, int typeid, int bookpage,
                                      OnRequestListener<List<HomeworkRecord>> listener) {
        // Delegates with null from and to, so this variant never sends a date range.
        fetchHomeworkRecords(bookid, typeid, bookpage, null, null, listener);
    }

    /**
     * Passing bookpage 0 leaves the bookpage key out of the query, which is how every record for
     * the book and type is requested.
     */
    private void fetchAllHomeworkRecords(int bookid, int typeid,
                                         OnRequestListener<List<HomeworkRecord>> listener) {
        //获取所有作业记录
        fetchHomeworkRecords(bookid, typeid, 0, null, null,
                new OnRequestListener<List<HomeworkRecord>>() {
                    @Override
                    public void onSuccess(List<HomeworkRecord> result) {
                        if (listener != null)
                            listener.onSuccess(result);
                    }

                    @Override
                    public void onFailure(String error) {
                        if (listener != null)
                            listener.onFailure(error);
                    }
                });
    }

    /**
     * Requests records with bookid and typeid both set to 0 and no page or range. The zeros are
     * still sent as parameters because only bookpage is filtered by value.
     */
    public void fetchOtherHomeworkRecords(OnRequestListener<List<HomeworkRecord>> listener) {
        fetchHomeworkRecords(0, 0, 0, null, null,
                new OnRequestListener<List<HomeworkRecord>>() {
                    @Override
                    public void onSuccess(List<HomeworkRecord> result) {
                        if (listener != null)
                            listener.onSuccess(result);
                    }

                    @Override
                    public void onFailure(String error) {
                        if (listener != null)
                            listener.onFailure(error);
                    }
                });
    }

    /**
     * Writes image bytes under a page-based name: bookid and typeid concatenated, then #, the page
     * and .jpg. For bookid 12, typeid 3 and page 5 the file is 123#5.jpg. An existing file with
     * that name is deleted first, and loadImage finds the file by the same formula. Returns null
     * if writing fails.
     */
    public File saveImage(int bookid, int typeid, int page, byte[] imgDatas) {
        File targetFile = new File(CACHE_IMG_DIR,
                "" + bookid + typeid + "#" + page + ".jpg");
        if (targetFile.exists())
            targetFile.delete();
        return saveImage(targetFile, imgDatas);
    }

    /**
     * Uses the same prefix but appends the current time in milliseconds instead of a page, so each
     * call normally creates a new file. loadImages(bookid, typeid) still finds these files through
     * the shared prefix, for example 123#.
     */
    public File saveImage(int bookid, int typeid, byte[] imgDatas) {
        File targetFile = new File(CACHE_IMG_DIR,
                "" + bookid + typeid + "#" + System.currentTimeMillis() + ".jpg");
        if (targetFile.exists())
            targetFile.delete();
        return saveImage(targetFile, imgDatas);
    }

    /**
     * Convenience overload that wraps a path string in a File and defers to the File overload.
     */
    public File saveImage(String targetFile, byte[] imgDatas) {
        return saveImage(new File(targetFile), imgDatas);
    }

    /**
     * Writes every byte and returns the same File. It returns null if opening, writing, flushing
     * or closing throws, so callers must null-check the result. A null array also gives a null
     * result, because write throws and the catch clears the reference.
     */
    public File saveImage(File targetFile, byte[] imgDatas) {
        try {
            FileOutputStream os = new FileOutputStream(targetFile);
            os.write(imgDatas);
            os.flush();
            os.close();
        } catch (Throwable e) {
            targetFile = null;
        }
        return targetFile;
    }

    /**
     * Encodes the bitmap as JPEG and saves it under a timestamped name. It returns null for a null
     * bitmap or when encoding throws; otherwise it returns the File it wrote to.
     */
    public File saveImage(int bookid, int typeid, Bitmap imgDatas) {
        File targetFile = null;
        if (imgDatas != null) {
            try {
                File file = new File(CACHE_IMG_DIR,
                        "" + bookid + typeid + "#" + System.currentTimeMillis() + ".jpg");
                if (file.exists())
                    file.delete();
                saveImage(file, encode(imgDatas));
                targetFile = file;
            } catch (Throwable e) {
            }
        }
        return targetFile;
    }

    /**
     * Debug aid that logs the absolute path of each regular file in the cache directory.
     */
    public void showCacheState() {
        List<File> images = loadImages();
        for (File image : images) {
            Logger.d("homework_record_cache:" + image.getAbsolutePath());
        }
    }

    /**
     * Deletes each regular file listed by loadImages and ignores any error. Subdirectories are
     * never listed there, so they and their contents are left in place.
     */
    public void cleanCache() {
        try {
            List<File> imageList = loadImages();
            for (File file : imageList) {
                file.delete();
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 90 in memory and returns the bytes. A null bitmap
     * returns null, which uploadImage(Bitmap) treats as a load failure.
     */
    public byte[] encode(Bitmap bitmap) {
        if (bitmap == null)
            return null;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        return os.toByteArray();
    }

    /**
     * Lists the regular files whose names start with bookid and typeid followed by #, so both
     * page-named and timestamp-named images of that pair match. It returns an empty list, never
     * null, when the directory is missing or nothing matches.
     */
    public List<File> loadImages(final int bookid, final int typeid) {
        File dir = new File(CACHE_IMG_DIR);
        final List<File> out = new ArrayList<>();
        if (dir.exists() && dir.isDirectory()) {
            File[] targetFiles = dir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return new File(dir, name).isFile() &&
                            name.startsWith("" + bookid + typeid + "#");
                }
            });
            if (targetFiles != null && targetFiles.length > 0)
                out.addAll(Arrays.asList(targetFiles));
        }
        return out;
    }

    /**
     * Lists every regular file in the cache directory, or an empty list when the directory does
     * not exist.
     */
    public List<File> loadImages() {
        File dir = new File(CACHE_IMG_DIR);
        final List<File> out = new ArrayList<>();
        if (dir.exists() && dir.isDirectory()) {
            File[] targetFiles = dir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    return pathname.isFile();
                }
            });
            // listFiles returns null if the directory cannot be read, so the check comes before
            // the array is copied into the list.
            if (targetFiles != null && targetFiles.length > 0)
                out.addAll(Arrays.asList(targetFiles));
        }
        return out;
    }

    /**
     * Rebuilds the name used by the page overload of saveImage and returns the file only if it
     * exists, otherwise null. Files saved under a timestamp are not found here.
     */
    public File loadImage(int bookid, int typeid, int page) {
        File image = new File(CACHE_IMG_DIR,
                "" + bookid + typeid + "#" + page + ".jpg");
        if (image.exists())
            return image;
        return null;
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks and hands the bytes to the byte-array
     * upload. Any exception while opening or reading leaves imgData null, which is reported as a
     * read failure. Try-with-resources closes the input stream whether the read succeeds or not.
     */
    public void uploadImage(int bookid, int typeid, File imgFile, int page, int flag,
                            OnRequestListener<HomeworkRecord> listener) {
        byte[] imgData = null;
        try (FileInputStream fis = new FileInputStream(imgFile)) {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] temp = new byte[1024];
            while (true) {
                int len = fis.read(temp);
                if (len == -1)
                    break;
                os.write(temp, 0, len);
            }
            imgData = os.toByteArray();
        } catch (Throwable e) {
        }
        if (imgData == null)
            listener.onFailure("图片读取失败!");
        else {
            uploadImage(bookid, typeid, imgData, page, flag, listener);
        }
    }

    //缓存已上传的作业记录
    public void tempUpload(String key, HomeworkRecord homeworkRecord) {
        mUploadedHomework.put(key, homeworkRecord);
    }

    //移除缓存的作业记录
    public void removeUpload(String key) {
        mUploadedHomework.remove(key);
    }

    //已有缓存则认为已上传过
    public boolean uploaded(String key) {
        // Checks only for the key, so it returns true even when the stored record is null.
        // getUploadHomework returns null both for such an entry and for a missing key.
        return mUploadedHomework.containsKey(key);
    }

    //获取已上传的作业记录
    public HomeworkRecord getUploadHomework(String key) {
        return mUploadedHomework.get(key);
    }

    /**
     * Validates the path before any reading. An empty or null path, and a path to a file that does
     * not exist, each produce their own failure message and no upload. Otherwise the File overload
     * reads the file and continues.
     */
    public void uploadImage(int bookid, int typeid, String imgPath, int page, int flag,
                            OnRequestListener<HomeworkRecord> listener) {
        if (TextUtils.isEmpty(imgPath)) {
            if (listener != null)
                listener.onFailure("图片路径不能为空!");
        } else {
            File file = null;
            try {
                file = new File(imgPath);
            } catch (Throwable e) {

            }
            if (file == null || !file.exists()) {
                if (listener != null)
                    listener.onFailure("图片加载失败!");
            } else
                uploadImage(bookid, typeid, file, page, flag, listener);
        }
    }

    /**
     * Encodes the bitmap to JPEG bytes and uploads them. A null bitmap, or encoding that throws or
     * yields null, is reported to the listener instead and nothing is sent.
     */
    public void uploadImage(int bookid, int typeid, Bitmap bitmap, int page, int flag,
                            OnRequestListener<HomeworkRecord> listener) {
        if (bitmap == null) {
            if (listener != null)
                listener.onFailure("图片不能为空!");
        } else {
            byte[] imgData = null;
            try {
                imgData = encode(bitmap);
            } catch (Throwable e) {

            }
            if (imgData == null) {
                if (listener != null)
                    listener.onFailure("图片加载失败!");
            } else
                uploadImage(bookid, typeid, imgData, page, flag, listener);
        }
    }

    /**
     * Deletes only the cached image files on disk. The in-memory maps of uploaded records and
     * original contents are not changed here.
     */
    public void logout() {
        cleanCache();
    }

    /**
     * Asks the server to attach an uploaded image to a book and passes the raw result back to the
     * listener.
     */
    public void addHomeworkToBook(int imgId, int bookid, OnRequestListener<Object> listener) {
        HttpManagerNew.getInstance().getHttpService().addHomeworkToBook(imgId, bookid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {

                    @Override
                    protected void error(Throwable e) {
                        if (listener != null)
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                    }

                    @Override
                    protected void success(Object books) {
                        if (listener != null)
                            listener.onSuccess(books);
                    }
                });
    }

    /**
     * Fetches the list of homework books and passes it through unchanged.
     */
    public void getHomeworkBooks(OnRequestListener<List<HomeworkBook>> listener) {
        HttpManagerNew.getInstance().getHttpService().fetchHomeworkBooks()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<HomeworkBook>>() {

                    @Override
                    protected void error(Throwable e) {
                        if (listener != null)
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                    }

                    @Override
                    protected void success(List<HomeworkBook> books) {
                        if (listener != null)
                            listener.onSuccess(books);
                    }
                });
    }

    /**
     * Deletes the homework book for the given book and type on the server. Local cached images for
     * that pair are not touched.
     */
    public void deleteHomeworkBook(int bookid, int typeid, OnRequestListener<Object> listener) {
        HttpManagerNew.getInstance().getHttpService().deleteHomeworkBook(bookid, typeid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {

                    @Override
                    protected void error(Throwable e) {
                        if (listener != null)
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                    }

                    @Override
                    protected void success(Object o) {
                        if (listener != null)
                            listener.onSuccess(o);
                    }
                });
    }

    /**
     * Every other upload overload ends here. The bytes go to AliOSSManager first. On success, the
     * returned url is registered with the server through uploadImageInner. On failure, the same
     * bytes are posted directly by uploadImageWhenOssFailed, so the caller's listener gets one
     * outcome either way. Each lambda returns Unit because the upload call takes Kotlin function
     * types.
     */
    public void uploadImage(final int bookid, final int typeid, final byte[] imgData, final int page,
                            final int flag,
                            final OnRequestListener<HomeworkRecord> listener) {
        AliOSSManager.Companion.getInstance().upload(imgData, imageUrl -> {
            //上传成功
            uploadImageInner(bookid, typeid, page, flag, imageUrl, listener);
            return Unit.INSTANCE;
        }, imageUrl -> {
            //上传失败
            HomeworkRecordHelper.this.uploadImageWhenOssFailed(bookid, typeid, imgData, page, flag,
                    listener);
            return Unit.INSTANCE;
        });
    }

    /**
     * OSS上传失败时, 改用接口直接上传图片
     */
    private void uploadImageWhenOssFailed(final int bookid, final int typeid,
                                          final byte[] imgData, final int page,
                                          final int flag,
                                          final OnRequestListener<HomeworkRecord> listener) {
        // Tells the user a retry is under way before the fallback request starts, and logs the
        // switch.
        ToastUtil.toastCS("上传失败，重新上传中...", false);
        Logger.d("OSS上传失败，切换接口上传!");
        // The bytes are sent as the multipart field file, named img.jpg, with type image/jpeg, so
        // the server receives the image itself rather than a url. A page of 0 or below is sent as
        // 0; for example, -1 becomes 0.
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", "img.jpg",
                RequestBody.create(
                        MediaType.parse("image/jpeg"), imgData));
        (page <= 0
                ? HttpManagerNew.getInstance().getHttpService()
                .uploadHomeworkV5Failover(file, bookid, typeid, 0, flag)
                : HttpManagerNew.getInstance().getHttpService()
                .uploadHomeworkV5Failover(file, bookid, typeid, page, flag))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<HomeworkRecord>() {

                    @Override
                    protected void error(Throwable e) {
                        if (listener != null)
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                    }

                    @Override
                    protected void success(HomeworkRecord homeworkRecord) {
                        // The result is tagged with the requested bookid and typeid before
                        // autoCollect runs, and autoCollect reads bookid from the record, so this
                        // order must stay. On this path ossUrl comes from the record's own img,
                        // because no storage url exists.
                        if (homeworkRecord != null) {
                            homeworkRecord.bookid = bookid;
                            homeworkRecord.typeid = typeid;
                            autoCollect(homeworkRecord);
                            homeworkRecord.ossUrl = homeworkRecord.img;
                        }

                        // Only uploads for a known page touch the caches. A positive redirect
                        // typeid or recognised page from the server takes priority. For example,
                        // with typeid 3 and page 5, a result with redirect_typeid 7 and page 0
                        // resolves to typeid 7 and page 5.
                        if (page > 0) {
                            //有重定向题号或识别出的页码时优先使用
                            int realTypeId = homeworkRecord != null && homeworkRecord.redirect_typeid > 0 ?
                                    homeworkRecord.redirect_typeid : typeid;
                            int realPage = homeworkRecord != null && homeworkRecord.page > 0 ?
                                    homeworkRecord.page : page;
                            Logger.d("HomeworkRecord2,helper 传入page=" + page + ",识别page=" + (homeworkRecord != null ? homeworkRecord.page : -1));
                            // Marks the cached get_jiexi_img_v4 response for the resolved typeid
                            // and page as expired, so it is not reused unchanged after this
                            // upload.
                            markExpired(bookid, realTypeId, realPage);
                            // Caches the new image id under the resolved typeid and page.
                            // fetchJiexiImg reads from the same kind of key when it decides
                            // whether to send an id.
                            if (homeworkRecord != null) {
                                //缓存该页的图片id
                                HomeworkImageIdManager.getInstance().cache(bookid, realTypeId,
                                        realPage, homeworkRecord.id);
                            }
                        }
                        // The listener is still called, with null, when the server returns no
                        // record.
                        if (listener != null) {
                            listener.onSuccess(homeworkRecord);
                        }
                    }
                });
    }

    /**
     * Registers an already stored image url with the server. Its success handling matches the
     * fallback upload, except that ossUrl is set to the url passed in.
     */
    private void uploadImageInner(final int bookid, final int typeid, final int page,
                                  final int flag, final String imgUrl,
                                  final OnRequestListener<HomeworkRecord> listener) {
        (page <= 0
                ? HttpManagerNew.getInstance().getHttpService().uploadHomeworkV5(imgUrl,
                bookid, typeid, 0, flag)
                : HttpManagerNew.getInstance().getHttpService().uploadHomeworkV5(imgUrl,
                bookid, typeid, page, flag))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<HomeworkRecord>() {

                    @Override
                    protected void error(Throwable e) {
                        if (listener != null)
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                    }

                    @Override
                    protected void success(HomeworkRecord homeworkRecord) {
                        // bookid and typeid are assigned before autoCollect reads bookid from the
                        // record.
                        if (homeworkRecord != null) {
                            homeworkRecord.bookid = bookid;
                            homeworkRecord.typeid = typeid;
                            autoCollect(homeworkRecord);
                            homeworkRecord.ossUrl = imgUrl;
                        }

                        // Uses the same resolution as the fallback. For example, typeid 3 and page
                        // 5 with a result of page 6 and no redirect resolve to typeid 3 and page 6
                        // for both the expiry and the id cache.
                        if (page > 0) {
                            //有重定向题号或识别出的页码时优先使用
                            int realTypeId = homeworkRecord != null && homeworkRecord.redirect_typeid > 0 ?
                                    homeworkRecord.redirect_typeid : typeid;
                            int realPage = homeworkRecord != null && homeworkRecord.page > 0 ?
                                    homeworkRecord.page : page;
                            Logger.d("HomeworkRecord2,helper 传入page=" + page + ",识别page=" + (homeworkRecord != null ? homeworkRecord.page : -1));
                            markExpired(bookid, realTypeId, realPage);
                            if (homeworkRecord != null) {
                                //缓存该页的图片id
                                HomeworkImageIdManager.getInstance().cache(bookid, realTypeId,
                                        realPage, homeworkRecord.id);
                            }
                        }
                        if (listener != null) {
                            listener.onSuccess(homeworkRecord);
                        }
                    }
                });
    }

    //自动收藏图书
    private void autoCollect(HomeworkRecord homeworkRecord) {
        // Runs only for logged-in users, and only when the server set add_collect above 0. The
        // numeric bookid is mapped through BookAccessManager to a string id. An empty mapping, or
        // a book already in the collection, skips the request.
        if (!MyApp.hasLogin) return;
        if (homeworkRecord.add_collect > 0) {
            // Read into a local now so the later callback posts the id seen at this moment, even
            // if the record's field changes before the callback runs.
            final int bookid = homeworkRecord.bookid;
            String tempBookid = BookAccessManager.query(bookid, "");
            if (!TextUtils.isEmpty(tempBookid) && !OnlyBookCollectionProvider.instance().isCollected(tempBookid)) {
                // On success, a CollectChangedEvent announces the change, the user sees a toast,
                // and an AutoCollectedEvent carries the numeric bookid. On failure, only a toast
                // with the error message is shown.
                OnlyBookCollectionProvider.instance().autoCollect(tempBookid,
                        new com.fenledex.jj.interf.OnRequestListener<OnlyBook>() {
                            @Override
                            public void onSuccess(OnlyBook result, boolean isRefresh) {
                                EventBus.getDefault().post(new CollectChangedEvent(true, 0));
                                ToastUtil.toastCS("已为您收藏该书", true);
                                EventBus.getDefault().post(new AutoCollectedEvent(bookid));
                            }

                            @Override
                            public void onFailure(String errMsg, boolean isRefresh) {
                                ToastUtil.toastCSD("书籍收藏失败:" + errMsg, false);
                            }
                        });
            }
        }
    }

    /**
     * Fetches the decal list through the service method named fetchDecails.
     */
    public void fetchDecals(OnRequestListener<List<Decal>> listener) {
        HttpManagerNew.getInstance().getHttpService().fetchDecails()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<Decal>>() {

                    @Override
                    protected void error(Throwable e) {
                        if (listener != null)
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                    }

                    @Override
                    protected void success(List<Decal> decals) {
                        if (listener != null)
                            listener.onSuccess(decals);
                    }
                });
    }

    /**
     * Saves comment text of the given type for aid. The listener receives the Integer the server
     * returns.
     */
    public void savePigaiComment(String aid, int type, String text,
                                 OnRequestListener<Integer> listener) {
        HttpManagerNew.getInstance().getHttpService().savePigaiComment(aid, type, text)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Integer>() {

                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                        }
                    }

                    @Override
                    protected void success(Integer data) {
                        if (listener != null) {
                            listener.onSuccess(data);
                        }
                    }
                });
    }

    /**
     * Sends a new status value for aid and relays the untyped result.
     */
    public void savePigaiStatus(String aid, int newStatus, OnRequestListener<Object> listener) {
        HttpManagerNew.getInstance().getHttpService().savePigaiStatus(aid, newStatus)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {

                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                        }
                    }

                    @Override
                    protected void success(Object data) {
                        if (listener != null) {
                            listener.onSuccess(data);
                        }
                    }
                });
    }

    /**
     * Deletes one comment by its numeric id.
     */
    public void deletePigaiComment(int id, OnRequestListener<Object> listener) {
        HttpManagerNew.getInstance().getHttpService().deletePigaiComment(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {

                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                        }
                    }

                    @Override
                    protected void success(Object data) {
                        if (listener != null) {
                            listener.onSuccess(data);
                        }
                    }
                });
    }

    /**
     * Fetches details for an image id. The HomeworkPigaiDetail here is the pigai package type,
     * spelled out in full because the bean package type of the same name is imported.
     */
    public void fetchPigaiDetails(int imgId,
                                  OnRequestListener<com.taltetia.common.homework.bean.pigai.HomeworkPigaiDetail> listener) {
        HttpManagerNew.getInstance().getHttpService().fetchPigaiDetails(imgId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<com.taltetia.common.homework.bean.pigai.HomeworkPigaiDetail>() {

                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                        }
                    }

                    @Override
                    protected void success(com.taltetia.common.homework.bean.pigai.HomeworkPigaiDetail data) {
                        if (listener != null) {
                            listener.onSuccess(data);
                        }
                    }
                });
    }

    /**
     * Fetches the comment for aid as an untyped result.
     */
    public void fetchPigaiComment(String aid, OnRequestListener<Object> listener) {
        HttpManagerNew.getInstance().getHttpService().fetchPigaiComment(aid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {

                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                        }
                    }

                    @Override
                    protected void success(Object data) {
                        if (listener != null) {
                            listener.onSuccess(data);
                        }
                    }
                });
    }

    /**
     * Sends data for id in a single request through saveAllPigai.
     */
    public void savePigais(int id, String data,
                           OnRequestListener<Object> listener) {
        HttpManagerNew.getInstance().getHttpService().saveAllPigai(id, data)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {

                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                        }
                    }

                    @Override
                    protected void success(Object data) {
                        if (listener != null) {
                            listener.onSuccess(data);
                        }
                    }
                });
    }

    /**
     * Fetches the JiexiAnswerEntity for a book and type.
     */
    public void fetchJiexiAnswers(int bookid, int typeid,
                                  OnRequestListener<JiexiAnswerEntity> listener) {
        HttpManagerNew.getInstance().getHttpService().fetchJiexiAnswer(bookid, typeid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<JiexiAnswerEntity>() {

                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                        }
                    }

                    @Override
                    protected void success(JiexiAnswerEntity data) {
                        if (listener != null) {
                            listener.onSuccess(data);
                        }
                    }
                });
    }

    /**
     * Fetches every TempPigaiItem for id in one list.
     */
    public void fetchAllPigai(int id, OnRequestListener<List<TempPigaiItem>> listener) {
        HttpManagerNew.getInstance().getHttpService().fetchAllPigai(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<TempPigaiItem>>() {

                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                        }
                    }

                    @Override
                    protected void success(List<TempPigaiItem> data) {
                        if (listener != null) {
                            listener.onSuccess(data);
                        }
                    }
                });
    }

    /**
     * Always sends an empty string as k. The overload below lets callers supply one.
     */
    public void fetchJiexiPages(int bookid, String id2, int typeid,
                                final OnRequestListener<JiexiPages> listener) {
        HttpManagerNew.getInstance().getHttpService().fetchJiexiPages(bookid, id2, typeid, "")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<JiexiPages>() {

                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                        }
                    }

                    @Override
                    public void success(JiexiPages jiexiPages) {
                        if (listener != null)
                            listener.onSuccess(jiexiPages);
                    }
                });
    }

    public void fetchJiexiPages(int bookid, String id2, int typeid, String k,
                                final OnRequestListener<JiexiPages> listener) {
        // A null k is replaced with an empty string, so the service never receives null for it.
        if (k == null) k = "";
        HttpManagerNew.getInstance().getHttpService().fetchJiexiPages(bookid, id2, typeid, k)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<JiexiPages>() {

                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                        }
                    }

                    @Override
                    public void success(JiexiPages jiexiPages) {
                        if (listener != null)
                            listener.onSuccess(jiexiPages);
                    }
                });
    }

    //根据bookid, page加载习题返回结果
    public void fetchJiexiImg(int bookid, String id2, int typeid, int page, String k,
                              final OnRequestListener<JiexiImg> listener) {
        // The shared map is filled in place rather than rebuilt, so each optional key below is
        // either put or removed. Otherwise a value from the previous call would be sent again.
        Map<String, String> params = mFetchJiexiImgParams;
        params.put("bookid", Integer.toString(bookid));
        params.put("id2", id2);
        params.put("typeid", Integer.toString(typeid));
        params.put("page", Integer.toString(page));
        if (!TextUtils.isEmpty(k)) {
            params.put("k", k);
        } else {
            params.remove("k");
        }
        // If HomeworkImageIdManager holds an id above 0 for this exact bookid, typeid and page, it
        // is sent as id. For example, bookid 12, typeid 3 and page 5 with a cached 88 add id=88; a
        // result of 0 or less removes the key.
        int imgId = HomeworkImageIdManager.getInstance().load(bookid, typeid, page);
        if (imgId > 0) { //本地已缓存该页图片id时将id带上
            Logger.d("fetchJiexiImg 本地已缓存图片id，将id带上");
            params.put("id", Integer.toString(imgId));
        } else {
            Logger.d("fetchJiexiImg 本地未缓存图片id，移除id参数");
            params.remove("id");
        }
        HttpManagerNew.getInstance().getHttpService().fetchJiexiImgV2(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<JiexiImg>() {

                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                        }
                    }

                    @Override
                    public void success(JiexiImg jiexiImg) {
                        if (listener != null)
                            listener.onSuccess(jiexiImg);
                    }
                });
    }

    /**
     * Loads the image of a cached original-content entry. A null callback means preload: the file
     * is only downloaded, so a later load can be served from Glide's disk cache. With a callback,
     * the image is decoded as a Bitmap and delivered through it. Missing content or an empty img
     * ends the call early, with a failure when a callback exists and silently otherwise.
     */
    private void loadContentBitmap(String key, Callback callback) {
        OriginalBookContent content = mBookOriginalContents.get(key);
        if (content == null || TextUtils.isEmpty(content.img)) {
            if (callback != null)
                callback.failure("url为空");
            return;
        }

        if (callback == null) {
            //开始预加载原图
            Logger.d("loadContentBitmap 开始预加载!");
            // skipMemoryCache keeps these page images out of Glide's memory cache for both the
            // preload and the Bitmap load.
            Glide.with(MyApp.getAppContext())
                    .downloadOnly()
                    .skipMemoryCache(true)
                    .load(content.img)
                    .into(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource,
                                                    Transition<? super File> transition) {
                            Logger.d("loadContentBitmap 预加载完成!");
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            Logger.d("loadContentBitmap 预加载失败!");
                        }
                    });
        } else {
            //开始加载原图
            Logger.d("loadContentBitmap 开始加载!");
            Glide.with(MyApp.getAppContext())
                    .asBitmap()
                    .skipMemoryCache(true)
                    .load(content.img)
                    .listener(new RequestListener<Bitmap>() {
                        // Returning true marks the failure as handled, so Glide does not call the
                        // target's failure method. The callback receives the message instead.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model,
                                                    Target<Bitmap> target,
                                                    boolean isFirstResource) {
                            if (callback != null) {
                                callback.failure("加载图片失败:" + ExceptionUtil.getMessageFromExceptionSafely(e));
                            }
                            Logger.d("loadContentBitmap 加载失败!");
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model,
                                                       Target<Bitmap> target,
                                                       DataSource dataSource,
                                                       boolean isFirstResource) {
                            // The Bitmap goes to the callback together with the wh value stored in
                            // the same content entry.
                            if (callback != null) {
                                callback.success(resource, content.wh);
                            }
                            Logger.d("loadContentBitmap 加载完成!");
                            // Returning true also stops Glide from handing the Bitmap to the empty
                            // target below. That target exists only because into needs a target to
                            // start the request.
                            return true;
                        }
                    }).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                }

                @Override
                public void onResourceReady(Bitmap resource,
                                            Transition<? super Bitmap> transition) {

                }
            });
        }
    }

    /**
     * Gets the original page image for a bookid, typeid and page. A cached entry with a non-empty
     * img skips the network entirely; otherwise the content is requested, cached under the same
     * key and then loaded. In both paths HomeworkRecord3TakePhotoHelper receives the content
     * before the image load starts. A null callback turns the load into a preload.
     */
    public void fetchContent(int bookid, int typeid, int page, Callback callback) {
        final String key = bookid + "_" + typeid + "_" + page;
        OriginalBookContent oc = mBookOriginalContents.get(key);
        if (oc != null && !TextUtils.isEmpty(oc.img)) {
            //有缓存
            //保存原图信息
            HomeworkRecord3TakePhotoHelper.INSTANCE.saveOriginPhotoInfo(bookid, typeid, page, oc);
            loadContentBitmap(key, callback);
            return;
        }

        HttpManagerNew.getInstance().getHttpService().getOriginalBookContent(bookid, typeid, page)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<OriginalBookContent>() {

                    @Override
                    protected void error(Throwable e) {
                        if (callback != null)
                            callback.failure(ExceptionUtil.getMessageFromExceptionSafely(e));
                    }

                    @Override
                    protected void success(OriginalBookContent originalBookContent) {
                        //有获取到url
                        if (originalBookContent != null && !TextUtils.isEmpty(originalBookContent.img)) {
                            Logger.d("获取原图成功，url=" + originalBookContent.img);
                            mBookOriginalContents.put(key, originalBookContent);
                            //保存原图信息
                            HomeworkRecord3TakePhotoHelper.INSTANCE.saveOriginPhotoInfo(bookid, typeid, page, originalBookContent);
                            loadContentBitmap(key, callback);
                        } else {
                            if (callback != null)
                                callback.failure("无图");
                        }
                    }
                });
    }

    /**
     * Receives the outcome of fetchContent: either the decoded Bitmap with the content's wh value,
     * or a failure message.
     */
    public interface Callback {
        void success(Bitmap bitmap, float wh);

        void failure(String error);
    }

    /**
     * Fetches the Question list for one page of a book and type.
     */
    public void fetchTimuRects(int bookid, int typeid, int page,
                               OnRequestListener<List<Question>> listener) {
        HttpManagerNew.getInstance().getHttpService().fetchTimuRects(bookid, typeid, page)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<Question>>() {

                    @Override
                    protected void error(Throwable e) {
                        if (listener != null)
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                    }

                    @Override
                    protected void success(List<Question> timuRectInfo) {
                        if (listener != null) {
                            listener.onSuccess(timuRectInfo);
                        }
                    }
                });
    }

    /**
     * 标记该页为已失效
     */
    public void markExpired(int bookid, int typeid, int page) {
        // Builds the cache key as a literal URL from BASE_URL, so the parameters stay in the order
        // bookid, typeid, page. For bookid 12, typeid 3 and page 5, the query part is
        // ?bookid=12&typeid=3&page=5.
        String key1 = HttpManagerNew.BASE_URL + "homework/get_jiexi_img_v4?bookid=" + bookid
                + "&typeid=" + typeid + "&page=" + page;
        HttpCacheManagerProxy.markExpired(key1);
    }

}
