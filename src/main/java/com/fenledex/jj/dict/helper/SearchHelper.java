/*
 * Singleton front for the dictionary's search requests. Each method builds one request, runs it on
 * the IO scheduler and delivers the outcome to a listener on the Android main thread. Most methods
 * use the shared listener interface and pass false as its second argument. search2 uses the nested
 * listener, which takes a source string instead. searchDB and search2 read the raw response body
 * as text and report an empty body as a failure.
 */
package com.fenledex.jj.dict.helper;

import android.text.TextUtils;
import android.util.Base64;

import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.dict.bean.resp.ResponseEntity;
import com.fenledex.jj.dict.bean.server.SuggestionSearchKeys;
import com.fenledex.jj.dict.bean.server.Words;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.taltetia.common.base.utils.Subscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class SearchHelper{
    private SearchHelper(){
        
    }

    public static SearchHelper getInstance() {
        return SearchHelperHolder.helper;
    }

    /**
     * The url is Base64-encoded with Base64.DEFAULT, which wraps lines and adds a trailing
     * newline, then the constant mark is prefixed. getBytes uses the platform default charset, and
     * a null url throws before any request is sent.
     */
    public void transform(String url, String id, final com.fenledex.jj.interf.OnRequestListener<Words> listener) {
        final String mark = "TYcM2";
        String newUrl = mark + new String(Base64.encode(url.getBytes(), Base64.DEFAULT));
        
        HttpManagerNew.getInstance().getHttpService().transform(newUrl, id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Words>() {
                    @Override
                    protected void error(Throwable throwable) {
                        if (listener != null) {
                            String err = ExceptionUtil.getMessageFromExceptionSafely(throwable);
                            listener.onFailure(err, false);
                        }
                    }

                    @Override
                    protected void success(Words words) {
                        if (listener != null) {
                            listener.onSuccess(words, false);
                        }
                    }
                });
    }

    /**
     * A null response body is passed on as null data rather than as a failure.
     */
    public void fetchSuggestingSearchKey(final com.fenledex.jj.interf.OnRequestListener<List<String>> listener){
        HttpManagerNew.getInstance().getHttpService().fetchSuggestionSearchKey()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<SuggestionSearchKeys>() {
                    @Override
                    protected void error(Throwable throwable) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(throwable), false);
                        }
                    }

                    @Override
                    protected void success(SuggestionSearchKeys keys) {
                        List<String> data = null;
                        if (keys != null) {
                            data = keys.lists;
                        }
                        
                        if (listener != null) {
                            listener.onSuccess(data, false);
                        }
                    }
                });
    }

    /**
     * Null or empty arguments become empty strings, so the request always carries all three
     * values.
     */
    public void searchS(String key, String dictcd, String type, 
                        final com.fenledex.jj.interf.OnRequestListener<Words> listener){
        if (TextUtils.isEmpty(key)) {
            key = "";
        }

        if (TextUtils.isEmpty(dictcd)) {
            dictcd = "";
        }

        if (TextUtils.isEmpty(type)) {
            type = "";
        }
        
        HttpManagerNew.getInstance().getHttpService().fetchWordsInfo(key, dictcd, type)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Words>() {
                    @Override
                    protected void error(Throwable throwable) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(throwable), false);
                        }
                    }

                    @Override
                    protected void success(Words words) {
                        if (listener != null) {
                            listener.onSuccess(words, false);
                        }
                    }
                });
    }

    /**
     * Goes through the second HTTP service with an arbitrary url. A null params map is replaced by
     * an empty one, so the call always receives a map.
     */
    public void searchDB(String url, Map<String, String> params, 
                         final com.fenledex.jj.interf.OnRequestListener<String> listener){
        
        if (params == null) {
            params = new HashMap<>();
        }

        HttpManagerNew.getInstance().getHttpAnother().searchResult3(url, params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                                            
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(throwable), false);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String body = null;
                        String errMsg = "";
                        
                        if (responseBody != null) {
                            try {
                                // string() reads the whole body into memory and can consume it
                                // only once.
                                body = responseBody.string();
                            } catch (Exception e) {
                                errMsg = ExceptionUtil.getMessageFromExceptionSafely(e);
                            }
                        }
                        
                        // A null response, a read error or an empty body all lead to onFailure.
                        // Only a read error supplies a message; the other cases send an empty
                        // string.
                        if (!TextUtils.isEmpty(body)) {
                            if (listener != null) {
                                listener.onSuccess(body, false);
                            }
                        }else{
                            if (listener != null) {
                                listener.onFailure(errMsg, false);
                            }
                        }
                    }
                });
    }

    /**
     * The key is URL-encoded as UTF-8. If encoding throws, for example on a null key, the raw key
     * is appended instead, and a null key becomes the text "null".
     */
    public void search2(String key, final OnRequestListener listener) {
        String url = null;

        try {
            url = "https://hanyuapp.baidu.com/dictapp/v3/s?pn=0&source=wenzi&wd=" +
                    URLEncoder.encode(key, "UTF-8");
        } catch (Throwable throwable) {
            url = "https://hanyuapp.baidu.com/dictapp/v3/s?pn=0&source=wenzi&wd=" + key;
        }

        HttpManagerNew.getInstance().getHttpAnother().searchResult3(url, new HashMap<String, String>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(throwable));
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String body = null;

                        if (responseBody != null) {
                            try {
                                body = responseBody.string();
                            } catch (Exception e) {
                                body = null;
                            }
                        }

                        if (TextUtils.isEmpty(body)) {
                            if (listener != null) {
                                // A fixed message is used because the read exception is discarded,
                                // so the cause is not passed on.
                                listener.onFailure("数据解析出现错误!");
                            }
                        } else {
                            if (listener != null) {
                                // The source argument is always an empty string here.
                                listener.onSuccess(body, "");
                            }
                        }
                    }
                });
    }
    
    /**
     * Asks for page 0 with the fixed "wenzi" source and receives a parsed ResponseEntity instead
     * of raw text.
     */
    @Deprecated
    public void search(String key, 
                       final com.fenledex.jj.interf.OnRequestListener<ResponseEntity> listener){
        HttpManagerNew.getInstance().getHttpAnother().searchResult(0, "wenzi", key)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(throwable), false);
                        }
                    }

                    @Override
                    public void onNext(ResponseEntity responseEntity) {
                        if (listener != null) {
                            listener.onSuccess(responseEntity, false);
                        }
                    }
                });
    }

    /**
     * Built the first time getInstance loads the holder class.
     */
    private static class SearchHelperHolder{
        private static SearchHelper helper = new SearchHelper();
    }

    /**
     * Used only by search2, which reports the body text plus a source string and a single-argument
     * failure.
     */
    public interface OnRequestListener {
        void onSuccess(String data, String source);
        void onFailure(String msg);
    }
}
