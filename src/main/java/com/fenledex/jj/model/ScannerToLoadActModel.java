/*
 * Keeps three invitation values (yqm, imgUrl, awardYqm) and moves them between its fields and the
 * app-wide MyApp.cacheString map, or requests them from the network. The cache is used only when
 * all three keys are present. getInfoFromCache copies the entries into the fields, and
 * writeToCache writes the fields back under the same keys. A network reply goes to the callback,
 * and the caller fills the fields through the setters before writing the cache.
 */
package com.fenledex.jj.model;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.helper.httphelper.Subject.ScannerSelfSubject;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**尝试获取自己的邀请码信息；
 *      有缓存就显示；没有缓存就从网络获取；
 */

public class ScannerToLoadActModel {
    private String imgUrl;
    private String awardYqm;
    private String yqm;

    /**
     * True only if all three keys exist, so a partly filled cache counts as missing.
     */
    public boolean justicCacheJson(){
        return MyApp.cacheString.containsKey("yq_code")
                &&MyApp.cacheString.containsKey("scanner_code_img_url")
                &&MyApp.cacheString.containsKey("award_yqm");

    }
    /**
     * Meant to follow a true result from justicCacheJson; otherwise the fields receive whatever
     * get returns for missing keys.
     */
    public void getInfoFromCache(){
        //邀请码
        yqm=MyApp.cacheString.get("yq_code");
        // 图片路径；
        imgUrl=MyApp.cacheString.get("scanner_code_img_url");
        // 奖励邀请码。
        awardYqm=MyApp.cacheString.get("award_yqm");
    }
    public void getInfoFromNet(HttpCallBack<ScannerSelfSubject> callback){
        HttpManager.getInstance().getHttpService().getScannerInfo()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Sets yqm, the value stored under "yq_code".
     */
    public void setText(String text) {
        this.yqm = text;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setAwardYqm(String awardYqm) {
        this.awardYqm = awardYqm;
    }

    public String getYqm() {
        return yqm;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getAwardYqm() {
        return awardYqm;
    }

    /**
     * Writes the current field values under the same three keys that getInfoFromCache reads,
     * including any fields still null.
     */
    public void writeToCache() {
        MyApp.cacheString.put("yq_code",yqm);
        MyApp.cacheString.put("scanner_code_img_url",imgUrl);
        MyApp.cacheString.put("award_yqm",awardYqm);
    }
}
