/*
 * Holds the shared state for one homework submission in a singleton and drives it from image
 * upload to form submission. init must run first to store a weak activity reference and the result
 * callback. uploadImgs maps each file path to its upload state: an empty value means pending, a
 * URL means uploaded and "error" means the upload failed. uploadHomeworkInfo uploads the pending
 * files one at a time. When every file has a value, it either submits a JSON list of the URLs or
 * shows a retry dialog. HomeworkInfoSubscriber then reports the server result through callback.
 */
package com.jj.o5wang.add_question

import android.graphics.PointF
import com.jj.common.utils.showRetryDialog
import com.jj.o5wang.base.BaseActivity
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.lang.ref.WeakReference
import net.pellazo.base.utils.AliOSSManager
import org.json.JSONArray
import org.json.JSONObject

object ZyjlTempUploader {
    /**
     * 任务类型
     */
    var task_type: String = ""
    /**
     * 图片数组
     */
    var imgs = mutableListOf<String>()
    /**
     * 图片上传结果
     */
    var uploadImgs = mutableMapOf<String, String>() // [file : imgUrl]
    /**
     * 处理失败的图片
     */
    var failedImages = mutableMapOf<String, List<PointF>>() // [file : bounds]
    /**
     * 图片裁切类型
     */
    var imageCropType = mutableMapOf<String, Boolean>()
    /**
     * 提交作业结果第三方裁切
     */
    var thirdImages = mutableSetOf<String>()

    /**
     * Weak so that the singleton does not keep a finished activity alive; each use must handle a
     * null get().
     */
    internal var activityRefs: WeakReference<BaseActivity<*>>? = null
    private var uploadingCallback: ((Int, Int, Int) -> Unit)? = null
    /**
     * A no-op until init sets it, so results that arrive before init are dropped.
     */
    internal var callback: (isSuccess: Boolean, hid: Long, waitfor: Int) -> Unit = { _, _, _ -> }

    fun init(act: BaseActivity<*>, callback: (isSuccess: Boolean, hid: Long, waitfor: Int) -> Unit) {
        this.activityRefs = WeakReference(act)
        this.callback = callback
    }

    fun addUploadingCallback(callback: ((Int, Int, Int) -> Unit)? = null) {
        uploadingCallback = callback
    }

    fun resetPendingUploadInfo() {
        task_type = ""
        imgs.clear()
        uploadImgs.clear()
        failedImages.clear()
        thirdImages.clear()
    }

    /**
     * 提交作业信息
     */
    fun uploadHomeworkInfo() {
        uploadHomeworkPhotos()
    }

    /**
     * 上传作业图片
     */
    private fun uploadHomeworkPhotos() {
        // 修复失败图片标记
        for (img in imgs) {
            // Turning failed files back into pending ones lets a retry upload only those files and
            // keep the URLs that already succeeded.
            if (uploadImgs[img] == "error") {
                uploadImgs[img] = ""
            }
        }
        // 检测当前状态，如果全都处理完成了，就直接提交
        if (uploadImgs.values.all { !it.isNullOrEmpty() }) {
            uploadHomeworkInfoFinal()
        } else {
            uploadHomeworkPhotoSequentially()
        }
    }

    /**
     * 从未处理的文件里开始按顺序去上传图片
     */
    private fun uploadHomeworkPhotoSequentially() {
        val pendingUploads = mutableMapOf<String, String>()
        // Only keys already present in uploadImgs are uploaded, so the caller must add each path
        // to uploadImgs, not just to imgs.
        for ((key, value) in uploadImgs) {
            if (value.isNullOrEmpty()) {
                pendingUploads[key] = value
            }
        }
        uploadHomeworkPhoto(pendingUploads.keys.toList())
    }

    /**
     * 按顺序递归的方式调用原子方法
     */
    private fun uploadHomeworkPhoto(filePaths: List<String>, index: Int = 0) {
        // The next upload starts only from the previous upload's completion, so the files are
        // uploaded strictly in sequence.
        if (filePaths.size == index) {
            // 全部上传结束后检测状态
            checkHomeworkPhotoUploadStatus()
        } else {
            val file = filePaths[index]
            // 通知上传进度
            uploadingCallback?.let { it(index + 1, filePaths.size, uploadImgs.size) }
            // 执行上传
            uploadHomeworkPhoto(file) {
                uploadHomeworkPhoto(filePaths, index + 1)
            }
        }
    }

    /**
     * 上传作业图片
     */
    private fun uploadHomeworkPhoto(filePath: String, end: () -> Unit) {
        // Reads the whole file into memory on the calling thread. Both outcomes call end, so one
        // failure does not stop the rest.
        AliOSSManager.instance.upload(File(filePath).readBytes(), {
            uploadImgs[filePath] = it
            end()
        }, {
            // 标记失败并继续下一张
            uploadImgs[filePath] = "error"
            end()
        })
    }

    /**
     * 检测是否结束上传
     */
    private fun checkHomeworkPhotoUploadStatus() {
        // 终点判断
        if (uploadImgs.values.all { !it.isNullOrEmpty() }) {
            // 有错误就重试
            if (uploadImgs.values.none { it == "error" }) {
                uploadHomeworkInfoFinal()
            } else {
                // If the activity is gone, nothing further happens and callback is not called.
                activityRefs?.get()?.let {
                    it.hideCurrentLoading()
                    it.showRetryDialog("作业图片处理失败",
                        "作业图片处理失败，是否重试(若多次失败，请切换网络再试)?", {
                            callback(false, -1, -1)
                        }) {
                        it.showCurrentLoading()
                        uploadHomeworkPhotos()
                    }
                }
            }
        }
    }

    /**
     * 记录图片上传结果并检测状态
     */
    private fun onHomeworkPhotoUploaded(file: String, url: String) {
        uploadImgs[file] = url
        checkHomeworkPhotoUploadStatus()
    }

    /**
     * 将已经上传好的图片组合成json然后提交
     */
    internal fun uploadHomeworkInfoFinal() {
        val json = mutableMapOf<String, String>()
        if (task_type.isNotEmpty()) json["task_type"] = task_type
        val imgJsonArr = JSONArray()
        for (img in imgs) {
            uploadImgs[img]?.let {
                // If an image is in both failedImages and thirdImages, the later put replaces 1
                // with 2.
                val nocrop  = failedImages.containsKey(img) // true=失败
                val nocrop2 = thirdImages.contains(img) // true=开放第三方裁切
                if (it.isNotEmpty()) {
                    val imgJson = JSONObject()
                    imgJson.put("img", it)
                    if (nocrop) {
                        imgJson.put("nocrop", 1)
                    }
                    if (nocrop2) {
                        imgJson.put("nocrop", 2)
                    }
                    imgJsonArr.put(imgJson)
                }
            }
        }
        // The image list is sent as a JSON string inside a flat string map.
        json["imgs"] = imgJsonArr.toString()

        // 直接提交数据到服务器
        activityRefs?.get()?.let {
            HttpManagerNew.getInstance().httpService.submitHomework(json)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(HomeworkInfoSubscriber(it))
        }
    }
}
