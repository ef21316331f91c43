/*
 * Fetches an invite record from the network. On success it copies the record's code, image url and
 * award value into the model, pushes them to the view and then has the model write its cache.
 * Errors and completion are ignored, so the view keeps whatever it showed before.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.helper.httphelper.Subject.ScannerSelfSubject;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.model.ScannerToLoadActModel;
import com.fenledex.jj.view.ScannerToLoadActView;

public class ScannerToLoadActPresener {
    private ScannerToLoadActView stv;
    private ScannerToLoadActModel stm;
    public ScannerToLoadActPresener(ScannerToLoadActView stv){
        this.stv=stv;
        stm=new ScannerToLoadActModel();
    }

    public void getImgAndCode(){
        stm.getInfoFromNet(new HttpCallBack(new HttpLisenter<ScannerSelfSubject>(){
            @Override
            public void beforeRequest() {
            }

            @Override
            public void onNext(ScannerSelfSubject scannerSelfSubject) {
                stm.setText(scannerSelfSubject.yqm);
                stm.setImgUrl(scannerSelfSubject.erweima);
                stm.setAwardYqm(scannerSelfSubject.award_yqm);
                stv.initImage(scannerSelfSubject.erweima);
                stv.initCode(scannerSelfSubject.yqm);
                // The award number is placed inside a fixed Chinese sentence before it is shown.
                stv.initAwrad("得到"+scannerSelfSubject.award_yqm+"青豆奖励哦");

                // Runs after the model's setters, so the cache is written with the values just
                // received.
                stm.writeToCache();
            }

            @Override
            public void onError(String e) {
            }

            @Override
            public void onComplete() {
            }
        }));
    }
}
