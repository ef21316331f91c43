/*
 * Shows a full-size error panel with an image, a description and a button inside this
 * LinearLayout. The constructor inflates the views and sets a do-nothing click listener on the
 * panel itself. Callers then call init(imgRes, desc, btnName, onClick) to fill those views and
 * store the callback the button runs.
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

class ErrorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var iv: ImageView? = null
    private var tvDesc: TextView? = null
    private var tvBtn: TextView? = null

    private var onClick: (() -> Unit)? = null
    private var imgRes = R.drawable.o5wang_img_network_error //图片
    private var desc: String = ""//神情描述
    private var btnName: String = ""//按钮名字

    // 空点击事件，拦截点击穿透到下层
    private val tempOnClickListener = OnClickListener { }

    init {
        init(context)
    }

    /**
     * Runs once from the constructor and must finish before the public init, because that one uses
     * iv, tvDesc and tvBtn.
     */
    private fun init(context: Context) {
        // With a null parent the root's own layout params are dropped, so its size comes only from
        // lp below (MATCH_PARENT both ways).
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.layout_o5wang_common_error, null)
        val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        lp.gravity = Gravity.CENTER_HORIZONTAL
        addView(rootView, lp)

        iv = rootView.findViewById(R.id.common_layout_iv)
        tvDesc = rootView.findViewById(R.id.common_layout_tv_desc)
        tvBtn = rootView.findViewById(R.id.common_layout_tv_btn)

        // The button reads the stored onClick field at click time, so a later init call changes
        // what the button does without adding a second listener.
        tvBtn?.onClick {
            this.gone()
            onClick?.invoke()
        }

        setOnClickListener(tempOnClickListener)
    }

    /**
     * 初始化
     * @param imgRes 图片的资源id
     * @param desc 神情描述
     * @param btnName 按钮的文字
     * @param onClick 按钮事件 有的
     */
    fun init(imgRes: Int, desc: String, btnName: String, onClick: () -> Unit) {
        this.onClick = onClick
        this.imgRes = imgRes
        this.desc = desc
        this.btnName = btnName
        if (imgRes != 0) {
            // A resource id of 0 skips loading, so the image already shown stays. iv is assumed to
            // be found by the constructor's init.
            Glide.with(iv!!).load(imgRes).into(iv!!)
        }
        tvDesc?.text = desc
        tvBtn?.text = btnName

        // An empty name hides the button; any other text makes it visible again, so the same panel
        // can be reused with or without a button.
        if (btnName.isEmpty()) {
            tvBtn?.invisible()
        } else {
            tvBtn?.visible()
        }
    }
}
