/*
 * Drives a login dialog: it moves focus between fields on IME actions, tracks keyboard visibility
 * in LoginDiaModel, validates input through the view, then logs in by username or phone number
 * through the model. A reply of 1 sets MyApp's login state and UID and hides the dialog; a reply
 * of 0 or any request error reports a bad username or password.
 */
package com.fenledex.jj.presener;

import android.view.inputmethod.EditorInfo;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.helper.httphelper.Subject.LoginUserSubject;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.model.LoginDiaModel;
import com.fenledex.jj.view.LoginDiaView;

public class LoginDiaPresener {
    private LoginDiaView ldv;
    /**
     * Model holds the keyboard flag that onRootFocusChange writes and backPressWhateverEtFocus
     * reads, and it issues both login requests.
     */
    private LoginDiaModel ldm;

    public LoginDiaPresener(LoginDiaView ldv) {
        this.ldv = ldv;
        this.ldm = new LoginDiaModel();
    }

    /*
    *用户输入完毕后调用
     */
    public void layoutAskFocus(){
        ldv.layutAskFocus();
    }
    /*
    *用户输完用户名后，由焦点移动到密码框，并监听输入法完成按钮
     */
    public void usenameEditor(int actionId) {
        // Only the Next action moves focus to the password field; other action ids are ignored.
        if(actionId == EditorInfo.IME_ACTION_NEXT){
            ldv.etPasswordAskFocus();
        }
    }

    /*
    *监听焦点改变，失去焦点时显示软键盘，获得焦点时隐藏软键盘
     */
    public void onRootFocusChange(boolean b){
        // The flag follows the keyboard: set true right after showing it when focus is lost, set
        // false just before hiding it when focus is gained.
        if(!b){
            ldv.showSoftInput();
            ldm.setImmFlag(true);
        }else {
            ldm.setImmFlag(false);
            ldv.hideSoftInput();
        }
    }

    /**
     * 处理返回键的操作
     */
    public void backPressWhateverEtFocus() {
        // When the keyboard flag is set, a back press hands focus to the layout; otherwise nothing
        // happens.
        if(ldm.isImmFlag()) {
            layoutAskFocus();
        }
        else return;
    }

    /************上面代码为焦点操作和输入法显隐操作***********************/

    /**
     * 密码输入框
     *输入完毕后处理操作
     * @param actionId 输入法完成按钮
     * @param flag 是否用用户名登录
     */
    public void passwordEditor(int actionId, String usename, String password, boolean flag) {
        // Only the Go action submits, running the same checks as the login button.
        if(actionId == EditorInfo.IME_ACTION_GO){
            doCheckwithClient(usename,password,flag);
        }
    }

    /**
     * 点击登录按钮操作的内容
     * 判断输入框的内容是否符合格式要求
     * 如果符合，访问后台判断结果
     * 如果不符合要求，动画提示
     */
    public void doCheckwithClient(String username, String password, boolean flag) {
        // A failed local check animates the fields and returns before any request; otherwise flag
        // true picks username login and false picks phone-number login.
        if(!ldv.checkEtInputCorrect()){//本地检查
            ldv.animationEtWithFlags();
            return;
        }
        else if(flag){//后台检测
            loginWithUsenrame(username,password);
        }
        else {
            loginWithNub(username,password);
        }
    }

    /**
     * 手机号登陆
     */
    private void loginWithNub(final String usename, final String password) {
        ldm.checkLoginWithNum(usename, password, new HttpCallBack<LoginUserSubject>(new HttpLisenter<LoginUserSubject>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onNext(LoginUserSubject i) {//返回结果是1通过，则完成登录，并且更新Myapp
                int suc = i.suc;
                // suc 0 is a rejected login; a value other than 0 or 1 produces no view call at
                // all.
                if (0 == suc) ldv.errorUsernameOrPassword();
                else if (1 == suc) {
                    // These are static MyApp fields, so the login state and UID become visible
                    // app-wide.
                    MyApp.hasLogin = true;
                    MyApp.UID = i.UID;
                    ldv.hideSeft();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String e) {
                // Any request error is reported to the user the same way as wrong credentials.
                ldv.errorUsernameOrPassword();
            }
        }));
    }

    /**
     * 用户名登陆
     */
    private void loginWithUsenrame(final String username, final String password){
        // Mirrors loginWithNub, differing only in which model login call is made.
        ldm.checkLoginWithUsename(username, password, new HttpCallBack<LoginUserSubject>(new HttpLisenter<LoginUserSubject>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onNext(LoginUserSubject i) {//返回结果是1通过，则完成登录，并且更新Myapp
                int suc = i.suc;
                if(0 == suc) ldv.errorUsernameOrPassword();
                else if (1 == suc) {
                    MyApp.hasLogin = true;
                    MyApp.UID = i.UID;
                    ldv.hideSeft();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String e) {
                ldv.errorUsernameOrPassword();
            }
        }));
    }

}
