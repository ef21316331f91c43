/*
 * Drives a registration screen. It holds a view interface and a model it creates itself, and the
 * model keeps the soft-keyboard state (a shown flag and the id of the focused field) that the
 * focus, touch and hide methods read and update. Editor-action listeners chain focus from username
 * to password to phone to verification code. Network work goes through model calls that take an
 * HttpCallBack, and their results are routed back to view methods. The code check in
 * doCheckVcodeWhenRegistor must succeed before the view's doRegistor runs, and a successful
 * registration here records the login state and returns home.
 */
package com.fenledex.jj.presener;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.bean.NewApiResult;
import com.fenledex.jj.helper.httphelper.Subject.CheckUsernameSubject;
import com.fenledex.jj.helper.httphelper.Subject.VcodeCheckSubject;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.model.RegistorModel;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.view.RegistorView;
import com.taltetia.common.parent.utils.UserManager;

public class RegistorActPresener {
    private RegistorView rv;
    private RegistorModel rm;
    public RegistorActPresener(RegistorView rv){
        this.rv=rv;
        rm=new RegistorModel();
    }

    /**
     * Hides the keyboard only when the model's flag says it is shown, clearing the flag so a later
     * focus gain opens it again, then moves focus to the root view so no edit field keeps it.
     */
    public void rootAskFocus(){
        if (rm.isImmFlag()) {
            rv.toggleHideSoftInput();
            rm.setImmFlag(false);
        }
        rv.rootAskFocus();
    }

    /**
     * Returns true when the root already has focus; otherwise it moves focus to the root (hiding
     * the keyboard if the flag is set) and returns false for that touch.
     */
    public boolean ntbTouchOpt(){
        if (rv.isRootFocused()) {
            return true;
        }else {
            rootAskFocus();
            return false;
        }
    }

    public void bindTextWatcher(){
    }

    public void getVCodeFromNet(String phone){
        rm.getVcodeFromNet(phone,new HttpCallBack(new HttpLisenter<NewApiBaseEntity<Object>>(){
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onNext(NewApiBaseEntity<Object> objectNewApiBaseEntity) {
                Logger.d("RegistorActPresener","objectNewApiBaseEntity="+objectNewApiBaseEntity);
                // On code 0 the view starts a countdown of 60*1000 = 60000 ms ticking every 1000
                // ms, that is 60 ticks, and the model's code flag is set false; any other code
                // shows the server message, sets the flag true and reports failure to the view.
                if (objectNewApiBaseEntity.code==0){
                    rv.toastGetVcodeMsg(objectNewApiBaseEntity.msg);
                    rv.startCountTime(60*1000,1000);
                    rm.setVcodeGet(false);
                    rv.getVercodeResult(true);
                }else {
                    rv.toastGetVcodeMsg(objectNewApiBaseEntity.msg);
                    rm.setVcodeGet(true);
                    rv.getVercodeResult(false);
                }
            }
            @Override
            public void onError(String e) {
                // A transport error only shows the message; the model flag and the countdown are
                // left as they were.
                rv.toastGetVcodeMsg(e);
            }
            @Override
            public void onComplete() {
            }
        }));
    }
    public void unbindTextWatcher(){
    }

    /**
     * Passes one new listener per field; each returns true, so the IME action is always consumed,
     * and only IME_ACTION_NEXT moves focus on.
     */
    public void registorEtEditListener(){
        rv.registorEtEditListener(
                new UsenameEditor(),
                new PasswordEditor(),
                new PhoneEditor(),
                new VcodeEditor()
        );
    }

    public void registorOnFocusChangeLisenter(){
        rv.registorOnFocusChangeLisenter();
    }

    public void initAnimation(){
    }

    /**
     * Uses the field id that onFocusChange stored; nothing happens while the flag says the
     * keyboard is hidden.
     */
    public void hideSoftInputAtPosition(){
        if (rm.isImmFlag()) {
            int position = rm.getPosition();
            rv.hideSoftInput(position);
        }
    }

    public void registorBackPressLisenter(){
        rv.registorBackPressLisenter();
    }

    /**
     * Keeps the flag and the stored position in step with the keyboard: gaining focus shows it
     * only if not already shown and records rootId, and losing focus hides it only if shown and
     * resets the position to -1. Example: if field A's loss arrives before field B's gain, the
     * keyboard hides and then reopens for B; if B's gain arrives first, the flag is still true so
     * nothing is shown, and A's loss then hides it and resets the position.
     */
    public void onFocusChange(int rootId,boolean focus){
        if (focus) {
            if (!rm.isImmFlag()) {
                rv.showSoftInput(rootId);
                rm.setPosition(rootId);
                rm.setImmFlag(true);
            }
        } else {
            if (rm.isImmFlag()) {
                rv.hideSoftInput(rootId);
                rm.setPosition(-1);
                rm.setImmFlag(false);
            }
        }
    }

    public class UsenameEditor implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId== EditorInfo.IME_ACTION_NEXT ){
                rv.etPswRequestFocus();
            }
            return true;
        }
    }
    public class PasswordEditor implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId== EditorInfo.IME_ACTION_NEXT ){
                rv.etPhoneRequestFocus();
            }
            return true;
        }
    }
    public class PhoneEditor implements TextView.OnEditorActionListener{

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId== EditorInfo.IME_ACTION_NEXT ){
                rv.etVcodeRequestFocus();
            }
            return true;
        }
    }
    /**
     * The last field's listener moves focus nowhere but still returns true, so the action is
     * consumed.
     */
    public class VcodeEditor implements TextView.OnEditorActionListener{

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            return true;
        }
    }

    /**
     * Sends the request only when the model accepts the string as a phone number; otherwise the
     * view shows its cannot-get-code toast and no request is made.
     */
    public void onVcodeClicked(String phone){
        if (rm.isPhone(phone)) {
            getVCodeFromNet(phone);
        }else {
            rv.showToatCanNotGetVcode();
        }
    }

    public void clearVcode(){
        rm.setVcodeGet(false);
    }

    /**
     * phone is final because the anonymous callback reads it to save it under the "number" key.
     */
    public void doRegistor(String username,String password,final String phone,String inviteCode,String vcode){
        rm.getRegistorFormNet(username, password, phone, inviteCode, vcode, new HttpCallBack(new HttpLisenter<NewApiBaseEntity<NewApiResult>>() {
            @Override
            public void beforeRequest() {
                Logger.d("RegisterActPresenter","beforeRequest");
            }

            @Override
            public void onNext(NewApiBaseEntity<NewApiResult> objectNewApiBaseEntity) {
                Logger.d("RegisterActPresenter","objectNewApiBaseEntity="+objectNewApiBaseEntity);
                // Success needs code 0 and a non-null result; code 0 with a null result does
                // nothing at all, while other codes show the server message.
                if (objectNewApiBaseEntity.code==0){
                    if (objectNewApiBaseEntity.getResult()!=null) {
                        NewApiResult result = objectNewApiBaseEntity.getResult();
                        // Stores the uid as a string in MyApp and as a number in UserManager,
                        // marks the app logged in and saves the phone, all before the view
                        // navigates.
                        MyApp.UID = Integer.toString(result.uid);
                        MyApp.hasLogin = true;
                        SpUtil.put(MyApp.getAppContext(), "number", phone);
                        //更新全局的uid
                        UserManager.getInstance().setUid(result.uid);
                        //跳转到主页
                        rv.tendBackToHome();
                    }
                }else {
                    rv.showRegistorErrorMsg(objectNewApiBaseEntity.msg);
                }
            }

            @Override
            public void onError(String e1) {
                Logger.d("RegisterActPresenter",e1);
                rv.showRegistorErrorMsg(e1);
            }

            @Override
            public void onComplete() {
                Logger.d("RegisterActPresenter","onComplete");
            }
        }));
    }

    /**
     * Checks the code on the server before registering; suc == 1 hands control back to the view's
     * doRegistor, and anything else, like a transport error, only shows the message, so
     * registration does not go ahead.
     */
    public void doCheckVcodeWhenRegistor(String phone ,final String vcode){
        rm.doCheckVcodeWhenRegistor(phone, vcode, new HttpCallBack(new HttpLisenter<VcodeCheckSubject>() {
            @Override
            public void beforeRequest() {
                Logger.d("RegisterActPresenter","doCheckVcodeWhenRegistor-beforeRequest");
            }

            @Override
            public void onNext(VcodeCheckSubject vcodeCheckSubject) {
                Logger.d("RegisterActPresenter","VcodeCheckSubject.msg="+ vcodeCheckSubject.msg);
                Logger.d("RegisterActPresenter","VcodeCheckSubject.suc="+ vcodeCheckSubject.suc);
                if (vcodeCheckSubject.suc==1) {
                    rv.doRegistor();
                }else {
                    rv.toastGetVcodeMsg(vcodeCheckSubject.msg);
                }
            }

            @Override
            public void onError(String e) {
                Logger.d("RegisterActPresenter","doCheckVcodeWhenRegistor-onError="+e);
                rv.toastGetVcodeMsg(e);
            }

            @Override
            public void onComplete() {
                Logger.d("RegisterActPresenter","doCheckVcodeWhenRegistor-onComplete");
            }
        }));
    }

    /**
     * Marks the keyboard as shown without showing it or recording a position, so a later
     * rootAskFocus or hideSoftInputAtPosition will act; calling it again has no further effect.
     */
    public void recordImmFlag(){
        if (!rm.isImmFlag()) {
            rm.setImmFlag(true);
        }
    }

    /**
     * Skips the request for null or empty names. is_reg 0 marks the name as free and 1 as taken;
     * any other value, and any error, leaves the view unchanged.
     */
    public void checkUserName(String username){
        if (!TextUtils.isEmpty(username)) {
            rm.checkUserName(username, new HttpCallBack(new HttpLisenter<CheckUsernameSubject>() {
                @Override
                public void beforeRequest() {

                }

                @Override
                public void onNext(CheckUsernameSubject checkUsernameSubject) {
                    if (checkUsernameSubject.is_reg==0) {
                        rv.rightUserName();
                    }else if (checkUsernameSubject.is_reg==1) {
                        rv.hasRegistoredUserName(checkUsernameSubject.msg);
                    }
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

}
