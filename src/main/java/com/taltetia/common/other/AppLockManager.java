/*
 * Keeps one process-wide app lock: a password hash, an expiry span in seconds and a lock type,
 * plus a temporary-unlock flag. setAppLock and clearAppLock send the MD5 hash to the server and
 * change local state only after the server reports success, delivering results on the main thread.
 * init loads a lock object directly. The lock counts as active while expire_time seconds have not
 * passed since mStartTime. The check methods read the shared fields, and passwordCorrect compares
 * a hashed input against the stored hash.
 */
package com.taltetia.common.other;

import android.text.TextUtils;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.AppLock;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.MD5;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.interf.OnRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AppLockManager {
    /**
     * Set by tempUnlock and cleared only by clearAppLockInternal; only type 1 locks look at it.
     */
    private boolean mTempUnlock = false;
    /**
     * Seconds since the epoch, taken at construction and again on each successful setAppLock; the
     * expiry span is counted from here, not from when init is called.
     */
    private long mStartTime ;
    /**
     * Starts as an empty AppLock and becomes null after clearAppLockInternal; init may also set it
     * to null, so every reader checks for null first.
     */
    private AppLock appLock;

    private AppLockManager() {
        this.mStartTime = System.currentTimeMillis() / 1000;
        this.appLock = new AppLock();
    }

    /**
     * Holder-class idiom: the JVM creates INSTANCE when getInstance first touches this class, so
     * construction is lazy and runs once.
     */
    private static class AppLockManagerHolder {
        private static final AppLockManager INSTANCE = new AppLockManager();
    }

    public static AppLockManager getInstance(){
        return AppLockManagerHolder.INSTANCE;
    }

    public void tempUnlock() {
        mTempUnlock = true;
    }

    public boolean isTempUnlock() {
        return mTempUnlock;
    }

    /**
     * The hash is written to SpUtil before the fields are copied, so it stays persisted even if
     * the copy fails. The catch covers the copy itself, for example a null response object, and
     * shows the error in a toast instead of throwing.
     */
    private void setAppLockInternal(String password, AppLock o) {
        String passwordMd5 = MD5.md5(password);
        SpUtil.put(MyApp.getAppContext(), "APP_LOCK", passwordMd5, "file_simple_data");

        if (appLock == null) {
            appLock = new AppLock();
        }
        try {
            appLock.passwd = passwordMd5;
            appLock.expire_time = o.expire_time;
            appLock.type = o.type;
            // Restarts the expiry window, so with expire_time 600 the lock stays active for 600
            // seconds from this save.
            mStartTime = System.currentTimeMillis() / 1000;
        } catch (Throwable e) {
            ToastUtil.toastCSD("保存密码到本地出错:" + ExceptionUtil.getMessageFromExceptionSafely(e), false);
        }
    }

    /**
     * Only the hash goes to the server. The request runs on the io scheduler and callbacks come
     * back on the main thread. On success the raw password is passed to setAppLockInternal, which
     * hashes it again. A null listener is allowed.
     */
    public void setAppLock(String password, OnRequestListener<Object> listener) {
        String passwordMd5 = MD5.md5(password);
        HttpManagerNew.getInstance().getHttpService().setAppLock(passwordMd5)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<AppLock>() {
                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                        }
                    }

                    @Override
                    protected void success(AppLock o) {
                        Logger.d("setAppLock:" + HttpManagerNew.getInstance().getGson().toJson(o));
                        setAppLockInternal(password, o);

                        if (listener != null) {
                            listener.onSuccess(o);
                        }
                    }
                });
    }

    /**
     * The password hash goes to the server, and local state is wiped only after the server reports
     * success; on failure the lock stays in place.
     */
    public void clearAppLock(String password, OnRequestListener<Object> listener) {
        String passwordMd5 = MD5.md5(password);

        HttpManagerNew.getInstance().getHttpService().cleanAppLock(passwordMd5)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                        }
                    }

                    @Override
                    protected void success(Object o) {
                        AppLockManager.this.clearAppLockInternal();

                        if (listener != null) {
                            listener.onSuccess(o);
                        }
                    }
                });
    }

    /**
     * With appLock null, appLockEnabled and valid both return false, and passwordCorrect accepts
     * any input.
     */
    public void clearAppLockInternal() {
        appLock = null;
        mTempUnlock = false;
        SpUtil.remove(MyApp.getAppContext(), "APP_LOCK", "file_simple_data");
    }

    /**
     * Does not reset mStartTime, so expiry is counted from when the manager was created or last
     * saved. The hash is persisted only while the lock is still valid.
     */
    public void init(AppLock appLock) {
        this.appLock = appLock;

        if (valid()) {
            SpUtil.put(MyApp.getAppContext(), "APP_LOCK", appLock.passwd, "file_simple_data");
        }
    }

    /**
     * Active only for a positive expire_time and only while now is before mStartTime +
     * expire_time. For example, mStartTime 1000 and expire_time 600 give true up to second 1599
     * and false from second 1600.
     */
    public boolean appLockEnabled() {
        Logger.d("appLockEnabled:appLock != null?" + (appLock != null) + ",appLock.expire_time=" + (appLock != null ? appLock.expire_time + "" : null) + ",mStartTime=" + mStartTime);
        boolean enabled = false;
        if (appLock != null && appLock.expire_time > 0) {
            if (appLock.expire_time + mStartTime > System.currentTimeMillis() / 1000) {
                enabled = true;
            }
        }
        Logger.d("appLockEnabled:" + enabled);
        return enabled;
    }

    /**
     * A null lock or a type of 0 or less goes to the plain expiry check. Type 1 can also be
     * bypassed by tempUnlock. Type 2 and any other type ignore the temporary unlock.
     */
    public boolean appLockEnabledCheck() {
        if (appLock == null || appLock.type <= 0) {
            return appLockEnabled();
        } else {
            if (appLock.type == 1) {
                return appLockEnabledCheckForType1();
            } else if (appLock.type == 2) {
                return appLockEnabledCheckForType2();
            } else {
                return appLockEnabled();
            }
        }
    }

    private boolean appLockEnabledCheckForType1() {
        boolean enabled = false;
        if (!isTempUnlock() && appLockEnabled()) {
            enabled = true;
        }
        Logger.d("appLockEnabledCheckForType1:" + enabled);
        return enabled;
    }

    private boolean appLockEnabledCheckForType2() {
        boolean enabled = appLockEnabled();
        Logger.d("appLockEnabledCheckForType2:" + enabled);
        return enabled;
    }

    /**
     * Any input is accepted when no valid lock exists; otherwise the hash of the input must equal
     * the stored hash. TextUtils.equals also tolerates a null stored hash.
     */
    public boolean passwordCorrect(String inputPassword) {
        String passwordMd5 = MD5.md5(inputPassword);
        return !valid() || TextUtils.equals(passwordMd5, appLock.passwd);
    }

    /**
     * Unlike appLockEnabled, this does not require expire_time > 0, but a non-positive span only
     * passes if the clock reads earlier than mStartTime.
     */
    public boolean valid() {
        return appLock != null && appLock.expire_time + mStartTime > System.currentTimeMillis() / 1000;
    }
}
