/*
 * Holds flags for the registration screen and makes its network calls: requesting a verification
 * code, registering, checking a code and checking a username. The flags are only stored and
 * returned here; nothing in this class reads them to decide anything. The code request and
 * registration use HttpManagerNew, and the two checks use the older HttpManager. Every call
 * delivers its reply to the given HttpCallBack on the main thread.
 */
package com.fenledex.jj.model;

import android.text.TextUtils;

import com.fenledex.jj.bean.NewApiResult;
import com.fenledex.jj.helper.httphelper.Subject.CheckUsernameSubject;
import com.fenledex.jj.helper.httphelper.Subject.VcodeCheckSubject;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpManager;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.util.UrlImageUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RegistorModel {
    private boolean usenameFlag;//用户名符合条件
    private boolean pswFlag;//密码符合条件
    private boolean phone;//电话号码符合条件
    private boolean vcode;//验证码符合条件
    /**
     * Starts as true, unlike the other flags, which start as false.
     */
    private boolean code = true;//验证码输入框中有输入
    private boolean immFlag;// 发送按钮是否可以点击；
    private boolean vcodeGet;//是否获取验证码

    public boolean isVcodeGet() {
        return vcodeGet;
    }

    public void setVcodeGet(boolean vcodeGet) {
        this.vcodeGet = vcodeGet;
    }

    /**
     * Plain stored int with a getter and setter; nothing here interprets it.
     */
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isImmFlag() {
        return immFlag;
    }

    public void setImmFlag(boolean immFlag) {
        this.immFlag = immFlag;
    }

    public boolean isUsenameFlag() {
        return usenameFlag;
    }

    public void setUsenameFlag(boolean usenameFlag) {
        this.usenameFlag = usenameFlag;
    }

    public boolean isPswFlag() {
        return pswFlag;
    }

    public void setPswFlag(boolean pswFlag) {
        this.pswFlag = pswFlag;
    }

    /**
     * Reads only its argument, not the phone field. It returns false for null or an empty string
     * and true for any other text, without checking the format.
     */
    public boolean isPhone(String str) {
        return !TextUtils.isEmpty(str);
    }

    public void setPhone(boolean phone) {
        this.phone = phone;
    }

    public boolean isVcode() {
        return vcode;
    }

    public void setVcode(boolean vcode) {
        this.vcode = vcode;
    }

    public boolean isCode() {
        return code;
    }

    public void setCode(boolean code) {
        this.code = code;
    }

    /**
     * The phone number is passed through LoginModel.encrypt with "1" before it is sent.
     */
    public void getVcodeFromNet(String phone, HttpCallBack<NewApiBaseEntity<Object>> callback) {
        HttpManagerNew.getInstance().getHttpService().verifyCode2(LoginModel.encrypt(phone, "1"))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
    public void getRegistorFormNet(String username, String password,
                                   String phone, String vcode, String aqm, HttpCallBack<NewApiBaseEntity<NewApiResult>> callback) {
        // If md5 throws, the exception is dropped and password keeps the value passed in.
        try {
            password = UrlImageUtils.md5(password);
        } catch (Exception e) {
        }
        // Only phone, vcode and the hashed password are sent, through getHttpsService.
        HttpManagerNew.getInstance().getHttpsService().register(
                phone,
                vcode,
                password
        ).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * The last observeOn decides the thread, so the callback runs on the main thread.
     */
    public void doCheckVcodeWhenRegistor(String num, String vcode, HttpCallBack<VcodeCheckSubject> callback) {
        HttpManager.getInstance().getHttpService().checkVcodeWhenRegistor(num, vcode).
                observeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Same scheduler chain as doCheckVcodeWhenRegistor, with the reply delivered on the main
     * thread.
     */
    public void checkUserName(String username, HttpCallBack<CheckUsernameSubject> callback) {
        HttpManager.getInstance().getHttpService().checkUserName(username).
                observeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
