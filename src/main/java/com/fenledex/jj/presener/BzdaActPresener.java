/*
 * Loads a paged list of teacher answers for a question id and posts replies to it. Both requests
 * go through HttpManager's service on the io scheduler, with results observed on the main thread,
 * and their HttpCallBack listeners forward the outcome to BzdzActView. The page counter is the
 * only state kept between calls.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.helper.httphelper.Subject.DianZan;
import com.fenledex.jj.helper.httphelper.entity.bzda.BzdaResultEntity;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.helper.httphelper.http.HttpManager;
import com.fenledex.jj.view.BzdzActView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class BzdaActPresener {
    public BzdzActView bzdzActView;
    private int page;

    public BzdaActPresener(BzdzActView bzdzActView) {
        this.bzdzActView = bzdzActView;
        page = 1;
    }

    /**
     * Same as calling the constructor, so page starts at 1.
     */
    public static BzdaActPresener builder(BzdzActView bzdzActView){
        return new BzdaActPresener(bzdzActView);
    }

    public void loadData(final boolean isRef, int id) {
        HttpCallBack callBack = new HttpCallBack<>(new HttpLisenter<BzdaResultEntity>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onNext(BzdaResultEntity bzdaResultEntity) {
                // page advances only when exactly 10 items came back, taken as a full page. For
                // example, page 1 returning 10 items makes the next load ask for page 2, while a
                // reply with 7 items or a null list leaves page where it is, so that page is asked
                // for again.
                if (bzdaResultEntity.getData() != null && bzdaResultEntity.getData().size() == 10)
                    page++;
                bzdzActView.loadSuccess(isRef, bzdaResultEntity);
            }

            @Override
            public void onError(String errorMessage) {
                bzdzActView.loadError(errorMessage);
            }

            @Override
            public void onComplete() {

            }
        });
        // The reset must come before getTeacherAnswer reads page. The callback built above does
        // not read page until a reply arrives.
        if (isRef)
            page = 1;
        HttpManager.getInstance().getHttpService()
                .getTeacherAnswer(id, page)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);

    }

    public void replyTeacherAnswer(final String content, final String img, final int qid, final int uid) {
        HttpCallBack callBack = new HttpCallBack<>(new HttpLisenter<DianZan>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onNext(DianZan s) {
                // Only status 1 counts as success, and any other status reaches the view as an
                // error carrying the server's msg.
                if (s.status == 1) {
                    bzdzActView.zdSuccess();
                } else {
                    bzdzActView.loadError(s.msg);
                }
            }

            @Override
            public void onError(String errorMessage) {
                bzdzActView.loadError(errorMessage);
            }

            @Override
            public void onComplete() {

            }
        });

        // qid and uid are sent as decimal strings next to the content and img values.
        Map<String, String> map = new HashMap<>();
        map.put("question_id", String.valueOf(qid));
        map.put("content", content);
        map.put("img", img);
        map.put("uid", String.valueOf(uid));


        HttpManager.getInstance().getHttpService()
                .replyTeacherAnswer(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }
}
