/*
 * Lets a user take a photo, shows it, and shows an enhanced copy made by ImageEnhanceManager. On
 * init, a path saved in MMKV under "test_photo_path" is reloaded, and a new photo arrives through
 * onActivityResult with request code 10087. loadOriginPhoto shows the photo, stores its path and
 * calls processPhoto. processPhoto runs the enhancement on the IO dispatcher, writes the base64
 * result to a timestamped JPEG, then switches to the main thread to set processedPhotoPath and
 * show it. originPhotoPath must be set before loadOriginPhoto runs.
 */
package com.taltetia.zyjl.kotlin

import android.Manifest
import android.content.Intent
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.jj.common.utils.FileManager
import com.jj.common.utils.Logger
import com.jj.common.utils.toastCError
import com.jj.kt.utils.loadString
import com.jj.kt.utils.saveString
import com.fenledex.jj.databinding.ActivityPhotoScanTestBinding
import com.taltetia.kt.utils.ConfigHelper
import com.taltetia.kt.utils.ImageEnhanceManager
import com.taltetia.kt.utils.ViewUtils.onClick
import com.taltetia.kt.utils.base64ToImageFile
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.pellazo.base.utils.PermissionManager
import net.pellazo.camera.ext.TakePhotoActivity

class PhotoScanTestActivity : KotlinBaseActivity<ActivityPhotoScanTestBinding>() {
    override fun viewBinding(inflater: LayoutInflater): ActivityPhotoScanTestBinding {
        return ActivityPhotoScanTestBinding.inflate(inflater)
    }

    override fun init() {
        binding.photoScanTestBtnTakePhoto.onClick {
            takePhoto()
        }
        // A missing MMKV instance or a missing key both give an empty path, which skips loading.
        originPhotoPath = ConfigHelper.mmkv()?.loadString("test_photo_path") ?: ""
        if (originPhotoPath.length > 0) {
            loadOriginPhoto()
        }
    }

    private fun takePhoto() {
        PermissionManager.requestPermissionWithNotice(this,
            "拍摄照片作为本次签到的补充凭证（可选），不拍照也可正常完成签到打卡，需要开启<font color = '#FF0000'>相机权限</font>。",
            arrayOf(Manifest.permission.CAMERA),
            {
                // This request code must match the check in onActivityResult, or the photo result
                // is dropped.
                startActivityForResult(Intent(this, TakePhotoActivity::class.java), 10087);
            },
            {
                toastCError("拍照需要授予相机权限!")
            })
    }

    /**
     * Empty means no photo yet, and loadOriginPhoto and processPhoto both read this field, so it
     * is assigned before they are called.
     */
    private var originPhotoPath: String = ""
    /**
     * Assigned on the main thread only after the enhanced image has been written to disk.
     */
    private var processedPhotoPath: String = ""
    private fun loadOriginPhoto() {
        if (originPhotoPath.length == 0) {
            return
        }
        Glide.with(this@PhotoScanTestActivity)
            .load(originPhotoPath)
            .into(binding.photoScanTestIvSource)

        //保存到缓存
        ConfigHelper.mmkv()?.saveString("test_photo_path",originPhotoPath)
        // Every load reruns the enhancement, so reopening the screen writes another output file.
        processPhoto()
    }

    fun loadProcessedPhoto() {
        if (processedPhotoPath.length == 0) {
            return
        }
        Glide.with(this@PhotoScanTestActivity)
            .load(processedPhotoPath)
            .into(binding.photoScanTestIvDest)
    }
    private fun processPhoto() {
        // Enhancement starts only if preInit reports success through its callback; otherwise an
        // error toast is shown.
        ImageEnhanceManager.preInit(this@PhotoScanTestActivity) { status ->
            if (status) {
                lifecycleScope.launch(Dispatchers.IO) {
                    val result = ImageEnhanceManager.enhanceImage(File(originPhotoPath))
                    if (result.isSuccess) {
                        val base64 = result.getOrThrow()
                        // The file name is "photoScan@" followed by the current time in
                        // milliseconds, so each run writes a separate file in the photo_scan
                        // directory.
                        val file = File(
                            FileManager.externalFileDir("photo_scan"),
                            "photoScan@" + System.currentTimeMillis() + ".jpg"
                        )
                        //保存结果图片到本地磁盘
                        val status = base64ToImageFile(
                            base64, file
                        )
                        // Only a successful write updates the destination view.
                        if (status) {
                            // The path field and the image view are updated on the main thread,
                            // not on the IO dispatcher.
                            withContext(Dispatchers.Main) {
                                processedPhotoPath = file.absolutePath
                                loadProcessedPhoto()
                            }
                        }
                    }
                    // An enhancement failure is only logged, and the source image stays on screen.
                    result.onFailure { error ->
                        Logger.d("图片处理失败:" + error.message)
                    }
                }
            } else {
                toastCError("数据获取失败")
            }

        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results that are not OK go to super, while OK results with other request codes are
        // consumed here without action.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10087) {
                // A null intent or a missing extra gives an empty path, which leaves the current
                // photo unchanged.
                val path = data?.getStringExtra("IMAGE_FILE") ?: ""
                if (path.length > 0) {
                    originPhotoPath = path
                    loadOriginPhoto()
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }

    }
}
