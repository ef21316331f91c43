/*
 * Screen with a toolbar back icon and an example image; init wires the back icon to finish() and
 * then resizes the image's height from the screen width less a px(32) gap.
 */
package com.jj.o5wang.classroom.ui

import android.view.LayoutInflater
import com.jj.common.utils.newHeight
import com.jj.common.utils.onClick
import com.jj.common.utils.px
import com.jj.common.utils.screenInfo
import com.jj.o5wang.base.BaseActivity
import com.fenledex.jj.databinding.ActivityO5wangAboutBarcodeBinding

class AboutBarcodeActivity : BaseActivity<ActivityO5wangAboutBarcodeBinding>() {
    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangAboutBarcodeBinding =
        ActivityO5wangAboutBarcodeBinding.inflate(layoutInflater)

    override fun init() {
        binding.aboutBarcodeToolbarIvBack.onClick {
            finish()
        }

        initBarcodeImage()
    }

    // Scales the example image's height to the screen width, keeping its aspect ratio
    private fun initBarcodeImage() {
        val screenWidth = screenInfo(this).first
        val gap = px(32)
        // Fixed dimensions written in the code, not read from the image, so they must change
        // together with the image resource.
        val oldWidth = 480
        val oldHeight = 1029
        // Multiplying by 1.0f forces floating-point division, and toInt() then truncates the
        // fraction rather than rounding it.
        val toHeight = ((screenWidth - gap) * oldWidth * 1.0f / oldHeight).toInt()
        binding.barcodeExplainIvBarcodeExample.newHeight(toHeight)
    }
}
