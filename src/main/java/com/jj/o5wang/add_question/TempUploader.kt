/*
 * Holds one pending homework submission in a process-wide singleton: student, class and task
 * fields, the ordered local image paths, and a map from each path to its uploaded URL. That map
 * holds a blank value while an image is pending and "error" after a failed upload. The caller
 * fills these fields, calls init, then uploadHomeworkInfo. Pending images go to AliOSSManager one
 * at a time, and once none is blank the code either shows a retry dialog or posts the form to
 * submitHomeworkSelf. On success it stores the response, saves remaining times, assigns question
 * ids, sends OnHomeworkUploadedEvent2 and calls callback(true).
 */
package com.jj.o5wang.add_question

import android.graphics.PointF
import com.jj.common.help.RemainTimeHelper
import com.jj.common.utils.Coroutines
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.showRetryDialog
import com.jj.o5wang.add_question.widget.HomeworkCheckView
import com.jj.o5wang.add_question.widget.QuestionImageView2
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.bookinfo.helper.RemainTimeHelperV2
import com.jj.o5wang.ev.OnHomeworkUploadedEvent2
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import net.pellazo.base.utils.AliOSSManager
import net.pellazo.base.utils.msg
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.lang.ref.WeakReference

object TempUploader {
    /**
     * Set from the last successful submit and cleared by resetPendingUploadInfo; sTempHomeworks
     * gets the same value but is not cleared there.
     */
    var sHomeworks: Homeworks? = null
    var sTempHomeworks: Homeworks? = null
    /**
     * Receives the 1-based position in the current pass, the number of images in that pass and the
     * total number of images.
     */
    private var uploadingCallback: ((Int, Int, Int) -> Unit)? = null
    /**
     * Clears only the submission data; later, both callbacks, the activity reference and
     * sTempHomeworks keep their values.
     */
    fun resetPendingUploadInfo() {
        sHomeworks = null

        student_id = ""
        student_name = ""
        class_id = ""
        subject_id = ""
        task_type = ""
        imgs.clear()

        uploadImgs.clear()
        failedImages.clear()
        failedImageCrops.clear()
    }

    /**
     * 作业上传逻辑
     */
    var student_id: String = ""
    var student_name: String = ""
    var class_id: String = ""
    var subject_id: String = ""
    var task_type: String = ""
    /**
     * Order here sets the order of the submitted image array; a path that is not also a key of
     * uploadImgs is never uploaded and is skipped at submit.
     */
    var imgs: MutableList<String> = mutableListOf()
    /**
     * Keys are the files to upload; a value is blank while pending, a URL after success, or
     * "error" after a failure.
     */
    var uploadImgs: MutableMap<String, String> = mutableMapOf()
    /**
     * At submit only the presence of a key matters: it adds "nocrop": 1 for that image.
     */
    var failedImages: MutableMap<String, List<PointF>> = mutableMapOf()
    var failedImageCrops: MutableMap<String, List<PointF>> = mutableMapOf()
    /**
     * Sent as the "later" form field.
     */
    var later: Int = 1  //默认开启拍照即批
    private var callback: ((Boolean) -> Unit) = {}
    /**
     * Held weakly; if the activity is gone, no dialog appears and no final request is made, so
     * neither callback fires.
     */
    private var activityRefs: WeakReference<BaseActivity<*>>? = null
    /**
     * Must run before uploadHomeworkInfo, otherwise the final request is never sent.
     */
    fun init(act: BaseActivity<*>, callback: ((Boolean) -> Unit)) {
        activityRefs = WeakReference(act)
        this.callback = callback

    }

    fun addUploadingCallback(callback: ((Int, Int, Int) -> Unit)? = null) {
        this.uploadingCallback = callback
    }

    fun uploadHomeworkInfo() {
        uploadHomeworkPhotos()
    }

    private fun uploadHomeworkPhotos() {
        //处理失败的图片重置为待上传
        for (pic in imgs) {
            if (uploadImgs[pic] == "error") {
                uploadImgs[pic] = ""
            }
        }
        // On an empty map, all() is true, so the form is submitted with an empty image array.
        if (uploadImgs.all {//判断所有图片是否上传
                !it.value.isNullOrEmpty()
            }) {// 直接走最后一步上传作业信息
            uploadHomeworkInfoFinal()
        } else {//未完成的图片依次上传
            uploadHomeworkPhotoSequentially()
        }
    }

    private fun uploadHomeworkPhotoSequentially() {
        // Snapshots the blank entries; for {a:"url", b:"", c:""} the pass uploads [b, c].
        uploadHomeworkPhoto(uploadImgs.filter { it.value.isNullOrEmpty() }.keys.toList(), 0)
    }

    /**
     * Each upload's completion starts the next one, so only one request runs at a time. With 2 of
     * 5 images pending, progress reports (1,2,5) and then (2,2,5).
     */
    private fun uploadHomeworkPhoto(filePaths: List<String>, index: Int = 0) {
        if (filePaths.size == index) {
            checkHomeworkPhotoUploadStatus()
            return
        }
        uploadingCallback?.invoke(index + 1, filePaths.size, uploadImgs.size)
        uploadHomeworkPhoto(filePaths[index]) {
            uploadHomeworkPhoto(filePaths, index + 1)
        }
    }

    /**
     * Reads the whole file into memory. A failure stores "error" and still continues the chain, so
     * one failure does not stop the other uploads.
     */
    private fun uploadHomeworkPhoto(filePath: String, end: () -> Unit) {
        AliOSSManager.instance.upload(File(filePath).readBytes(), {
            uploadImgs[filePath] = it
            end()
        }, {
            uploadImgs[filePath] = "error"
            end()
        })
    }

    /**
     * After a pass every entry holds a URL or "error". If any failed, cancelling calls
     * callback(false), and retrying uploads only the failed images again.
     */
    private fun checkHomeworkPhotoUploadStatus() {
        if (uploadImgs.all { //判断所有图片是否上传
                !it.value.isNullOrEmpty()
            }) {
            if (uploadImgs.all { //判断所有图片是否都处理成功
                    it.value != "error"
                }) {// 直接走最后一步上传作业信息
                uploadHomeworkInfoFinal()
            } else {// 弹出提示框
                activityRefs?.get()?.run {
                    hideCurrentLoading()
                    showRetryDialog("作业图片处理失败", "作业图片处理失败，是否重试(若多次失败，请切换网络再试)?",
                        {
                            callback(false)
                        }, {
                            showCurrentLoading()
                            uploadHomeworkPhotos()
                        })
                }
            }
        }
    }

    private fun uploadHomeworkPhoto(filePath: String) {
        AliOSSManager.instance.upload(File(filePath).readBytes(), {
            onHomeworkPhotoUploaded(filePath, it)
        }, {
            onHomeworkPhotoUploaded(filePath, "error")
        })
    }

    /**
     * Records the result of a single upload and then runs the same check as
     * checkHomeworkPhotoUploadStatus.
     */
    private fun onHomeworkPhotoUploaded(file: String, url: String) {
        uploadImgs[file] = url
        if (uploadImgs.all { //判断所有图片是否上传
                !it.value.isNullOrEmpty()
            }) {
            if (uploadImgs.all { //判断所有图片是否都处理成功
                    it.value != "error"
                }) {// 直接走最后一步上传作业信息
                uploadHomeworkInfoFinal()
            } else {// 弹出提示框
                activityRefs?.get()?.run {
                    hideCurrentLoading()
                    showRetryDialog("作业图片处理失败", "作业图片处理失败，是否重试(若多次失败，请切换网络再试)?",
                        {
                            callback(false)
                        }, {
                            showCurrentLoading()
                            uploadHomeworkPhotos()
                        })
                }
            }
        }
    }

    /**
     * 提交作业
     */
    internal fun uploadHomeworkInfoFinal() {
        val map = mutableMapOf<String, String>()
        // Optional fields are sent only when non-empty.
        if (student_id.isNotEmpty()) map.put("student_id", student_id) // 学生id
        if (class_id.isNotEmpty()) map.put("class_id", class_id) // 作业所处班级id
        if (task_type.isNotEmpty()) map.put("task_type", task_type) // 作业所属任务类型id
        val arrays = JSONArray()
        // For imgs [a, b] with a in failedImages, this builds
        // [{"img":urlA,"nocrop":1},{"img":urlB}]; images with no URL are left out.
        imgs.forEach { origin ->
            val img = uploadImgs[origin]
            val points = failedImages[origin]
            val b = failedImages.containsKey(origin)
            val list = failedImageCrops[origin]
            if (!img.isNullOrEmpty()) {
                val obj = JSONObject()
                obj.put("img", img)
                if (b) {
                    obj.put("nocrop", 1)
                }
                arrays.put(obj)
            }
        }
        map.put("imgs", arrays.toString())
        map.put("later", later.toString())
        // 传值

        activityRefs?.get()?.run {
            Coroutines.async(this) {
                parse(HttpManager.instance.apiService().submitHomeworkSelf(map))
            }.onSuccess {
                sHomeworks = it
                sTempHomeworks = it
                // Falls back to 20 when the response is null or has no waitfor.
                var waitfor = sHomeworks?.waitfor ?: 20
                // Task type "3" skips saving remaining times and assigning question ids.
                if (task_type == "3") {
                    EventBusHelper.send(OnHomeworkUploadedEvent2(student_id))
                    //错题本 就不保存剩余时间
                    callback(true)
                    return@onSuccess
                }
                /*保存剩余修改时间*/
                if (task_type == "2") {
                    // Task type "2" also records the homework id for this class and student.
                    sHomeworks?.let {
                        RemainTimeHelperV2.saveTime(it.hid, waitfor)
                        RemainTimeHelperV2.addHid(class_id, student_id, it.hid)
                        RemainTimeHelperV2.addStudent(class_id, student_id)
                    }
                }
                sHomeworks?.imgs?.forEach {
                    RemainTimeHelper.saveTime(it.id, waitfor)
                    // The two question-id counters are shared and global. With the counter at 7,
                    // two rects with id "0" become "7" and "8", and the counter ends at 9.
                    it.rects.forEach {
                        //手动添加的框没有qid
                        if (it.id.isEmpty() || it.id == "0") {
                            it.id = QuestionImageView2.nextQuestionId.toString()
                            QuestionImageView2.nextQuestionId++
                        }
                    }
                    //支持手动添加题目拍照即批
                    it.rects2.forEach { item ->
                        if (item.id <= 0) {
                            item.id = HomeworkCheckView.nextQuestionId
                            HomeworkCheckView.nextQuestionId++
                        }
                    }
                }
                EventBusHelper.send(OnHomeworkUploadedEvent2(student_id))
                callback(true)
            }.onError {
                // A retry resends only the form; images that were already uploaded keep their
                // URLs.
                activityRefs?.get()?.let { activity ->
                    hideCurrentLoading()
                    activity.showRetryDialog("作业图片处理失败", "${it.msg()}，是否重试(若多次失败，请切换网络再试)?",
                        {
                            callback(false)
                        }, {
                            showCurrentLoading()
                            uploadHomeworkInfoFinal()
                        })
                }
            }.start()
        }
    }
}
