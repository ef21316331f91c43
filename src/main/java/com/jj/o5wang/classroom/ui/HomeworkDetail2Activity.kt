package com.jj.o5wang.classroom.ui

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.webkit.ValueCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.gyf.immersionbar.ImmersionBar
import com.jj.common.utils.Coroutines
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.Logger
import com.jj.common.utils.gone
import com.jj.common.utils.json
import com.jj.common.utils.onClick
import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess
import com.jj.common.widget.dialog.DialogFactory
import com.jj.o5wang.add_question.FakeHomework
import com.jj.o5wang.add_question.HomeworkCheckChangeAnswerDialog
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.bookinfo.Question
import com.jj.o5wang.classroom.adapter.WrongQuestionImageListAdapter
import com.jj.o5wang.classroom.adapter.WrongQuestionIndicatorAdapter
import com.jj.o5wang.classroom.webext.GlobalWebJsDatas
import com.jj.o5wang.clazz.widget.LazyViewPager
import com.jj.o5wang.ev.OnHomeworkUploadedEvent
import com.jj.o5wang.http.Cuoti
import com.jj.o5wang.http.CuotiFeedbackItem
import com.jj.o5wang.http.HomeworkDetailInfo
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.StudentInfo
import com.jj.o5wang.http.parse
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangHomeworkDetail2Binding
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import net.pellazo.base.utils.AliOSSManager
import net.pellazo.base.utils.PermissionManager
import net.pellazo.base.utils.msg
import net.pellazo.camera.ext.TakePhotoActivity
import net.lucode.hackware.magicindicator.MagicIndicator

class HomeworkDetail2Activity : BaseActivity<ActivityO5wangHomeworkDetail2Binding>() {

    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangHomeworkDetail2Binding {
        return ActivityO5wangHomeworkDetail2Binding.inflate(layoutInflater)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init()
    }

    private lateinit var mBottomSheetBehavior: BottomSheetBehavior<View>
    private lateinit var mAnswerBottomSheetBehavior: BottomSheetBehavior<*>

    private lateinit var mVpAnswerDetail: LazyViewPager
    private lateinit var mVAnalysisDetail: View
    private lateinit var mMiAnswerDetailIndicator: MagicIndicator
    private lateinit var mVBootomLayer: View

    override fun init() {

        preViewBind()

        binding.homeworkDetailToolbarIvBack.onClick {
            finish()
        }
        defaultCuotiId = intent.getStringExtra("cuoti_id") ?: ""
        defaultHomeworkIndex = intent.getIntExtra("homework_id_index", 0)
        taskType = intent.getIntExtra("task_type", 0)
        val ids = intent.getStringArrayListExtra("homework_ids")
        if (ids != null && ids.isNotEmpty()) {
            homeworkIds.addAll(ids)
        }
        // Cleared before refilling so a repeated init does not duplicate entries. There is one
        // FakeHomework per id, in the same order as homeworkIds.
        homeworks.clear()
        for (id in homeworkIds) {
            homeworks.add(FakeHomework(id))
        }
        // This falls back to an empty id when no "homework_ids" extra was passed.
        currentHomeworkId = homeworkIds.firstOrNull() ?: ""

        student = GlobalWebJsDatas.currentStudent
        // Cleared first so that a missing current class leaves the list empty rather than stale.
        students.clear()
        GlobalWebJsDatas.currentClazz?.students?.let {
            for (stu in it) {
                students.add(stu)
            }
        }
        Logger.d("currentClazz:" + GlobalWebJsDatas.currentClazz.json())
        Logger.d("currentStudent:" + GlobalWebJsDatas.currentStudent.json())

        binding.homeworkDetailIvEdit.onClick {
            if (homeworkPagerAdapter != null) {
                // Editing is refused while the pager adapter is still loading. When no adapter
                // exists yet, the action proceeds.
                if (homeworkPagerAdapter!!.inProgress()) {
                    "请等待数据加载完成!".toastCError()
                    return@onClick
                }
            }
            changeHomeworkStudent()
        }
        binding.homeworkDetailIvDelete.onClick {
            if (homeworkPagerAdapter != null) {
                // Deletion is refused while the pager adapter is still loading. When no adapter
                // exists yet, the action proceeds.
                if (homeworkPagerAdapter!!.inProgress()) {
                    "请等待数据加载完成!".toastCError()
                    return@onClick
                }
            }
            deleteHomework()
        }

        binding.homeworkDetail2VDelete.onClick { deleteWrongQuestion() }
        binding.homeworkDetail2VFeedback.onClick { showCuotiFeedbackDialog() }

        binding.homeworkDetail2TvRetakePhoto.onClick { retakePhoto() }

        initAnswerDetailLayout()
        initStudentInfo()
        initViewPager()

        _initAnswerLayout()

        // Task type 3 hides the answer switch. Other types keep it visible.
        if (taskType == 3) {
            binding.homeworkCheckVSwitchAnswer.gone()
        }
    }

    private fun retakePhoto() {
        PermissionManager.requestPermissionWithNotice(
                this,
                "因上次拍摄内容模糊或不完整，需重新拍摄清晰完整的作业页面以替换原上传图片，确保系统能够准确识别并完成批改，需要开启<font color = '#FF0000'>相机权限</font>。",
                arrayOf(Manifest.permission.CAMERA),
                { granted ->
                    startActivityForResult(Intent(this, TakePhotoActivity::class.java), 10087)
                },
                { granted ->
                    "拍照需要授予相机权限!".toastCError()
                }
        )
    }

    private fun onPhotoTaken(imageFilePath: String) {
        retakePhoto = imageFilePath
        showLoading("上传中")
        // The whole image is read into memory before upload. On success, replacePhoto takes over
        // and hides the loading dialog. On failure, it is hidden here.
        AliOSSManager.getInstance().upload(File(imageFilePath).readBytes(), { imgUrl ->
            replacePhoto(imgUrl)
        }, { error ->
            hideLoading()
            ("上传失败:" + error).toastCError()
        })
    }

    private fun replacePhoto(newPhoto: String) {
        // On success this broadcasts OnHomeworkUploadedEvent and closes the screen. On error the
        // screen stays open so the user can retry.
        Coroutines.async(this) {
            val res = HttpManager.getInstance().apiService()
                    .replaceHomeworkImg(currentHomeworkId, newPhoto)
                    .parse()
            res
        }.onSuccess {
            hideLoading()
            "修改成功!".toastCSuccess()
            EventBusHelper.send(OnHomeworkUploadedEvent())
            finish()
        }.onError {
            hideLoading()
            ("修改失败:" + it.msg()).toastCError()
        }.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the retake-photo result (request code 10087, the same code retakePhoto launches the
        // camera with) is handled here. Every other result goes to super.
        if (resultCode == RESULT_OK && requestCode == 10087) {
            val file = data?.getStringExtra("IMAGE_FILE") ?: ""
            // A missing or empty "IMAGE_FILE" extra is dropped silently, so no upload starts and
            // no loading dialog is shown.
            if (file.length > 0) {
                onPhotoTaken(file)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun deleteWrongQuestion() {
        // With no wrong question selected, the confirmation dialog never opens.
        if (currentCuoti == null) {
            return
        }

        // Tapping outside cannot dismiss the dialog. Only the commit button leads to
        // deleteWrongQuestionReal.
        DialogFactory.custom2()
                .layout(R.layout.dialog_o5wang_delete_wrong_question)
                .cancelableOnTouchOutside(false)
                .addListener(R.id.dialog_delete_homework_tv_cancel, object : View.OnClickListener {
                    override fun onClick(v: View) {
                    }
                })
                .addListener(R.id.dialog_delete_homework_tv_commit, object : View.OnClickListener {
                    override fun onClick(v: View) {
                        deleteWrongQuestionReal()
                    }
                })
                .backgroundColor(Color.TRANSPARENT)
                .show(this)
    }

    private var answerIsShown = false
    private var changeAnswerDialog: HomeworkCheckChangeAnswerDialog? = null
    private var changeHomeworkStudentDialog: ChangeHomeworkStudentDialog? = null
    private var cuotiFeedbackDialog: CuotiFeedbackDialog? = null
    private var currentCuoti: Cuoti? = null
    private var currentHomeworkDetailInfo: HomeworkDetailInfo? = null
    private var defaultHomeworkIndex = 0
    private var homeworkPagerAdapter: HomeworkDetailPagerAdapter? = null
    private var indicatorAdapter: WrongQuestionIndicatorAdapter? = null
    private var isShowingAnswer = false
    private var loadAnswerTimer: RemainTimer? = null
    private var mCurrentQuestionPos = 0
    private var mDefaultSelectIndex = 0
    private var mImage: String? = null
    private var mJiexiDetailAdapter: JiexiDetailPagerAdapter? = null
    private var mPage = 0
    private var mPaied = false
    private var mPrevShow = false
    private var mQuestions: List<Question>? = null
    private var mRequestHeaders: Map<String, String>? = null
    private var taskType = 0
    private val homeworkIds: MutableList<String> = ArrayList()
    private var currentHomeworkId = ""
    private var defaultCuotiId = ""

    private var wrongQuestionListAdapter: WrongQuestionImageListAdapter? = null

    private var student: StudentInfo? = null
    private var students: MutableList<StudentInfo> = ArrayList()

    private var retakePhoto = ""

    private val selectedTextColor = Color.WHITE
    /**
     * This is ARGB with full alpha (FF), so the grey is opaque.
     */
    private val normalTextColor = Color.parseColor("#FF8E93A3")

    private lateinit var jsTool: JSTools
    private val feedbackItems: MutableList<CuotiFeedbackItem> = ArrayList()

    private var bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private val jsValCallback = ValueCallback<String> {

    }

    private val homeworks: MutableList<FakeHomework> = ArrayList()
    /**
     * -1 means no position has been shown yet.
     */
    private var currentIsShowingAnswerPosition = -1
    private var answerWebViewReady = AtomicBoolean(false)
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    private var mAnswerHandler = Handler(Looper.getMainLooper())
    /**
     * -1 means no page has been recorded yet, so the first page always differs from it.
     */
    private var mPrevPage = -1
    private val mIndicatorSelectedBgColor = Color.parseColor("#0bc3f2")

}
