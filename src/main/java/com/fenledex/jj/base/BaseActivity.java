/*
 * Base for the app's activities, giving each the same startup order, login recovery, swipe-back
 * handling, share callbacks and helpers for the loading dialog and photo picker. onCreate restores
 * the global login state from the stored uid when it was lost, registers the activity with
 * AppManager, sets the layout from getLayoutRes, binds ButterKnife, runs initViewBinder,
 * configures swipe-back and finally calls initView, so subclasses can rely on bound views in
 * initView. Swipe-back is active only below API R and not on API O, and the same check guards
 * onPostCreate, onDestroy and onBackPressed, so all four must change together. Share results reach
 * mIUiListener through onActivityResult and are confirmed with the server using sharedType.
 */
package com.fenledex.jj.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import butterknife.ButterKnife;

import com.fenledex.jj.act.BrowerImage2Activity;
import com.fenledex.jj.act.HomeNewActivity;
import com.fenledex.jj.act.AccountLoginActivity;
import com.fenledex.jj.act.SplashNewActivity;
import com.fenledex.jj.ad.HotPopLoader;
import com.fenledex.jj.ad.factory.HomePopADSFactory;
import com.fenledex.jj.ad.inner.AbstractADView;
import com.fenledex.jj.app.AppManager;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.helper.httphelper.Subject.ShareSubject;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.helper.httphelper.http.HttpManager;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.receiver.NetChangeObserver;
import com.fenledex.jj.receiver.NetUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.swipbackhelper.SwipeBackHelper;
import com.taltetia.common.base.event.ConfirmedShareTaskEvent;
import com.taltetia.common.homework.ui.UploadImageActivity;
import com.taltetia.common.parent.utils.UserManager;
import com.taltetia.common.user.ui.WalletActivity;
import com.taltetia.kt.utils.DialogExtKt;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.braberia.compat.FileManager;
import net.braberia.photo.PhotoPickerManager;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Passed unchanged to the share-credit and confirm-task requests; it stays null unless a
     * subclass assigns it before a share completes.
     */
    protected String sharedType;
    protected NetChangeObserver mNetChangeObserver = null;
    protected boolean hasNotifyUnLoginMessage = false;
    /**
     * Created in onCreate and released and nulled in onDestroy, so openAlbumGlobal does nothing
     * after destruction.
     */
    private PhotoPickerManager photoPickerManager;

    static {
        // Runs once when the class loads, enabling AppCompat vector drawables from resources for
        // every subclass.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Used by both onCreate branches, and only with a nonzero uid, to mark the app logged in and
     * reload the user data.
     */
    private void initUserInfo(int uid) {
        MyApp.hasLogin = true;
        MyApp.UID = String.valueOf(uid);
        UserManager.getInstance().loadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On Android 8.0 the platform throws when a translucent or floating activity requests a
        // fixed orientation, so the orientation is cleared before super.onCreate runs that check.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation();
        }
        super.onCreate(savedInstanceState);
        photoPickerManager = new PhotoPickerManager(this);

        // A non-null bundle means the activity is being recreated. Example: the saved login flag
        // is true, MyApp.hasLogin is false in the new process, and the stored uid is 123, so
        // initUserInfo(123) restores the login. If reading the uid throws, uid stays 0 and nothing
        // is restored.
        if (savedInstanceState != null) {
            Logger.d("BaseActivity", this.getClass().getCanonicalName() + " 被系统杀死了,现在正在重启中.");
            boolean userLoginedState = savedInstanceState.getBoolean("login", false);
            Logger.d("BaseActivity", this.getClass().getCanonicalName() + " 之前登陆状态为:" + userLoginedState);
            int uid = 0;
            try {
                uid = UserManager.getInstance().getUidFromSp();
            } catch (Exception e) {
            }
            if (!MyApp.hasLogin && userLoginedState && uid != 0) {
                Logger.d("BaseActivity", this.getClass().getCanonicalName() + " 之前已经登录了但是重启后登录状态丢失了,所以这里需要重新初始化");
                initUserInfo(uid);
            }
            // This subclass hook is called only on recreation, after the login state has been
            // repaired.
            onRestoreSavedData(savedInstanceState);
        } else {
            // On a fresh start, every screen except the splash screen restores login from the
            // stored uid when the app is not yet marked logged in.
            if (!(this instanceof SplashNewActivity) && !MyApp.hasLogin) {
                int uid = 0;
                try {
                    uid = UserManager.getInstance().getUidFromSp();
                } catch (Exception e) {
                }
                if (uid != 0) {
                    initUserInfo(uid);
                }
            }
        }
        // This registration is undone by removeActivity in onDestroy.
        AppManager.getInstance().addActivity(this);
        setContentView(getLayoutRes());
        ButterKnife.bind(this);
        // The hook runs after ButterKnife.bind and before swipe setup and initView.
        initViewBinder();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            SwipeBackHelper.onCreate(this);
            // These four screens keep swipe-back disabled, while all others get edge-swipe closing
            // with the thresholds below.
            if (this instanceof SplashNewActivity || this instanceof HomeNewActivity
                    || this instanceof BrowerImage2Activity
                    || this instanceof UploadImageActivity
            ) {
                SwipeBackHelper.getCurrentPage(this)
                        .setSwipeBackEnable(false);

            } else {
                SwipeBackHelper.getCurrentPage(this)
                        .setSwipeBackEnable(true)
                        .setSwipeEdgePercent(0.05f)
                        .setSwipeSensitivity(0.5f)
                        .setClosePercent(0.8f)
                        .setSwipeRelateEnable(true)
                        .setSwipeRelateOffset(500)
                        .setDisallowInterceptTouchEvent(false);
            }
        }
        initView();
    }

    /**
     * 判断当前Activity的主题是否透明或浮动
     */
    @SuppressWarnings("unchecked")
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        // Reads the hidden Window styleable array and the hidden
        // ActivityInfo.isTranslucentOrFloating through reflection. Any failure, such as blocked
        // hidden-API access, is caught and leaves the result false, so no orientation fix is
        // applied.
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;

    }

    private boolean fixOrientation() {
        try {
            // Writes SCREEN_ORIENTATION_UNSPECIFIED into the activity's private ActivityInfo
            // through reflection. It returns true on success and false if the field cannot be
            // reached.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // This flag is the one onCreate reads back on recreation to decide whether login must be
        // restored.
        outState.putBoolean("login", MyApp.hasLogin);
        // A subclass returning false from onSaveData skips super, so the framework saves no view
        // or fragment state for this instance.
        if (onSaveData(outState)) {
            super.onSaveInstanceState(outState);
        }
    }

    protected void onRestoreSavedData(Bundle savedInstanceState) {

    }

    protected boolean onSaveData(Bundle saveFragmentInstanceState) {
        return true;
    }

    protected abstract int getLayoutRes();

    protected void initViewBinder() {
    }

    protected abstract void initView();

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            SwipeBackHelper.onPostCreate(this);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    public void shareClick(View view) {

    }

    /**
     * Tencent.onActivityResultData calls this listener. On completion it runs sharedSuccess, and
     * then, except in WalletActivity, confirms the share task with sharedType. Errors, cancels and
     * warnings are ignored.
     */
    protected IUiListener mIUiListener = new IUiListener() {

        @Override
        public void onError(UiError arg0) {

        }

        @Override
        public void onComplete(Object arg0) {
            sharedSuccess();
            if (!(BaseActivity.this instanceof WalletActivity)) {
                sendSharedSuccesType(sharedType);
            }
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onWarning(int i) {

        }
    };

    //分享成功做点什么
    protected void sharedSuccess() {

    }

    //发请求通知成功
    public void sendResultToService() {
        // Requests share credit on an IO thread and handles the reply on the main thread. The
        // toast shows only when award_num is nonzero, and errors are ignored.
        HttpManager.getInstance().getHttpService().shareCredit(sharedType).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallBack<ShareSubject>(new HttpLisenter<ShareSubject>() {
                    @Override
                    public void beforeRequest() {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(String mssage) {

                    }

                    @Override
                    public void onNext(ShareSubject model) {
                        if (model.award_num != 0) {
                            ToastUtil.showToast(BaseActivity.this, "分享成功");
                        }
                    }
                }));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            // QQ / QQ空间分享的请求码
            case 10103:
            case 10104:
                // Hands the QQ share result to the Tencent SDK, which calls mIUiListener.
                Tencent.onActivityResultData(requestCode, resultCode, intent, mIUiListener);
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        // Only cancelled results are forwarded to the two popup ad loaders, whatever the request
        // code.
        if (resultCode == Activity.RESULT_CANCELED) {
            HotPopLoader.getInstance().onActivityResult(requestCode, resultCode);
            HomePopADSFactory.getInstance().onActivityResult(requestCode, resultCode);
        }
    }

    /**
     * Lets a subclass forward a cancelled result to its own ad view. Other result codes are
     * dropped.
     */
    protected void onActivityResult(AbstractADView adView, int requestCode, int resultCode) {
        if (resultCode == Activity.RESULT_CANCELED) {
            AbstractADView.onActivityResult(adView, requestCode, resultCode);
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
        super.onDestroy();
        if (photoPickerManager != null) {
            photoPickerManager.destroy();
            photoPickerManager = null;
        }

        // Unregistering here keeps AppManager from holding destroyed activities.
        AppManager.getInstance().removeActivity(this);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            SwipeBackHelper.onDestroy(this);
        }
    }


    /**
     * These are network callbacks that subclasses implement. BaseActivityAdapter supplies empty
     * versions.
     */
    protected abstract void checkedConnStatesFail();

    protected abstract void onNetworkConnected(NetUtils.NetType type);

    protected abstract void onNetworkDisConnected();


    /**
     * Returns true when logged in. Otherwise it opens the login screen and returns false, so the
     * caller should stop its action.
     */
    protected boolean checkLogin() {
        if (!MyApp.hasLogin) {
            startActivity(new Intent(this, AccountLoginActivity.class));
            return false;
        }
        return true;
    }

    /**
     * Returns false at the first denied entry. An empty array, which Android delivers when a
     * permission request is interrupted, returns true.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {

        switch (permsRequestCode) {

            // For request code 110, a denial shows a toast asking for album permission.
            case 110:
                if (hasAllPermissionsGranted(grantResults)) {
                    String cameraPath = FileManager.INSTANCE.getCameraPicturePath() + System.currentTimeMillis() + ".jpg";

                } else {
                    ToastUtil.toast("请开启应用相册权限");
                }
                break;

        }

        super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);
    }

    /**
     * Confirms the share task through CommonSubscriber. Only a response with code 0 shows the
     * toast and posts ConfirmedShareTaskEvent, and a code of 1 while logged in triggers the global
     * logout.
     */
    protected void sendSharedSuccesType(String type) {
        HttpManagerNew.getInstance().getHttpService()
                .confirmTask(type)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void success(Object result) {
                        ToastUtil.showToast(BaseActivity.this, "分享成功");
                        EventBus.getDefault().post(new ConfirmedShareTaskEvent());
                    }

                    @Override
                    protected void error(Throwable t) {

                    }
                });
    }

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        if (intent != null) {
            String push = intent.getStringExtra("PUSH");
            if (!TextUtils.isEmpty(push)) {

            }
        }

        // The image browser always uses the plain back behaviour, even where swipe-back is active.
        if (this instanceof BrowerImage2Activity) {
            super.onBackPressed();
            return;
        }

        // Where swipe-back is active, closing goes through SwipeBackHelper so the swipe page state
        // stays consistent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            SwipeBackHelper.finish(this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 设置屏幕亮度
     */

    public void setScreenBrightness(int brightness) {
        // Brightness is a percentage. 0 leaves the window unchanged, 60 becomes 0.6, and any
        // negative value becomes -1, which returns the window to the system default brightness.
        if (brightness == 0) {
            return;
        }
        float f = -1f; // 在0到1之间  否组为默认亮度：-1
        if (brightness > 0) {
            f = (brightness * 1.0f) / 100;
        }
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.screenBrightness = f;
        window.setAttributes(layoutParams);
    }

    /**
     * A single dialog is created on the first loadingShow and reused afterwards. It is never reset
     * to null.
     */
    private AlertDialog mLoading = null;

    protected void loadingShow(String msg) {
        if (mLoading == null) {
            mLoading = DialogFactory.loading2()
                    .message(msg)
                    .show(this);
        } else {
            // A later call only swaps the message and shows the existing dialog again.
            DialogExtKt.changeMsg(mLoading, msg);
            DialogExtKt.showChecked(mLoading);
        }
    }

    protected void loadingHide() {
        DialogExtKt.dismissChecked(mLoading);
    }

    /**
     * Does nothing once onDestroy has released the picker.
     */
    public void openAlbumGlobal(int maxCount, PhotoPickerManager.OnPhotoPickedListener onPhotoPickedListener) {
        if (photoPickerManager != null) {
            photoPickerManager.openAlbum(maxCount, onPhotoPickedListener);
        }
    }

    public void openAlbumGlobal(PhotoPickerManager.OnPhotoPickedListener onPhotoPickedListener) {
        // Picks a single photo.
        openAlbumGlobal(1, onPhotoPickedListener);
    }

}
