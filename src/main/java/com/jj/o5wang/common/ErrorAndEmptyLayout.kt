/*
 * Full-size placeholder view that shows either an error state or an empty state, each with its own
 * image, description, button text and button callback. Defaults come from XML attributes in the
 * constructor, initError and initEmpty replace them, and showError or showEmpty copies one set
 * into the shared child views. currentIsShowingError, set by the last show call, decides which
 * callback the single button invokes, and a callback returning true calls gone() on the whole
 * layout. The show methods update only the child views, never this layout's own visibility.
 */
package com.jj.o5wang.common

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.jj.common.utils.gone
import com.jj.common.utils.invisible
import com.jj.common.utils.onClick
import com.jj.common.utils.visible
import com.fenledex.jj.R

class ErrorAndEmptyLayout@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    // 空点击监听，消费本布局自身的点击事件
    private val tempOnClickListener = OnClickListener { }

    //图片
    private var iv: ImageView? = null

    //描述文本
    private var tvDesc: TextView? = null

    //按钮文字
    private var tvBtn: TextView? = null

    //当前是否显示的是错误的view、是则true，不是则false
    //主要用于在按钮点击的时候给不同的view进行事件回调
    private var currentIsShowingError = false

    //error回调
    private var errorOnClick: (() -> Boolean)? = null

    private var errorImgRes = R.drawable.o5wang_img_network_error
    private var errorDesc = ""
    private var errorBtnName = ""

    //empty回调
    private var emptyOnClick: (() -> Boolean)? = null

    private var emptyImgRes = R.drawable.o5wang_img_reward_empty
    private var emptyDesc = ""
    private var emptyBtnName = ""

    /**
     * Attributes are read before init inflates the children. Without attrs, as when built in code,
     * every text stays empty. With attrs, only the error texts fall back to the built-in defaults.
     */
    init {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.ErrorAndEmptyLayout)
            emptyBtnName = ta.getString(R.styleable.ErrorAndEmptyLayout_eal_empty_btn_name) ?: ""
            emptyDesc = ta.getString(R.styleable.ErrorAndEmptyLayout_eal_empty_desc) ?: ""
            emptyImgRes = ta.getResourceId(R.styleable.ErrorAndEmptyLayout_eal_empty_img_res, R.drawable.o5wang_img_reward_empty)

            errorBtnName = ta.getString(R.styleable.ErrorAndEmptyLayout_eal_error_btn_name) ?: "点击重试"
            errorDesc = ta.getString(R.styleable.ErrorAndEmptyLayout_eal_error_desc) ?: "网络连接有问题!"
            errorImgRes = ta.getResourceId(R.styleable.ErrorAndEmptyLayout_eal_error_img_res, R.drawable.o5wang_img_network_error)
            ta.recycle()
        }
        init(context)
    }

    private fun init(context: Context) {
        // The view is inflated with no parent, so its root's XML layout params are dropped and
        // replaced by the MATCH_PARENT params below.
        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_o5wang_common_error, null)
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        params.gravity = Gravity.CENTER_HORIZONTAL
        addView(inflate, params)

        iv = inflate.findViewById(R.id.common_layout_iv)
        tvDesc = inflate.findViewById(R.id.common_layout_tv_desc)
        tvBtn = inflate.findViewById(R.id.common_layout_tv_btn)
        // The button reads currentIsShowingError at click time, not at setup. A missing callback
        // counts as false, so the click then does nothing.
        tvBtn?.onClick {
            val clickCallback = if (currentIsShowingError) {
                errorOnClick?.invoke() ?: false
            } else emptyOnClick?.invoke() ?: false
            if (clickCallback) {
                this@ErrorAndEmptyLayout.gone()
            }
        }
        // Giving this layout an empty click listener makes it consume taps, so they do not reach
        // views beneath it.
        setOnClickListener(tempOnClickListener)
    }

    /**
     * 初始化参数
     * @param onClick errorview的按钮被点击后的回调，
     * 如果返回true，则隐藏此errorview，如:startRequest();否则不做处理，如:Toast("您正在触发xxx操作");
     */
    fun initError(imgRes: Int, desc: String, btnName: String, onClick: () -> Boolean) {
        // These values take effect on the next showError call; an error already on screen keeps
        // its old image and text.
        this.errorImgRes = imgRes
        this.errorDesc = desc
        this.errorBtnName = btnName
        this.errorOnClick = onClick
    }

    /**
     * 初始化参数
     * @param onClick errorview的按钮被点击后的回调，
     * 如果返回true，则隐藏此errorview，如:startRequest();否则不做处理，如:Toast("您正在触发xxx操作");
     */
    fun initError(onClick: () -> Boolean) {
        this.errorOnClick = onClick
    }

    /**
     * 初始化参数
     * @param onClick emptyview的按钮被点击后的回调，
     * 如果返回true，则隐藏此emptyview，如:startRequest();否则不做处理，如:Toast("您正在触发xxx操作");
     */
    fun initEmpty(imgRes: Int, desc: String, btnName: String, onClick: () -> Boolean) {
        emptyImgRes = imgRes
        emptyDesc = desc
        emptyBtnName = btnName
        emptyOnClick = onClick
    }

    /**
     * 初始化参数
     * @param onClick emptyview的按钮被点击后的回调，
     * 如果返回true，则隐藏此emptyview，如:startRequest();否则不做处理，如:Toast("您正在触发xxx操作");
     */
    fun initEmpty(onClick: () -> Boolean) {
        this.emptyOnClick = onClick
    }

    /**
     * 显示error
     */
    fun showError() {
        currentIsShowingError = true

        // A resource id of 0 skips the load and leaves whatever image iv already shows.
        if (errorImgRes != 0) {
            Glide.with(iv!!).load(errorImgRes).into(iv!!)
        }
        tvDesc?.text = errorDesc
        tvBtn?.text = errorBtnName

        // With no button name, the button gets invisible() instead of showing blank text.
        if (errorBtnName.isEmpty()) {
            tvBtn?.invisible()
        } else {
            tvBtn?.visible()
        }
    }

    /**
     * 显示empty
     */
    fun showEmpty() {
        // Later button clicks go to emptyOnClick until showError runs again.
        currentIsShowingError = false

        if (emptyImgRes != 0) {
            Glide.with(iv!!).load(emptyImgRes).into(iv!!)
        }
        tvDesc?.text = emptyDesc
        tvBtn?.text = emptyBtnName

        if (emptyBtnName.isEmpty()) {
            tvBtn?.invisible()
        } else {
            tvBtn?.visible()
        }
    }
}
