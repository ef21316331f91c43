/*
 * Fragment counterpart of the activity base. onCreateView inflates the binding and sets
 * fragmentInited. onViewCreated then registers EventBus, restores saved state and calls the
 * subclass init with the bundle. onDestroy dismisses the shared loading dialog, cancels the
 * coroutine scope and unregisters EventBus.
 */
package com.jj.o5wang.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.changeMsg
import com.jj.common.utils.destroyed
import com.jj.common.utils.dismissChecked
import com.jj.common.utils.showChecked
import com.jj.common.widget.dialog.DialogFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class BaseFragment<VB : ViewBinding> : Fragment(), CoroutineScope by MainScope() {

    lateinit var binding: VB
        protected set

    protected var fragmentInited = false

    private var mLoading: AlertDialog? = null

    protected open val registerEventBus: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The fragment's own layoutInflater property is passed on, not the inflater parameter.
        binding = viewBind(layoutInflater, container)
        // Becomes true once a view exists and is never set back to false.
        fragmentInited = true
        return binding.root
    }

    /**
     * 获取此Fragment的ViewBinding对象
     */
    abstract fun viewBind(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (registerEventBus) EventBusHelper.register(this)
        // Restoring state runs before init, so init sees the restored values.
        if (savedInstanceState != null) {
            onRestoreSavedData(savedInstanceState)
        }
        init(savedInstanceState)
    }

    abstract fun init(savedInstanceState: Bundle?)

    /**
     * 数据恢复（如通过系统直接拉起）时尝试恢复数据
     */
    protected open fun onRestoreSavedData(savedInstanceState: Bundle) {}

    /**
     * 数据保存（如由于系统回收保存核心数据）
     */
    protected open fun onSaveData(savedInstanceState: Bundle) {}

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        onSaveData(outState)
    }

    override fun onDestroy() {
        hideLoading()
        cancel()
        super.onDestroy()
        if (registerEventBus) {
            EventBusHelper.unregister(this)
        }
    }

    /**
     * 全局弹窗等待框
     */
    protected fun showLoading(msg: String = "请稍候") {
        val activity = activity
        // Returns without showing anything if the host activity counts as destroyed.
        if (activity.destroyed()) return
        mLoading.let {
            if (it == null) {
                // The dialog is attached to the host activity and reused by later calls, as in the
                // activity base.
                mLoading = DialogFactory.loading2().message(msg).show(activity)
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

    fun checkLogin(notify: Boolean = true): Boolean {
        // Always returns true, whatever the value of notify.
        return true
    }

}
