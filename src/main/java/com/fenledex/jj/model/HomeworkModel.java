/*
 * Wraps four homework HTTP calls made through HttpManagerNew behind one shared instance. Each
 * request runs on the io scheduler and reports back on the Android main thread. A response code of
 * 0 goes to listener.onSuccess, and any other code goes to onFailure with the server's message. A
 * transport error gets a fixed Chinese network-error message instead. Every parsed response is
 * then handed to CommonResponseHandler.handleTask after the listener has run. Only getHomeworks
 * keeps state: a page counter that is reset on refresh and advanced after each non-empty page.
 */
package com.fenledex.jj.model;

import com.fenledex.jj.bean.HomeworkEntity;
import com.fenledex.jj.bean.PiGaiPriceBean;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.util.CommonResponseHandler;
import com.taltetia.common.base.utils.Subscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class HomeworkModel {

    /**
     * Page number that the next getHomeworks call sends. It starts at 1, is reset to 1 on refresh,
     * and goes up only after a successful page with items. Example: a refresh sends page=1 and
     * gets 10 items, so the counter becomes 2. A load-more then sends page=2 and gets an empty
     * list, so the counter stays 2 and the next load-more asks for page 2 again.
     */
    private int mPageIndex = 1;
    /**
     * volatile so that a thread reading a non-null value in getInstance sees a fully constructed
     * object under double-checked locking.
     */
    private static volatile HomeworkModel sInstance = null;

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two racing threads from each creating an instance.
     */
    public static HomeworkModel getInstance() {
        if (sInstance == null) {
            synchronized (HomeworkModel.class) {
                if (sInstance == null) {
                    sInstance = new HomeworkModel();
                }
            }
        }
        return sInstance;
    }

    /**
     * Private, so getInstance is the only way to obtain a HomeworkModel.
     */
    private HomeworkModel() {

    }

    /**
     * Writes the "page" key into the caller's map, replacing any value already there. isRefresh is
     * passed back unchanged to both listener callbacks, so the caller can tell a reload from an
     * appended page.
     */
    public void getHomeworks(final boolean isRefresh, Map<String, String> params, final OnRequestListener<HomeworkEntity> listener) {
        if (isRefresh) {
            mPageIndex = 1;
        }
        // String concatenation turns the counter into its decimal text, e.g. 3 becomes "3".
        params.put("page", "" + mPageIndex);
        // subscribeOn(io) keeps the network work off the main thread, and observeOn(mainThread)
        // lets listeners touch views directly.
        HttpManagerNew.getInstance().getHttpService().getHomeworkInfos(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<HomeworkEntity>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onFailure("网络异常,请检查网络!", isRefresh);
                        }
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<HomeworkEntity> entity) {
                        // A code of 0 is the only value treated as success; every other code is
                        // reported with the server's msg.
                        if (entity.getCode() == 0) {
                            // The counter advances only when the result and its data list are
                            // non-null and non-empty. It also advances before the listener runs,
                            // so a listener that immediately requests more will ask for the
                            // following page.
                            if (entity.getResult() != null && entity.getResult().data != null && entity.getResult().data.size() > 0) {
                                ++mPageIndex;
                            }
                            if (listener != null) {
                                listener.onSuccess(entity.getResult(), isRefresh);
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure(entity.getMsg(), isRefresh);
                            }
                        }
                        // Runs for success and failure codes alike, after the listener; transport
                        // errors never reach it.
                        CommonResponseHandler.getInstance().handleTask(entity);
                    }

                    // Left empty because every outcome is already delivered from onNext or
                    // onError.
                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Same request-and-dispatch pattern as getHomeworks but without paging, so the flag passed to
     * the listener is always false.
     */
    public void deleteHomework(String id,final OnRequestListener<Object> listener){
        HttpManagerNew.getInstance().getHttpService().deleteHomework(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<Object>>() {
                    @Override
                    public void onError(Throwable e) {
                        if(listener!=null){
                            listener.onFailure("网络异常,请检查网络!",false);
                        }
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<Object> entity) {
                        if (entity.getCode() == 0) {
                            if(listener!=null){
                                listener.onSuccess(entity.getResult(),false);
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure(entity.getMsg(), false);
                            }
                        }
                        CommonResponseHandler.getInstance().handleTask(entity);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Both ints are sent as decimal strings, e.g. imgNumber 3 becomes "3". On code 0 the parsed
     * PiGaiPriceBean is handed to the listener.
     */
    public void fetchUserCreditAndNeedPay(int imgNumber,int pigai_type,final OnRequestListener<PiGaiPriceBean> listener){
        HttpManagerNew.getInstance().getHttpService().fetchPiGaiPrice(Integer.toString(imgNumber),Integer.toString(pigai_type))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<PiGaiPriceBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        if(listener!=null){
                            listener.onFailure("网络异常,请检查网络!",false);
                        }
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<PiGaiPriceBean> entity) {
                        if(entity.getCode() == 0){
                            if(listener!=null){
                                listener.onSuccess(entity.getResult(),false);
                            }
                        }else{
                            if (listener != null) {
                                listener.onFailure(entity.getMsg(), false);
                            }
                        }
                        CommonResponseHandler.getInstance().handleTask(entity);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Unlike getHomeworks, params is forwarded unchanged, with no page key added.
     */
    public void postHomework(Map<String, String> params,final OnRequestListener<Object> listener){
        HttpManagerNew.getInstance().getHttpService().postHomework(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<Object>>() {
                    @Override
                    public void onError(Throwable e) {
                        if(listener!=null){
                            listener.onFailure("网络异常,请检查网络!",false);
                        }
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<Object> entity) {
                       if(entity.getCode() == 0){
                           if(listener!=null){
                               listener.onSuccess(entity.getResult(),false);
                           }
                       }else{
                           if (listener != null) {
                               listener.onFailure(entity.getMsg(), false);
                           }
                       }
                        CommonResponseHandler.getInstance().handleTask(entity);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }
}
