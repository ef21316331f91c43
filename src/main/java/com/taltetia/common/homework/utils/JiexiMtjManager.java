/*
 * Sends one statistics event for an item. The three ids go as strings into a form map and are
 * posted through the shared HTTP service. The request runs on the IO scheduler and its result
 * arrives on the Android main thread. There, success or failure is only logged, and nothing is
 * returned to the caller.
 */
package com.taltetia.common.homework.utils;

import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class JiexiMtjManager {
    public static void postJiexiMtj(int bookid, int typeid, String timuid) {
        Map<String, String> params = new HashMap<>();
        params.put("bookid", Integer.toString(bookid));
        params.put("typeid", Integer.toString(typeid));
        params.put("timuid", timuid);
        HttpManagerNew.getInstance().getHttpService()
                .postAnswerStatistics3(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void success(Object o) {
                        Logger.d("题目统计提交成功!");
                    }

                    @Override
                    protected void error(Throwable e) {
                        // Failures are swallowed after logging, so a lost event is not retried.
                        Logger.d("题目统计提交失败:" + ExceptionUtil.getMessageFromExceptionSafely(e));
                    }
                });
    }
}
