/*
 * Loads book lists and a dictation page link for choosing a book. The int type given at
 * construction decides which list getSpecialBooks asks for, and getSuitableBooks then filters a
 * fetched list down to one version id locally. The two parameter maps are fields reused across
 * calls and are cleared before each request. Network errors reach the listener as a fixed message
 * rather than the exception text.
 */
package com.fenledex.jj.model;

import android.text.TextUtils;

import com.fenledex.jj.bean.BookDetailInfo;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.util.CommonResponseHandler;
import com.taltetia.common.base.utils.Subscriber;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseBookModel {

    /**
     * Selects the list in getSpecialBooks: 1, 2 and 4 each map to their own type string.
     */
    private int mType;
    private String mAction;
    /**
     * Reused for every getSpecialBooks call; it is cleared before grade_id is put, so keys from an
     * earlier call do not carry over.
     */
    private Map<String, String> mParamMap;
    private Map<String, String> mPars;

    public ChooseBookModel(int type) {
        this.mType = type;
    }

    /**
     * 获取专项习题
     *
     * @param grade
     * @param listener
     */
    public void getSpecialBooks(int grade, final OnRsultListener<List<BookDetailInfo>> listener) {
        if (mParamMap == null) {
            mParamMap = new HashMap<>();
        }
        mParamMap.clear();
        mParamMap.put("grade_id", "" + grade);
        Observable<NewApiBaseEntity<List<BookDetailInfo>>> observable = null;
        // For example, new ChooseBookModel(2) with grade 3 sends grade_id "3" and type "diandu" to
        // the get_list action.
        if (mType == 1) {
            mParamMap.put("type", "gendu");
            observable = HttpManagerNew.getInstance().getHttpService().getDianduBooks("get_list", mParamMap);
        } else if (mType == 2) {
            mParamMap.put("type", "diandu");
            observable = HttpManagerNew.getInstance().getHttpService().getDianduBooks("get_list", mParamMap);
        } else if (mType == 4) {
            mParamMap.put("type", "tingxie");
            observable = HttpManagerNew.getInstance().getHttpService().getDianduBooks("get_list", mParamMap);
        }

        // Any type other than 1, 2 or 4 leaves observable null, so the method returns without
        // calling the listener at all.
        if (observable == null) {
            return;
        }

        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<List<BookDetailInfo>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            // The transport error is replaced by a fixed network-error text, and
                            // the exception itself is not passed on.
                            listener.onFailure("网络异常,请检查网络!");
                        }
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<List<BookDetailInfo>> baseEntity) {
                        if (baseEntity.code == 0) {
                            if (listener != null) {
                                listener.onSuccess(baseEntity.getResult());
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure(baseEntity.getMsg());
                            }
                        }

                        //异常集中处理
                        CommonResponseHandler.getInstance().handleTask(baseEntity);
                    }
                });
    }

    /**
     * 筛选出当前版本的书籍
     *
     * @param strVersionId
     * @param original
     * @return
     */
    public List<BookDetailInfo> getSuitableBooks(int strVersionId, List<BookDetailInfo> original) {

        List<BookDetailInfo> result = new ArrayList<>();
        // A null or empty input yields a new empty list, never null.
        if (original == null || original.size() <= 0) {
            return result;
        }
        for (BookDetailInfo bookDetailInfo : original) {
            // The int id is turned into its decimal string, so 5 matches a version_id of "5" but
            // not "05"; TextUtils.equals treats a null version_id as no match.
            if (TextUtils.equals(bookDetailInfo.version_id, "" + strVersionId)) {
                result.add(bookDetailInfo);
            }
        }

        return result;
    }

    /**
     * 获取该书籍的听写链接
     *
     * @param book_id
     */
    public void getTingxiePageUrl(String book_id, final OnRsultListener<String> listener) {
        // The map is created once and cleared on later calls, leaving book_id as its only entry.
        if (mPars == null) {
            mPars = new HashMap<>();
        } else {
            mPars.clear();
        }
        mPars.put("book_id", book_id);

        HttpManagerNew.getInstance().getHttpService().getTingxiePageUrl(mPars)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onFailure("网络异常,请检查网络!");
                        }
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<String> responseBody) {
                        // Unlike the other requests in this class, the envelope goes to
                        // CommonResponseHandler before the listener is called.
                        CommonResponseHandler.getInstance().handleTask(responseBody);
                        if (responseBody.code == 0) {
                            if (listener != null) {
                                listener.onSuccess(responseBody.getResult());
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure(responseBody.getMsg());
                            }
                        }
                    }
                });
    }


    /**
     * Callback for this class's requests; unlike OnRequestListener, it carries no extra boolean
     * flag.
     */
    public interface OnRsultListener<T> {
        void onSuccess(T t);

        void onFailure(String error);
    }
}
