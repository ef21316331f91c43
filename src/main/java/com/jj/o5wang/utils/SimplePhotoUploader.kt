/*
 * Uploads a fixed list of local image files one at a time and reports the results through
 * callbacks. For each path, uploadImgs holds an empty string while pending, "error" after a failed
 * read or upload, or the value that a successful upload returns. uploadPhotos turns errors back
 * into pending and uploads only the pending entries, starting each one from the previous one's
 * completion. After the last one it either passes a read-only copy of the map to the uploaded
 * callback or, if any entry failed, hides loading and offers a retry that runs the same round
 * again.
 */
package com.jj.o5wang.utils

import com.jj.common.utils.showRetryDialog
import com.jj.o5wang.base.BaseFragment
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import net.pellazo.base.utils.AliOSSManager
import okhttp3.internal.toImmutableMap

/**
 * 简单的图片上传 不需要压缩 不需要检测
 */
class SimplePhotoUploader(private val fragment: BaseFragment<*>, private val _imgs: List<String>) {

    /**
     * Called before each upload with the 1-based position, the number pending in this round and
     * the total; e.g. retrying 2 failures out of 5 reports (1, 2, 5) then (2, 2, 5).
     */
    private var uploadingCallback:((Int, Int, Int) -> Unit)? = null
    var hideLoading:(()->Unit)? = null
    var showLoading:(()->Unit)? = null
    var showRetryDialog:(()->Unit)? = null
    private var uploadedCallback:((Map<String,String>) -> Unit)? = null

    private var imgs = mutableListOf<String>()//路径列表

    private var uploadImgs = mutableMapOf<String,String>()//上传的图片

    private var fragmentRefs = WeakReference(fragment)

    /**
     * Duplicate paths collapse into one map entry, so the map can be smaller than the list.
     */
    init {
        imgs.addAll(_imgs)
        for (path in imgs) {
            uploadImgs[path] = ""
        }
    }

    fun addUploadingCallback(callback:((Int, Int, Int) -> Unit)? = null) {
        uploadingCallback = callback
    }

    fun addUploadedCallback(callback:((Map<String,String>) -> Unit)? = null) {
        uploadedCallback = callback
    }

    /**
     * After this, uploadPhotos finds nothing pending and delivers an empty map at once.
     */
    fun resetPendingUploadInfo() {
        imgs.clear()
        uploadImgs.clear()
    }


    fun uploadPhotos() {
        uploadHomeworkPhotos()
    }

    private fun uploadHomeworkPhotos() {
        //将错误信息重置
        for (path in imgs) {
            if (uploadImgs[path] == "error")
                uploadImgs[path] = ""
        }
        var flag = true
        // An empty map, or one where every entry has a value, skips uploading and goes straight to
        // delivery.
        uploadImgs.forEach { (_, value) ->
            if (value == null || value.isEmpty()) flag = false
        }
        if (flag) {//已经全部成功了
            uploadHomeworkInfoFinal()
        } else {
            uploadHomeworkPhotoSequentially()
        }
    }


    private fun uploadHomeworkPhotoSequentially() {
        val filter =
        uploadImgs.filter { (_, value) -> (value == null || value.isEmpty()) }
        // The pending keys are copied into a list first, so writes to the map during the round do
        // not change which files it covers.
        uploadHomeworkPhoto(filter.keys.toList(), 0)
    }

    private fun uploadHomeworkPhoto(filePaths: List<String>, index: Int = 0) {
        // index reaches size after the last file completes, and also at once when the list is
        // empty.
        if (filePaths.size == index) {//最后一层
            checkHomeworkPhotoUploadStatus()
            return
        }

        val filePath = filePaths[index]
        uploadingCallback?.invoke(
            index + 1,
            filePaths.size,
            uploadImgs.size
        )
        // The next file starts only from this file's completion callback, so uploads never
        // overlap.
        uploadHomeworkPhoto(filePath) {
            uploadHomeworkPhoto(filePaths, index + 1)
        }
    }

    private fun uploadHomeworkPhoto(filePath: String, end: () -> Unit) {
        val file = File(filePath)
        // The whole file is read into memory; a read failure marks the file "error".
        val data = try {
            file.readBytes()
        } catch (e: IOException) {
            uploadImgs[filePath] = "error"
            end.invoke()
            return
        }
        AliOSSManager.getInstance().upload(data, {
            uploadImgs[filePath] = it
            end.invoke()
        }, {
            uploadImgs[filePath] = "error"
            end.invoke()
        })
    }

    private fun checkHomeworkPhotoUploadStatus() {
        var flag1 = true//全部上传完成
        var flag2 = true//无错误
        uploadImgs.forEach { (_, value) ->
            if (value == null || value.isEmpty()) flag1 = false
            if (value == "error") flag2 = false
        }
        if (flag1) {//全部上传完成
            if (flag2) {
                uploadHomeworkInfoFinal()
            } else {
                // If the fragment has been collected, nothing is reported and loading is left as
                // it is.
                fragmentRefs.get()?.let { fragment ->
                    hideLoading?.invoke()
                    fragment.activity?.showRetryDialog("上传失败",
                        "部分图片上传失败，是否重试(若多次失败，请切换网络再试)?",
                        {
                        },
                        {
                            showLoading?.invoke()
                            // The retry re-enters uploadHomeworkPhotos, which turns "error" back
                            // into pending, so only the failed files are sent again.
                            uploadHomeworkPhotos()
                        })
                }
            }
        }
    }

    private fun uploadHomeworkInfoFinal() {
        uploadedCallback?.invoke(uploadImgs.toImmutableMap())
    }

}
