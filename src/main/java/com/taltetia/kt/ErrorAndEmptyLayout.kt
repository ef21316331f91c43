/*
 * Shows a full-size panel of image, description and button, and switches it between an error state
 * and an empty state. Attributes read while the layout is being built set the texts and images,
 * and initError or initEmpty can replace them later. showError and showEmpty copy the chosen
 * state's values into the views. The one button runs the callback of whichever state was shown
 * last, and the whole layout is hidden when that callback returns true. A no-op click listener on
 * the layout takes in taps so they do not reach the views behind it.
 */
package com.taltetia.kt

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.fenledex.jj.R
import com.taltetia.kt.utils.ViewUtils.onClick

/**
 * Values set through initError or initEmpty stay hidden until showError or showEmpty is called
 * again.
 */
class ErrorAndEmptyLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // Common
    private var iv: ImageView? = null
    private var tvDesc: TextView? = null
    private var tvBtn: TextView? = null

    // Swallows clicks on the layout itself
    private val tempOnClickListener: OnClickListener = object : OnClickListener {
        override fun onClick(v: View) {

        }
    }

    //Error
    private var currentIsShowingError = false
    /**
     * When this returns true, the whole layout is hidden after the button is clicked.
     */
    private var errorOnClick: (() -> Boolean)? = null
    private var errorImgRes: Int = R.drawable.img_network_error
    private var errorDesc: String = ""
    private var errorBtnName: String = ""

    //Empty
    private var emptyOnClick: (() -> Boolean)? = null
    private var emptyImgRes: Int = R.drawable.img_reward_exchange_no_record
    private var emptyDesc: String = ""
    private var emptyBtnName: String = ""

    /**
     * Inflating with a null root drops the layout params from the inflated root, so match_parent
     * with horizontal centering is applied here instead.
     */
    private fun init(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_common_error, null)
        val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }
        addView(view, lp)
        iv = view.findViewById(R.id.common_layout_iv)
        tvDesc = view.findViewById(R.id.common_layout_tv_desc)
        val view1 = view.findViewById<TextView>(R.id.common_layout_tv_btn).also {
            tvBtn = it
        }
        view1?.onClick {
            // The callback is picked when the click happens, from the state shown last. A missing
            // callback counts as false, so the layout stays visible. For example, after showError,
            // an errorOnClick that returns true sets visibility to GONE.
            if (if (currentIsShowingError) {
                    errorOnClick?.invoke() ?: false
                } else {
                    emptyOnClick?.invoke() ?: false
                }
            ) {
                visibility = GONE
            }
        }
        // Any click listener makes the layout clickable, so touches on its empty area are taken in
        // here.
        setOnClickListener(tempOnClickListener)
    }

    /**
     * When there are no XML attrs, the error description and button name stay empty, so showError
     * shows no text and makes the button invisible. When attrs are present, missing error
     * attributes fall back to built-in text, while missing empty attributes become empty strings.
     */
    init {
        errorDesc?.apply {
            errorDesc = ""
        }
        errorBtnName?.apply {
            errorBtnName = ""
        }

        emptyImgRes = R.drawable.img_reward_exchange_no_record
        emptyDesc?.apply {
            emptyDesc = ""
        }
        emptyBtnName?.apply {
            emptyBtnName = ""
        }
        attrs?.let {
            val attributes = context.obtainStyledAttributes(it, R.styleable.ErrorAndEmptyLayout)
            emptyBtnName = attributes.getString(R.styleable.ErrorAndEmptyLayout_emptyBtnName) ?: ""
            emptyDesc = attributes.getString(R.styleable.ErrorAndEmptyLayout_emptyDesc) ?: ""
            emptyImgRes = attributes.getResourceId(R.styleable.ErrorAndEmptyLayout_emptyImgRes, R.drawable.img_reward_exchange_no_record)

            errorBtnName = attributes.getString(R.styleable.ErrorAndEmptyLayout_errorBtnName) ?: "点击重试"
            errorDesc = attributes.getString(R.styleable.ErrorAndEmptyLayout_errorDesc) ?: "网络连接有问题!"
            errorImgRes = attributes.getResourceId(R.styleable.ErrorAndEmptyLayout_errorImgRes, R.drawable.img_network_error)
            // The attributes are recycled before init(context) builds the views. The views exist
            // only after this block finishes.
            attributes.recycle()
        }
        init(context)
    }


    /**
     * This only stores the values. A later showError puts them on screen, and an imgRes of 0
     * leaves whatever image is already there.
     */
    fun initError(@DrawableRes imgRes: Int, desc: String, btnName: String, onClick: () -> Boolean) {
        this.errorImgRes = imgRes
        this.errorDesc = desc
        this.errorBtnName = btnName
        errorOnClick = onClick
    }

    fun initError(onClick: () -> Boolean) {
        errorOnClick = onClick
    }

    fun initEmpty(onClick: () -> Boolean) {
        emptyOnClick = onClick
    }

    fun initEmpty(@DrawableRes imgRes: Int, desc: String, btnName: String, onClick: () -> Boolean) {
        emptyImgRes = imgRes
        emptyDesc = desc
        emptyBtnName = btnName
        emptyOnClick = onClick
    }

    fun showError() {
        currentIsShowingError = true
        // A resource of 0 skips loading, so the image from the previous state stays in place.
        if (errorImgRes != 0) Glide.with(iv!!).load(errorImgRes).into(iv!!)
        tvDesc?.text = errorDesc
        tvBtn?.text = errorBtnName
        // INVISIBLE rather than GONE keeps the button's space, so the image and text do not move
        // between states.
        if (errorBtnName.isEmpty()) {
            tvBtn?.visibility = INVISIBLE
        } else {
            tvBtn?.visibility = VISIBLE
        }
    }

    fun showEmpty() {
        currentIsShowingError = false
        if (emptyImgRes != 0) Glide.with(iv!!).load(emptyImgRes).into(iv!!)
        tvDesc?.text = emptyDesc
        tvBtn?.text = emptyBtnName
        if (emptyBtnName.isEmpty()) {
            tvBtn?.visibility = INVISIBLE
        } else {
            tvBtn?.visibility = VISIBLE
        }
    }
}
