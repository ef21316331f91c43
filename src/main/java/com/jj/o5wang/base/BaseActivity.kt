/*
 * Base class for screens that inflate a ViewBinding, run coroutines on a main-thread scope, and
 * share one loading dialog and one photo picker. onCreate runs in a fixed order: first the
 * orientation workaround, then state restore, screenshot blocking, binding inflation and
 * setContentView, status-bar styling, optional EventBus registration, and last the subclass
 * init(). Because init() runs last, subclasses can use binding there. onDestroy undoes this: it
 * dismisses the dialog, cancels the coroutine scope, unregisters EventBus and destroys the picker.
 */
package com.jj.o5wang.base

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.changeMsg
import com.jj.common.utils.dismissChecked
import com.jj.common.utils.showChecked
import com.jj.common.widget.dialog.DialogFactory
import com.kwad.sdk.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import net.braberia.photo.PhotoPickerManager

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(), CoroutineScope by MainScope() {

    lateinit var binding: VB
        protected set

    private var mLoading: AlertDialog? = null

    private var photoPickerManager: PhotoPickerManager? = null

    protected open val registerEventBus: Boolean = false

    /**
     * Forcing fontScale to 1.0 keeps text the same size whatever the system font-size setting is.
     * The density is copied from the current display metrics.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
            val config = Configuration(newBase.resources.configuration)
            config.fontScale = 1.0f
            config.densityDpi = newBase.resources.displayMetrics.densityDpi
            val context = newBase.createConfigurationContext(config)
            super.attachBaseContext(context)
        } else {
            super.attachBaseContext(newBase)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 修复8.0系统透明主题
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            // On Android 8.0, a translucent or floating activity that asks for a fixed orientation
            // throws on creation, so the orientation is cleared before super.onCreate.
            fixOrientation()
        }
        super.onCreate(savedInstanceState)
        photoPickerManager = PhotoPickerManager(this)
        if (savedInstanceState != null) {
            val isLogin = savedInstanceState.getBoolean("login", false)
            onRestoreSavedData(savedInstanceState)
        }

        // FLAG_SECURE is added only below Android 12 and only when a subclass returns false from
        // enableScreenshot(). The default of true leaves screenshots allowed.
        if (enableScreenshot().not() && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        val layoutInflater = layoutInflater
        binding = viewBind(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        // Registration here is matched by unregistering in onDestroy, so registerEventBus must
        // return the same value for the whole lifetime.
        if (registerEventBus) EventBusHelper.register(this)
        init()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        onSaveData(outState)
    }

    // 是否能截屏
    protected open fun enableScreenshot() = true

    abstract fun init()

    /**
     * 获取此Activity的ViewBinding对象
     */
    abstract fun viewBind(layoutInflater: LayoutInflater): VB

    /**
     * 数据恢复（如通过系统直接拉起）时尝试恢复数据
     */
    protected open fun onRestoreSavedData(savedInstanceState: Bundle) {}

    /**
     * 数据保存（如由于系统回收保存核心数据）
     */
    protected open fun onSaveData(savedInstanceState: Bundle) {}

    /**
     * 通过反射判断当前主题是否为透明或浮窗
     */
    private fun isTranslucentOrFloating(): Boolean {
        // Stays false if any reflection step throws, so an unknown theme is treated as opaque and
        // the orientation workaround is skipped.
        var isTranslucentOrFloating = false
        try {
            val styleableRes = Class.forName("com.android.internal.R\$styleable")
            val windowStyleable = styleableRes.getField("Window")
            // Window is a static field, so it is read with a null receiver. The same holds for the
            // static method call below.
            val windowStyleableRes = windowStyleable.get(null) as IntArray
            val typedArray = obtainStyledAttributes(windowStyleableRes)
            val method = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
            method.isAccessible = true
            isTranslucentOrFloating = method.invoke(null, typedArray) as Boolean
            typedArray.recycle()
            method.isAccessible = false
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return isTranslucentOrFloating
    }

    /**
     * 通过反射将屏幕方向重置为未指定
     */
    private fun fixOrientation(): Boolean {
        try {
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val o = field.get(this)
            (o as ActivityInfo).screenOrientation = -1
            field.isAccessible = false
            return true
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        // Returns false when the field cannot be found or set. onCreate ignores the result either
        // way.
        return false
    }

    open fun initImmersionBar() {
        // Open so subclasses can style the bars differently. The colors come from the imported R
        // class.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .fitsSystemWindows(true)
            .init()
    }

    override fun onDestroy() {
        // The dialog is dismissed before the scope is cancelled and the window is torn down.
        hideLoading()
        // Cancels the MainScope, which stops every coroutine launched through this activity.
        cancel()
        super.onDestroy()
        if (registerEventBus) {
            EventBusHelper.unregister(this)
        }
        photoPickerManager?.destroy()
    }

    /**
     * 全局弹窗等待框
     */
    fun showLoading(msg: String = "请稍候") {
        // The first call builds and shows a dialog with msg. Later calls change the text and show
        // the same instance again. For example, showLoading() and then showLoading("上传中") reuse
        // one dialog.
        mLoading.let {
            if (it == null) {
                mLoading = DialogFactory.loading2().message(msg).show(this)
            } else {
                it.changeMsg(msg)
                mLoading.showChecked()
            }
        }
    }

    /**
     * 全局结束弹窗等待框
     */
    fun hideLoading() {
        mLoading.dismissChecked()
    }

    /**
     * 以默认文案显示弹窗等待框
     */
    fun showCurrentLoading() {
        showLoading()
    }

    /**
     * 结束弹窗等待框
     */
    fun hideCurrentLoading() {
        hideLoading()
    }

    fun openAlbumGlobal(maxCount: Int, listener: PhotoPickerManager.OnPhotoPickedListener?) {
        // A null listener throws here. The call is skipped entirely before onCreate has created
        // the picker.
        photoPickerManager?.openAlbum(maxCount, listener!!)
    }

    fun openAlbumGlobal(listener: PhotoPickerManager.OnPhotoPickedListener?) {
        openAlbumGlobal(1, listener)
    }

    fun checkLogin(notify: Boolean = true): Boolean {
        // Always returns true, whatever the value of notify.
        return true
    }

}
