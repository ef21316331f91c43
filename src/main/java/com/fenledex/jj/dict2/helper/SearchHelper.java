/*
 * Runs a search and hands a SearchResp to an OnRequestListener on the Android main thread. search
 * first asks the main HTTP service about the key. If the reply carries the special type,
 * searchSpecialServer fetches a raw body from the reply's url with its headers, Base64-encodes it
 * behind a fixed prefix and sends it with the reply's id to a second service call, whose result
 * goes to the listener. After that two-step path succeeds, cacheIsBeingInvalid marks a cached URL
 * built from the key as expired. Every listener call passes false as its second argument, and a
 * null listener is skipped.
 */
package com.fenledex.jj.dict2.helper;

import android.text.TextUtils;
import android.util.Base64;

import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.dict2.bean.SearchResp;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.httpcache2.HttpCacheManagerProxy;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.taltetia.common.base.utils.Func1;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class SearchHelper {

    /**
     * Work is subscribed on the io scheduler and observed on the main thread, so both listener
     * callbacks run on the main thread; a null reply is reported as a failure with a fixed
     * message.
     */
    public static void search(final String searchKey, final OnRequestListener<SearchResp> listener) {
        HttpManagerNew.getInstance()
                .getHttpService()
                .fetchWordsInfo2(searchKey)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<SearchResp>() {
                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e), false);
                        }
                    }

                    @Override
                    protected void success(SearchResp searchResp) {
                        if (searchResp != null) {
                            // Only this exact type string starts the second request;
                            // TextUtils.equals treats a null type as no match, so such a reply
                            // goes straight to the listener.
                            if (TextUtils.equals(searchResp.type, "getBaiduHomework")) {
                                searchSpecialServer(searchKey, searchResp.url, searchResp.header, searchResp.id, listener);
                            } else {
                                if (listener != null) {
                                    listener.onSuccess(searchResp, false);
                                }
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure("搜索结果为空", false);
                            }
                        }
                    }
                });
    }

    /**
     * searchKey is used only to expire the cache after success, and id is forwarded to transform2;
     * no listener call happens here until the chained request finishes.
     */
    private static void searchSpecialServer(final String searchKey, String url, final Map<String, String> header, final String id,
                                            final OnRequestListener<SearchResp> listener) {
        Map<String, String> headerTmp = header;
        // A null header map is swapped for an empty one so searchResult3 always receives a map.
        if (headerTmp == null) {
            headerTmp = new HashMap<>();
        }
        HttpManagerNew.getInstance().getHttpAnother().searchResult3(url, headerTmp)
                .flatMap(new Func1<ResponseBody, Observable<NewApiBaseEntity<SearchResp>>>() {
                    @Override
                    public Observable<NewApiBaseEntity<SearchResp>> call(ResponseBody s) {
                        // A failed body read is recorded instead of thrown and returned as an
                        // Observable error below, so it reaches the subscriber's error callback
                        // like any other failure.
                        String strQueryResultTmp = null;
                        boolean hasError = false;
                        String errorMsg = "";

                        try {
                            if (s != null) {
                                // ResponseBody.string() reads the whole body into memory at once;
                                // a null body leaves the string null, which the empty check below
                                // reports as no result.
                                strQueryResultTmp = s.string();
                            }
                        } catch (Exception e) {
                            hasError = true;
                            errorMsg = ExceptionUtil.getMessageFromExceptionSafely(e);
                        }
                        if (!hasError) {
                            // A null or empty body fails with a fixed message instead of sending
                            // nothing to transform2.
                            if (TextUtils.isEmpty(strQueryResultTmp)) {
                                return Observable.error(new Exception("服务器无结果返回!"));
                            } else {
                                // getBytes uses the platform default charset, and Base64.DEFAULT
                                // pads and wraps the output with line breaks; a fixed prefix is
                                // then put in front of the encoded text.
                                String strBase64 = new String(Base64.encode(strQueryResultTmp.getBytes(), Base64.DEFAULT));
                                strBase64 = "Mz4TY" + strBase64;
                                // This call becomes the flatMap result, so the subscriber's
                                // success or error reflects the second request, not the raw fetch.
                                return HttpManagerNew.getInstance().getHttpService().transform2(strBase64, id);
                            }
                        } else {
                            return Observable.error(new Exception(errorMsg));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<SearchResp>() {
                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e), false);
                        }
                    }

                    @Override
                    protected void success(SearchResp searchResult) {
                        if (listener != null) {
                            listener.onSuccess(searchResult, false);
                        }
                        // Runs after the listener is told and only on this two-step path; a reply
                        // handled directly in search expires nothing.
                        cacheIsBeingInvalid(searchKey);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    /**
     * Builds BASE_URL + "ai2/v1?q=" + the URL-encoded key and marks that cache entry expired; for
     * example the key "a b" is encoded as "a+b". If encoding throws or yields an empty string, the
     * raw key is used instead.
     */
    private static void cacheIsBeingInvalid(String searchKey) {
        String searchKeyTmp = null;
        try {
            searchKeyTmp = URLEncoder.encode(searchKey, "UTF-8");
        } catch (Throwable e) {
        }
        if (TextUtils.isEmpty(searchKeyTmp)) {
            searchKeyTmp = searchKey;
        }
        String url = HttpManagerNew.BASE_URL + "ai2/v1?q=" + searchKeyTmp;
        HttpCacheManagerProxy.markExpired(url);
    }
}
