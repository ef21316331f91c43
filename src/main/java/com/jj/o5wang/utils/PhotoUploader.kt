/*
 * Uploads local image files one at a time to OSS, reporting progress and then the final
 * path-to-result map through optional callbacks. Each path in uploadImgs maps to an empty string
 * while pending, the string returned by the upload on success, or "error" on failure. uploadPhotos
 * resets failed entries, sends only the pending ones in sequence, then checks the map. If every
 * entry succeeded it delivers the map; otherwise it hides loading and offers a retry dialog that
 * restarts the same cycle.
 */
package com.jj.o5wang.utils

import com.jj.common.utils.showRetryDialog
import com.jj.o5wang.base.BaseActivity
import net.pellazo.base.utils.AliOSSManager
import okhttp3.internal.toImmutableMap
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference

class PhotoUploader(private val activity: BaseActivity<*>, private val _imgs: List<String>) {

    private var imgs: MutableList<String> = mutableListOf()
    private var uploadImgs: MutableMap<String, String> = mutableMapOf()
    /**
     * If this returns null, the failure branch exits without a dialog and no callback fires.
     */
    private var activityRefs: WeakReference<BaseActivity<*>>? = WeakReference(activity)

    private var uploadingCallback: ((uploaded: Int, total: Int, pendingUploadCount: Int) -> Unit)? = null
    private var uploadedCallback: ((uploadedImgs: Map<String, String>) -> Unit)? = null

    /**
     * Every path starts pending, and duplicate paths collapse into one map entry.
     */
    init {
        imgs.addAll(_imgs)
        imgs.forEach {
            uploadImgs[it] = ""
        }
    }

    fun addUploadingCallback(callback: ((uploaded: Int, total: Int, pendingUploadCount: Int) -> Unit)? = null) {
        uploadingCallback = callback
    }

    fun addUploadedCallback(callback: ((uploadedImgs: Map<String, String>) -> Unit)? = null) {
        uploadedCallback = callback
    }

    /**
     * 重置待上传的图片信息
     */
    fun resetPendingUploadInfo() {
        imgs.clear()
        uploadImgs.clear()
    }

    fun uploadPhotos() {
        uploadHomeworkPhotos()
    }

    private fun uploadHomeworkPhotos(){
        //重置上传失败的图片
        imgs.forEach { path ->
            if (uploadImgs[path] == "error") {
                uploadImgs[path] = ""
            }
        }

        //检测是否可直接提交作业信息
        var canUpload = true
        uploadImgs.entries.forEach {
            if (it.value.isNullOrEmpty()) {
                canUpload = false
            }
        }
        if (canUpload) {
            uploadHomeworkInfoFinal()
        } else {
            uploadHomeworkPhotoSequentially()
        }
    }

    private fun uploadHomeworkPhotoSequentially() {
        // Entries that already hold an uploaded value are not sent again on retry.
        val pendingUpload = uploadImgs.filter {
            it.value.isNullOrEmpty()
        }

        uploadHomeworkPhoto(pendingUpload.keys.toList(), 0)
    }

    private fun uploadHomeworkPhoto(filePaths: List<String>, index: Int = 0) {
        // The chain ends when index reaches the list size, and only then is the overall status
        // checked.
        if (filePaths.size == index) {
            checkHomeworkPhotoUploadStatus()
            return
        }

        val filePath = filePaths[index]

        // Reports the 1-based position, the count pending in this pass and the total images;
        // retrying 2 failures out of 5 gives (1, 2, 5) then (2, 2, 5).
        uploadingCallback?.invoke(index + 1, filePaths.size, uploadImgs.size)

        // The next file starts only from this completion callback, which keeps the uploads
        // strictly sequential.
        uploadHomeworkPhoto(filePath) {
            uploadHomeworkPhoto(filePaths, index + 1)
        }
    }

    private fun uploadHomeworkPhoto(filePath: String, end: () -> Unit) {
        // An unreadable file is marked "error" and the chain continues with the next file.
        val bytes = try {
            File(filePath).readBytes()
        } catch (e: IOException) {
            uploadImgs[filePath] = "error"
            end()
            return
        }
        AliOSSManager.instance.upload(
            bytes,
            {
                uploadImgs[filePath] = it
                end()
            },
            {
                uploadImgs[filePath] = "error"
                end()
            }
        )
    }

    private fun checkHomeworkPhotoUploadStatus() {
        var completed = true
        var success = true
        for (entry in uploadImgs.entries) {
            if (entry.value.isNullOrEmpty()) {
                completed = false
            }
            if (entry.value == "error") {
                success = false
            }
        }
        if (completed) {
            if (success) {
                uploadHomeworkInfoFinal()
            } else {
                val activity =activityRefs?.get()?:return

                activity.hideCurrentLoading()

                // Cancelling does nothing further, so loading stays hidden and no callback fires;
                // confirming shows loading again and retries the failed files.
                showRetryDialog(activity, "上传失败", "部分图片上传失败，是否重试(若多次失败，请切换网络再试)?", {}, {
                    activity.showCurrentLoading()
                    uploadHomeworkPhotos()
                })
            }
        }
    }

    /**
     * Reached only when no entry is empty or "error", or when the map is empty.
     */
    private fun uploadHomeworkInfoFinal() {
        uploadedCallback?.invoke(uploadImgs.toImmutableMap())
    }
}
