/*
 * Lets the user type an ISBN and then opens SearchBookActivity with it as the search_key extra;
 * empty input only shows an error toast. On start it also sizes the barcode example image to the
 * screen width.
 */
package com.jj.o5wang.classroom.ui

import android.content.Intent
import android.view.LayoutInflater

import com.jj.common.utils.newHeight
import com.jj.common.utils.onClick
import com.jj.common.utils.px
import com.jj.common.utils.screenInfo
import com.jj.common.utils.text
import com.jj.common.utils.toastCError
import com.jj.o5wang.base.BaseActivity
import com.fenledex.jj.databinding.ActivityO5wangInputIsbnactivityBinding

class InputISBNActivity : BaseActivity<ActivityO5wangInputIsbnactivityBinding>() {

    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangInputIsbnactivityBinding {
        return ActivityO5wangInputIsbnactivityBinding.inflate(layoutInflater)
    }

    override fun init() {
        binding.inputIsbnToolbarIvBack.onClick {
            finish()
        }

        binding.inputIsbnToolbarIvCommit.onClick {
            if (binding.inputIsbnToolbarEtIsbn.text().length == 0) {
                toastCError("请输入ISBN!")
                return@onClick
            }
            val intent = Intent(this, SearchBookActivity::class.java)
            intent.putExtra("search_key", binding.inputIsbnToolbarEtIsbn.text())
            startActivity(intent)
            // Closing here means that going back from the search screen skips this one.
            finish()
        }

        initBarcodeImage()
    }

    /**
     * The height is width * 480 / 1029, where width is the screen width minus px(32). For example,
     * a width of 1029 px gives a height of 480.
     */
    private fun initBarcodeImage() {
        val imgWidth = 480
        val imgHeight = 1029
        val screenWidth = screenInfo(this).first
        val scale = 1.0f
        val width = screenWidth - px(32)
        val height = (width * imgWidth*scale / imgHeight).toInt()
        binding.barcodeExplainIvBarcodeExample.newHeight(height)
    }


}
