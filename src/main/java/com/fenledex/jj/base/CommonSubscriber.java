/*
 * Handles RxJava responses wrapped in NewApiBaseEntity. Code 0 goes to both success overloads.
 * Code 1 while logged in triggers a global logout, and any other code goes first to error(msg,
 * code) and then to error(Throwable). Each entity is finally passed to handleResult. The logout
 * cleanup is guarded by a static flag shared by every subscriber, so it runs once until
 * changeNofigyLoginState resets the flag.
 */
package com.fenledex.jj.base;

import android.app.Activity;
import android.content.Intent;

import com.fenledex.jj.act.AccountLoginActivity;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.event.LoginOutEvent;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.CookieProvider;
import com.fenledex.jj.helper.httphelper.http.HttpManager;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.provider.OnlyBookCollectionProvider;
import com.fenledex.jj.provider.ReadingRecorder;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.CommonResponseHandler;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.homework.utils.VideoNeedStatusUpdateService;
import com.taltetia.common.parent.utils.UserManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import org.greenrobot.eventbus.EventBus;

public abstract class CommonSubscriber<RESULT> implements Observer<NewApiBaseEntity<RESULT>> {

    /**
     * Set in onSubscribe and cleared after completion. isUnsubscribed reports true while it is
     * null or disposed.
     */
    protected Disposable disposable;
    /**
     * Shared by all instances and set at the end of unlogin, so the logout cleanup is skipped
     * until the flag is reset to false.
     */
    private static volatile boolean mHasNotifyLoginStatusChanged;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    protected boolean isUnsubscribed() {
        return disposable == null || DisposableHelper.isDisposed(disposable);
    }

    @Override
    public void onComplete() {
        onCompleted();
        disposable = null;
    }

    public static void changeNofigyLoginState(boolean b) {
        mHasNotifyLoginStatusChanged = b;
    }

    @Override
    public void onError(Throwable e) {
        // Transport failures reach only error(Throwable). They skip code handling and
        // handleResult.
        error(e);
    }

    @Override
    public final void onNext(NewApiBaseEntity<RESULT> entity) {
        int code = entity.getCode();
        if (entity != null) {
            Logger.d(entity.fromCache ? "从缓存中读取" : "从服务器上获取");
        }
        if (entity.fromCache) {
            // Cached entities have t and r cleared before any callback sees them.
            entity.t = null;
            entity.r = null;
        }
        if (code == 0) {
            success(entity.getResult());
            success(entity.getResult(), entity.fromCache);
        } else {
            //未登录是1
            if (MyApp.hasLogin && code == 1) {
                unlogin();
                errorForUnlogin();
            } else {
                String msg = entity.getMsg();
                // If error(msg, code) returns true, the error is treated as handled and
                // error(Throwable) is not called.
                if (!error(msg, entity.code))
                    error(new Throwable(msg));
            }
        }
        // Runs for every entity, whether it succeeded, failed or triggered logout.
        handleResult(entity);
    }

    public static void unlogin() {
        // hasLogin is cleared on every call, but the cleanup below runs only while the flag is
        // false. It clears both HTTP managers' cookies, the cookie provider, user and reading data
        // and the hide_ad setting, posts LoginOutEvent, shows a toast and opens the login screen.
        MyApp.hasLogin = false;
        if (mHasNotifyLoginStatusChanged) {
            return;
        }
        HttpManager.getInstance().clearCookie();
        HttpManagerNew.getInstance().clearCookie();
        CookieProvider.getInstance().clearCookies();
        OnlyBookCollectionProvider.instance().clear();
        UserManager.getInstance().clear();
        VideoNeedStatusUpdateService.clean();
        ReadingRecorder.getInstance().clear();
        SpUtil.put(MyApp.getAppContext(), "hide_ad", false);
        EventBus.getDefault().post(new LoginOutEvent());
        ToastUtil.toastL("登录状态已过期,请重新登录!");
        Activity currentActivity = MyApp.getAppContext().getCurrentActivity();
        // A destroyed or missing current activity forces a start from the application context,
        // which needs FLAG_ACTIVITY_NEW_TASK.
        if (Checker.assertActivityDestroyed(currentActivity)) {
            Intent i = new Intent(MyApp.getAppContext(), AccountLoginActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApp.getAppContext().startActivity(i);
        } else {
            currentActivity.startActivity(new Intent(currentActivity, AccountLoginActivity.class));
        }
        Logger.d("CommonSubscriber:currentActivity==null?" + (currentActivity == null));
        mHasNotifyLoginStatusChanged = true;
    }

    protected void handleResult(NewApiBaseEntity<RESULT> entity) {
        CommonResponseHandler.getInstance().handleTask(entity);
    }

    public void errorForUnlogin() {

    }

    protected abstract void success(RESULT data);

    //data是否为缓存数据。
    protected void success(RESULT data, boolean isCache) {

    }

    public void onCompleted() {

    }

    protected abstract void error(Throwable t);

    /**
     * Subclasses return true to mark a server error code as handled.
     */
    protected boolean error(String msg, int errorCode) {
        return false;
    }

}
