/*
 * Runs network calls through HttpManagerNew and reports each outcome to an OnRequestListener on
 * the Android main thread. search sends a word to searchEn. requestSpecialServer fetches a raw
 * body from a caller-given URL, Base64-encodes it and posts it with the key to postEnResult, so
 * two requests run one after the other. upload performs only that posting step, on a string the
 * caller already holds. Every chain subscribes on the io scheduler, and every callback passes
 * false as its second argument and is skipped when the listener is null.
 */
package com.fenledex.jj.dict_en.util;

import android.text.TextUtils;
import android.util.Base64;

import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.dict_en.bean.SearchResult;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.taltetia.common.base.utils.Func1;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class SearchHelper {

    public static void search(String word, final OnRequestListener<SearchResult> l) {
        HttpManagerNew manager = HttpManagerNew.getInstance();
        // The SearchResult emitted by searchEn goes straight to the listener, with no further
        // transformation.
        manager.getHttpService().searchEn(word)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<SearchResult>() {
                    @Override
                    protected void error(Throwable e) {
                        if (l != null) {
                            // Failure text comes from ExceptionUtil.getMessageFromExceptionSafely
                            // rather than from the raw throwable.
                            l.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e), false);
                        }
                    }

                    @Override
                    protected void success(SearchResult searchResult) {
                        if (l != null) {
                            l.onSuccess(searchResult, false);
                        }
                    }
                });
    }

    public static void requestSpecialServer(String searchKey, String serverUrl, Map<String, String> queryMap, int method, final OnRequestListener<SearchResult> listener) {
        // A null query map is replaced by an empty one, so searchResult3 always receives a map.
        if (queryMap == null) {
            queryMap = new HashMap<String, String>();
        }
        HttpManagerNew.getInstance().getHttpAnother().searchResult3(serverUrl, queryMap)
                .flatMap(new Func1<ResponseBody, Observable<NewApiBaseEntity<SearchResult>>>() {
                    @Override
                    public Observable<NewApiBaseEntity<SearchResult>> call(ResponseBody responseBody) {
                        String resultString = null;
                        boolean error = false;
                        String errorMessage = "";
                        try {
                            if (responseBody != null) {
                                // string() reads the whole body; a read failure is caught here and
                                // becomes an error Observable below instead of being thrown out of
                                // flatMap.
                                resultString = responseBody.string();
                            }
                        } catch (Exception e) {
                            errorMessage = ExceptionUtil.getMessageFromExceptionSafely(e);
                            error = true;
                        }
                        if (error) {
                            return Observable.error(new Exception(errorMessage));
                        } else {
                            if (TextUtils.isEmpty(resultString)) {
                                // A null body or empty text ends the chain with an empty-message
                                // error, and no post is made.
                                return Observable.error(new Exception(""));
                            } else {
                                String post = "";
                                // getBytes uses the platform default charset, and Base64.DEFAULT
                                // inserts line breaks into longer output; concat onto "" leaves
                                // just the encoded text.
                                post = post.concat(new String(Base64.encode(resultString.getBytes(), Base64.DEFAULT)));
                                // Posting goes through getHttpService, while getHttpAnother serves
                                // only the first fetch.
                                return HttpManagerNew.getInstance().getHttpService().postEnResult(searchKey, post);
                            }
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<SearchResult>() {
                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            // This also receives errors from the fetch and from the post, since
                            // both run in one chain.
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e), false);
                        }
                    }

                    @Override
                    protected void success(SearchResult searchResult) {
                        if (listener != null) {
                            listener.onSuccess(searchResult, false);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    /**
     * 将结果 Base64 编码后上传到服务器
     */
    public static void upload(String key, String result, final OnRequestListener<SearchResult> l) {
        // result must be non-null, because getBytes on null throws before any request is made.
        String post = "";
        post = post.concat(new String(Base64.encode(result.getBytes(), Base64.DEFAULT)));
        HttpManagerNew.getInstance().getHttpService().postEnResult(key, post)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<SearchResult>() {
                    @Override
                    protected void error(Throwable e) {
                        if (l != null) {
                            l.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e), false);
                        }
                    }

                    @Override
                    protected void success(SearchResult searchResult) {
                        if (l != null) {
                            l.onSuccess(searchResult, false);
                        }
                    }
                });
    }
}
