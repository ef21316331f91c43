/*
 * Sends an answer-statistics request built from an AnswerMtjInfo. When the server call succeeds,
 * it records the book id in a SharedPreferences file under today's date. The post method builds
 * the parameters and subscribes, and its success callback calls the save method. The save method
 * keeps only the current day's set of ids in that file.
 */
package com.taltetia.common.mtj;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.answer.AnswerMtjInfo;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AnswerMtjManager {

    /**
     * 统计提交成功后，将书籍id按当天日期保存到本地
     *
     * @param bookid 书的id
     * @param spName SharedPreferences文件名称
     */
    public static void savePostInfoWithType3(int bookid, String spName) {
        // The key holds only the month and day, separated by a colon, so it changes daily but
        // repeats in later years.
        String dateKey = new SimpleDateFormat("MM:dd").format(new Date());//按日期的key
        SharedPreferences sharedPreferences = MyApp.getAppContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
        Set<String> ids = sharedPreferences.getStringSet(dateKey, null);
        // Clearing the whole file before writing means only today's key survives, and ids saved
        // under earlier days are dropped.
        sharedPreferences.edit().clear().commit();
        if (ids == null) {
            ids = new HashSet<>();
        }
        // Because ids are kept in a set, saving the same book id twice on one day changes nothing.
        ids.add(Integer.toString(bookid));
        sharedPreferences.edit().putStringSet(dateKey, ids).commit();

        Logger.d("[解析答案停留统计<10s] 提交成功后，书籍保存到本地");
    }

    public static void postAnswerJiexiMtjWithType3(final AnswerMtjInfo answerMtjInfo, final String spName) {
        // A null info object sends nothing and saves nothing.
        if (answerMtjInfo != null) {
            final int bookid = answerMtjInfo.bookid;
            int page = answerMtjInfo.page;
            Map<String, String> params = new HashMap<>();
            params.put("bookid", Integer.toString(bookid));
            params.put("page", Integer.toString(page));
            // fromword is sent only when the keyword is non-empty.
            if (!TextUtils.isEmpty(answerMtjInfo.keyword)) {
                params.put("fromword", answerMtjInfo.keyword);
            }
            params.put("typeid", Integer.toString(answerMtjInfo.answerType));
            if (answerMtjInfo.answer_type > 0) {//这里可能为空值，默认不传
                params.put("answer_type", Integer.toString(answerMtjInfo.answer_type));
            }
            // The request runs on an IO thread, while the callbacks run on the main thread, so the
            // save also happens there.
            HttpManagerNew.getInstance().getHttpService().postAnswerStatistics2(params)
                    .subscribeOn(Schedulers.io()) // 在子线程处理请求
                    .unsubscribeOn(Schedulers.io()) // 在子线程取消请求
                    .observeOn(AndroidSchedulers.mainThread()) // 在主线程处理请求结果
                    .subscribe(new CommonSubscriber<Object>() {
                        @Override
                        protected void success(Object o) {
                            // Only a successful response records the book, using the bookid
                            // captured before the request.
                            savePostInfoWithType3(bookid, spName);
                        }

                        // Failures are swallowed, so a failed post leaves no local record.
                        @Override
                        protected void error(Throwable e) {

                        }
                    });
        }
    }

}
