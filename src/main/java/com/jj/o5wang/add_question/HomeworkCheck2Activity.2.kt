package com.jj.o5wang.add_question

import android.Manifest
import android.content.Intent
import android.view.View
import com.jj.common.utils.Logger
import com.jj.common.utils.json
import com.jj.common.utils.onClick
import com.jj.common.utils.onClickUnCheck
import com.jj.common.utils.toastCError
import com.jj.o5wang.add_question.widget.HomeworkCheckBottomSheetBehavior
import com.jj.o5wang.add_question.widget.HomeworkCheckView
import com.jj.o5wang.add_question.widget.QuestionImageView2
import com.jj.o5wang.add_question.widget.WrapLinearLayout
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.classroom.ui.WrongQuestionListActivity
import com.jj.o5wang.http.HomeworksDetailInfoV2
import com.fenledex.jj.databinding.ActivityO5wangHomeworkCheck2Binding
import kotlin.math.max
import net.pellazo.base.utils.PermissionManager
import net.pellazo.base.utils.gone
import net.pellazo.base.utils.invisible
import net.pellazo.base.utils.visible
import net.pellazo.camera.ext.Homework2CameraActivity

class HomeworkCheck2Activity : BaseActivity<ActivityO5wangHomeworkCheck2Binding>() {
    companion object {
        /**
         * State is handed between pages through these statics rather than intent extras, so it
         * must be set before this activity starts.
         */
        private var sHomeworks: Homeworks? = null
        private var sHomeworksDetailInfoV2:HomeworksDetailInfoV2?= null
        private var sTempHomeworks: Homeworks? = null
        private var student_id: String? = null
        private var student_name: String? = null
        private var class_id: String? = null
        private var subject_id: String? = null
        private var imgs: List<String> = emptyList()
    }

    private var bottomSheetBehavior: HomeworkCheckBottomSheetBehavior<WrapLinearLayout>? = null

    private var currentHomework: Homework? = null
    private var currentIsInCheckingHomework = false
    private var fromStudentHomePage = false
    private var goodHomeworkType = 0
    private var hid = 0L
    private var homeworkPagerAdapter: QuestionAdapter? = null
    private var homeworksResp: Homeworks? = null
    private var inPigaiState = false
    private var nextHid = 0L
    private var pigaiActionModified = false
    private var pigaiFunctionEnabled = false
    private var pigaiInfoSaved = false
    private var showQuestionRectDefault = false
    private var taskFinished = false
    private var waitfor = 0
    private val homeworks = mutableListOf<Homework>()
    private val photoShowingTypes = mutableMapOf<Long, Boolean>()
    private val MODE_PIGAI: Int
    private val MODE_DOODLE: Int
    private var currentMode = 0
    private var currentDelayTime = 0
    private val snapPhotos = mutableMapOf<Long, String>()
    private var currentQuestionIndex = 0
    private val questionDetailMaps = mutableMapOf<String, QuestionDetailInfo>()
    private var defaultIsShowingAnswer = false
    private var isShowingAnswer = false
    private val jiexiHomeworks = mutableListOf<FakeHomework>()
    private var currentIsShowingAnswerPosition = 0

    override fun init() {
        preViewBind()

        // sHomeworksDetailInfoV2 is read once and cleared at once. A later launch that carries the
        // same flag but no fresh data then falls through to the branches below instead of reusing
        // old data.
        if (intent.getBooleanExtra("from_student_home_page", false) && sHomeworksDetailInfoV2!=null) {
            val data = sHomeworksDetailInfoV2!!
            sHomeworksDetailInfoV2 = null
            hid = intent.getLongExtra("hid", 0)
            // A missing or non-positive hid stops init after the toast, leaving the page without
            // data or handlers.
            if(hid<=0L){
                toastCError("数据异常，请重新打开当前页面")
                return
            }
            currentIsInCheckingHomework = true

            //设置waitfor和currentDelayTime
            waitfor = max(data.waitfor.toInt(), 5)
            currentDelayTime = waitfor

            //使用已传入的详细数据，不再重新请求
            onHomeworkCheckFinished(hid, data.imgs, true, data)
            pendingCheckHomework()
            return
        }
        // With no sHomeworks this path either uploads the pending images or fetches the homework
        // by hid, then returns. None of the click handlers below are attached on this path.
        if (sHomeworks == null) {
            if (imgs.isNotEmpty()) {
                binding.homeworkCheckVDefault.invisible()
                Logger.d("HomeworkCheck2Activity.uploadHomeworkInfo")
                runScanningAnimation()
                uploadHomeworkInfo()
            } else {
                waitfor = intent.getIntExtra("waitfor", 0)
                hid = intent.getLongExtra("hid", 0)
                if(hid<=0L){
                    toastCError("数据异常，请重新打开当前页面")
                    return
                }
                currentIsInCheckingHomework = true
                fetchHomeworkDetailInfoFirstTime(hid)
            }
            return
        }
        fromStudentHomePage = intent.getBooleanExtra("disable_delete_homework", false)
        taskFinished = intent.getBooleanExtra("task_finished", false)
        defaultIsShowingAnswer = intent.getBooleanExtra("default_Is_Showing_Answer", false)
        Logger.d("sHomeworks:" + sHomeworks?.imgs?.firstOrNull()?.let { json(it) } )
        homeworksResp = sHomeworks
        // Every rect on every image starts from its loaded state: status_origin takes the current
        // status and the delete and change markers are cleared.
        homeworksResp?.imgs?.forEach { homework ->
            homework.rects2.forEach{
                it.status_origin = it.status
                it.del_status = 0
                it.rect_change_status = 0
            }
        }
        Logger.d("homeworksResp:" + homeworksResp?.imgs?.firstOrNull()?.let { json(it) })
        // Each image id starts with a showing state of false.
        homeworks.clear()
        photoShowingTypes.clear()
        homeworksResp?.imgs?.forEach {
            homeworks.add(it)
            photoShowingTypes.put(it.id, false)
        }
        // jiexiHomeworks is filled only when empty, with one entry per homework keyed by its id as
        // text. Existing entries are not rebuilt.
        if(jiexiHomeworks.isEmpty()){
            homeworks.forEach {
                jiexiHomeworks.add(FakeHomework(it.id.toString()))
            }
        }
        onClick(binding.homeworkCheckToolbarIvBack) {
            // The back dialog appears only while checking is in progress and the check asks for
            // it; otherwise the page just closes.
            if(inPigaiState && checkForShowingBackDialog()){
                showBackDialog()
            }else{
                finish()
            }
        }

        initQuestionIndicator(0)
        onClick(binding.homeworkCheck2IvCommit) {
            val currentItem = binding.homeworkCheckVp.currentItem
            // Finishing is allowed only from the last page; from any earlier page a toast asks to
            // scroll to the end.
            if(currentItem<homeworks.size-1){
                toastCError("请浏览至最后一页\n点击完成批改")
            }else{
                homeworkCheckViewSnap(currentItem)
            }
        }

        // 添加错题按钮
        onClick(binding.homeworkCheckVAddQuestion) {
            // AddQuestionActivity reads these statics, so its lists are cleared and the student
            // and class ids are copied before it starts.
            AddQuestionActivity.imgs.clear()
            AddQuestionActivity.uploadImgs.clear()
            AddQuestionActivity.student_id = student_id
            AddQuestionActivity.student_name = student_name
            AddQuestionActivity.class_id = class_id
            AddQuestionActivity.subject_id = subject_id
            val i = Intent(this, AddQuestionActivity::class.java)
            // Each image takes its snapshot path when one exists, otherwise img2, and is then
            // handed on to AddQuestionActivity.
            homeworksResp?.imgs?.forEach {
                val v = snapPhotos[it.id] ?: it.img2
                it.img_homeworkCheck = v
            }
            i.putExtra("from_homework_check", true)
            i.putExtra("hid", hid())
            startActivity(i)
        }

        onClick(binding.homeworkCheckIvAddQuestion2) {
            // Both a missing question id and missing detail mean loading is not done yet, and the
            // same toast is shown for either.
            val questionId = currentHomework?.rects?.getOrNull(currentQuestionIndex)?.id
            if(questionId.isNullOrEmpty()){
                toastCError("请等待数据加载完毕!")
                return@onClick
            }
            val detail = questionDetailMaps[questionId]
            if(detail==null){
                toastCError("请等待数据加载完毕!")
                return@onClick
            }
            // A question already added (has_add "1") is ignored without a message.
            if (detail.has_add == "1") return@onClick
            Logger.d("添加错题:" + detail.html_data["question"])
            addWrongQuestion(questionId, currentHomework?.id ?: 0L)
        }

        //再次批改的按钮
        onClick(binding.homeworkCheckTvHomeworkRecheck) {
            startCheck()
        }

        //继续批改的按钮
        onClick(binding.homeworkCheckTvHomeworkCheckContinue) {
            // The statics of several classes are reset before this page relaunches itself, so the
            // new instance does not pick up stale upload or timer state. Setting sHomeworks to
            // null sends the new instance down the fetch-by-hid branch of init, which reads the
            // hid and waitfor extras set below.
            if (nextHid > 0L) {
                //存在下一份作业时直接启动其批改页面
                AddQuestionActivity.resetAllPendingUploadInfo()
                HomeworkCheck2Activity.resetAllPendingUploadInfo()
                QuestionImageView2.reset()
                TempUploader.resetPendingUploadInfo()
                HomeworkCheckView.reset()
                RemainTimerV2.clearCache()
                currentIsShowingAnswerPosition = -1
                fromStudentHomePage = false
                taskFinished = false
                sHomeworks = null
                sTempHomeworks = null
                val intent = Intent(this,HomeworkCheck2Activity::class.java)
                intent.putExtra("task_finished",false)
                intent.putExtra("waitfor",0)
                intent.putExtra("default_Is_Showing_Answer",false)
                intent.putExtra("hid",nextHid)
                startActivity(intent)
                finish()
                return@onClick
            }
            PermissionManager.requestPermissionWithNotice(
                this,
                """您即将进入多功能拍照页面，可左右滑动切换使用以下服务：
① 作业批改：拍摄作业，识别答案并进行批改；
② 错题整理：拍摄错题，手动选择错题并归入您的专属错题本；
③ 作业记录：拍摄作业仅作存档记录，不会进行批改分析；
④ 上传练习册：拍摄App暂未收录的练习册，上传后我们将整理解析，完成后您和其他用户均可查看。

为支持以上服务，请允许App使用您的<font color = '#FF0000'>相机权限</font>。""",
                arrayOf(Manifest.permission.CAMERA),
                granted = {
                    val intent = Intent(this, Homework2CameraActivity::class.java)
                    intent.putExtra("action_type", 2)
                    startActivity(intent)
                    finish()
                },
                denied = {
                     toastCError("拍照码需要授予相机权限!")
                }
            )
        }

        //完成批改：收起题目面板后提交
        onClick(binding.homeworkCheckTvHomeworkCheckContinue2) {
            // This runs only while checking is unfinished. The question sheet is collapsed first,
            // then the commit button's own handler runs, including its last-page check.
            if (!HomeworkCheckView.pigaiFinished) {
                bottomSheetBehavior?.apply {
                    if (isExpanded()) {
                        hideQuestionBottomSheet()
                    }
                }
                binding.homeworkCheck2IvCommit.performClick()
            }

        }

        onClick(binding.homeworkCheck2VRight) {
            // Outside checking mode, a tap first switches to checking mode and clears any box
            // selection, then marks the answer.
            if(currentMode==MODE_PIGAI){
                answerIsRightLayout()
            }else{
                pigaiMode()
                homeworkPagerAdapter?.resetBoxSelectionState()
                answerIsRightLayout()
            }

        }

        onClick(binding.homeworkCheck2VWrong) {
            if(currentMode==MODE_PIGAI){
                answerIsWrongLayout()
            }else{
                pigaiMode()
                homeworkPagerAdapter?.resetBoxSelectionState()
                answerIsWrongLayout()
            }

        }

        onClick(binding.homeworkCheckTvShare) {
            shareHomeworkCheckResult2Wx()
        }

        preinitHomeworkCheckViewSnap()

        onClick(binding.homeworkCheckIvSnap) {
            binding.homeworkCheckVSnap.gone()
        }

        if (taskFinished) {

            HomeworkCheckView.pigaiFinished = true

            pigaiFunctionEnabled = false
            showQuestionRectDefault = true

            // Only status 1 counts as right and 2 as wrong; any other status is skipped. For
            // example, statuses 1, 2, 0, 1 give 2 right and 1 wrong.
            var rightCount = 0
            var wrongCount = 0
            for (homework in homeworks) {
                for (rect in homework.rects2) {
                    when (rect.status) {
                        1 -> {
                            rightCount++
                        }
                        2 -> {
                            wrongCount++
                        }
                        else -> {
                        }
                    }
                }
            }
            showHomeworkCheckFinishDialog(rightCount, wrongCount)
            inPigaiState = false
            pigaiInfoSaved = true
            answerIsUnknownLayout()
        } else {
            HomeworkCheckView.pigaiFinished = false
            pigaiFunctionEnabled = false
            startCheck()
            answerIsUnknownLayout()
        }

        initCommitBtnState()
        initAnswerDetailLayout()
        initViewPager()
        _initAnswerLayout()
        initStudentName()

        onClick(binding.homeworkCheck2VDoodle) {
            if (currentMode == MODE_DOODLE){
                pigaiMode()
            }else{
                doodleMode()
            }
        }

        onClickUnCheck(binding.homeworkCheckVDefaultIvFunctionDelete) {
            when (currentMode) {
                MODE_PIGAI -> homeworkPagerAdapter?.deleteBox()
                MODE_DOODLE -> homeworkPagerAdapter?.deleteDoodle()
            }
        }
        onClickUnCheck(binding.homeworkCheckVDefaultIvFunctionUndo) {
            homeworkPagerAdapter?.undo()
            invalidateDoodleFunctionState()
        }
        onClickUnCheck(binding.homeworkCheckVDefaultIvFunctionRedo) {
            homeworkPagerAdapter?.redo()
            invalidateDoodleFunctionState()
        }

        onClick(binding.homeworkCheckVAddedWrongQuestionNoticeTvDetail) {
            //查看错题本//
            val i = Intent(this, WrongQuestionListActivity::class.java)
            i.putExtra("student_id", student_id)
            i.putExtra("student_name", student_name)
            i.putExtra("str_subject_id", subject_id)
            startActivity(i)
        }

        onClick(binding.homeworkCheckTvDelete) {
            deleteHomework()
        }

        onClick(binding.homeworkCheckIvGoodHomework) {
            setGoodHomework()
        }

        onClick(binding.homeworkCheckVAddCommit) {
            showAddHomeworkCommentDialog()
        }

        // 无作业数据为0，is_good为1时为1，其余为2
        goodHomeworkType = if (homeworksResp != null) {
            if (homeworksResp!!.is_good() == 1) 1 else 2
        } else {
            0
        }
        initGoodHomeworkState()

        onClick(binding.homeworkCheckVAnswerRoot) {
            //这里是拦截事件不让传递给下面的容器
        }

        onClick(binding.homeworkCheck2PigaiActionSwitch) {
            // pigaiActionModified is set only when the switch turns on, and turning it off again
            // does not clear it.
            pigaiFunctionEnabled = !pigaiFunctionEnabled
            if(pigaiFunctionEnabled){
                pigaiActionModified = true
            }
            onPigaiFunctionStateChanged()
        }

        onPigaiFunctionStateChanged()

        if(defaultIsShowingAnswer){
            onSwitchChanged(true)
        }else{
            onSwitchChanged(false)
        }

        Logger.d("HomeworkCheck2Activity:init,currentIsInCheckingHomework?" + currentIsInCheckingHomework)
        initQuestionDetailLayout()

        // Turning pigaiFunctionEnabled off here comes after the call to
        // onPigaiFunctionStateChanged at the end of setup, so the call is repeated to apply the
        // forced-off state.
        if (currentIsInCheckingHomework) {
            binding.homeworkCheck2PigaiVActionSwitch.invisible()
            binding.homeworkCheck2IvCommit.invisible()
            pigaiFunctionEnabled = false
            onPigaiFunctionStateChanged()
            binding.addQuestionVNoticeWhenUpdate.visible()
            binding.homeworkCheck2IvCommit.invisible()
            binding.homeworkCheckToolbarSuv1.sync(true)
            binding.homeworkCheckToolbarSuv2.sync(true)
            binding.homeworkCheckToolbarVAnswer2.invisible()
            binding.homeworkCheckToolbarVCheck2.visible()
            binding.homeworkCheckToolbarVAnswer1.invisible()
            binding.homeworkCheckToolbarVCheck1.visible()
        } else {
            binding.homeworkCheck2IvCommit.invisible()
            binding.homeworkCheckToolbarSuv1.sync(true)
            binding.homeworkCheckToolbarSuv2.sync(true)
            binding.homeworkCheckToolbarVAnswer2.invisible()
            binding.homeworkCheckToolbarVCheck2.visible()
            binding.homeworkCheckToolbarVAnswer1.invisible()
            binding.homeworkCheckToolbarVCheck1.visible()
            binding.addQuestionVNoticeWhenUpdate.invisible()
        }
        // This block runs after the one above and overrides its toolbar visibility. The commit
        // button ends up visible only when no answer is shown and the homework is not being
        // checked.
        if (isShowingAnswer) {
            binding.homeworkCheckToolbarVAnswer2.invisible()
            binding.homeworkCheckToolbarVCheck2.visible()
            binding.homeworkCheckToolbarVAnswer1.invisible()
            binding.homeworkCheckToolbarVCheck1.visible()
            binding.homeworkCheck2IvCommit.invisible()
            binding.homeworkCheckToolbarSuv1.sync(true)
            binding.homeworkCheckToolbarSuv2.sync(true)
        } else {
            binding.homeworkCheckToolbarVAnswer2.visible()
            binding.homeworkCheckToolbarVCheck2.invisible()
            binding.homeworkCheckToolbarVAnswer1.visible()
            binding.homeworkCheckToolbarVCheck1.invisible()
            if(currentIsInCheckingHomework){
                binding.homeworkCheck2IvCommit.invisible()
            }else{
                binding.homeworkCheck2IvCommit.visible()
            }
            binding.homeworkCheckToolbarSuv1.sync(false)
            binding.homeworkCheckToolbarSuv2.sync(false)
        }

    }
}
