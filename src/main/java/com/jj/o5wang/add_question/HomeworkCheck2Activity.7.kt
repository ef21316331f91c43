package com.jj.o5wang.add_question

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.jj.common.utils.Coroutines
import com.jj.common.utils.Logger
import com.jj.common.utils.json
import com.jj.common.utils.showGlobalNetworkErrorToast
import com.jj.common.utils.showRetryDialog
import com.jj.common.utils.toastCError
import com.jj.o5wang.add_question.widget.HomeworkCheckView
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.http.Config
import com.jj.o5wang.http.StudentDetailInfo
import com.jj.o5wang.utils.ViewHeightSynchronizer
import com.jj.o5wang.utils.shareWxMiniProgram
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangHomeworkCheck2Binding
import java.io.ByteArrayOutputStream
import java.io.File
import net.pellazo.base.utils.AliOSSManager
import net.pellazo.base.utils.gone
import net.pellazo.base.utils.invisible
import net.pellazo.base.utils.visible

class HomeworkCheck2Activity : BaseActivity<ActivityO5wangHomeworkCheck2Binding>() {

    companion object {
        private var sHomeworks: Homeworks? = null
        private var student_name: String = ""
        private var imgs: List<String> = emptyList()

        // Local homework photo path -> uploaded url ("" while pending, "error" on failure)
        private var uploadImgs: MutableMap<String, String> = mutableMapOf()
    }

    private val homeworks = mutableListOf<Homework>()

    private var homeworkCheckFinishDialog: HomeworkCheckFinishDialog? = null

    private var homeworkPagerAdapter: QuestionAdapter? = null

    private val viewHeightSynchronizer = ViewHeightSynchronizer()

    private var mHandler: Handler? = null

    private val snapPhotos: MutableMap<Long, String> = mutableMapOf()
    private val failedSnapPhotos: MutableMap<Long, Boolean> = mutableMapOf()

    // Homework id -> uploaded snap url ("" while pending, "skip" or "ERROR" otherwise)
    private val uploadedSnapPhotos: MutableMap<Long, String> = mutableMapOf()
    private var currentProcessSnapPosition = 0
    private var pigaiInfoSaved = false
    private var pigaiFunctionEnabled = false

    private val jsHandler = Handler(Looper.getMainLooper())

    private var studentDetailInfo: StudentDetailInfo? = null

    private fun uploadHomeworkPhotos() {
        imgs.forEach {
            // Only failures for the current imgs are reset to "" so they are retried. Entries that
            // already hold a url are kept and not uploaded again.
            if (uploadImgs[it] == "error") {
                uploadImgs[it] = ""
            }
        }
        // Any non-empty value counts as done here, so the final step runs only when nothing is
        // pending.
        var allUploaded = true
        uploadImgs.forEach { (_, value) ->
            if (value.isNullOrEmpty()) {
                allUploaded = false
            }
        }
        if (allUploaded) {
            uploadHomeworkInfoFinal()
        } else {
            uploadImgs.forEach { (key, value) ->
                if (value.isNullOrEmpty()) {
                    uploadHomeworkPhoto(key)
                }
            }
        }
    }

    private fun uploadHomeworkPhoto(filePath: String) {
        AliOSSManager.getInstance().upload(File(filePath).readBytes(), {
            onHomeworkPhotoUploaded(filePath, it)
        }, {
            onHomeworkPhotoUploaded(filePath, "error")
        })
    }

    /**
     * Waits until no entry is "". A single "error" then sends the whole set to the retry dialog
     * instead of the final upload.
     */
    private fun onHomeworkPhotoUploaded(file: String, url: String) {
        uploadImgs[file] = url
        var allFinished = true
        var allSucceeded = true
        uploadImgs.forEach { (_, value) ->
            if (value.isNullOrEmpty()) {
                allFinished = false
            }
            if (value == "error") {
                allSucceeded = false
            }
        }
        if (allFinished) {
            if (allSucceeded) {
                uploadHomeworkInfoFinal()
            } else {
                binding.homeworkCheVScanningAnimationLav.cancelAnimation()
                showRetryDialog(
                        "作业图片处理失败",
                        "作业图片处理失败，是否重试(若多次失败，请切换网络再试)?",
                        {
                            binding.homeworkCheVScanningAnimationLav.cancelAnimation()
                            finish()
                        }, {
                            binding.homeworkCheVScanningAnimationLav.playAnimation()
                            // Restarting from uploadHomeworkPhotos turns the "error" entries back
                            // into "" so they are uploaded again.
                            uploadHomeworkPhotos()
                        })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewHeightSynchronizer.cancelSynchronization()
        // Companion fields outlive the activity, so they are cleared here to keep the next launch
        // from seeing stale homework.
        sHomeworks = null
        resetPendingUploadInfo()
        HomeworkCheckView.reset()
        RemainTimerV2.clearCache()
        // Drops posted callbacks so none run after destroy.
        jsHandler.removeCallbacksAndMessages(null)
    }

    private fun Homework.needUpload(): Boolean {
        // Only boxes that are not deleted (del_status <= 0) and have a positive status count.
        return rects2.any { it.del_status <= 0 && it.status > 0 }
    }

    private fun processSnapPhotos() {
        Logger.d("processSnapPhotos:${checkForHomeworkCheckChanged()}")
        // Snaps are re-uploaded only when the checks changed or were never saved. Otherwise the
        // page switches to the finished state without any upload.
        if (checkForHomeworkCheckChanged() || !pigaiInfoSaved) {
            uploadHomeworkSnaps()
        } else {
            binding.homeworkCheckVDefault.gone()
            binding.homeworkCheck2VFinished.visible()
            binding.homeworkCheck2VFinished2.invisible()
            pigaiFunctionEnabled = false
            HomeworkCheckView.setPigaiFinished(true)
            homeworkPagerAdapter?.pigaiMode()
            homeworkPagerAdapter?.startCheckSilentlySpecial()
            onPigaiFunctionStateChanged()
        }
    }

    private fun ifAllHomeworkSnapUploaded(): Boolean {
        // "skip" and "ERROR" count as finished. An empty map gives true.
        return uploadedSnapPhotos.all { it.value.isNotEmpty() }
    }

    private fun uploadHomeworkSnaps() {
        val needReupload = mutableListOf<Long>()
        Logger.d("uploadHomeworkSnaps,uploadedSnapPhotos=${uploadedSnapPhotos.json()}")
        // Both never-attempted ("") and failed ("ERROR") snaps are retried.
        uploadedSnapPhotos.filter { it.value.isEmpty() || it.value == "ERROR" }
                .forEach { needReupload.add(it.key) }
        uploadedSnapPhotos.forEach { t, u ->
            Logger.d("uploadHomeworkSnaps,[$t]->$u")
        }
        Logger.d("需要上传的作业ids为:${needReupload.joinToString()}")
        // With nothing left to upload, this goes straight to saving.
        if (needReupload.isEmpty()) {
            allHomeworkSnapUploaded()
        } else {
            showLoading("图片上传中")
            uploadHomeworkSnap(needReupload, 0)
        }
    }

    // Uploads the snaps one after another, starting at the given index
    private fun uploadHomeworkSnap(homeworkIds: MutableList<Long>, index: Int) {
        val homeworkId = homeworkIds[index]
        val needUpload = homeworks.find {
            it.id == homeworkId
        }?.let {
            it.needUploadSnap()
        } ?: false
        // A homework id that is not in homeworks counts as needing no upload and is marked "skip".
        if (!needUpload) {
            uploadedSnapPhotos[homeworkId] = "skip"
            if (ifAllHomeworkSnapUploaded()) {
                allHomeworkSnapUploaded()
            } else {
                uploadHomeworkSnap(homeworkIds, index + 1)
            }
        } else {
            // Every homework that needs a snap upload must have a local path in snapPhotos, or
            // this throws.
            val snap = snapPhotos[homeworkId]!!
            AliOSSManager.getInstance().upload(File(snap).readBytes(), {
                uploadedSnapPhotos[homeworkId] = it
                if (ifAllHomeworkSnapUploaded()) {
                    allHomeworkSnapUploaded()
                } else {
                    uploadHomeworkSnap(homeworkIds, index + 1)
                }
            }, {
                uploadedSnapPhotos[homeworkId] = "ERROR"
                if (ifAllHomeworkSnapUploaded()) {
                    allHomeworkSnapUploaded()
                } else {
                    uploadHomeworkSnap(homeworkIds, index + 1)
                }
            })
        }
    }

    private fun allHomeworkSnapUploaded() {
        // "skip" counts as success. Only pending or "ERROR" entries block savePigaiInfos.
        if (uploadedSnapPhotos.any { it.value.isEmpty() || it.value == "ERROR" }) {
            toastCError("提交失败:上传失败!")
            hideLoading()
        } else {
            savePigaiInfos()
        }
    }

    fun HomeworkCheckView.snapView3(finished: (Bitmap?) -> Unit) {
        // Posting defers the capture until after pending layout and drawing.
        post {
            try {
                // The old cache is dropped first so the capture shows the current state.
                destroyDrawingCache()
                isDrawingCacheEnabled = true
                // The copy stays usable after the view's drawing cache is disabled.
                finished(drawingCache?.copy(Bitmap.Config.ARGB_8888, true))
                isDrawingCacheEnabled = false
            } catch (e: Throwable) {
                Logger.d("HomeworkCheckView.snapView3 error:${e.message}")
                // Any failure, including running out of memory, reports null so the caller can
                // continue.
                finished(null)
            }
        }
    }

    private fun inviteParent() {
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.o5wang_img_share_mini_program)
        val stream = ByteArrayOutputStream()
        // The bitmap is recycled right after compression because only the JPEG bytes (quality 90)
        // are shared.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
        bitmap.recycle()
        // Callers must have loaded studentDetailInfo before this.
        shareWxMiniProgram("老师邀请您关注“$student_name”", studentDetailInfo!!.code, stream.toByteArray())
    }

    private fun fetchStudentInfoBeforeInvitingParent() {
        // Only the first invite, after the fetch, closes the dialog and finishes 2 seconds later.
        // With cached info it only shares.
        if (studentDetailInfo == null) {
            showLoading("数据处理中")
            fetchStudentDetailInfo({
                hideLoading()
                inviteParent()
                homeworkCheckFinishDialog?.dismissAllowingStateLoss()
                mHandler?.postDelayed({ finish() }, 2000L)
            }, {
                hideLoading()
                showGlobalNetworkErrorToast()
            })
        } else {
            inviteParent()
        }
    }

    private fun fetchStudentDetailInfo(success: () -> Unit, error: (String) -> Unit) {
        Coroutines.async(this) {
            Config.studentDetailInfo()
        }.onSuccess { info ->
            studentDetailInfo = info
            success()
        }.onError {
            error(it)
        }.start()
    }

    // The hidden snap view copies boxes and doodles of the current page once its image is loaded
    private fun preinitHomeworkCheckViewSnap() {
        val photoView = binding.homeworkCheckIvSnap
        photoView.inSnaping2(true)
        photoView.setZoomEnabled(false)
        photoView.setOnImageEventListener(object : SubsamplingScaleImageView.DefaultOnImageEventListener() {
            override fun onImageLoaded() {
                super.onImageLoaded()
                // Copies the annotations of the page being snapped so the hidden view draws the
                // same boxes and doodles.
                val pv = homeworkPagerAdapter?.targetViewHolder(currentProcessSnapPosition)?.pv
                val boxes = pv?.allBoxes()?.map {
                    HomeworkCheckView.AnnotationBox(
                            it.id, it.imgId, it.relativeRect, it.actualRect, it.status,
                            it.status_origin, it.del_status, it.rect_change_status
                    )
                }
                val doodles = pv?.allDoodles()?.map {
                    HomeworkCheckView.DoodlePath(it.relativePoints, it.valid)
                }
                Logger.d("allDoodles:[start]")
                var doodleSizeCount = 0
                doodles?.forEach {
                    Logger.d("doodleSize:${it.relativePoints.size}")
                    doodleSizeCount += it.relativePoints.size
                }
                Logger.d("doodleSizeCount:$doodleSizeCount")
                Logger.d("allDoodles:[end]")
                // A missing page holder gives empty lists, so an image without annotations is
                // still snapped.
                photoView.addBoxes(boxes ?: emptyList())
                photoView.setDoodles(doodles ?: emptyList())
                photoView.setShowAllContent(true)
                realSnapHomeworkCheckView()
            }

            override fun onImageLoadError(e: Exception) {
                super.onImageLoadError(e)
                // A load error marks the homework as failed but still calls snapFinished so the
                // sequence goes on.
                homeworks.getOrNull(currentProcessSnapPosition)?.let {
                    failedSnapPhotos[it.id] = true
                }
                snapFinished(currentProcessSnapPosition)
            }
        })
    }

}
