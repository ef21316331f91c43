/*
 * Static wrappers around the homework-book HTTP service obtained from HttpManagerNew. Each method
 * builds its request, runs it on the RxJava io scheduler and passes the result or an error message
 * to an OnRequestListener on the Android main thread. Some requests use query maps (finished
 * homework, search filters and search). Others take a single id or day, or a JSON string. The
 * three query maps are static fields that are created once and cleared at the start of each call.
 * Every callback passes false as the second argument, and a null listener gets no callback.
 */
package com.fenledex.jj.remedial;

import android.text.TextUtils;

import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.remedial.bean.BookPageInfo;
import com.fenledex.jj.remedial.bean.DailyHomework;
import com.fenledex.jj.remedial.bean.FilterInfo;
import com.fenledex.jj.remedial.bean.HomeworkInfo;
import com.fenledex.jj.remedial.bean.SearchResult;
import com.fenledex.jj.remedial.bean.SubjectHomeworkInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemedialNetworkInfoFetcher {
    /**
     * Both date bounds are optional: a null or empty string leaves out its key, so if both are
     * empty the service gets an empty map. The dates are passed on unchanged.
     */
    public static void fetchFinishedHomeworks(String startDate,String endDate,final OnRequestListener<List<HomeworkInfo>> listener){
        // The shared map is created on first use; later calls clear it so keys from the previous
        // request do not carry over.
        if(sParamMap==null){
            sParamMap=new HashMap<>();
        }else{
            sParamMap.clear();
        }
        if(!TextUtils.isEmpty(startDate)){
            sParamMap.put("startdate",startDate);
        }
        if(!TextUtils.isEmpty(endDate)){
            sParamMap.put("enddate",endDate);
        }
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // delivers success and error on the UI thread, so listeners can update views directly.
        HttpManagerNew.getInstance()
                .getHttpService()
                .fetchFinishedHomeworks(sParamMap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<HomeworkInfo>>() {
                    @Override
                    protected void error(Throwable e) {
                        if(listener!=null){
                            // The Throwable is turned into a message string by ExceptionUtil
                            // before it reaches the listener.
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e),false);
                        }
                    }

                    @Override
                    protected void success(List<HomeworkInfo> data) {
                        if(listener!=null){
                            listener.onSuccess(data,false);
                        }
                    }
                });
    }
    /**
     * Query parameters for searchFilter only; the map is reused across calls and cleared each
     * time.
     */
    private static Map<String, String> sSearchFilterMap;
    /**
     * Requests filter options for the homework-book search, grouped by groupBy and narrowed by the
     * ids that are set.
     */
    public static void searchFilter(String key,String groupBy,int subject_id, int grade_id, int volumes_id,final OnRequestListener<List<FilterInfo>> listener) {
        if(sSearchFilterMap==null){
            sSearchFilterMap=new HashMap<>();
        }else{
            sSearchFilterMap.clear();
        }
        // "word" is always put, even when key is null, and "index" is fixed to "a_homeworkbook".
        sSearchFilterMap.put("word",key);
        sSearchFilterMap.put("index","a_homeworkbook");
        if(!TextUtils.isEmpty(groupBy)){
            sSearchFilterMap.put("groupby",groupBy);
        }
        // An id of zero or less counts as unset and is left out of the map.
        if(subject_id>0){
            sSearchFilterMap.put("subject_id",Integer.toString(subject_id));
        }
        if(grade_id>0){
            sSearchFilterMap.put("grade_id",Integer.toString(grade_id));
        }
        if(volumes_id>0){
            sSearchFilterMap.put("volumes_id",Integer.toString(volumes_id));
        }
        // The grouped dimension drops its own id, so it does not narrow the options being listed.
        // For example, groupBy "grade" with subject 3 and grade 5 sends word, index, groupby=grade
        // and subject_id=3, with no grade_id. A null groupBy becomes "", which matches no case, so
        // like any other value it keeps all ids.
        switch (groupBy==null?"":groupBy){
            case "subject":
                sSearchFilterMap.remove("subject_id");
                break;
            case "grade":
                sSearchFilterMap.remove("grade_id");
                break;
            case "volumes":
                sSearchFilterMap.remove("volumes_id");
                break;
        }
        HttpManagerNew.getInstance()
                .getHttpService()
                .getHomeworkSearchFilterItems(sSearchFilterMap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<FilterInfo>>() {
                    @Override
                    protected void error(Throwable e) {
                        if(listener!=null){
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e),false);
                        }
                    }

                    @Override
                    protected void success(List<FilterInfo> filterInfos) {
                        if(listener!=null){
                            listener.onSuccess(filterInfos,false);
                        }
                    }
                });
    }

    /**
     * Query parameters for search only, reused and cleared on each call.
     */
    private static Map<String, String> sSearchParamMap;
    /**
     * Uses the same id rules as searchFilter (an id of zero or less is left out), but sends no
     * "index" or "groupby" key.
     */
    public static void search(String key,int subject_id, int grade_id, int volumes_id,final OnRequestListener<List<SearchResult>> listener){
        if(sSearchParamMap==null){
            sSearchParamMap=new HashMap<>();
        }else{
            sSearchParamMap.clear();
        }
        sSearchParamMap.put("word",key);
        if(subject_id>0){
            sSearchParamMap.put("subject_id",Integer.toString(subject_id));
        }
        if(grade_id>0){
            sSearchParamMap.put("grade_id",Integer.toString(grade_id));
        }
        if(volumes_id>0){
            sSearchParamMap.put("volumes_id",Integer.toString(volumes_id));
        }
        HttpManagerNew.getInstance()
                .getHttpService()
                .searchHomeworkBook(sSearchParamMap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<SearchResult>>() {
                    @Override
                    protected void error(Throwable e) {
                        if(listener!=null){
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e),false);
                        }
                    }

                    @Override
                    protected void success(List<SearchResult> results) {
                        if(listener!=null){
                            listener.onSuccess(results,false);
                        }
                    }
                });
    }
    /**
     * Query map shared by the calls to fetchFinishedHomeworks.
     */
    private static Map<String, String> sParamMap;

    /**
     * Sends no parameters and returns the collected books as a list of SubjectHomeworkInfo.
     */
    public static void getCollectedBooks(final OnRequestListener<List<SubjectHomeworkInfo>> listener) {
        HttpManagerNew.getInstance()
                .getHttpService()
                .getCollectedBooks()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<SubjectHomeworkInfo>>() {
                    @Override
                    protected void error(Throwable e) {
                        if(listener!=null){
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e),false);
                        }
                    }

                    @Override
                    protected void success(List<SubjectHomeworkInfo> subjectHomeworkInfos) {
                        if(listener!=null){
                            listener.onSuccess(subjectHomeworkInfos,false);
                        }
                    }
                });

    }

    /**
     * The book id is passed straight to the service, and the untyped Object result is handed to
     * the listener unchanged.
     */
    public static void addBook(int bookid,final OnRequestListener<Object> listener) {
        HttpManagerNew.getInstance()
                .getHttpService()
                .addHomeworkBook(bookid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        if(listener!=null){
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e),false);
                        }
                    }

                    @Override
                    protected void success(Object results) {
                        if(listener!=null){
                            listener.onSuccess(results,false);
                        }
                    }
                });
    }

    /**
     * Loads the page list of one book by its id.
     */
    public static void getPages(int bookid,final OnRequestListener<List<BookPageInfo>> listener) {
        HttpManagerNew.getInstance()
                .getHttpService()
                .showHomeworkPages(bookid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<BookPageInfo>>() {
                    @Override
                    protected void error(Throwable e) {
                        if(listener!=null){
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e),false);
                        }
                    }

                    @Override
                    protected void success(List<BookPageInfo> bookPageInfos) {
                        if(listener!=null){
                            listener.onSuccess(bookPageInfos,false);
                        }
                    }
                });
    }

    /**
     * Serialises the nested page lists with the shared Gson into one JSON string: [[1,2],[5]]
     * becomes "[[1,2],[5]]", and a null list becomes "null".
     */
    public static void postSavedPages(List<List<Integer>> pages,final OnRequestListener<Object> listener) {
        HttpManagerNew.getInstance()
                .getHttpService()
                .setHomeworkPages(HttpManagerNew.getInstance().getGson().toJson(pages))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        if(listener!=null){
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e),false);
                        }
                    }

                    @Override
                    protected void success(Object data) {
                        if(listener!=null){
                            listener.onSuccess(data,false);
                        }
                    }
                });
    }

    /**
     * The day string is passed on unchanged, and the result is a single DailyHomework rather than
     * a list.
     */
    public static void getTodayHomeworks(String day,final OnRequestListener<DailyHomework> listener) {
        HttpManagerNew.getInstance()
                .getHttpService()
                .fetchHomeworkList(day)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<DailyHomework>() {
                    @Override
                    protected void error(Throwable e) {
                        if(listener!=null){
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e),false);
                        }
                    }

                    @Override
                    protected void success(DailyHomework dailyHomework) {
                        if(listener!=null){
                            listener.onSuccess(dailyHomework,false);
                        }
                    }
                });
    }
}
