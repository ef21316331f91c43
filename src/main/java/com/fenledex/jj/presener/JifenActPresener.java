/*
 * Loads wallet data for a JifenActView: getData wraps a listener in HttpCallBack, subscribes it to
 * the walletAll request, and forwards the WalletResult or error string to the view, logging each
 * callback stage.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.helper.httphelper.entity.wallet.WalletResult;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.view.JifenActView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class JifenActPresener {
    private JifenActView jifenActView;
    public JifenActPresener(JifenActView v) {
        jifenActView = v;
    }
    public void getData(){
        // Each call builds a fresh callback and subscription, so repeated getData calls start
        // independent requests whose results each reach the view.
        HttpCallBack<WalletResult> results  = new HttpCallBack<>(new HttpLisenter<WalletResult>() {
            @Override
            public void beforeRequest() {
                Logger.d("JifenActPresener","beforeRequest");
            }

            @Override
            public void onNext(WalletResult walletResult) {
                Logger.d("JifenActPresener",walletResult.toString());
                jifenActView.success(walletResult);
            }

            @Override
            public void onError(String e){
                Logger.d("JifenActPresener",e);
                jifenActView.error(e);
            }

            @Override
            public void onComplete() {
                Logger.d("JifenActPresener","onComplete");
            }
        });
        // The request and its disposal run on the io scheduler while callbacks are delivered on
        // the Android main thread, so onNext and onError can update the view directly.
        HttpManagerNew.getInstance().getHttpService().walletAll()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(results);
    }
}
