/*
 * Provides one shared instance that fetches home-screen data and reports it through
 * OnRequestListener callbacks, always with false as the refresh flag. Most network methods follow
 * one pipeline. They subscribe on the IO scheduler and deliver on the main thread. A code of 0
 * becomes onSuccess with the result, and any other code becomes onFailure with the server message.
 * The parsed response then goes to CommonResponseHandler.handleTask, and transport errors become a
 * fixed message. fetchUserInfo relies on CommonSubscriber's error and success split instead.
 * fetchArticleBannerInfos makes no request and answers from the locally held config.
 */
package com.fenledex.jj.model;

import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.ArticleBannerInfo;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.bean.HomePageNotice;
import com.fenledex.jj.bean.RecommendBook;
import com.fenledex.jj.bean.RecommendBookDetail;
import com.fenledex.jj.bean.UserProfileBean;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.provider.ConfigProvider;
import com.fenledex.jj.util.CommonResponseHandler;
import com.taltetia.common.base.utils.Subscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Home2FragModel {

    /**
     * Volatile, so a thread that sees a non-null reference also sees a fully constructed object in
     * the double-checked lock below.
     */
    private static volatile Home2FragModel sInstance = null;

    /**
     * Private, so getInstance is the only way to obtain the model.
     */
    private Home2FragModel() {

    }

    /**
     * Double-checked locking: the first check skips the lock once the instance exists. The second
     * check, inside the lock, stops two threads that both saw null from creating two instances.
     */
    public static Home2FragModel getInstance() {

        if (sInstance == null) {

            synchronized (Home2FragModel.class) {

                if (sInstance == null) {
                    sInstance = new Home2FragModel();
                }
            }
        }

        return sInstance;
    }

    /**
     * CommonSubscriber decides what counts as an error here; both paths pass false because this
     * call has no paging.
     */
    public void fetchUserInfo(final OnRequestListener<UserProfileBean> listener) {

        HttpManagerNew.getInstance()
                .getHttpService()
                .getUserProfile()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<UserProfileBean>() {
                    @Override
                    protected void error(Throwable throwable) {
                        if (listener != null) {
                            listener.onFailure(throwable.getMessage(), false);
                        }
                    }

                    @Override
                    protected void success(UserProfileBean userProfileBean) {
                        if (listener != null) {
                            listener.onSuccess(userProfileBean, false);
                        }
                    }
                });
    }


    /**
     * 获取全部公告
     *
     * @param listener lisenter
     */
    public void fetchAnnouncements(final OnRequestListener<List<String>> listener) {

        // A successful response may carry a null result, and it is passed to the listener
        // unchanged.
        HttpManagerNew.getInstance()
                .getHttpService()
                .fetchAnnouncement()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<List<String>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            // Every transport error, whatever its cause, is shown with this one
                            // fixed text.
                            listener.onFailure("网络错误,请重试!", false);
                        }
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<List<String>> response) {

                        if (response.getCode() == 0) {

                            if (response.getResult() != null) {
                                response.getResult().size();
                            }

                            if (listener != null) {
                                listener.onSuccess(response.getResult(), false);
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure(response.getMsg(), false);
                            }
                        }


                        // Runs after the listener for both success and failure codes, so the
                        // shared handler sees every parsed response. It is not reached on
                        // transport errors, which go to onError instead.
                        CommonResponseHandler.getInstance().handleTask(response);
                    }
                });
    }

    /**
     * 获取主页通知
     *
     * @param listener OnRequestListener
     */
    public void fetchAnnouncements2(final OnRequestListener<List<HomePageNotice>> listener) {

        // Same flow as fetchAnnouncements, but parses structured HomePageNotice entries.
        HttpManagerNew.getInstance()
                .getHttpService()
                .getHomePageNotices()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<List<HomePageNotice>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onFailure("网络错误,请重试!", false);
                        }
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<List<HomePageNotice>> response) {

                        if (0 == response.getCode()) {
                            if (listener != null) {
                                listener.onSuccess(response.getResult(), false);
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure(response.getMsg(), false);
                            }
                        }

                        CommonResponseHandler.getInstance().handleTask(response);
                    }
                });
    }

    /**
     * 获取菜单详情
     *
     * @param listener lisenter
     */
    public void fetchMenuInfos(final OnRequestListener<List<String>> listener) {

        HttpManagerNew.getInstance()
                .getHttpService()
                .menuDisplay()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<List<String>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            // Menu loading uses a different fixed network error text from the
                            // other calls in this class.
                            listener.onFailure("网络异常,请检查网络!", false);
                        }
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<List<String>> response) {

                        if (0 == response.getCode()) {

                            if (listener != null) {
                                listener.onSuccess(response.getResult(), false);
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure(response.getMsg(), false);
                            }
                        }

                        CommonResponseHandler.getInstance().handleTask(response);
                    }
                });
    }

    /**
     * 获取推荐列表
     *
     * @param param    参数
     * @param listener listener
     */
    public void fetchRecommendations(Map<String, String> param, final OnRequestListener<List<RecommendBook>> listener) {

        // param goes straight to the service unchanged; this model neither adds paging nor checks
        // its contents.
        HttpManagerNew.getInstance()
                .getHttpService()
                .fetchRecommendBooks(param)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<List<RecommendBook>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onFailure("网络错误,请重试!", false);
                        }
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<List<RecommendBook>> response) {

                        if (0 == response.getCode()) {

                            if (listener != null) {
                                listener.onSuccess(response.getResult(), false);
                            }
                        } else {

                            if (listener != null) {
                                listener.onFailure(response.getMsg(), false);
                            }
                        }

                        CommonResponseHandler.getInstance().handleTask(response);
                    }
                });
    }

    /**
     * 获取推荐列表
     *
     * @param param    参数
     * @param listener listener
     */
    public void fetchRecommendationsNew(Map<String, String> param, final OnRequestListener<List<RecommendBookDetail>> listener) {

        // Same flow as fetchRecommendations, but parses RecommendBookDetail entries.
        HttpManagerNew.getInstance()
                .getHttpService()
                .fetchRecommendBooksNew(param)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<List<RecommendBookDetail>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        if (listener != null) {
                            listener.onFailure("网络错误,请重试!", false);
                        }
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<List<RecommendBookDetail>> entity) {

                        if (entity.getCode() == 0) {

                            if (listener != null) {
                                listener.onSuccess(entity.getResult(), false);
                            }
                        } else {

                            if (listener != null) {
                                listener.onFailure(entity.getMsg(), false);
                            }
                        }

                        CommonResponseHandler.getInstance().handleTask(entity);
                    }
                });
    }

    /**
     * 对应文章banner
     *
     * @param listener listener
     */
    public void fetchArticleBannerInfos(final OnRequestListener<List<ArticleBannerInfo>> listener) {

        // With no listener there is nowhere to deliver a result, so the config is not read at all.
        if (null == listener) {
            return;
        }

        // Banners come from the locally held config, not the network. The listener is therefore
        // called on the caller's thread before this method returns.
        Config config = ConfigProvider.getInstance().getConfigInternal();

        // A new list is built so the listener never holds the config's own list. A null config,
        // null banners or an empty banner list all give an empty success rather than a failure.
        List<ArticleBannerInfo> banners = new ArrayList<>();

        if (config != null && config.top_banner != null && !config.top_banner.isEmpty()) {
            banners.addAll(config.top_banner);
        }

        listener.onSuccess(banners, false);
    }
}
