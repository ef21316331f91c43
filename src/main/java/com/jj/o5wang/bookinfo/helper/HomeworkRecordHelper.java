/*
 * Fronts network calls for explanation images, answer details and original page content through
 * one lazily created instance. It turns the Kotlin-side success and error callbacks into
 * OnRequestListener or Callback calls. fetchContent caches each page's OriginalBookContent in a
 * static map keyed bookid_typeid_page, so later calls skip the request and go straight to the
 * Glide image load. loadContentBitmap either delivers the decoded bitmap with the content's wh
 * value, or, when there is no callback, only downloads the image into Glide's cache.
 * fetchTimuRects answers with an empty list, and markExpired does nothing.
 */
package com.jj.o5wang.bookinfo.helper;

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
import com.jj.common.interf.OnRequestListener;
import com.jj.common.utils.FileManager;
import com.jj.o5wang.app.App;
import com.jj.o5wang.bookinfo.JiexiDetailInfo;
import com.jj.o5wang.bookinfo.JiexiImg;
import com.taltetia.common.homework.bean.OriginalBookContent;
import com.jj.o5wang.bookinfo.Question;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

import net.pellazo.camera.inner.ExceptionUtil;
import net.pellazo.camera.inner.Function1Adapter;

public class HomeworkRecordHelper {
    private static String CACHE_IMG_DIR;
    /**
     * Static and never pruned in this class. It gains one entry per page key once a request
     * returns content with a non-empty img.
     */
    private static Map<String,OriginalBookContent> mBookOriginalContents=new HashMap<>();
    private Map<String,String> mParams =new HashMap<>();
    /**
     * One map is reused for every fetchJiexiImg(int...) call, so optional keys must be reset or
     * removed each time or they would carry over to the next request.
     */
    private Map<String,String> mFetchJiexiImgParams=new HashMap<>();
    private HomeworkRecordHelper(){
        CACHE_IMG_DIR=FileManager.INSTANCE.innerCacheDir("homework_record").getAbsolutePath();
    }

    public static HomeworkRecordHelper getInstance(){
        return HomeworkRecordHelperHolder.INSTANCE;
    }

    public interface Callback {
        /**
         * w_h comes from the content's wh field; failure gets either the request's error text or a
         * fixed message.
         */
        void success(Bitmap bitmap,float w_h);
        void failure(String errMsg);
    }

    private static class HomeworkRecordHelperHolder{
        private static final HomeworkRecordHelper INSTANCE=new HomeworkRecordHelper();
    }

    /**
     * Compresses to JPEG at quality 90 in memory; a null bitmap gives null.
     */
    public byte[] encode(Bitmap bitmap){
        if(bitmap==null){
            return null;
        }

        ByteArrayOutputStream byteArrayOutputStream=new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG,90,byteArrayOutputStream);

        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Overwrites the file with the bytes. Any error, including a null binary, returns null instead
     * of the file.
     */
    public File saveImage(File file,byte[] binary){
        try(FileOutputStream fileOutputStream=new FileOutputStream(file)){
            fileOutputStream.write(binary);
            fileOutputStream.flush();
            fileOutputStream.close();
        }catch (Throwable e){
            file=null;
        }

        return file;
    }

    /**
     * 获取解析图片,key不为空时一并提交
     */
    public void fetchJiexiImg(CoroutineScope scope, int bookid, String id2, int typeid, int page, String key, OnRequestListener<JiexiImg> onRequestListener){
        mFetchJiexiImgParams.put("bookid",Integer.toString(bookid));
        mFetchJiexiImgParams.put("id2",id2);
        mFetchJiexiImgParams.put("typeid",Integer.toString(typeid));
        mFetchJiexiImgParams.put("page",Integer.toString(page));
        // A null or empty key removes any k left from an earlier call, and id is dropped on every
        // call, so neither value leaks from a previous request.
        if(!TextUtils.isEmpty(key)){
            mFetchJiexiImgParams.put("k",key);
        }else{
            mFetchJiexiImgParams.remove("k");
        }
        mFetchJiexiImgParams.remove("id");

       fetchJiexiImg(scope, mFetchJiexiImgParams,onRequestListener);
    }

    /**
     * params are passed on as given; with a null listener both outcomes are dropped.
     */
    public void fetchJiexiImg(CoroutineScope scope, Map<String,String> params,OnRequestListener<JiexiImg> onRequestListener) {
        JavaCallKotlinHttpKt.fetchJiexiImgV2(scope, params,
                new Function1Adapter<JiexiImg>() {
                    @Override
                    protected void run(JiexiImg jiexiImg) {
                        if(onRequestListener!=null){
                            onRequestListener.onSuccess(jiexiImg);
                        }
                    }
                },
                new Function1Adapter<String>() {
                    @Override
                    protected void run(String s) {
                        if(onRequestListener!=null){
                            onRequestListener.onFailure(s);
                        }
                    }
                }
        );
    }

    /**
     * Makes no request: bookid, typeid and page are ignored, and the listener, if any, gets an
     * empty list at once.
     */
    public void fetchTimuRects(int bookid,int typeid, int page, OnRequestListener<List<Question>> onRequestListener){
        if(onRequestListener!=null){
            onRequestListener.onSuccess(new ArrayList<>());
        }
    }

    /**
     * Reads the content by key from the static map. If there is no entry or its img is empty, the
     * callback gets a failure and nothing loads.
     */
    private void loadContentBitmap(String key,Callback callback){
        OriginalBookContent originalBookContent= mBookOriginalContents.get(key);
        if(originalBookContent!=null && !TextUtils.isEmpty(originalBookContent.img)){
            if(callback!=null){
                // skipMemoryCache keeps the page bitmap out of Glide's memory cache, so each call
                // decodes again. Results arrive through the listener, not the target.
                Glide.with(App.Companion.getContext()).asBitmap().skipMemoryCache(true).load(originalBookContent.img).listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        if(callback!=null) {
                            callback.failure("加载图片失败:" + ExceptionUtil.getMessageFromExceptionSafely(e));
                        }

                        // Returning true marks the failure as handled, so Glide does not call the
                        // empty target.
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if(callback!=null){
                            callback.success(resource,originalBookContent.wh);
                        }
                        // Returning true likewise keeps Glide from handing the bitmap to the empty
                        // target, so the callback is its only receiver.
                        return true;
                    }
                }).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {

                    }
                });
            }else{
                //只是为了缓存而已
                Glide.with(App.Companion.getContext()).downloadOnly().skipMemoryCache(true).load(originalBookContent.img).into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {

                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }
                });
            }
        }else{
            if(callback!=null){
                callback.failure( "url为空");
            }
        }
    }

    public void fetchContent(CoroutineScope scope, int bookid, int typeid, int page, Callback callback){
        // Book 5, type 1, page 3 gives "5_1_3"; loadContentBitmap looks up this same key.
        String key=bookid+"_"+typeid+"_"+page;
        OriginalBookContent originalBookContent= mBookOriginalContents.get(key);
        // A cached entry with an image skips the request, and only the image load runs.
        if(originalBookContent!=null && !TextUtils.isEmpty(originalBookContent.img)){
            loadContentBitmap(key,callback);
        }else{
            JavaCallKotlinHttpKt.getOriginalBookContent(scope,  bookid, typeid, page,
                    new Function1Adapter<OriginalBookContent>() {
                        @Override
                        protected void run(OriginalBookContent originalBookContent) {
                            // Only content with an image is cached. A reply without img is
                            // requested again next time and reported as a failure.
                            if (originalBookContent != null && !TextUtils.isEmpty(originalBookContent.img)) {
                                // Stored before loadContentBitmap runs, because that method finds
                                // the content by this key.
                                mBookOriginalContents.put(key, originalBookContent);
                                loadContentBitmap(key, callback);
                            } else {
                                if (callback != null) {
                                    callback.failure("无图");
                                }
                            }
                        }
                    },
                    new Function1Adapter<String>() {
                        @Override
                        protected void run(String errMsg) {
                            if (callback != null) {
                                callback.failure(errMsg);
                            }
                        }
                    });
        }
    }

    /**
     * 标志数据过期
     */
    public void markExpired(int bookid,int typeid, int page) {
        //no op
    }

    /**
     * Requests the explanation detail for one question id and passes the result or error to the
     * listener, if any.
     */
    public void fetchAnswer(CoroutineScope scope, String timuid, OnRequestListener<JiexiDetailInfo> onRequestListener){
        JavaCallKotlinHttpKt.fetchAnswerJiexiDetailByTimuidv2(scope, timuid,
                new Function1Adapter<JiexiDetailInfo>() {
                    @Override
                    protected void run(JiexiDetailInfo jiexiDetailInfo) {
                        if(onRequestListener!=null){
                            onRequestListener.onSuccess(jiexiDetailInfo);
                        }
                    }
                },
                new Function1Adapter<String>() {
                    @Override
                    protected void run(String s) {
                        if(onRequestListener!=null){
                            onRequestListener.onFailure(s);
                        }
                    }
                });
    }
}
