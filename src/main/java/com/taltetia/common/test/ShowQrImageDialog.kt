/*
 * Bottom sheet that shows a QR image together with its raw text. setQrString has to be called
 * before init runs, because init renders whatever qr holds at that moment, and that is an empty
 * string by default.
 */
package com.taltetia.common.test

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.fenledex.jj.R
import com.fenledex.jj.base.BottomFragmentDialog
import com.taltetia.kt.utils.ViewUtils
import com.taltetia.kt.utils.screenWidth

class ShowQrImageDialog : BottomFragmentDialog() {
    private var qr : String = ""

    fun setQrString(qr: String) {
        this.qr = qr
    }

    override fun init(view: View) {
        val mIvQr = view.findViewById<ImageView>(R.id.dialog_show_qr_image_iv_qr)
        val mTvQrContent = view.findViewById<TextView>(R.id.dialog_show_qr_image_tv_qr_content)

        // The image is sized to a square half the screen width, and the text gets the same width,
        // so the text lines up under the code.
        val minSize = screenWidth(this) / 2
        mIvQr?.let {
            ViewUtils.run { mIvQr.newWH(minSize, minSize) }
        }
        val qrBitmap = InnerUsageHelper.instance.genQrBitmap(qr)
        // If no bitmap is produced, the image stays blank, but the text below is still shown.
        qrBitmap?.let { bitmap ->
            mIvQr?.setImageBitmap(bitmap)
        }
        mTvQrContent?.apply {
            ViewUtils.run { newWidth(minSize) }
        }

        mTvQrContent?.text = qr
    }

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getLayoutId(): Int = R.layout.dialog_show_qr_image
}
