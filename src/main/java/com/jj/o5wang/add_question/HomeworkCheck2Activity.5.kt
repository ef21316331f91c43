package com.jj.o5wang.add_question

import android.content.Intent
import com.jj.common.utils.Coroutines
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.Logger
import com.jj.common.utils.runSafely
import com.jj.common.utils.showRetryDialog
import com.jj.common.utils.toastCSuccess
import com.jj.o5wang.add_question.widget.HomeworkCheckView
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.ev.OnHomeworkUploadedEvent2
import com.jj.o5wang.http.PigaiRect
import com.jj.o5wang.http.PigaiResultResp
import com.fenledex.jj.databinding.ActivityO5wangHomeworkCheck2Binding
import net.pellazo.base.utils.gone
import net.pellazo.base.utils.invisible
import net.pellazo.base.utils.visible
import org.json.JSONArray
import org.json.JSONObject

/**
 * Homework marking screen: enters and leaves the marking state, saves the marking results
 * and shows the finish panel.
 */
class HomeworkCheck2Activity : BaseActivity<ActivityO5wangHomeworkCheck2Binding>() {

    private var currentAnswerIsRightState = 0
    private var homeworkPagerAdapter: QuestionAdapter? = null
    private var inPigaiState = false
    private var nextHid = 0L
    private var pigaiActionModified = false
    private var pigaiFunctionEnabled = false
    private var pigaiInfoSaved = false
    private val homeworks = mutableListOf<Homework>()
    private var answerRightImgRes = 0
    private var answerWrongImgRes = 0
    private val snapPhotos = mutableMapOf<Long, String>()
    private val failedSnapPhotos = mutableMapOf<Long, Boolean>()
    private val uploadedSnapPhotos = mutableMapOf<Long, String>()

    private fun answerIsUnknownLayout(){
        binding.homeworkCheck2IvRight.setImageResource(answerRightImgRes)
        binding.homeworkCheck2IvWrong.setImageResource(answerWrongImgRes)
        currentAnswerIsRightState = 0
        // The state is copied into HomeworkCheckView's shared fields before refreshPv, so the
        // pages read 0 and cannot add questions.
        HomeworkCheckView.currentAnswerIsRightState = currentAnswerIsRightState
        HomeworkCheckView.enableAddNewQuestion = false
        homeworkPagerAdapter?.refreshPv()
    }

    private fun startCheck() {
        inPigaiState = true
        homeworkPagerAdapter?.enterPigaiState()
        binding.homeworkCheckVDefault.visible()
        binding.homeworkCheck2VFinished.gone()
        binding.homeworkCheck2VFinished2.gone()
        // Unlike startCheckSilently, a full restart also drops snapPhotos, so no snapshot state
        // carries over.
        snapPhotos.clear()
        failedSnapPhotos.clear()
        uploadedSnapPhotos.clear()
    }

    /**
     * 这里无需虎拍
     */
    private fun startCheckSilently(clearSnapPhoto:Boolean=true) {
        inPigaiState = true
        homeworkPagerAdapter?.enterPigaiStateV2()
        binding.homeworkCheckVDefault.visible()

        binding.homeworkCheck2VFinished.gone()
        binding.homeworkCheck2VFinished2.gone()

        // snapPhotos is always kept here. Upload results are dropped only when clearSnapPhoto is
        // true.
        if (clearSnapPhoto) {
            failedSnapPhotos.clear()
            uploadedSnapPhotos.clear()
        }
    }

    private fun endCheck() {
        homeworkPagerAdapter?.exitPigaiState()
        inPigaiState = false
        Logger.d("endCheck:")
        with(homeworks) {
            forEach {
                it.rects2.forEach { }
            }
        }
        binding.homeworkCheckVDefault.invisible()
        processSnapPhotos()
    }

    private fun savePigaiInfos() {
        val postJson = JSONArray()
        var rightCount = 0
        var wrongCount = 0
        with(homeworks) {
            forEach { homework ->
                homework.rects2.forEach {
                    // Only rects with del_status <= 0 are counted. Status 1 counts as right and 2
                    // as wrong; any other status is in neither total.
                    if (it.del_status <= 0) {
                        if (it.status == 1) rightCount++ else if (it.status == 2) wrongCount++
                    }
                }
                val obj = JSONObject()
                obj.put("id", homework.id)
                // One screen-wide flag, so every homework in this save gets the same "modified"
                // value.
                if (pigaiActionModified){
                    obj.put("modified",1)
                }else{
                    obj.put("modified",0)
                }
                // "2" needs both no rects and a doodle map that exists and is empty. A missing
                // doodle entry yields null, not true, so it falls through to the photo checks.
                if (homework.rects2.isEmpty() && (homeworkPagerAdapter?.doodleMaps()?.get(homework.id)
                        ?.isEmpty() == true)
                ) {
                    obj.put("put_status","2")
                } else {

                    // Photo checks, keyed by homework id: a failed upload or an "ERROR" snapshot
                    // gives "4" even when an uploaded path exists. A missing failure entry counts
                    // as not failed.
                    val photoToUpload = uploadedSnapPhotos[homework.id]
                    val failPhoto = failedSnapPhotos[homework.id] ?:false
                    val errorPhoto = snapPhotos[homework.id] == "ERROR"

                    val couldnotSavedPhoto = failPhoto ||errorPhoto
                    if (couldnotSavedPhoto) {
                        obj.put("put_status","4")
                    } else {
                        // An absent, empty or "skip" upload gives "3". Only a real uploaded path
                        // is sent as "img" with "1".
                        if (photoToUpload.isNullOrEmpty() || photoToUpload == "skip") {
                            obj.put("put_status", "3")
                        } else {
                            obj.put("img", photoToUpload)
                            obj.put("put_status", "1")
                        }
                    }
                }
                // Logging is wrapped so a failed read of put_status cannot abort the save.
                runSafely{
                    Logger.d("put_status[${homework.id}]=${obj.getInt("put_status")}")
                }
                val rects = JSONArray()
                obj.put("rects", rects)
                postJson.put(obj)
                val tmp = homework.rects2.filter {
                    it.del_status <= 0
                }
                tmp.forEach { pigaiRect ->
                    val rectJson = JSONObject()
                    Logger.d("[commit]pigaiRect.offset:${pigaiRect.offset},rect:${pigaiRect.toRectF()}")
                    // A positive offset is taken off x before sending, e.g. x=120 and offset=20
                    // send x=100. Zero or negative offsets send x unchanged.
                    if (pigaiRect.offset > 0) {
                        rectJson.putOpt("x", pigaiRect.x - pigaiRect.offset)
                    } else {
                        rectJson.putOpt("x", pigaiRect.x)
                    }
                    rectJson.putOpt("y", pigaiRect.y)
                    rectJson.putOpt("w", pigaiRect.w)
                    rectJson.putOpt("h", pigaiRect.h)
                    if (pigaiRect.tip.isNotEmpty()) {
                        rectJson.putOpt("tip", pigaiRect.tip)
                    }
                    rectJson.putOpt("status", pigaiRect.status)
                    rects.put(rectJson)
                }
            }
        }
        Logger.d("postJson:------------------")
        for (_index in 0 until postJson.length()) {
            val p2j = postJson.get(_index) as? JSONObject?
            val hid = p2j?.get("id")
            val psp = p2j?.getString("put_status")
            val imgS = if (p2j?.has("img") == true) {
                val i = p2j?.getString("img")
                if (i == null) "" else i
            } else ""
            val rectSize = p2j?.getJSONArray("rects")?.length()
            Logger.d("[$hid],$psp,$imgS,rectSize:$rectSize")
        }
        Logger.d("postJson:------------------")
        showLoading("保存中")
        Coroutines.async<Map<String,Long>?>(
            this,
            requestFunc = { savePigaiInfosRequest(postJson) }
        )
            .onSuccess {
                //获取下一份
                it?.let {
                    // nextHid keeps its previous value when the response is null. A missing
                    // "next_hid" key gives 0, which hides the continue button.
                    nextHid = it.getOrDefault("next_hid",0)
                }
                if (nextHid > 0) {
                    binding.homeworkCheckTvHomeworkCheckContinue.visible()
                } else {
                    binding.homeworkCheckTvHomeworkCheckContinue.invisible()
                }

                HomeworkCheckView.pigaiFinished = true
                hideLoading()
                toastCSuccess("批改完成")
                showHomeworkCheckFinishDialog(rightCount, wrongCount)
                EventBusHelper.send(OnHomeworkUploadedEvent2(student_id))
                pigaiInfoSaved = true
                pigaiFunctionEnabled = false
                onPigaiFunctionStateChanged()
                homeworkPagerAdapter?.rehash()

                // The saved status becomes the new origin and the delete and change flags are
                // reset, so a later save starts from this committed state.
                homeworks.forEach {
                    with(it){
                        rects2.forEach {
                            it.status_origin = it.status
                            it.del_status = 0
                            it.rect_change_status = 0
                        }
                    }
                }

                homeworkPagerAdapter?.forceInit()

                failedSnapPhotos.clear()
                uploadedSnapPhotos.clear()
            }
            .onError {
                hideLoading()
                showRetryDialog(
                    this@HomeworkCheck2Activity,
                    "作业批改保存失败",
                    "作业批改保存失败，是否重试(若多次失败，请切换网络再试)?",
                    onDismissFunc = { startCheck() },
                    onConfirmFunc = { savePigaiInfos() })
            }
            .start()
    }
    private fun performDeleteAction() {
        val deleteRectMap = mutableListOf<PigaiRect>()
        with(homeworks) {
            forEachIndexed { _, homework ->
                homework.rects2.forEachIndexed { _, pigaiRect ->
                    if (pigaiRect.del_status > 0) {
                        // Collects every rect marked for deletion across all homeworks.
                        deleteRectMap.add(pigaiRect)
                    }
                }

            }
        }
        with(homeworks){
            if (deleteRectMap.isNotEmpty()) {
                forEach { }
            }
        }
    }

    private fun updateIds(pigaiIds: List<PigaiResultResp>) {
        homeworkPagerAdapter?.updateIds2(pigaiIds)
    }

    private fun Float.format4(): String {
        // Uses the default locale, so 0.5f gives "0.5000" or "0,5000" depending on the device.
        return String.format("%.4f", this)
    }

    private fun showHomeworkCheckFinishDialog(right: Int, wrong: Int) {
        binding.homeworkCheckTvCorrectCount.text = "$right处"
        binding.homeworkCheckTvIncorrectCount.text = "$wrong处"
        binding.homeworkCheckVDefault.gone()
        binding.homeworkCheck2VFinished.visible()
        // Invisible rather than gone, so the second finish panel still keeps its layout space.
        binding.homeworkCheck2VFinished2.invisible()

        val inviteParent = {
            fetchStudentInfoBeforeInvitingParent()
        }
        val checkAgain = {
            startCheck()
        }
        val addNextHomework = {
            AddQuestionActivity.imgs.clear()
            AddQuestionActivity.uploadImgs.clear()
            AddQuestionActivity.student_id = student_id
            AddQuestionActivity.student_name = student_name
            AddQuestionActivity.class_id = class_id
            AddQuestionActivity.subject_id = subject_id
            startActivity(Intent(this, AddQuestionActivity::class.java))
            finish()
        }
    }

}
