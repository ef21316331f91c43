/*
 * Provides a base activity that each screen extends by supplying a view binding and an init()
 * body. onCreate restores login state from the saved bundle or from the stored user id, registers
 * with AppManager, inflates the binding, sets up swipe-back, the status bar and EventBus, and only
 * then calls init(). The same SDK check gates every swipe-back call in onCreate, onPostCreate,
 * onBackPressed and onDestroy, so the helper is either used throughout an activity's life or not
 * at all. QQ share results arrive through onActivityResult into mIUiListener, which confirms the
 * share task with the server using sharedType.
 */
package com.taltetia.zyjl.kotlin

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.kwad.sdk.R
import com.fenledex.jj.act.BrowerImage2Activity
import com.fenledex.jj.act.HomeNewActivity
import com.fenledex.jj.act.AccountLoginActivity
import com.fenledex.jj.act.SplashNewActivity
import com.fenledex.jj.ad.HotPopLoader
import com.fenledex.jj.ad.factory.HomePopADSFactory
import com.fenledex.jj.ad.inner.AbstractADView
import com.fenledex.jj.app.AppManager
import com.fenledex.jj.app.MyApp
import com.fenledex.jj.base.CommonSubscriber
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew
import com.fenledex.jj.newutils.dialog.DialogFactory
import com.fenledex.jj.remedial.util.EventBusHelper
import com.fenledex.jj.util.ToastUtil
import com.fenledex.jj.widget.swipbackhelper.SwipeBackHelper
import com.taltetia.common.base.event.ConfirmedShareTaskEvent
import com.taltetia.common.homework.ui.UploadImageActivity
import com.taltetia.common.parent.utils.UserManager
import com.taltetia.common.user.ui.WalletActivity
import com.taltetia.kt.utils.changeMsg
import com.taltetia.kt.utils.dismissChecked
import com.taltetia.kt.utils.showChecked
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import net.braberia.photo.PhotoPickerManager
import org.greenrobot.eventbus.EventBus

/**
 * The class is also a coroutine scope on the main thread, and onDestroy cancels it, which stops
 * every coroutine launched from this activity.
 */
abstract class KotlinBaseActivity<VB : ViewBinding> : AppCompatActivity(),
        CoroutineScope by MainScope() {

    /**
     * Assigned in onCreate before init() runs, so subclasses can use it in init() but not earlier.
     */
    lateinit var binding: VB
        protected set

    /**
     * Subclasses override this with true to be registered in onCreate and unregistered in
     * onDestroy.
     */
    protected open val registerEventBus = false

    /**
     * When a subclass sets this to false, onCreate adds FLAG_SECURE to the window, which blocks
     * screenshots and screen recording of this screen.
     */
    protected open val enableScreenshot = true

    /**
     * Sent to the server by the share listener after a QQ share completes, so a subclass sets it
     * before starting a share.
     */
    protected var sharedType: String? = null
    private var mLoading: AlertDialog? = null

    private fun initUserInfo(uid: Int) {
        MyApp.hasLogin = true
        // Converts the id to its string form, so 42 becomes "42".
        MyApp.UID = uid.toString() + ""
        UserManager.getInstance().loadData()
    }

    private var photoPickerManager: PhotoPickerManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Android 8.0 下透明或悬浮的页面重置屏幕方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            // The orientation must be reset before super.onCreate, because the Android 8.0
            // framework checks a fixed orientation on translucent activities during that call.
            fixOrientation()
        }
        super.onCreate(savedInstanceState)

        photoPickerManager = PhotoPickerManager(this)

        // A non-null bundle means the activity is being recreated. The "login" flag was written by
        // onSaveInstanceState, and login is only rebuilt when memory says logged out but the
        // bundle says logged in and a stored uid exists. For example, login=true with uid 42 calls
        // initUserInfo(42), while uid 0 leaves the user logged out.
        if (savedInstanceState != null) {
            val login = savedInstanceState.getBoolean("login", false)
            val uid = try {
                UserManager.getInstance().uidFromSp
            } catch (e: Throwable) {
                0
            }
            if (!MyApp.hasLogin
                    && login
                    && uid != 0) {
                initUserInfo(uid)
            }
            onRestoreSavedData(savedInstanceState)
        }

        if (savedInstanceState == null) {
            // On a fresh start, every screen except the splash screen restores the stored user, so
            // a screen opened directly still sees a logged-in user.
            if (this !is SplashNewActivity && !MyApp.hasLogin) {
                val uid = try {
                    UserManager.getInstance().uidFromSp
                } catch (e: Throwable) {
                    0
                }
                if (uid != 0) {
                    initUserInfo(uid)
                }
            }
        }
        AppManager.getInstance().addActivity(this)


        if (!enableScreenshot) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        // The binding must be inflated before setContentView, and init() runs last so subclasses
        // find the content view and status bar already set up.
        binding = viewBinding(layoutInflater)
        setContentView(binding.root)
        // Swipe-back is used only below Android 11 and never on 8.0. The four screens listed keep
        // the helper but turn swiping off.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            SwipeBackHelper.onCreate(this)
            if (this is SplashNewActivity
                    || this is HomeNewActivity
                    || this is BrowerImage2Activity || this is UploadImageActivity) {
                SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false)
            } else {
                SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(true).setSwipeEdgePercent(0.05f).setSwipeSensitivity(0.5f).setClosePercent(0.8f).setSwipeRelateEnable(true).setSwipeRelateOffset(500).setDisallowInterceptTouchEvent(false)
            }
        }
        initImmersionBar()
        if (registerEventBus) {
            EventBusHelper.register(this)
        }
        init()
    }

    // 通过反射判断当前窗口主题是否透明或悬浮
    private fun isTranslucentOrFloating(): Boolean {
        var result = false
        try {
            // Reads the internal attribute array for window styles, resolves it against the
            // current theme, and calls the hidden static ActivityInfo.isTranslucentOrFloating. Any
            // reflection failure returns false, so the orientation fix is skipped.
            val styleableClass = Class.forName("com.android.internal.R\$styleable")
            val windowField = styleableClass.getField("Window")
            val window = windowField.get(null) as IntArray
            val ta = obtainStyledAttributes(window)
            val m = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
            m.isAccessible = true
            result = m.invoke(null, ta) as Boolean
            ta.recycle()
            m.isAccessible = false
        } catch (ignore: Throwable) {
            ignore.printStackTrace()
        }
        return result
    }

    private fun fixOrientation(): Boolean {
        return try {
            // Changes the activity's own private ActivityInfo field. It returns false instead of
            // throwing when that field cannot be reached.
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val o = field.get(this) as ActivityInfo
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
            true
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The login flag is always written, but super is called only when onSaveData returns true,
        // so a false return leaves out the framework's own view and fragment state.
        outState.putBoolean("login", MyApp.hasLogin)
        val save = onSaveData(outState)
        if (save) {
            super.onSaveInstanceState(outState)
        }
    }


    /**
     * 沉浸状态栏
     *
     */
    open fun initImmersionBar() {
        //设置共同沉浸式样式
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            SwipeBackHelper.onPostCreate(this)
        }
    }

    /**
     * onComplete first calls the sharedSuccess hook and then confirms the share task, except in
     * WalletActivity. Cancel, error and warning do nothing.
     */
    protected var mIUiListener: IUiListener = object : IUiListener {
        override fun onCancel() {

        }

        override fun onComplete(o: Any) {
            sharedSuccess()
            if (this@KotlinBaseActivity !is WalletActivity) {
                sendSharedSuccesType(sharedType)
            }
        }

        override fun onError(uiError: UiError) {

        }

        override fun onWarning(code: Int) {

        }


    }

    protected open fun sharedSuccess() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            10103, 10104 -> {//QQ分享后回调问题
                // This is dispatched before super, so the Tencent SDK gets the result whatever the
                // rest of the handling does.
                Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
        // Only cancelled results are passed on to the two ad loaders, which match requestCode to
        // the ad they launched.
        if (resultCode == RESULT_CANCELED) {
            HotPopLoader.getInstance().onActivityResult(requestCode, resultCode)
            HomePopADSFactory.getInstance().onActivityResult(requestCode, resultCode)
        }

    }

    /**
     * 各种广告点击回来匹配后执行相应业务逻辑
     *
     * @param adView
     */
    protected fun onActivityResult(adView: AbstractADView<*, *>, requestCode: Int, resultCode: Int) {
        // Subclasses call this to route a cancelled result to a specific ad view.
        if (resultCode == RESULT_CANCELED) {
            AbstractADView.onActivityResult(adView, requestCode, resultCode)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the MainScope delegate.
        cancel()
        if (registerEventBus) {
            EventBusHelper.unregister(this)
        }
        AppManager.getInstance().removeActivity(this)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            SwipeBackHelper.onDestroy(this)
        }
        photoPickerManager?.destroy()
    }


    /**
     * 登录拦截
     *
     * @return
     */
    protected fun checkLogin(): Boolean {
        // Returns false and opens the login screen when no user is logged in. Callers should stop
        // their action when it returns false.
        if (!MyApp.hasLogin) {
            val intent = Intent(this, AccountLoginActivity::class.java)
            startActivity(intent)
            return false
        }
        return true
    }

    /**
     * 发送分享成功的状态
     *
     */
    protected fun sendSharedSuccesType(type: String?) {

        val service = HttpManagerNew.getInstance().httpService
        // The request runs on the io scheduler and the callbacks run on the main thread. On
        // success it shows a toast and posts ConfirmedShareTaskEvent for listeners, and errors are
        // ignored.
        service.confirmTask(type)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonSubscriber<Any?>() {
                    override fun success(o: Any?) {
                        ToastUtil.showToast(this@KotlinBaseActivity, "分享成功")
                        EventBus.getDefault().post(ConfirmedShareTaskEvent())
                    }

                    override fun error(e: Throwable) {}
                })
    }

    override fun onBackPressed() {
        val intent = intent
        if (intent != null) {
            val push = intent.getStringExtra("PUSH")
            if (!TextUtils.isEmpty(push)) {
            }
        }
        // The image browser always uses default back handling. Other screens finish through the
        // swipe-back helper whenever it was set up in onCreate.
        if (this is BrowerImage2Activity) {
            super.onBackPressed()
            return
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            SwipeBackHelper.finish(this)
        } else {
            super.onBackPressed()
        }
    }

    fun setScreenBrightness(brightnessPercent: Int) {
        // 0 is ignored. Positive values are divided by 100, so 50 gives 0.5f. Negative values
        // restore the system brightness. Values above 100 are not capped.
        if (brightnessPercent == 0) {
            return
        }
        val brightness = if (brightnessPercent > 0) brightnessPercent * 1.0f / 100 else WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        val window = window
        val layoutParams = window.attributes
        layoutParams.screenBrightness = brightness
        window.attributes = layoutParams
    }


    /**
     * 恢复activity被系统kill页面时的数据
     *
     * @param savedInstanceState
     */
    protected open fun onRestoreSavedData(savedInstanceState: Bundle?) {}

    /**
     * 存储数据，在数据还原时得到恢复
     *
     * @param outState
     */
    protected open fun onSaveData(outState: Bundle): Boolean {
        return true
    }

    abstract fun viewBinding(inflater: LayoutInflater): VB

    protected fun loadingShow(msg: String?) {
        if (mLoading == null) {
            // The dialog is built on the first call and reused after that. The reuse path requires
            // a non-null msg.
            mLoading = DialogFactory.loading2()
                    .message(msg)
                    .show(this)
        } else {
            mLoading!!.changeMsg(msg!!)
            mLoading!!.showChecked()
        }
    }


    protected fun loadingHide() {
        // Hides the dialog through a null-tolerant extension, so this can run before loadingShow
        // has ever been called.
        mLoading.dismissChecked()
    }

    abstract fun init()


    /**
     * 全局使用的上传头像
     *
     * @param maxCount
     * @param listener
     */
    fun openAlbumGlobal(maxCount: Int, listener: net.braberia.photo.PhotoPickerManager.OnPhotoPickedListener?) {
        // Does nothing when no picker exists. Otherwise listener must be non-null.
        photoPickerManager?.openAlbum(maxCount, listener!!)
    }

    fun openAlbumGlobal(listener: net.braberia.photo.PhotoPickerManager.OnPhotoPickedListener?) {
        // The single-listener overload opens the album for one photo.
        openAlbumGlobal(1, listener)
    }

}
