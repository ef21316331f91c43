/*
 * Requests one page of the common question list and sends the raw reply to a caller-supplied
 * HttpCallBack on the main thread. It remembers which page to request next.
 */
package com.fenledex.jj.model;

import com.fenledex.jj.helper.httphelper.Subject.Question.QuestionData;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class QuestionModel {
    int page = 1;

    public void getQuestionList(Map<String, String> map, boolean refresh, HttpCallBack<NewApiBaseEntity<List<QuestionData>>> callBack) {
        // A refresh asks for page 1, and otherwise the stored page is used.
        final int next = refresh ? 1 : page;
        // Writes into the caller's map, so the map keeps this "page" value after the call.
        map.put("page", String.valueOf(next));
        // doOnNext runs before observeOn and so on an io thread. Example: a refresh sends page 1,
        // and a code-0 reply sets page to 2.
        HttpManagerNew.getInstance().getHttpService().getCommonQuestionList(map)
                .doOnNext(entity -> { if (entity.getCode() == 0) page = next + 1; })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }
}
