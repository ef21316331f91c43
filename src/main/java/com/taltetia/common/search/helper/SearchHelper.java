/*
 * Provides static helpers that send search requests with RxJava on the io scheduler and deliver
 * results on the Android main thread, plus wrappers for the local search history. search keeps its
 * parameters and page counter in static fields between calls. A load-more call therefore reuses
 * the last filters and asks for the next page, while a fresh search resets the page to 1.
 * searchFilter rebuilds its own map on each call and converts the returned SearchCount items into
 * FilterInfo. fetchSearchSuggestions keeps successful suggestion lists in a static per-query cache
 * for the life of the process.
 */
package com.taltetia.common.search.helper;

import android.text.TextUtils;

import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.search.NewSearchResult;
import com.fenledex.jj.db.searchhistory.SearchHistoryHelper;
import com.fenledex.jj.db.searchhistory.SearchHistoryInfo;
import com.fenledex.jj.helper.httphelper.Subject.SearchCount;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.remedial.bean.FilterInfo;
import com.fenledex.jj.util.CommonResponseHandler;
import com.taltetia.common.base.utils.Subscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchHelper {

    /**
     * Page to request next. A fresh search resets it to 1, and it advances only when a page comes
     * back non-empty, so after an empty page the next load-more asks for that same page again.
     */
    private static int mCurrentPageIndex;
    /**
     * Parameters from the previous search call, kept between calls. Each call overwrites or
     * removes the word and the three id keys, then sets page.
     */
    private static Map<String, String> sParams;
    /**
     * Suggestion lists keyed by the exact query text. Entries are never removed, so a repeated
     * query is answered from memory without a request.
     */
    private static Map<String, List<SearchCount>> mCachedSearchSuggestions = new HashMap<>();
    private static Map<String, String> sSearchFilterMap;

    public static void search(String searchkey,
                              int subjectId,
                              int gradeId,
                              int volumesId,
                              final boolean isLoadMore,
                              final OnRequestListener<NewSearchResult> listener) {
        if (sParams == null) {
            sParams = new HashMap<>();
        }
        // A null or empty key removes the word from the request instead of sending it blank.
        if (!TextUtils.isEmpty(searchkey)) {
            sParams.put("word", searchkey);
        } else {
            sParams.remove("word");
        }

        // An id of -2 or lower drops that filter, while -1 and above is sent as is. For example,
        // subjectId -1 sends "-1" and -2 sends no subject_id.
        if (subjectId > -2) {
            sParams.put("subject_id", Integer.toString(subjectId));
        } else {
            sParams.remove("subject_id");
        }

        if (gradeId > -2) {
            sParams.put("grade_id", Integer.toString(gradeId));
        } else {
            sParams.remove("grade_id");
        }

        if (volumesId > -2) {
            sParams.put("version_id", Integer.toString(volumesId));
        } else {
            sParams.remove("version_id");
        }
        // The map is never null here. It is empty only when no word or id was given and no earlier
        // call left a page entry; in that case no request is sent.
        if (sParams == null || sParams.size() == 0) {
            return;
        }
        // A fresh search starts at page 1. Load-more keeps the index left by the last non-empty
        // page.
        if (!isLoadMore) {
            mCurrentPageIndex = 1;
        }
        sParams.put("page", Integer.toString(mCurrentPageIndex));
        // Only all-digit keys go to history, so "9787" is saved and "math" is not.
        // addSearchHistory repeats the same check.
        if (sParams.containsKey("word")) {
            String word = sParams.get("word");
            if (!TextUtils.isEmpty(word) && TextUtils.isDigitsOnly(word)) { // 纯数字
                addSearchHistory(word);
            }
        }
        HttpManagerNew.getInstance()
                .getHttpService()
                .newSearch(sParams)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<NewSearchResult>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // One specific unknown-error message is swapped for a generic failure
                        // text. Any other message is passed through unchanged.
                        String ms = ExceptionUtil.getMessageFromExceptionSafely(e);
                        if (listener != null) {
                            if (TextUtils.equals("未知错误", ms)) {
                                listener.onFailure("请求失败", isLoadMore);
                            } else {
                                listener.onFailure(ms, isLoadMore);
                            }
                        }
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<NewSearchResult> newSearchResultNewApiBaseEntity) {
                        // Code 0 means success, and the page advances only for a non-empty list. A
                        // page 3 request returning 20 items sets the index to 4, while an empty
                        // page 3 leaves it at 3. Code 1 maps to a login prompt and any other code
                        // to a generic failure.
                        if (newSearchResultNewApiBaseEntity.getCode() == 0) {
                            NewSearchResult result = newSearchResultNewApiBaseEntity.getResult();
                            if (result != null && result.lists != null && result.lists.size() > 0) {
                                mCurrentPageIndex++;
                            }
                            if (listener != null) {
                                listener.onSuccess(result, isLoadMore);
                            }
                        } else {
                            if (listener != null) {
                                String ms;
                                if (newSearchResultNewApiBaseEntity.getCode() == 1) {
                                    ms = "请先登陆";
                                } else {
                                    ms = "请求失败!";
                                }
                                listener.onFailure(ms, isLoadMore);
                            }
                        }
                        // Runs after the listener for every response code, including failures.
                        CommonResponseHandler.getInstance().handleTask(newSearchResultNewApiBaseEntity);
                    }
                });
    }

    public static void searchFilter(String key, String groupby, int subject_id, int grade_id, int version_id,
                                    final OnRequestListener<List<FilterInfo>> listener) {
        if (sSearchFilterMap == null) {
            sSearchFilterMap = new HashMap<>();
        } else {
            sSearchFilterMap.clear();
        }
        // The word is put even when it is null or empty, unlike in search.
        sSearchFilterMap.put("word", key);
        if (!TextUtils.isEmpty(groupby)) {
            sSearchFilterMap.put("groupby", groupby);
        }
        // Same rule as search: an id of -2 or lower is left out.
        if (subject_id > -2) {
            sSearchFilterMap.put("subject_id", Integer.toString(subject_id));
        }
        if (grade_id > -2) {
            sSearchFilterMap.put("grade_id", Integer.toString(grade_id));
        }
        if (version_id > -2) {
            sSearchFilterMap.put("version_id", Integer.toString(version_id));
        }
        // Drops the filter for the dimension named by groupby. For example, groupby "grade" with
        // grade_id 3 sends the subject and version ids but no grade_id. A null groupby becomes ""
        // and matches no case.
        switch (groupby == null ? "" : groupby) {
            case "subject":
                sSearchFilterMap.remove("subject_id");
                break;
            case "version":
                sSearchFilterMap.remove("version_id");
                break;
            case "grade":
                sSearchFilterMap.remove("grade_id");
                break;
        }
        HttpManagerNew.getInstance()
                .getHttpService()
                .getSearchFilterItems(sSearchFilterMap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<SearchCount>>() {
                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e), false);
                        }
                    }

                    @Override
                    protected void success(List<SearchCount> filterInfos) {
                        if (listener != null) {
                            // Filter results have no paging, so isLoadMore is always false.
                            listener.onSuccess(transfer(filterInfos), false);
                        }
                    }
                });
    }

    public static void addSearchHistory(String key) {
        if (!TextUtils.isEmpty(key) && TextUtils.isDigitsOnly(key)) {
            SearchHistoryHelper.getInstance().saveSearchRecord(key);
        }
    }

    public static void addSearchHistory(String searchKey, String bookName, String bookId) {
        SearchHistoryHelper.getInstance().saveSearchRecord(searchKey, bookName, bookId);
    }

    /**
     * Reads at most limitSize history records through SearchHistoryHelper.
     */
    public static List<SearchHistoryInfo> loadSearchHistory(int limitSize) {
        return SearchHistoryHelper.getInstance().loadSearchHistory(limitSize);
    }

    public static void cleanSearchHistory() {
        SearchHistoryHelper.getInstance().clearHistory();
    }

    public static void fetchSearchRecommendationBooks(final OnRequestListener<List<String>> listener) {
        HttpManagerNew.getInstance()
                .getHttpService()
                .hotSearch()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<String>>() {
                    @Override
                    protected void error(Throwable e) {
                        // Hot-search results and errors are both reported with isLoadMore false.
                        listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e), false);
                    }

                    @Override
                    protected void success(List<String> strings) {
                        listener.onSuccess(strings, false);
                    }
                });
    }

    public static void fetchSearchSuggestions(final String content, final OnSearchResultListener listener) {
        // A cache hit answers on the caller's thread before returning. A miss answers later on the
        // main thread.
        if (mCachedSearchSuggestions.containsKey(content)) {
            if (listener != null) {
                listener.onSuccess(mCachedSearchSuggestions.get(content), content);
            }
            return;
        }
        HttpManagerNew.getInstance()
                .getHttpService()
                .getSearchTips(content)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<SearchCount>>() {
                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e), content);
                        }
                    }

                    @Override
                    protected void success(List<SearchCount> searchCounts) {
                        // Only successful lists are cached, so a failed query is requested again
                        // next time.
                        mCachedSearchSuggestions.put(content, searchCounts);
                        if (listener != null) {
                            listener.onSuccess(searchCounts, content);
                        }
                    }
                });
    }

    /**
     * Both callbacks pass back the query the answer belongs to, so a caller can match a late
     * response to its text.
     */
    public interface OnSearchResultListener {
        void onSuccess(List<SearchCount> list, String searchKey);

        void onFailure(String msg, String searchKey);
    }

    /**
     * Copies id, name and count from a SearchCount into a new FilterInfo.
     */
    private static FilterInfo transfer(SearchCount newSearchCount) {
        FilterInfo filterInfo = new FilterInfo();
        filterInfo.id = newSearchCount.getId();
        filterInfo.name = newSearchCount.getName();
        filterInfo.count = newSearchCount.getCount();
        return filterInfo;
    }

    /**
     * Builds a new list with one FilterInfo per input item, in the same order.
     */
    private static List<FilterInfo> transfer(List<SearchCount> newSearchCounts) {
        List<FilterInfo> result = new ArrayList<>();
        for (SearchCount newSearchCount : newSearchCounts) {
            result.add(transfer(newSearchCount));
        }
        return result;
    }
}
