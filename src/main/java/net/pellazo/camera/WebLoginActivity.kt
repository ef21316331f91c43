/*
 * Scans QR codes either from the camera, limited to the framed area, or from one image picked from
 * the album. A "login:" code sends its key to webLogin and closes the screen whether the call
 * succeeds or fails. A "cp:" code opens AddOrganizationActivity and closes this screen. Any other
 * result resumes scanning. The album path first pauses camera analysis, then asks for permission,
 * compresses the picked image on a background task, decodes it on an IO coroutine and returns to
 * the main thread. Every outcome that does not finish the activity turns analysis back on.
 */
package net.pellazo.camera

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.LinearLayout

import com.google.zxing.Result
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.draravik.kirino.Kirino
import com.jj.common.utils.Coroutines
import com.jj.common.utils.Logger
import com.jj.common.utils.onClick
import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess
import com.jj.o5wang.classroom.ui.AddOrganizationActivity
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.analyze.Analyzer
import com.king.zxing.BarcodeCameraScanActivity
import com.king.zxing.DecodeConfig
import com.king.zxing.analyze.MultiFormatAnalyzer
import com.fenledex.jj.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.pellazo.compat.compressSync
import net.braberia.photo.PhotoPickerManager
import net.pellazo.base.utils.PermissionManager
import net.pellazo.base.utils.isVisible
import net.pellazo.base.utils.msg
import com.fenledex.jj.util.HandlerUtils
import com.fenledex.jj.util.TaskManager

/**
 * Coroutines launched here belong to MainScope, so they run on the main thread unless a dispatcher
 * is given, and onDestroy cancels all of them.
 */
class WebLoginActivity : BarcodeCameraScanActivity(), CoroutineScope by MainScope() {

  private var photoPickerManager: PhotoPickerManager? = null
  private var isTest: Boolean = false

  override fun createAnalyzer(): Analyzer<Result> {
    // Only the frame area is decoded, sized at 80% of the ratio base with no horizontal or
    // vertical offset.
    val decodeConfig = DecodeConfig()
    decodeConfig
      .setFullAreaScan(false)// ✅ 关键：只识别框内
      .setAreaRectRatio(0.8f) //设置识别区域比例
      .setAreaRectHorizontalOffset(0) //设置识别区域水平方向偏移量
      .setAreaRectVerticalOffset(0) //设置识别区域垂直方向偏移量
    return MultiFormatAnalyzer(decodeConfig)
  }

  override fun initUI() {
    photoPickerManager = PhotoPickerManager(this)
    isTest = intent.getBooleanExtra("is_test_org", false)
    organizationName = intent.getStringExtra("organizationName") ?: ""
    ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
      .navigationBarColor(R.color.pure_white).init()
    super.initUI()
    findViewById<View>(R.id.iv_back).onClick { finish() }
    // The flash button is wired here by hand, while getFlashlightId returns -1.
    findViewById<View>(R.id.iv_flash).onClick {
      onClickFlashlight()
    }
    val visible = ivFlashlight?.isVisible()
    Logger.d("ivFlashlight.isVisible?$visible")
    viewfinderView?.setFrameColor(Color.WHITE)
    viewfinderView?.setLaserColor(Color.parseColor("#FF0396FF"))
    viewfinderView?.setFrameCornerColor(Color.WHITE)
    viewfinderView?.setMaskColor(Color.parseColor("#33000000"))

    findViewById<LinearLayout>(R.id.qr_web_login_v_open_album).onClick {
      // ✅ 暂停相机扫码
      cameraScan.setAnalyzeImage(false)
      openAlbum()
    }
  }

  private fun openAlbum(max: Int = 1) {
    Logger.d("openAlbum")
    PermissionManager.requestPermissionForAlbumWithNotice(
      this
    ) {
      openAlbumReal(max)
    }
  }

  fun openAlbumGlobal(
    maxCount: Int,
    listener: PhotoPickerManager.OnPhotoPickedListener?
  ) {
    // A null listener throws here because of the non-null assertion.
    photoPickerManager?.openAlbum(maxCount, listener!!)
  }

  fun openAlbumGlobal(listener: PhotoPickerManager.OnPhotoPickedListener?) {
    this.openAlbumGlobal(1, listener)
  }

  fun openAlbumWithCompress(
    max: Int, success: (MutableList<String>) -> Unit, error: (msg: String) -> Unit
  ) {
    this.openAlbumGlobal(max, object : PhotoPickerManager.OnPhotoPickedListener {
      override fun onResult(urls: List<Uri>) {
        // An empty pick still calls success, with an empty list. openAlbumReal then passes null,
        // so scanning resumes.
        if (urls.isEmpty()) {
          success.invoke(arrayListOf())
          return
        }

        // Compression runs off the main thread. Images that compress to null are dropped, so the
        // result can hold fewer paths than urls. The list is posted back to the main thread before
        // success is called.
        TaskManager.getInstance().addTask {
          val result = mutableListOf<String>()
          for (i in urls) {
            val compressSync = i.compressSync()
            if (compressSync != null) {
              result.add(compressSync.absolutePath)
            }
          }
          HandlerUtils.getInstance().post { success.invoke(result) }
        }
      }
    })
  }

  private fun openAlbumReal(max: Int = 1) {
    Logger.d("openAlbumReal")
    // Only the first compressed path is used. The error callback does nothing.
    this.openAlbumWithCompress(max, { paths ->
      onPhotoSelected(paths.firstOrNull())
    }, {

    })
  }

  private fun onPhotoSelected(photo: String?) {
    if (photo.isNullOrEmpty()) {
      cameraScan.setAnalyzeImage(true)
      return
    }

    //1️⃣ 用 Kirino 同步解码图片，拿到 Bitmap
    launch(Dispatchers.IO) {
      // A load failure, or a result that is not a Bitmap, becomes null through runCatching.
      val bitmap = kotlin.runCatching {
        Kirino.with(this@WebLoginActivity).asBitmap().load(photo).build().startSync() as Bitmap
      }.getOrNull()

      if (bitmap == null) {
        withContext(Dispatchers.Main) {
          toastCError("图片读取失败!请重试")
          cameraScan.setAnalyzeImage(true)
        }
        return@launch
      }

      // A decode exception becomes null. A null result and an empty string both lead to the "no
      // content" toast and resume scanning.
      val zxingResult = kotlin.runCatching { QRCodeDecoder.decodeSync(bitmap) }.getOrNull()
      withContext(Dispatchers.Main) {
        if (zxingResult.isNullOrEmpty()) {
          toastCError("未识别到内容")
          cameraScan.setAnalyzeImage(true)
        } else {
          onQrFound(zxingResult)
        }
      }
    }
  }

  private fun onQrFound(zxingResult: String) {
    if (zxingResult.startsWith("cp:")) {
      // The whole string, including the "cp:" prefix, is passed as organizationCode.
      startActivity(Intent(this, AddOrganizationActivity::class.java).putExtra("organizationCode", zxingResult))
      finish()
      return
    }
    cameraScan.setAnalyzeImage(true)
  }

  override fun getFlashlightId(): Int {
    return -1
  }

  override fun getLayoutId(): Int {
    return R.layout.activity_o5wang_zxing_qr_web_login
  }

  override fun onScanResultCallback(result: AnalyzeResult<Result>) {
    val zxingResult = result.result.text.orEmpty()
    Logger.d("zxingResult:$zxingResult")
    if (zxingResult.isEmpty()) {
      cameraScan.setAnalyzeImage(true)
      return
    }
    // replace removes every "login:" in the text, not just the prefix. For example, "login:abc"
    // gives the key "abc". Analysis stays paused because both callbacks finish the activity.
    if (zxingResult.startsWith("login:")) {
      cameraScan.setAnalyzeImage(false)
      val key = zxingResult.replace("login:", "")
      Coroutines.async(this) {
        return@async HttpManager.instance.apiService().webLogin(key).parse()
      }.onSuccess {
        toastCSuccess("登录成功")
        finish()
      }.onError {
        toastCError("登录失败:${it.msg()}")
        finish()

      }.start()
    } else {
      onQrFound(zxingResult)
    }
  }

  private var organizationName = ""
  override fun onDestroy() {
    // Pending coroutines are cancelled before the base teardown runs. The photo picker is
    // destroyed after it.
    cancel()
    super.onDestroy()
    photoPickerManager?.destroy()
  }
}
