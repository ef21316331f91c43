/*
 * Screen that links a third-party login to an app account, reached with an Intent whose int extra
 * "flag" picks the WX path (1) or the QQ path (2). initView reads the login extras and wires the
 * buttons. "sure" sends the typed user name and hashed password through sureToBind, while "cancel"
 * and the toolbar's right text both call autoBind to register a new account from the login data
 * alone. On success, each path records the uid in MyApp and UserManager, posts
 * ThirdLoginFinishedEvent and finishes. A small focus/keyboard state machine (immFlag) decides
 * when the soft keyboard is shown or hidden.
 */
package com.fenledex.jj.act;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivity;
import com.fenledex.jj.event.ThirdLoginFinishedEvent;
import com.fenledex.jj.helper.httphelper.Subject.QQBindSubject;
import com.fenledex.jj.helper.httphelper.Subject.WXBindSubject;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.receiver.NetUtils;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.util.UrlImageUtils;
import com.fenledex.jj.widget.MyEditView;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;
import com.taltetia.common.parent.utils.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

public class BindWxOrQqActivity extends BaseActivity{

    @BindView(R.id.ntb)
    NormalToolBar ntb;
    @BindView(R.id.user_name)
    MyEditView userName;
    @BindView(R.id.et_psw)
    MyEditView etPsw;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.root)
    RelativeLayout root;
    /**
     * Filled only when flag is 1, and sent by both bindWX and registerByWX.
     */
    private String unionid;
    /**
     * Read from the Intent for both flag 1 and flag 2 and passed to every bind and register call.
     */
    private String access_token;
    private String openid;
    /**
     * Selects the branch in sureToBind and autoBind: 1 means WX, 2 means QQ. Any other value makes
     * initView finish the activity, and both methods then do nothing.
     */
    private int flag;
    /**
     * Replaced on each request in beforeRequest, then dismissed in onError or onNext of that same
     * request.
     */
    private ProgressDialog progressDialog;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_bind_qq_ro_wx;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void initViewBinder() {
        // The fields are also set here by findViewById with the same ids as their @BindView
        // annotations, so they are filled even when no binder runs.
        ntb = (NormalToolBar) findViewById(R.id.ntb);
        userName = (MyEditView) findViewById(R.id.user_name);
        etPsw = (MyEditView) findViewById(R.id.et_psw);
        sure = (TextView) findViewById(R.id.sure);
        cancel = (TextView) findViewById(R.id.cancel);
        root = (RelativeLayout) findViewById(R.id.root);
    }

    @Override
    protected void checkedConnStatesFail() {
        ToastUtil.showToast(this, "没有网络");
    }

    /**
     * Fetched once in initView and used by the keyboard helpers and the back-press and touch
     * handlers.
     */
    private InputMethodManager imm;
    @Override
    protected void initView() {
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        Intent intent = getIntent();
        // A missing extra defaults to 0, which falls into the else branch and finishes the screen.
        flag = intent.getIntExtra("flag", 0);
        if (flag == 1){
            unionid = intent.getStringExtra("unionid");
            access_token = intent.getStringExtra("access_token");
            openid = intent.getStringExtra("openid");
        }else if(flag == 2){
            access_token = intent.getStringExtra("access_token");
            openid = intent.getStringExtra("openid");
        }else {
            // finish() does not return early, so the listeners below are still attached while the
            // activity closes.
            finish();
        }

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result from check() treats the click as a repeat and drops it, so a
                // double tap cannot start two bind requests.
                if(FastClickChecker.check()){
                    return;
                }
                // Both fields must be non-empty before any request is made; otherwise only a toast
                // is shown.
                if (!TextUtils.isEmpty(userName.getText()) && (!TextUtils.isEmpty(etPsw.getText()))){
                    //绑定操作
                    sureToBind();
                }else {
                    ToastUtil.showToast(BindWxOrQqActivity.this, "绑定的账号或者密码为空");
                }
             }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //自动注册
                autoBind();
            }
        });

        // The right-hand toolbar text ("跳过") does the same as the cancel button: it registers
        // automatically instead of binding an existing account.
        ntb.setRigthTvDetail("跳过");
        ntb.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //绑定类型注册
                autoBind();
            }
        });

        ntb.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        userName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // While immFlag is true the keyboard is treated as shown, and losing focus hides
                // it. While it is false, gaining focus shows it. This way each focus change at
                // most toggles the keyboard once.
                if (immFlag){
                    if (!hasFocus){
                        hideInputKeyboard(v);
                    }
                }else {
                    if(hasFocus){
                        // The index 0 is stored in inputIndex to mark the user-name field; the
                        // password field passes 1.
                        showInputKeyboard(v, 0);
                    }
                }
            }
        });

        etPsw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (immFlag){
                    if (!hasFocus){
                        hideInputKeyboard(v);
                    }
                }else {
                    if(hasFocus){
                        showInputKeyboard(v, 1);
                    }
                }
            }
        });

        userName.setmEtBackPressListener(new MyEditView.EtBackPressListener() {
            @Override
            public void backPress() {
                if (immFlag){
                    // Moving focus to root first makes the focused field's focus listener run with
                    // hasFocus false while immFlag is still true, which hides the keyboard there
                    // too. The explicit hide and flag reset below then leave the state consistent
                    // either way.
                    rootRequestLayout();
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    immFlag = false;
                }
            }
        });

        etPsw.setmEtBackPressListener(new MyEditView.EtBackPressListener() {
            @Override
            public void backPress() {
                if (immFlag){
                    rootRequestLayout();
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    immFlag = false;
                }
            }
        });

        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch only when it was used to dismiss the keyboard.
                // Otherwise the touch passes on normally.
                if (immFlag){
                    rootRequestLayout();
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    immFlag = false;
                    return true;
                }
                return false;
            }
        });

        // Puts focus on the root layout at the end of setup, so neither edit field starts with
        // focus.
        rootRequestLayout();
    }

    /**
     * True between showInputKeyboard and the next hide. Every focus, back-press and touch handler
     * checks it to decide whether to show, hide or ignore.
     */
    private boolean immFlag;
    /**
     * 0 for the user-name field, 1 for the password field, set each time the keyboard is shown for
     * one of them.
     */
    private int inputIndex;
    /**
     * Clears immFlag before hiding, so a later focus gain on either field shows the keyboard
     * again.
     */
    private void hideInputKeyboard(View v) {
        immFlag = false;
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    private void showInputKeyboard(View v, int inputIndex) {
        this.inputIndex = inputIndex;
        immFlag = true;
        imm.showSoftInput(v, 0);
    }

    /**
     * root must be made focusable, including in touch mode, before requestFocus can take focus
     * away from an edit field. This is how the handlers pull focus off the inputs.
     */
    private void rootRequestLayout() {
        root.setFocusable(true);
        root.setFocusableInTouchMode(true);
        root.requestFocus();
        root.requestFocusFromTouch();
    }
    /**
     * 手动绑定
     */

    private void sureToBind() {
        if (flag == 1){
            // The typed password is replaced by its UrlImageUtils.md5 value before being sent; the
            // user name is sent as typed.
            String pwd = etPsw.getText().toString();
            try {
                pwd = UrlImageUtils.md5(pwd);
            }catch (Exception e){

            }
            // The request runs on the io scheduler, and its callbacks run on the main thread
            // through observeOn, so they can safely touch the dialog, toasts and activities.
            HttpManagerNew.getInstance().getHttpsService().bindWX(userName.getText().toString(), pwd,
                    unionid, access_token, openid)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpCallBack<NewApiBaseEntity<WXBindSubject>>(new HttpLisenter<NewApiBaseEntity<WXBindSubject>>() {
                        @Override
                        public void beforeRequest() {
                            // show's last two arguments are indeterminate false and cancelable
                            // true, so the user can dismiss the dialog with back while the request
                            // keeps running.
                            progressDialog = ProgressDialog.show(BindWxOrQqActivity.this, null, "请稍等...", false, true);
                        }

                        @Override
                        public void onError(String e) {
                            // On failure the dialog is closed and nothing else happens; the user
                            // stays on the screen and can retry.
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onNext(NewApiBaseEntity<WXBindSubject> wxBindSubjectNewApiBaseEntity) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            // Success needs two checks: code 0 from the envelope and suc == 1 in
                            // the result. A non-zero code shows the server's message, while code 0
                            // with another suc value shows the wrong-credentials toast.
                            if(wxBindSubjectNewApiBaseEntity.getCode() == 0){
                                WXBindSubject wxBindSubject = wxBindSubjectNewApiBaseEntity.getResult();
                                if (wxBindSubject.suc == 1){
                                    MyApp.UID = String.valueOf(wxBindSubject.uid);
                                    // The token is saved under the key "token"; this WX bind path
                                    // sets MyApp.UID but leaves MyApp.hasLogin unchanged.
                                    SpUtil.put(BindWxOrQqActivity.this, "token", wxBindSubject.token);
                                    sendBroadCast();

                                    UserManager.getInstance().setUid(wxBindSubject.uid);
                                    Intent intent = new Intent(BindWxOrQqActivity.this, HomeNewActivity.class);
                                    startActivity(intent);
                                    // HomeNewActivity is started before the event is posted, and
                                    // this screen finishes last.
                                    EventBus.getDefault().post(new ThirdLoginFinishedEvent());
                                    finish();
                                }else {
                                    ToastUtil.showToast(BindWxOrQqActivity.this, "用户名或者密码错误");
                                }
                            }else {
                                ToastUtil.toast(wxBindSubjectNewApiBaseEntity.getMsg());
                            }
                        }
                    }));
        }else if (flag == 2){
            // For flag 2 the password is hashed the same way, but bindQQ takes no unionid.
            Log.d("test", "sureToBind: ");
            String pwd = etPsw.getText().toString();
            try {
                pwd = UrlImageUtils.md5(pwd);
            }catch (Exception e){

            }
            HttpManagerNew.getInstance().getHttpsService().bindQQ(userName.getText().toString(), pwd,
                    access_token, openid)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpCallBack<NewApiBaseEntity<QQBindSubject>>(new HttpLisenter<NewApiBaseEntity<QQBindSubject>>() {
                        @Override
                        public void beforeRequest() {
                            progressDialog = ProgressDialog.show(BindWxOrQqActivity.this, null, "请稍等...", false, true);

                        }

                        @Override
                        public void onError(String e) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onNext(NewApiBaseEntity<QQBindSubject> qqBindSubjectNewApiBaseEntity) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }

                            if(qqBindSubjectNewApiBaseEntity.getCode() == 0){
                                QQBindSubject qqBindSubject = qqBindSubjectNewApiBaseEntity.getResult();
                                if (qqBindSubject.suc == 1){
                                    // On QQ bind success, hasLogin and the uid are set, the
                                    // broadcast is sent and the event is posted. No token is
                                    // stored and no HomeNewActivity is started; the screen only
                                    // finishes.
                                    MyApp.hasLogin = true;
                                    MyApp.UID = String.valueOf(qqBindSubject.uid);
                                    UserManager.getInstance().setUid(qqBindSubject.uid);
                                    sendBroadCast();

                                    EventBus.getDefault().post(new ThirdLoginFinishedEvent());
                                    finish();
                                }else {
                                    ToastUtil.showToast(BindWxOrQqActivity.this, "用户名或者密码错误");
                                }
                            }else {
                                ToastUtil.toast(qqBindSubjectNewApiBaseEntity.getMsg());
                            }
                        }
                    }));
        }
    }

    /**
     * Sends a process-local broadcast with action "com.fenledex.jj.img" via LocalBroadcastManager.
     * Only receivers registered with that manager for this action receive it. It is called after
     * each successful login path except QQ auto-registration.
     */
    private void sendBroadCast() {
        Intent intent = new Intent(BindWxOrQqActivity.this, HomeNewActivity.class);
        intent.setAction("com.fenledex.jj.img");
        LocalBroadcastManager.getInstance(BindWxOrQqActivity.this).sendBroadcast(intent);
    }

    /**
     * 自动注册
     */
    public void autoBind() {
        if(flag == 1){
            // Auto-registration sends only the stored third-party values, with no user name or
            // password. For WX these are access_token, openid and unionid, in that order.
            HttpManagerNew.getInstance().getHttpsService().registerByWX(access_token, openid, unionid)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpCallBack<NewApiBaseEntity<WXBindSubject>>(new HttpLisenter<NewApiBaseEntity<WXBindSubject>>() {
                        @Override
                        public void beforeRequest() {
                            progressDialog = ProgressDialog.show(BindWxOrQqActivity.this, null, "请稍等...", false, true);

                        }

                        @Override
                        public void onError(String e) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }

                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onNext(NewApiBaseEntity<WXBindSubject> wxBindSubjectNewApiBaseEntity) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            // Same two-level check as the bind path: code 0 and then suc 1.
                            // Failure toasts read "自动注册失败", with the server message appended when
                            // the code is non-zero.
                            if(wxBindSubjectNewApiBaseEntity.getCode() == 0){
                                WXBindSubject wxBindSubject = wxBindSubjectNewApiBaseEntity.getResult();
                                if (wxBindSubject.suc == 1){
                                    // WX auto-registration does all of the success steps:
                                    // hasLogin, UID, saved token, UserManager uid, broadcast,
                                    // opening HomeNewActivity, the event and finish.
                                    MyApp.hasLogin = true;
                                    MyApp.UID = String.valueOf(wxBindSubject.uid);

                                    SpUtil.put(BindWxOrQqActivity.this, "token", wxBindSubject.token);
                                    UserManager.getInstance().setUid(wxBindSubject.uid);

                                    sendBroadCast();
                                    Intent intent = new Intent(BindWxOrQqActivity.this, HomeNewActivity.class);
                                    startActivity(intent);

                                    EventBus.getDefault().post(new ThirdLoginFinishedEvent());
                                    finish();
                                }else {
                                    ToastUtil.showToast(BindWxOrQqActivity.this, "自动注册失败");
                                }
                            }else {
                                ToastUtil.toast("自动注册失败:" + wxBindSubjectNewApiBaseEntity.getMsg());
                            }
                        }
                    }));
        }else if (flag == 2){
            // The QQ register call sends access_token and openid only.
            HttpManagerNew.getInstance().getHttpsService().registerByQQ(access_token, openid)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpCallBack<NewApiBaseEntity<QQBindSubject>>(new HttpLisenter<NewApiBaseEntity<QQBindSubject>>() {
                        @Override
                        public void beforeRequest() {
                            progressDialog = ProgressDialog.show(BindWxOrQqActivity.this, null, "请稍等...", false, true);

                        }

                        @Override
                        public void onError(String e) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onNext(NewApiBaseEntity<QQBindSubject> qqBindSubjectNewApiBaseEntity) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }

                            if(qqBindSubjectNewApiBaseEntity.getCode() == 0){
                                QQBindSubject qqBindSubject = qqBindSubjectNewApiBaseEntity.getResult();
                                if (qqBindSubject.suc == 1){
                                    // The QQ auto-registration success path sets hasLogin, UID and
                                    // UserManager uid, and opens HomeNewActivity. It saves no
                                    // token and sends no local broadcast, and it posts the event
                                    // before starting the home screen.
                                    MyApp.hasLogin = true;
                                    MyApp.UID = String.valueOf(qqBindSubject.uid);
                                    UserManager.getInstance().setUid(qqBindSubject.uid);

                                    EventBus.getDefault().post(new ThirdLoginFinishedEvent());
                                    Intent intent = new Intent(BindWxOrQqActivity.this, HomeNewActivity.class);
                                    startActivity(intent);
                                    finish();
                                }else {
                                    ToastUtil.showToast(BindWxOrQqActivity.this, "自动注册失败");
                                }
                            }else {
                                ToastUtil.toast("自动注册失败:" + qqBindSubjectNewApiBaseEntity.getMsg());
                            }
                        }
                    }));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy(), while this activity is still the context whose views
        // should be released.
        fixInputMethodManagerLeak(BindWxOrQqActivity.this);
        super.onDestroy();
    }

    /**
     * Uses reflection to null out three named view-holding fields of the InputMethodManager when
     * the view they hold belongs to destContext. This releases references to this activity's
     * views.
     */
    public static void fixInputMethodManagerLeak(android.content.Context destContext) {
        if (destContext == null) {
            return;
        }

        // A null context or missing service returns without doing anything.
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) destContext.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field f = null;
        Object obj_get = null;
        for (int i = 0; i < arr.length; i ++) {
            String param = arr[i];
            try{
                // getDeclaredField throws when a field of that name does not exist. The Throwable
                // handler prints the trace, and the loop moves on to the next name.
                f = imm.getClass().getDeclaredField(param);
                if (f.isAccessible() == false) {
                    f.setAccessible(true);
                }
                obj_get = f.get(imm);
                // Non-view values and nulls are skipped, so only a View whose context is exactly
                // destContext is cleared.
                if (obj_get != null && obj_get instanceof android.view.View) {
                    android.view.View v_get = (android.view.View) obj_get;
                    if (v_get.getContext() == destContext) {
                        f.set(imm, null);
                    } else {
                        // The first field holding a view from a different context stops the whole
                        // loop, so the remaining names are not checked. For example, if the first
                        // field belongs to another activity, the second and third are left
                        // untouched.
                        break;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

}
