/*
 * Sorts dictionary results by their type string and runs Chinese and English lookups, reporting
 * through an OnRequestListener that may be null. A Chinese search goes through searchS. A
 * "getBaiduDict" result is not passed on: it carries a url, header and id, its cached request is
 * marked expired, and fetchDataFromDB then transform turn it into Words. An English search goes
 * through SearchHelper.search. An "appget" result makes requestSpecialServer fetch from the given
 * server, re-post that body, and mark the cached lookup expired. Each failure path reports a
 * message tagged with its stage.
 */
package com.taltetia.common.voice_answer.helper;

import android.text.TextUtils;
import android.util.Base64;

import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.dict.bean.server.Words;
import com.fenledex.jj.dict_en.bean.SearchResult;
import com.fenledex.jj.dict_en.util.SearchHelper;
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

public class VoiceAnswerHelper {

    /**
     * chsType only ever yields WORD, LIST, POET or NONE, so SENTENCE never comes out of this
     * class.
     */
    public enum ChsType {
        WORD, SENTENCE, LIST, POET, NONE
    }

    public enum EngType {
        WORD, TRANSLATE, NONE
    }

    /**
     * Maps Words.type as follows: "poem" gives POET, "zi" or "ci" gives WORD, "sug" gives LIST,
     * and anything else gives NONE. Both result and its type must be non-null, because a switch on
     * a null String throws NullPointerException.
     */
    public static ChsType chsType(Words result) {
        ChsType type;
        String resultType = result.type;
        switch (resultType) {
            case "poem":
                type = ChsType.POET;
                break;
            case "zi":
            case "ci":
                type = ChsType.WORD;
                break;
            case "sug":
                type = ChsType.LIST;
                break;
            default:
                type = ChsType.NONE;
                break;
        }
        return type;
    }

    /**
     * Maps SearchResult.type as follows: "translate" gives TRANSLATE, "normal" gives WORD, and
     * anything else gives NONE. As in chsType, a null result or type throws.
     */
    public static EngType engType(SearchResult result) {
        EngType type;
        String resultType = result.type;
        switch (resultType) {
            case "translate":
                type = EngType.TRANSLATE;
                break;
            case "normal":
                type = EngType.WORD;
                break;

            default:
                type = EngType.NONE;
                break;
        }
        return type;
    }

    public static void guess(int family) {

    }

    /**
     * The fromCache flag from searchS is dropped, so the client always receives false, even when
     * the answer came from the cache.
     */
    public static void chsSearch(final String searchKey, final String wordType, final String sid, final OnRequestListener<Words> clientListener) {
        com.fenledex.jj.dict.helper.SearchHelper.getInstance().searchS(searchKey, wordType, sid, new OnRequestListener<Words>() {
            @Override
            public void onSuccess(Words result, boolean fromCache) {
                // A null result has its cached request marked expired before failing with tag [1],
                // so a repeat search is not served the same empty entry.
                if (result == null) {
                    clearChsCache(searchKey, wordType, sid);
                    if (clientListener != null) {
                        clientListener.onFailure("获取数据失败[1]!", false);
                    }
                    return;
                }

                //过期缓存清除
                if (TextUtils.equals(result.type, "getBaiduDict")) {
                    clearChsCache(searchKey, wordType, sid);
                }

                // After its cache entry is marked expired, a "getBaiduDict" result's url, header
                // and id drive the second fetch. Any other type, NONE included, goes straight to
                // the client.
                if (TextUtils.equals(result.type, "getBaiduDict")) {
                    fetchDataFromDB(result.url, result.header, result.id, clientListener);
                } else if (clientListener != null) {
                    clientListener.onSuccess(result, false);
                }
            }

            @Override
            public void onFailure(String errMsg, boolean needRecover) {
                // needRecover is not forwarded; the client always receives false.
                if (clientListener != null) {
                    clientListener.onFailure("获取数据失败[request]:" + errMsg, false);
                }
            }
        });
    }

    /**
     * Rebuilds the Chinese lookup URL and marks it expired. For example, searchKey "好", wordType
     * "zi" and sid "1" give BASE_URL + "ai/v1?q=%E5%A5%BD&word_type=zi&sid=1". Only the key is
     * URL-encoded; wordType and sid are inserted as they are, and a null becomes the text "null".
     */
    private static void clearChsCache(String searchKey, String wordType, String sid) {
        String key = searchKey;
        // If encoding throws, for instance on a null searchKey, the raw key is kept. The isEmpty
        // check then falls back to searchKey, so a null key ends up as "q=null".
        try {
            key = URLEncoder.encode(key, "UTF-8");
        } catch (Throwable e) {

        }
        if (TextUtils.isEmpty(key)) {
            key = searchKey;
        }
        String searchUrl = HttpManagerNew.BASE_URL + "ai/v1?q=" + key + "&word_type=" + wordType + "&sid=" + sid;
        HttpCacheManagerProxy.markExpired(searchUrl);
    }

    public static void engSearch(final String searchKey, final OnRequestListener<SearchResult> clientListener) {
        SearchHelper.search(searchKey, new OnRequestListener<SearchResult>() {
            @Override
            public void onSuccess(SearchResult result, boolean fromCache) {
                if (result != null) {
                    // An "appget" result is a pointer to another server rather than an answer. Its
                    // url and header go to requestSpecialServer, which later calls the client
                    // itself.
                    if (TextUtils.equals(result.type, "appget")) { //特殊服务器
                        requestSpecialServer(searchKey, result.url, result.header, clientListener);
                    } else if (clientListener != null) {
                        clientListener.onSuccess(result, fromCache);
                    }
                } else {
                    // Unlike the Chinese path, the English path passes fromCache through on
                    // success and on failure.
                    if (clientListener != null) {
                        clientListener.onFailure("服务端无数据返回[request]", fromCache);
                    }
                }

            }

            @Override
            public void onFailure(String errMsg, boolean fromCache) {
                if (clientListener != null) {
                    clientListener.onFailure("获取数据失败[request]:" + errMsg, fromCache);
                }
            }
        });
    }

    /**
     * Second stage of a Chinese search. searchDB returns a raw string for the url and header. A
     * non-empty string goes to transform with the id as text. An empty string fails with tag [2],
     * and a request failure fails with tag [3], dropping errMsg.
     */
    private static void fetchDataFromDB(String url, Map<String, String> header, final int id, final OnRequestListener<Words> cb) {
        com.fenledex.jj.dict.helper.SearchHelper.getInstance().searchDB(url, header, new OnRequestListener<String>() {
            @Override
            public void onSuccess(String result, boolean fromCache) {
                if (!TextUtils.isEmpty(result)) {
                    transform(result, Integer.toString(id), cb);
                } else if (cb != null) {
                    cb.onFailure("服务端无数据返回[2]!", false);
                }
            }

            @Override
            public void onFailure(String errMsg, boolean fromCache) {
                if (cb != null) {
                    cb.onFailure("获取数据失败[3]!", false);
                }
            }
        });
    }

    /**
     * Last stage. The dictionary helper parses the raw string for the given id into Words. A null
     * Words fails with tag [4], and a parse or request failure fails with tag [5], keeping errMsg.
     */
    private static void transform(String dbSource, String id, final OnRequestListener<Words> cb) {
        com.fenledex.jj.dict.helper.SearchHelper.getInstance().transform(dbSource, id, new OnRequestListener<Words>() {
            @Override
            public void onSuccess(Words result, boolean fromCache) {
                if (result == null) {
                    if (cb != null) {
                        cb.onFailure("服务端无数据返回[4]!", false);
                    }
                } else {
                    if (cb != null) {
                        cb.onSuccess(result, false);
                    }
                }
            }

            @Override
            public void onFailure(String errMsg, boolean fromCache) {
                if (cb != null) {
                    cb.onFailure("获取数据失败[5]:" + errMsg, false);
                }
            }
        });
    }

    private static void requestSpecialServer(final String searchKey, String specialServerUrl, Map<String, String> headers,
                                             final OnRequestListener<SearchResult> cb) {
        // A null headers map is replaced by an empty one before the request is built.
        if (headers == null) {
            headers = new HashMap<>();
        }
        // The body of the first response is not returned to the client. It is read as a string,
        // Base64-encoded, prefixed and posted with searchKey through postEnResult, and that second
        // response is the SearchResult delivered on success.
        HttpManagerNew.getInstance().getHttpAnother().searchResult3(specialServerUrl, headers)
                .flatMap(new Func1<ResponseBody, Observable<NewApiBaseEntity<SearchResult>>>() {
                    @Override
                    public Observable<NewApiBaseEntity<SearchResult>> call(ResponseBody responseBody) {
                        String jsonData = null;
                        boolean isExp = false;
                        String errMsg = "";
                        // A null body leaves jsonData null. It then fails the isEmpty check below
                        // and becomes a "no result" error, not a read error.
                        if (responseBody != null) {
                            try {
                                jsonData = responseBody.string();
                            } catch (Exception e) {
                                isExp = true;
                                errMsg = ExceptionUtil.getMessageFromExceptionSafely(e);
                            }
                        }

                        if (isExp) {
                            return Observable.error(new Exception(errMsg));
                        }

                        if (TextUtils.isEmpty(jsonData)) {
                            return Observable.error(new Exception("服务器无结果返回!"));
                        }

                        // Base64.DEFAULT wraps lines every 76 characters and ends the output with
                        // a newline. For example, jsonData "{}" has bytes 0x7B 0x7D, which encode
                        // to "e30=\n", so sBody is the prefix followed by "e30=\n".
                        byte[] b = jsonData.getBytes();
                        byte[] b2 = Base64.encode(b, Base64.DEFAULT);
                        String b3String = new String(b2);
                        String sBody = "YT4zM" + b3String;

                        return HttpManagerNew.getInstance().getHttpService().postEnResult(searchKey, sBody);
                    }
                }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubscriber<SearchResult>() {
            @Override
            protected void error(Throwable e) {
                if (cb != null) {
                    cb.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e), false);
                }
            }

            // Before reporting, this marks BASE_URL + "dict_en/v1?q=" plus the encoded key as
            // expired, using the same encoding fallback as clearChsCache.
            @Override
            protected void success(SearchResult result) {
                String key = null;
                try {
                    key = URLEncoder.encode(searchKey, "UTF-8");
                } catch (Throwable e) {

                }
                if (TextUtils.isEmpty(key)) {
                    key = searchKey;
                }
                String searchUrl = HttpManagerNew.BASE_URL + "dict_en/v1?q=" + key;
                HttpCacheManagerProxy.markExpired(searchUrl);

                if (cb != null) {
                    cb.onSuccess(result, false);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }


}
