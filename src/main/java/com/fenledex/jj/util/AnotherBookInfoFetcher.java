package com.fenledex.jj.util;

import com.fenledex.jj.bean.AnotherBookAnswerData;
import com.fenledex.jj.bean.AnotherBookAnswerEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.jj.common.utils.UUIDGenerator;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The device's id sent with every request, and the answers of a book fetched from the partner
 * answer service (HttpServiceAnother) when the app's own server has none.
 */
public class AnotherBookInfoFetcher {

    public interface OnFetchListener<T> {
        void onSuccess(T data);

        void onFailure(String err);
    }

    private static final AnotherBookInfoFetcher INSTANCE = new AnotherBookInfoFetcher();

    private AnotherBookInfoFetcher() {
    }

    public static AnotherBookInfoFetcher getInstance() {
        return INSTANCE;
    }

    /**
     * The id of this install: made once, then kept.
     */
    public String generateUuid() {
        return UUIDGenerator.Companion.getInstance().uuid();
    }

    /**
     * The answer pages of a book of the partner service; the listener hears on the main thread.
     */
    public void getBookAnswer(String objectId, String answerType, final OnFetchListener<AnotherBookAnswerData> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("objectId", objectId);
        if (answerType != null) {
            params.put("answerType", answerType);
        }
        HttpManagerNew.getInstance().getHttpAnother()
                .getBookAnswerByObjectId(new HashMap<>(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((AnotherBookAnswerEntity entity) -> {
                    if (listener == null) {
                        return;
                    }
                    if (entity != null && entity.status == 0 && entity.data != null) {
                        listener.onSuccess(entity.data);
                    } else {
                        listener.onFailure(entity == null || entity.errmsg == null ? "未获取到答案" : entity.errmsg);
                    }
                }, error -> {
                    if (listener != null) {
                        listener.onFailure("网络异常,请检查网络!");
                    }
                });
    }
}
