package com.jj.o5wang.add_question

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jj.common.utils.FileManager
import com.jj.common.utils.Logger
import com.jj.common.utils.json
import com.jj.common.utils.screenWidth
import com.jj.common.utils.toastCError
import com.jj.o5wang.add_question.widget.HomeworkCheckView2
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.http.PigaiRect
import com.fenledex.jj.databinding.ActivityO5wangHomeworkCheck2Binding

class HomeworkCheck2Activity : BaseActivity<ActivityO5wangHomeworkCheck2Binding>() {
    private val homeworks: MutableList<Homework> = mutableListOf()
    private val snapPhotos: MutableMap<Long, String> = LinkedHashMap()
    private val uploadedSnapPhotos: MutableMap<Long, String> = LinkedHashMap()
    private val failedSnapPhotos: MutableMap<Long, Boolean> = LinkedHashMap()
    internal val homeworkPhotoFiles: MutableMap<Long, String> = LinkedHashMap()

    private var homeworkPagerAdapter: QuestionAdapter? = null
    private var homeworkQuestionDetailDialog: HomeworkQuestionDetail2Dialog? = null

    private var currentQuestionIndex = 0
    private var currentSnappingHomework: Homework? = null
    private var currentSnappingHomeworkId: Long? = null

    private fun realSnapHomeworkCheckView() {
        val position = currentProcessSnapPosition
        val homework = homeworks[position]
        currentSnappingHomework = homework
        currentSnappingHomeworkId = homework.id
        binding.homeworkCheckIvSnap.postDelayed({
            // The callback reads currentSnappingHomeworkId and currentProcessSnapPosition when it
            // runs, not when the snap was posted, so a newer snap request started within the 200
            // ms delay changes which entry is written.
            binding.homeworkCheckIvSnap.snapView3 { bitmap ->
                val homeworkId = currentSnappingHomeworkId
                if (homeworkId == null) {
                    snapFinished(currentProcessSnapPosition)
                    return@snapView3
                }
                bitmap?.let {
                    val targetFile =
                        FileManager.saveToOuterFile(bitmap, "homework_check_snap@$homeworkId.jpg")
                    if (targetFile?.exists() == true) {
                        if (targetFile != null && targetFile.exists()) {
                            snapPhotos[homeworkId] = targetFile.absolutePath
                            uploadedSnapPhotos[homeworkId] = ""
                            failedSnapPhotos[homeworkId] = false
                        } else {
                            snapPhotos[homeworkId] = "ERROR"
                            uploadedSnapPhotos.remove(homeworkId)
                            failedSnapPhotos[homeworkId] = true
                        }
                    }
                    Logger.d("realSnapHomeworkCheckView[${homeworkId}] homework:${currentSnappingHomework?.img}")
                    Logger.d("realSnapHomeworkCheckView[${homeworkId}] success:${targetFile?.absolutePath ?: "NULL"}")
                    Logger.d("realSnapHomeworkCheckView[${homeworkId}] snapPhotos:${json(snapPhotos)}")
                    Logger.d("realSnapHomeworkCheckView[${homeworkId}] uploadedSnapPhotos:${json(uploadedSnapPhotos)}")
                } ?: run {
                    // A null bitmap drops any uploaded entry and flags the failure, so this
                    // homework is snapped again later.
                    snapPhotos[homeworkId] = "ERROR"
                    uploadedSnapPhotos.remove(homeworkId)
                    Logger.d("realSnapHomeworkCheckView error :bitmap = null")
                    failedSnapPhotos[homeworkId] = true
                }
                snapFinished(currentProcessSnapPosition)
            }
        }, 200)
    }

    private var currentProcessSnapPosition: Int = 0

    private fun homeworkCheckViewSnap(position: Int) {
        Logger.d("homeworkCheckViewSnap[${position}]")
        currentProcessSnapPosition = position
        val homework = homeworks[position]
        val homeworkId = homework.id
        val homeworkCheckView = binding.homeworkCheckIvSnap
        homeworkPagerAdapter?.targetViewHolder(currentProcessSnapPosition)?.pv
        var homeworkCheckViewChanged = homework.changed() || doodleChanged(homeworkId)
        Logger.d("HomeworkCheckView[${position}]是否发生变化了？${homeworkCheckViewChanged}")
        Logger.d("HomeworkCheckView[homework.changed()]？${homework.changed()}")
        Logger.d("HomeworkCheckView[doodleChanged(homeworkId)]？${doodleChanged(homeworkId)}")
        if (!homeworkCheckViewChanged) {
            val checkedBitmap = snapPhotos[homeworkId]
            // "ERROR" and "NULL" count as no snapshot, so a failed snap is retaken on the next
            // pass even when nothing changed.
            if (checkedBitmap != null && checkedBitmap != "NULL" && checkedBitmap != "ERROR") {
                Logger.d("homeworkCheckViewSnap[${position}],已经生成过，直接忽略")
                snapFinished(position)
                return
            }
        }
        // The view is reset before loading so the snapshot is not taken at the user's current zoom
        // or pan.
        homeworkCheckView.resetScaleAndCenter()
        val photo = homeworkPhotoFiles[homeworkId]
        if (!photo.isNullOrEmpty()) {
            val width = screenWidth()
            Logger.d("homeworkCheckViewSnap[${position}],开始生成")
            Glide.with(homeworkCheckView)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .disallowHardwareConfig()
                .skipMemoryCache(true)
                .load(photo)
                .override(width, Int.MIN_VALUE)
                .into(
                    HomeworkCheckViewSnapTarget(
                        homeworkCheckView,
                        width,
                        this@HomeworkCheck2Activity,
                        position
                    )
                )
        } else {
            // With no photo file, the position still reports finished, so reaching the last index
            // still ends the check.
            snapFinished(position)
        }
    }


    internal fun snapFinished(position: Int) {
        // Only the last index ends the check. Earlier positions return with no effect, and an
        // empty list never matches because size - 1 is -1.
        if (position == homeworks.size - 1) {
            endCheck()
        }
    }

    private fun doodleChanged(homeworkId: Long): Boolean {
        return homeworkPagerAdapter?.doodleMaps()?.get(homeworkId)
            ?.let { HomeworkCheckView2.doodleChanged(homeworkId, it) } ?: false
    }

    private fun Homework.needUploadSnap(): Boolean {
        val doodleChanged = homeworkPagerAdapter?.doodleMaps()?.get(id)
            ?.let { HomeworkCheckView2.doodleChanged(id, it) } ?: false
        Logger.d("Homework.needUploadSnap():,doodleChanged:${doodleChanged}")
        if (doodleChanged) {
            return true
        }
        var needUpload = false
        rects2.forEach {
            Logger.d("Homework.needUploadSnap():[${it.id}],stateChanged():${it.stateChanged()}")
            if (
                (it.stateChanged() && it.status > 0)
                || (!pigaiInfoSaved)
            ) {
                needUpload = true
            }
        }
        return needUpload
    }

    private fun compareHomework(homework: Homework, pv: HomeworkCheckView2): Boolean {
        var changed = false
        homework.rects2.forEach { rect: PigaiRect ->
            if (rect.stateChanged()) {
                changed = true
            }
        }
        // Box states are only checked when no rect changed. A null box list counts as unchanged.
        if (!changed) {
            pv.allBoxes()?.forEach { box: HomeworkCheckView2.AnnotationBox ->
                if (box.stateChanged()) {
                    changed = true
                }
            }
        }
        return changed
    }

    private fun checkForHomeworkCheckChanged(): Boolean {
        homeworks.forEachIndexed { position, homework ->
            val homeworkId = homework.id
            val doodleChanged = homeworkPagerAdapter?.doodleMaps()?.takeIf {
                it.containsKey(homeworkId)
            }?.let {
                HomeworkCheckView2.doodleChanged(homeworkId, it[homeworkId]!!).apply {
                    Logger.d("checkForHomeworkCheckChanged,doodleChanged1:${this}")
                }
            } ?: false
            Logger.d("checkForHomeworkCheckChanged,doodleChanged2:${doodleChanged}")
            if (homework.changed() || doodleChanged) {
                return true
            }
            val pv =
                homeworkPagerAdapter?.targetViewHolder(position)?.pv
            if (pv != null) {
                val compareHomework = compareHomework(homework, pv)
                if (compareHomework) {
                    return true
                }
            }
        }
        return false
    }

    private fun Homework.changed(): Boolean {
        var changed = false
        rects2.forEach {
            if (it.stateChanged()) {
                changed = true
            }
        }
        return changed
    }

    private var currentHomework: Homework? = null

    private fun showHomeworkQuestionDetailDialog(index: Int, box: HomeworkCheckView2.AnnotationBox) {
        // One reload is attempted before giving up. The toast only shows if the data is still
        // missing after it.
        if (currentHomework == null) {
            onQuestionSourceChanged()
        }
        if (currentHomework == null) {
            toastCError("请等待数据加载完毕!")
            return
        }

        currentQuestionIndex = index
        var tempQuestionIndex = index

        homeworkQuestionDetailDialog = HomeworkQuestionDetail2Dialog().apply {
            changePigaiInfo { questionId, questionDetail ->
                showChangePigaiInfoDialog(questionId, questionDetail)
            }
            changeWrongInfo { questionId, questionDetail ->
                showChangeWrongInfoDialog(questionId, questionDetail)
            }
        }
        // Only rects with status 2 are handed to the dialog
        val finalRects2 = mutableListOf<PigaiRect>().apply {
            currentHomework!!.rects2.filter {
                it.status == 2
            }.forEach { add(it) }
        }
        // The clicked box is mapped to its position among the status-2 rects. If no rect id
        // matches, the adapter index is used as is.
        finalRects2.forEachIndexed { rectIndex, rect2 ->
            if (box.id == rect2.id) {
                tempQuestionIndex = rectIndex
            }
        }
        homeworkQuestionDetailDialog!!.index(tempQuestionIndex)
        homeworkQuestionDetailDialog!!.currentHomework(Homework().apply {
            val currentHomework = currentHomework!!
            this.id = currentHomework.id
            this.img = currentHomework.img
            this.img2 = currentHomework.img2
            this.imgPath2 = currentHomework.imgPath2
            this.imgPath = currentHomework.imgPath
            // rects is filled from rects3, and rects2 carries only the filtered list.
            this.rects = currentHomework.rects3
            this.rects2 = finalRects2
            this.jiexiImg = currentHomework.jiexiImg
            this.img_homeworkCheck = currentHomework.img_homeworkCheck
            this.imgWidth = currentHomework.imgWidth
            this.imgHeight = currentHomework.imgHeight
            this.img_checked = currentHomework.img_checked
            this.rects3 = currentHomework.rects3
        })

        val allBoxes =
            homeworkPagerAdapter?.targetViewHolder(index)?.pv?.allBoxes() ?: emptyList()
        homeworkQuestionDetailDialog!!.allBoxes(allBoxes)
        homeworkQuestionDetailDialog!!.show(supportFragmentManager, "dialog_homework_question_detail")
    }

    private var changePigaiInfoDialog: HomeworkCheckChangeWebInfoDialog? = null

    private var pigaiInfoSaved: Boolean = false

    private fun showChangePigaiInfoDialog(
        questionId: String,
        questionDetail: QuestionDetailInfo?
    ) {
        if (questionId.isEmpty()) {
            toastCError("数据异常")
            return
        }
        if (questionDetail == null) {
            toastCError("数据异常")
            return
        }
        Logger.d("showChangePigaiInfoDialog")
        // The dialog is built once and reused. Its callback reads currentHomework when it fires,
        // so it always acts on the homework shown at that moment.
        if (changePigaiInfoDialog == null) changePigaiInfoDialog =
            HomeworkCheckChangeWebInfoDialog().apply {
                this.onChangeAnswer { wrongInfoIndex, content ->
                    val wrongInfoQuestionIndex = wrongInfoIndex.toInt()
                    Logger.d("showChangePigaiInfoDialog.onChangeAnswer:index=${wrongInfoQuestionIndex},content=${content},currentQuestionIndex=${currentQuestionIndex}")
                    // The index points into rects, not rects2. An index out of range does nothing.
                    currentHomework?.rects?.getOrNull(wrongInfoQuestionIndex)?.id?.let { questionId ->
                        Logger.d("showChangePigaiInfoDialog.onChangeAnswer,wrongInfoQuestionId=${questionId}")
                        changeAnswerRealV2(questionId, currentHomework?.id ?: 0, content)
                    }
                }
            }

        // currentQuestionIndex is the adapter index from the last detail dialog, not the filtered
        // rect index.
        changePigaiInfoDialog!!.setInfo(questionDetail, currentQuestionIndex, false)
        changePigaiInfoDialog!!.show(supportFragmentManager, "dialog_change_pigai_info")
    }

}
