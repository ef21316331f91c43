/*
 * Runs a camera barcode scan that decodes only a centered part of each frame and hands the decoded
 * text back to the calling screen. It returns it as a string list under "SCAN_RESULT2" with
 * RESULT_OK, then closes. initUI hides the status bar, styles the viewfinder and wires the
 * buttons. Input by ISBN, search by name and skip each open another screen and close this one,
 * while back only closes and the notice icon opens a screen on top. Frame analysis is switched off
 * on the first result, so one scan produces one result.
 */
package net.pellazo.camera

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.zxing.Result
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.jj.common.utils.Logger
import com.jj.common.utils.marginTop
import com.jj.common.utils.onClick
import com.jj.common.utils.screenInfo
import com.jj.o5wang.classroom.ui.AboutBarcodeActivity
import com.jj.o5wang.classroom.ui.InputISBNActivity
import com.jj.o5wang.classroom.ui.SearchBookActivity
import com.jj.o5wang.needbook.ui.UploadBookCoverAndCIPActivity
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.analyze.Analyzer
import com.king.zxing.BarcodeCameraScanActivity
import com.king.zxing.DecodeConfig
import com.king.zxing.analyze.MultiFormatAnalyzer
import com.fenledex.jj.R
import net.pellazo.base.utils.isVisible

class ZxingBarcodeScanningActivity : BarcodeCameraScanActivity() {

    override fun createAnalyzer(): Analyzer<Result> {
        val decodeConfig = DecodeConfig()
        // Full-frame scanning is off, so only a centered area sized by ratio 0.8 with zero
        // vertical and horizontal offset is decoded.
        decodeConfig.setFullAreaScan(false)
            .setAreaRectRatio(0.8f)
            .setAreaRectVerticalOffset(0)
            .setAreaRectHorizontalOffset(0)
        return MultiFormatAnalyzer(decodeConfig)
    }

    override fun initUI() {
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
            .navigationBarColor(R.color.pure_white)
            .init()
        super.initUI()
        findViewById<View>(R.id.iv_back).onClick {
            finish()
        }
        findViewById<ImageView>(R.id.iv_flash).onClick {
            onClickFlashlight()
        }
        Logger.d("ivFlashlight.isVisible?" + ivFlashlight?.isVisible())
        viewfinderView?.apply {
            setFrameColor(Color.WHITE)
            setLaserColor(Color.parseColor("#FF0396FF"))
            setFrameCornerColor(Color.WHITE)
            setMaskColor(Color.parseColor("#33000000"))
        }
        val msgBox = findViewById<View>(R.id.zxing_barcode_scanning_v_notice)
        findViewById<View>(R.id.zxing_barcode_scanning_iv_notice).onClick {
            startActivity(Intent(this, AboutBarcodeActivity::class.java))
        }
        // The second value of screenInfo is used as the screen height, and the notice box is
        // pushed down by 20% of it. For example, 2000 px gives a 400 px top margin; the margin is
        // left as is when the height is not positive.
        val screenH = screenInfo(this).second.toInt()
        if (screenH > 0) {
            msgBox.marginTop((screenH * 0.2f).toInt())
        }

        // These targets replace the scanner: finish() runs right after starting them, so going
        // back from them does not return to the camera.
        findViewById<View>(R.id.zxing_barcode_scanning_tv_input_isbn).onClick {
            startActivity(Intent(this, InputISBNActivity::class.java))
            finish()
        }
        findViewById<View>(R.id.zxing_barcode_scanning_tv_search_by_name).onClick {
            startActivity(Intent(this, SearchBookActivity::class.java))
            finish()
        }

        findViewById<TextView>(R.id.iv_skip).setOnClickListener {
            startActivity(Intent(this, UploadBookCoverAndCIPActivity::class.java))
            finish()
        }
    }

    override fun onScanResultCallback(result: AnalyzeResult<Result>) {
        // Analysis is stopped before handling so later frames cannot fire this callback again
        // while the activity is finishing.
        cameraScan.setAnalyzeImage(false)
        // A null decoded text becomes an empty string, so the caller always receives exactly one
        // element from this path.
        val resultValue = result.result.text ?: ""
        val resultList = mutableListOf(resultValue)
        handResult(resultList)
    }

    private fun handResult(results: MutableList<String>) {
        val intent = Intent()
        // True only when there are at least two entries and some later entry equals the first.
        // With the single-element list from onScanResultCallback it is false, so the whole list is
        // sent.
        val second = results.size >= 2 && (1 until results.size).any {  results[0] == results[it] }
        if (second) {
            // When the first value repeats, only that one value is returned instead of the full
            // list.
            intent.putStringArrayListExtra("SCAN_RESULT2", arrayListOf(results[0]))
        } else {
            intent.putStringArrayListExtra("SCAN_RESULT2", ArrayList(results))
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun getFlashlightId() = -1

    override fun getLayoutId() = R.layout.activity_o5wang_zxing_barcode_scanning

}
