/*
 * Caches the homework list fetched from the server in a lazily created singleton. refreshData
 * checks connectivity, requests the list on an IO thread and handles the result on the main
 * thread. A non-empty list replaces data, sets the static hasInit flag and calls
 * finishRefreshData. An empty or missing list calls controlLlAndRv and keeps the old data. getData
 * and removeData work on whatever list the last successful refresh stored.
 */
package com.fenledex.jj.provider;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.helper.httphelper.Subject.HomeWorkSubject;
import com.fenledex.jj.helper.httphelper.Subject.HomeWorkTrueSubject;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.helper.httphelper.http.HttpManager;
import com.fenledex.jj.util.SplashUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HomeWorkProvider {

    private static HomeWorkProvider provider;
    /**
     * Null until the first non-empty refresh. It is public, so callers can read or replace it
     * without going through getData.
     */
    public List<HomeWorkSubject> data;
    //  检测当前是否已完成初始化,默认false为未完成
    public static boolean hasInit = false;

    private HomeWorkProvider() {
    }

    public interface FinishedRefreshDataListener {
        void finishRefreshData();
        void controlLlAndRv();
    }

    /**
     * <p/>
     * 做什么：手动刷新功能
     * <p/>
     *
     * @param dat 回调监听
     */
    public void refreshData(final FinishedRefreshDataListener dat) {
        // Offline, no request is made and neither listener method is called.
        if (SplashUtils.checkedConnStates(MyApp.getAppContext())) {
            HttpManager.getInstance().getHttpService().getHomeWorkInfos()
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpCallBack<HomeWorkTrueSubject>(new HttpLisenter<HomeWorkTrueSubject>() {
                        @Override
                        public void onNext(HomeWorkTrueSubject data) {
                            // A null list and an empty list are handled the same way, so an empty
                            // result never overwrites cached data.
                            if (data.homework != null && data.homework.size() > 0) {
                                HomeWorkProvider.this.data = data.homework;
                                if (!hasInit) {
                                    hasInit = true;
                                }
                                if (dat != null)
                                    dat.finishRefreshData();
                            } else {
                                if (dat != null)
                                    dat.controlLlAndRv();
                            }
                        }

                        // On network errors the previous data is kept and controlLlAndRv is called.
                        @Override
                        public void onError(String errorMessage) {
                            if (dat != null)
                                dat.controlLlAndRv();

                        }

                        @Override
                        public void beforeRequest() {

                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        }
    }

    public static HomeWorkProvider getInstance() {
        if (provider == null) {
            synchronized (HomeWorkProvider.class) {
                if (provider == null) {
                    provider = new HomeWorkProvider();
                }
            }
        }
        return provider;
    }

    public List<HomeWorkSubject> getData() {
        return data;
    }

    /**
     * Removes by equals from the stored list. A successful refresh must come first, since data is
     * null before then.
     */
    public void removeData(HomeWorkSubject data) {
        this.data.remove(data);
    }
}
