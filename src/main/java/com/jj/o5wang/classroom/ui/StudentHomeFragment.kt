package com.jj.o5wang.classroom.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.help.RemainTimeHelper
import com.jj.common.utils.Coroutines
import com.jj.common.utils.GSON
import com.jj.common.utils.destroyed
import com.jj.common.utils.gone
import com.jj.common.utils.json
import com.jj.common.utils.onClick
import com.jj.common.utils.px
import com.jj.common.utils.showGlobalNetworkErrorToast
import com.jj.common.utils.stopImmediately
import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess
import com.jj.common.utils.today
import com.jj.common.utils.visible
import com.jj.kt.utils.ConfigHelper
import com.jj.o5wang.add_question.AddQuestionActivity
import com.jj.o5wang.add_question.Homework
import com.jj.o5wang.add_question.HomeworkCheck2Activity
import com.jj.o5wang.add_question.Homeworks
import com.jj.o5wang.add_question.TempUploader
import com.jj.o5wang.add_question.widget.HomeworkCheckView
import com.jj.o5wang.add_question.widget.QuestionImageView2
import com.jj.o5wang.base.BaseFragment
import com.jj.o5wang.classroom.adapter.ClassroomFilter
import com.jj.o5wang.classroom.adapter.ClassroomFilterAdapter
import com.jj.o5wang.classroom.adapter.studenthome2.StudentHome2ClassBinder
import com.jj.o5wang.classroom.adapter.studenthome2.StudentHome2Function
import com.jj.o5wang.classroom.adapter.studenthome2.StudentHome2FunctionAdapter
import com.jj.o5wang.classroom.adapter.studenthome2.StudentHome2HomeworkSubjectBinder
import com.jj.o5wang.classroom.adapter.studenthome2.StudentHomework
import com.jj.o5wang.classroom.adapter.studenthome2.StudentHomeworkState
import com.jj.o5wang.classroom.adapter.studenthome2.StudentHomeworkStateAdapter
import com.jj.o5wang.classroom.adapter.studenthome2.StudentHomeworks
import com.jj.o5wang.classroom.adapter.studenthome2.StudentSubjectHomework
import com.jj.o5wang.classroom.webext.GlobalWebJsDatas
import com.jj.o5wang.clazz.ui.DailyReportActivity
import com.jj.o5wang.ev.OnHomeworkUploadedEvent
import com.jj.o5wang.ev.OnHomeworkUploadedEvent2
import com.jj.o5wang.ev.StudentStateChangedEvent
import com.jj.o5wang.ev.StudentsStateChangedEvent
import com.jj.o5wang.http.ClassResp
import com.jj.o5wang.http.ClassStudentPigaiState
import com.jj.o5wang.http.Clazz
import com.jj.o5wang.http.HomeworkCommit
import com.jj.o5wang.http.HomeworksDetailInfoV2
import com.jj.o5wang.http.School
import com.jj.o5wang.http.StudentInfo
import com.jj.o5wang.student_task.HomeworkTask
import com.jj.o5wang.student_task.HomeworkTaskActivity
import com.fenledex.jj.R
import com.fenledex.jj.databinding.FragmentO5wangStudentHomeBinding
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import net.pellazo.base.utils.PermissionManager
import net.pellazo.base.utils.msg
import net.pellazo.camera.ext.Homework2CameraActivity
import net.pellazo.camera.ext.TakePhotoActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Tab 0 of MainActivity: the school's classes with their students on one side, and the selected
 * student's homework (or the selected class's correction progress) on the other.
 */
class StudentHomeFragment : BaseFragment<FragmentO5wangStudentHomeBinding>() {

    companion object {
        /**
         * The school shown by the last initialised instance; MainActivity reads it for the
         * homework button.
         */
        var sCurrentSchool: School? = null

        /**
         * A student click starts the homework request only if no other student is clicked within
         * this time.
         */
        private const val PENDING_CHECK_DELAY = 500L
    }

    override val registerEventBus = true

    private var classResp: ClassResp? = null
    private var statusBarHeight = 0
    private val schools = mutableListOf<School>()

    internal var classAdapter: StudentHome2ClassBinder? = null
    private var currentClass: Clazz? = null
    internal var currentStudent: StudentInfo? = null

    /**
     * True while a correction-state request started without the loading dialog is running.
     */
    internal var isInRefreshLayout = false

    private var subjectAdapter: StudentHome2HomeworkSubjectBinder? = null
    private var pigaiStateAdapter: StudentHomeworkStateAdapter? = null
    private val mHandler = Handler(Looper.getMainLooper())

    private var mChooseSchoolWindow: PopupWindow? = null
    private var mChooseSchoolAdapter: ClassroomFilterAdapter? = null

    override fun viewBind(inflater: LayoutInflater, container: ViewGroup?): FragmentO5wangStudentHomeBinding =
        FragmentO5wangStudentHomeBinding.inflate(inflater, container, false)

    /**
     * Only stores the response; init or reInit shows it.
     */
    fun classResp(resp: ClassResp) {
        classResp = resp
    }

    /**
     * Replaces the response after a refetch; the caller then calls reInit.
     */
    fun reClassResp(resp: ClassResp) {
        classResp = resp
    }

    /**
     * Must be called before init, which applies it as top padding.
     */
    fun statusBarHeight(height: Int) {
        statusBarHeight = height
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        classResp?.let {
            outState.putString("class_resp_student_home", it.json())
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        if (classResp == null) {
            savedInstanceState?.getString("class_resp_student_home")?.let { json ->
                if (json.isNotEmpty()) {
                    classResp = GSON.fromJson(json, ClassResp::class.java)
                }
            }
        }
        binding.root.setPadding(0, statusBarHeight, 0, 0)
        initRefreshLayout(binding.studentHome2RefreshLayout) {
            refreshStudentHomeworks()
        }
        initRefreshLayout(binding.studentHome2StudentPigaiStateRefreshLayout) {
            if (!isInRefreshLayout) {
                fetchPigaiState(false)
            }
        }
        binding.o5wangStudentHomeEael.initError {
            reFetchClasses()
            true
        }
        binding.studentHome2TvAddHomework.onClick { takeHomeworkPhotoOuter() }
        binding.studentHome2VNoHomeworksTvAddHomework.onClick { takeHomeworkPhotoOuter() }
        binding.studentHome2VPigaiState.onClick {
            if (binding.studentHome2VStudentPigaiState.visibility == View.VISIBLE) {
                showStudentHomeworks()
            } else {
                binding.studentHome2VStudentHomeworks.gone()
                binding.studentHome2VStudentPigaiState.visible()
                fetchPigaiState(true)
            }
        }
        binding.studentHome2VSignState.onClick { signIn() }
        initFunctions()
        showStudentHomeworks()
        if (classResp == null) {
            binding.o5wangStudentHomeEael.showError()
            binding.o5wangStudentHomeEael.visible()
        } else {
            reInit()
        }
    }

    /**
     * The function row: the selected class's and student's daily report, class space, sign-in records
     * and homework tasks (ids as StudentHome2FunctionAdapter draws their icons).
     */
    private fun initFunctions() {
        val adapter = StudentHome2FunctionAdapter()
        adapter.setData(mutableListOf(
            StudentHome2Function(3, "日报"), StudentHome2Function(4, "班级圈"),
            StudentHome2Function(5, "考勤记录"), StudentHome2Function(6, "作业任务")
        ))
        adapter.setOnItemClickListener { data, _ -> onFunctionClick(data.functionId) }
        binding.studentHome2RvFuncs.layoutManager = GridLayoutManager(context, 4)
        binding.studentHome2RvFuncs.adapter = adapter
        binding.studentHome2RvFuncs.visible()
    }

    private fun onFunctionClick(functionId: Int) {
        val clazz = currentClass ?: return
        when (functionId) {
            3 -> currentStudent?.let {
                startActivity(Intent(context, DailyReportActivity::class.java)
                    .putExtra("student_id", it.id).putExtra("day", today()))
            }
            4 -> startActivity(Intent(context, ClassHomeworkActivity::class.java)
                .putExtra("classId", clazz.id).putExtra("className", clazz.name)
                .putExtra("schoolId", sCurrentSchool?.id ?: "").putExtra("schoolName", sCurrentSchool?.name ?: "")
                .putExtra("role", classResp?.role ?: "")
                // the principal sets who may post (c_manage/set_class_circle_status) and may post; a teacher's own
                // right comes only with the web home page's class data (CircleData), which this tab doesn't load
                .putExtra("class_circle_status", if (classResp?.role == "principal") 1 else 0))
            5 -> startActivity(Intent(context, SignInRecordActivity::class.java).putExtra("class_id", clazz.id))
            6 -> toHomeworkTaskPage()
        }
    }

    private var arrivedSignInDialog: ArrivedSignInDialog? = null
    private var awaySignInDialog: AwaySignInDialog? = null
    private var isShowingArrivedDialog = true

    /**
     * The sign state of the selected student: not yet signed (0) opens the arrival sign-in, an
     * arrival or leave state (1-4) the leaving sign-in, as StudentHomeActivity's sign-in button does.
     */
    private fun signIn() {
        val student = currentStudent ?: return
        val clazz = currentClass ?: return
        when (student.status) {
            0 -> {
                val dialog = arrivedSignInDialog ?: ArrivedSignInDialog().apply {
                    takePhoto { isShowingArrivedDialog = true; takeSignInPhoto() }
                    finishV2 { _, _ -> toastCSuccess("打卡成功!") }
                }.also { arrivedSignInDialog = it }
                dialog.studentId(clazz.id, student.id)
                dialog.students(clazz.students)
                dialog.show(childFragmentManager, "dialog_arrived_sign_in")
            }
            in 1..4 -> {
                val dialog = awaySignInDialog ?: AwaySignInDialog().apply {
                    takePhoto { isShowingArrivedDialog = false; takeSignInPhoto() }
                    finishV2 { toastCSuccess("打卡成功!") }
                }.also { awaySignInDialog = it }
                dialog.studentId(student.id, clazz.id)
                dialog.students(clazz.students.toMutableList())
                dialog.show(childFragmentManager, "dialog_away_sign_in")
            }
        }
    }

    private fun takeSignInPhoto() {
        PermissionManager.requestPermissionWithNotice(
            this,
            "拍摄照片作为本次签到的补充凭证（可选），不拍照也可正常完成签到打卡，需要开启<font color = '#FF0000'>相机权限</font>。",
            arrayOf(Manifest.permission.CAMERA),
            granted = { startActivityForResult(Intent(context, TakePhotoActivity::class.java), 10087) },
            denied = { toastCError("拍照需要授予相机权限!") }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val photo = data?.getStringExtra("IMAGE_FILE") ?: data?.getStringArrayListExtra("IMAGE_FILES")?.firstOrNull() ?: ""
        if (requestCode == 10087 && resultCode == Activity.RESULT_OK && photo.isNotEmpty()) {
            if (isShowingArrivedDialog) arrivedSignInDialog?.onPhotoTaken(photo) else awaySignInDialog?.onPhotoTaken(photo)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun initRefreshLayout(layout: SmartRefreshLayout, refresh: () -> Unit) {
        layout.apply {
            setEnableLoadmore(false)
            setEnableHeaderTranslationContent(false)
            setDisableContentWhenRefresh(true)
            setEnableOverScrollBounce(false)
            setRefreshHeader(MaterialHeader(context).apply {
                setShowBezierWave(false)
                setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE)
            })
            setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
                override fun onLoadmore(refreshlayout: RefreshLayout) {
                }

                override fun onRefresh(refreshlayout: RefreshLayout) {
                    refresh()
                }
            })
        }
    }

    /**
     * Shows the stored response again. The school, class and student that were selected stay
     * selected while they are still in it; otherwise the first ones are taken.
     */
    fun reInit() {
        if (!fragmentInited) return
        val resp = classResp ?: return
        // the class space's class chooser reads the schools and classes here, as the web home sets them
        GlobalWebJsDatas.classResp = resp
        binding.o5wangStudentHomeEael.gone()
        schools.clear()
        resp.school?.let { schools.addAll(it) }
        if (resp.role == "principal" && schools.size > 1) {
            binding.studentHome2IvSchool.visible()
            binding.studentHome2VSchool.onClick { showChooseSchoolPopupWindow() }
        } else {
            binding.studentHome2IvSchool.gone()
            binding.studentHome2VSchool.setOnClickListener(null)
        }
        val school = schools.findLast { it.id == sCurrentSchool?.id } ?: schools.firstOrNull()
        if (school == null) {
            sCurrentSchool = null
            binding.studentHome2TvSchool.text = resp.company_name
            initClasses(mutableListOf())
        } else {
            initCurrentSchool(school)
        }
    }

    private fun reFetchClasses() {
        showLoading()
        Coroutines.async(this) {
            fetchClasses()
        }.onSuccess {
            hideLoading()
            if (it != null) {
                reClassResp(it)
                reInit()
            }
        }.onError {
            hideLoading()
            showGlobalNetworkErrorToast()
            binding.o5wangStudentHomeEael.showError()
            binding.o5wangStudentHomeEael.visible()
        }.start()
    }

    private fun initCurrentSchool(school: School) {
        sCurrentSchool = school
        binding.studentHome2TvSchool.text = school.name
        initClasses(school.clazz.toMutableList())
    }

    private fun initClasses(classes: MutableList<Clazz>) {
        if (classes.isEmpty()) {
            currentClass = null
            currentStudent = null
            binding.studentHome2VStudents.gone()
            binding.studentHome2VNoStudents.visible()
            binding.studentHome2VNoStudentsTvDesc.text = "暂无班级"
            initToolbar()
            initHomeworks(null)
            return
        }
        binding.studentHome2VNoStudents.gone()
        binding.studentHome2VStudents.visible()
        val clazz = classes.findLast { it.id == currentClass?.id } ?: classes.first()
        if (clazz.id != currentClass?.id) {
            currentStudent = null
        }
        val adapter = classAdapter ?: StudentHome2ClassBinder().also { adapter ->
            classAdapter = adapter
            adapter.onClassClick { c, _ -> selectClass(c) }
            adapter.onStudentClick { student, _, c, _ ->
                onStudentSelected(student, c)
                true
            }
            binding.studentHome2RvStudents.layoutManager = LinearLayoutManager(context)
            binding.studentHome2RvStudents.adapter = adapter
        }
        adapter.defaultInfo(currentStudent, clazz)
        adapter.setData(classes)
        adapter.notifyDataSetChanged()
        selectClass(clazz)
    }

    /**
     * Loads the class's students, then selects the current student if the class still holds it,
     * else its first student.
     */
    private fun selectClass(clazz: Clazz) {
        currentClass = clazz
        initToolbar()
        val after: (Clazz, Int) -> Unit = { c, index ->
            if (index >= 0) {
                classAdapter?.notifyItemChanged(index)
            }
            if (currentClass?.id == c.id) {
                val student = c.students.findLast { it.id == currentStudent?.id } ?: c.students.firstOrNull()
                if (student == null) {
                    currentStudent = null
                    initToolbar()
                    initHomeworks(null)
                } else {
                    classAdapter?.mockOnStudentClick(student, c)
                    onStudentSelected(student, c)
                }
                if (!isInRefreshLayout) {
                    fetchPigaiState(false)
                }
            }
        }
        val onResult = StudentHomeFragmentFetchStudentsResult(clazz, this, after)
        val onError = StudentHomeFragmentFetchStudentsError()
        Coroutines.async(this) {
            fetchStudents(clazz)
        }.onSuccess {
            onResult(it)
        }.onError {
            onError(it)
        }.start()
    }

    private fun onStudentSelected(student: StudentInfo, clazz: Clazz) {
        currentStudent = student
        currentClass = clazz
        initToolbar()
        showStudentHomeworks()
        val check = StudentHomeFragmentPendingCheck(this, student.id)
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed({ check() }, PENDING_CHECK_DELAY)
    }

    private fun initToolbar() {
        binding.studentHome2ToolbarTvClassName.text = currentClass?.name ?: ""
        binding.studentHome2ToolbarTvStudentName.text = currentStudent?.name ?: ""
        val student = currentStudent
        if (student == null) {
            binding.studentHome2VSignState.gone()
            return
        }
        binding.studentHome2VSignState.visible()
        val (name, dot) = when (student.status) {
            1 -> "到校" to R.drawable.o5wang_shape_dot_student_home_sign_state_1
            2 -> "病假" to R.drawable.o5wang_shape_dot_student_home_sign_state_2
            3 -> "事假" to R.drawable.o5wang_shape_dot_student_home_sign_state_3
            4 -> "缺勤" to R.drawable.o5wang_shape_dot_student_home_sign_state_4
            5 -> "离校" to R.drawable.o5wang_shape_dot_student_home_sign_state_1
            else -> "未考勤" to R.drawable.o5wang_shape_dot_student_home_sign_state_0
        }
        binding.studentHome2TvSignState.text = name
        binding.studentHome2IvSignState.setImageResource(dot)
    }

    private fun showStudentHomeworks() {
        binding.studentHome2VStudentPigaiState.gone()
        binding.studentHome2VStudentHomeworks.visible()
    }

    private fun refreshStudentHomeworks() {
        val student = currentStudent
        val clazz = currentClass
        if (student == null || clazz == null) {
            binding.studentHome2RefreshLayout.stopImmediately()
            return
        }
        Coroutines.async(this) {
            fetchStudentHomeworks(student.id, clazz.id)
        }.onSuccess {
            binding.studentHome2RefreshLayout.stopImmediately()
            // A late answer for a student that is no longer selected is dropped.
            if (currentStudent?.id == student.id) {
                initHomeworks(it)
            }
        }.onError {
            binding.studentHome2RefreshLayout.stopImmediately()
            toastCError("获取作业信息失败:${it.msg()}")
        }.start()
    }

    /**
     * The tasks, if any, form row 0 (subject id 0), as StudentHome2HomeworkSubjectBinder expects.
     */
    private fun initHomeworks(homeworks: StudentHomeworks?) {
        val subjects = mutableListOf<StudentSubjectHomework>()
        if (!homeworks?.tasks.isNullOrEmpty()) {
            subjects.add(StudentSubjectHomework(0, tasks = homeworks!!.tasks))
        }
        homeworks?.items?.let { subjects.addAll(it) }
        if (subjects.isEmpty()) {
            binding.studentHome2RvHomeworks.gone()
            binding.studentHome2VNoHomeworks.visible()
        } else {
            binding.studentHome2VNoHomeworks.gone()
            binding.studentHome2RvHomeworks.visible()
        }
        val adapter = subjectAdapter ?: StudentHome2HomeworkSubjectBinder().also { adapter ->
            subjectAdapter = adapter
            adapter.homeworkClick { homework, _, subjectId, _ -> fetchHomeworkDetail(homework, subjectId) }
            adapter.taskClick { task, content ->
                if (content) toHomeworkTaskPage() else finishTask(task)
            }
            adapter.addOnSubViewClickListener(R.id.item_rv_student_home2_subject_v_more,
                object : GenericAdapter.OnItemClickListener<StudentSubjectHomework> {
                    override fun onItemClick(data: StudentSubjectHomework, pos: Int) {
                        toMoreHomeworksPage(data)
                    }
                })
            binding.studentHome2RvHomeworks.layoutManager = LinearLayoutManager(context)
            binding.studentHome2RvHomeworks.adapter = adapter
        }
        adapter.setData(subjects)
        adapter.notifyDataSetChanged()
    }

    /**
     * showLoading picks the loading dialog; without it the request counts as a refresh-layout
     * request until applyClassStudentPigaiState or handleClassStudentPigaiStateError ends it.
     */
    private fun fetchPigaiState(showLoading: Boolean) {
        val clazz = currentClass
        if (clazz == null) {
            binding.studentHome2StudentPigaiStateRefreshLayout.stopImmediately()
            return
        }
        if (showLoading) this.showLoading() else isInRefreshLayout = true
        Coroutines.async(this) {
            fetchClassStudentPigaiState(clazz.id)
        }.onSuccess {
            applyClassStudentPigaiState(it, showLoading)
        }.onError {
            handleClassStudentPigaiStateError(it, showLoading)
        }.start()
    }

    /**
     * One row per student, holding that student's subjects in the order the server sent them.
     */
    fun initStudentPigaiStates(process: MutableList<ClassStudentPigaiState>) {
        val states = process.groupBy { it.student_id }.map { (studentId, list) ->
            StudentHomeworkState(list.first().name, studentId, list.toMutableList())
        }.toMutableList()
        if (states.isEmpty()) {
            binding.studentHome2VStudentPigaiStateRv.gone()
            binding.studentHome2VNoPigaiState.visible()
        } else {
            binding.studentHome2VNoPigaiState.gone()
            binding.studentHome2VStudentPigaiStateRv.visible()
        }
        val adapter = pigaiStateAdapter ?: StudentHomeworkStateAdapter().also {
            pigaiStateAdapter = it
            binding.studentHome2VStudentPigaiStateRv.layoutManager = LinearLayoutManager(context)
            binding.studentHome2VStudentPigaiStateRv.adapter = it
        }
        adapter.setData(states)
        adapter.notifyDataSetChanged()
    }

    /**
     * Marks exactly the listed students as having new homework and redraws the rows that changed.
     */
    fun refreshStudentHomeworkUpdateState(studentIds: MutableList<String>) {
        forEachStudent { student ->
            val hasUpdate = if (studentIds.contains(student.id)) 1 else 0
            val changed = student.has_update != hasUpdate
            student.has_update = hasUpdate
            changed
        }
    }

    /**
     * Runs change on every loaded student and redraws each student row for which it returns true.
     */
    private fun forEachStudent(change: (StudentInfo) -> Boolean) {
        classAdapter?.datas?.forEachIndexed { classIndex, clazz ->
            clazz.students.forEachIndexed { studentIndex, student ->
                if (change(student)) {
                    classAdapter?.notifyItemChanged(classIndex, studentIndex)
                }
            }
        }
    }

    /**
     * Called each time tab 0 is selected: the class's correction state and update marks are
     * fetched again.
     */
    fun fragmentIsShowing() {
        if (fragmentInited && !isInRefreshLayout) {
            fetchPigaiState(false)
        }
    }

    /**
     * The homework button of MainActivity: opens the homework camera for the selected student and
     * class.
     */
    fun takeHomeworkPhotoOuter() {
        PermissionManager.requestPermissionWithNotice(
            requireActivity(),
            "您即将进入多功能拍照页面，可左右滑动切换使用以下服务：<br>" +
                    "① 作业批改：拍摄作业，识别答案并进行批改；<br>" +
                    "② 错题整理：拍摄错题，手动选择错题并归入您的专属错题本；<br>" +
                    "③ 作业记录：拍摄作业仅作存档记录，不会进行批改分析；<br>" +
                    "④ 上传练习册：拍摄App暂未收录的练习册，上传后我们将整理解析，" +
                    "完成后您和其他用户均可查看。<br><br>为支持以上服务，请允许App使用您的<font color = '#FF0000'>相机权限</font>。",
            arrayOf(Manifest.permission.CAMERA),
            granted = {
                val intent = Intent(context, Homework2CameraActivity::class.java)
                currentStudent?.run {
                    intent.putExtra("student", this)
                }
                currentClass?.run {
                    intent.putExtra("clazz", this)
                }
                val newMode = ConfigHelper.get { decodeInt("action_type", 2) }
                newMode?.let { mode ->
                    if (mode != 4) {
                        intent.putExtra("action_type", mode)
                    }
                }
                startActivity(intent)
            },
            denied = {
                toastCError("拍作业需要授予相机权限!")
            }
        )
    }

    private fun finishTask(task: HomeworkTask.Task) {
        val student = currentStudent ?: return
        showLoading()
        Coroutines.async(this) {
            changeTaskState(task.id, "1")
        }.onSuccess {
            hideLoading()
            // The task row goes once its last task is done; with no subjects left the empty view shows.
            if (subjectAdapter?.onTaskFinished(task.id) == true && subjectAdapter?.itemCount == 0) {
                binding.studentHome2RvHomeworks.gone()
                binding.studentHome2VNoHomeworks.visible()
            }
            forEachStudent {
                if (it.id == student.id) {
                    it.task?.apply {
                        todo = (todo - 1).coerceAtLeast(0)
                        done += 1
                    }
                    true
                } else false
            }
        }.onError {
            hideLoading()
            toastCError("失败:${it.msg()}。请重试!")
        }.start()
    }

    private fun toHomeworkTaskPage() {
        val intent = Intent(context, HomeworkTaskActivity::class.java)
        intent.putExtra("studentId", currentStudent?.id ?: "")
        intent.putExtra("classId", currentClass?.id ?: "")
        startActivity(intent)
    }

    private fun toMoreHomeworksPage(subject: StudentSubjectHomework) {
        val intent = Intent(context, StudentHomeworkActivity::class.java)
        intent.putExtra("subject_id", subject.subject_id)
        intent.putExtra("subject_name", subject.subject_name)
        intent.putExtra("student_id", currentStudent?.id ?: "")
        intent.putExtra("student_name", currentStudent?.name ?: "")
        intent.putExtra("class_id", currentClass?.id ?: "")
        startActivity(intent)
    }

    /**
     * Opens a homework by its state (3 queued, 2 in progress, 1 finished) and task type (1
     * wrong questions, 2 correction).
     */
    private fun fetchHomeworkDetail(studentHomework: StudentHomework, subjectId: String) {
        val hid = studentHomework.hid
        showLoading("正在获取作业详细数据")
        Coroutines.async(this) {
            fetchHomeworkDetailInfo(studentHomework)
        }.onSuccess {
            if (activity.destroyed()) return@onSuccess
            hideLoading()
            if (it == null) {
                toastCError("作业详细数据获取失败:NULL,请重试!")
                return@onSuccess
            }
            when (it.status) {
                3 -> when (it.task_type) {
                    "2" -> toPigaiPageWhenUndone(hid, subjectId, it)
                    "1" -> toAddQuestionPageWhenUndone(hid, subjectId)
                    else -> toastCError("正在处理中，请耐心等待")
                }
                2, 1 -> when (it.task_type) {
                    "1" -> toAddQuestionPage(toHomeworks(hid, it), subjectId, it.status == 1)
                    "2" -> toPigaiPage(toHomeworks(hid, it), subjectId, it.status == 1)
                    else -> toastCError("不支持的作业类型!")
                }
                else -> toastCError("作业状态异常:${it.status}")
            }
        }.onError {
            if (activity.destroyed()) return@onError
            hideLoading()
            toastCError("作业详细数据获取失败:${it.msg()},请重试!")
        }.start()
    }

    private fun toHomeworks(hid: Long, detail: HomeworksDetailInfoV2) = Homeworks(
        hid, detail.imgs.toMutableList(), 0,
        detail.comment ?: HomeworkCommit(), detail.is_good, detail.student_name
    )

    private fun resetPendingUploads() {
        AddQuestionActivity.resetAllPendingUploadInfo()
        HomeworkCheck2Activity.resetAllPendingUploadInfo()
        QuestionImageView2.reset()
        TempUploader.resetPendingUploadInfo()
    }

    private fun setAddQuestionStudent(subjectId: String) {
        AddQuestionActivity.student_id = currentStudent?.id ?: ""
        AddQuestionActivity.student_name = currentStudent?.name ?: ""
        AddQuestionActivity.class_id = currentClass?.id ?: ""
        AddQuestionActivity.subject_id = subjectId
        AddQuestionActivity.task_type = "1"
    }

    private fun toAddQuestionPage(homework: Homeworks, subjectId: String, finished: Boolean) {
        resetPendingUploads()
        homework.imgs.forEach(Homework::initNewRects)
        setAddQuestionStudent(subjectId)
        val intent = Intent(context, AddQuestionActivity::class.java)
        intent.putExtra("hid", homework.hid)
        intent.putExtra("disable_delete_homework", true)
        intent.putExtra("task_finished", finished)
        startActivity(intent)
    }

    private fun toAddQuestionPageWhenUndone(hid: Long, subjectId: String) {
        resetPendingUploads()
        setAddQuestionStudent(subjectId)
        AddQuestionActivity.sStudentId = currentStudent?.id ?: ""
        val intent = Intent(context, AddQuestionActivity::class.java)
        intent.putExtra("hid", hid)
        intent.putExtra("from_student_home_page", true)
        intent.putExtra("disable_delete_homework", true)
        intent.putExtra("task_finished", false)
        startActivity(intent)
    }

    private fun toPigaiPageWhenUndone(hid: Long, subjectId: String, detail: HomeworksDetailInfoV2) {
        resetPendingUploads()
        HomeworkCheck2Activity.sHomeworksDetailInfoV2 = detail
        HomeworkCheck2Activity.sStudentId = currentStudent?.id ?: ""
        HomeworkCheck2Activity.subject_id = subjectId
        val intent = Intent(context, HomeworkCheck2Activity::class.java)
        intent.putExtra("disable_delete_homework", true)
        intent.putExtra("task_finished", false)
        intent.putExtra("hid", hid)
        intent.putExtra("from_student_home_page", true)
        startActivity(intent)
    }

    private fun toPigaiPage(homework: Homeworks, subjectId: String, finished: Boolean) {
        resetPendingUploads()
        HomeworkCheck2Activity.sHomeworks = homework
        HomeworkCheck2Activity.sTempHomeworks = homework
        homework.imgs.forEach {
            RemainTimeHelper.saveTime(it.id, homework.waitfor)
            // 为没有编号的题目框分配新编号
            it.rects.forEach { qr ->
                if (qr.id.isEmpty() || qr.id == "0") {
                    qr.id = QuestionImageView2.nextQuestionId.toString()
                    QuestionImageView2.nextQuestionId++
                }
            }
            it.rects2.forEach { qr ->
                if (qr.id <= 0) {
                    qr.id = HomeworkCheckView.nextQuestionId
                    HomeworkCheckView.nextQuestionId++
                }
            }
        }
        HomeworkCheck2Activity.student_id = currentStudent?.id ?: ""
        HomeworkCheck2Activity.student_name = currentStudent?.name ?: ""
        HomeworkCheck2Activity.class_id = currentClass?.id ?: ""
        HomeworkCheck2Activity.subject_id = subjectId
        HomeworkCheck2Activity.task_type = "2"
        setAddQuestionStudent(subjectId)
        val intent = Intent(context, HomeworkCheck2Activity::class.java)
        intent.putExtra("disable_delete_homework", true)
        intent.putExtra("task_finished", finished)
        startActivity(intent)
    }

    private fun showChooseSchoolPopupWindow() {
        if (mChooseSchoolWindow == null) {
            val contentView = layoutInflater.inflate(R.layout.o5wang_popupwindow_classroom_filter, null)
            val padding = 12.px()
            val rv = contentView.findViewById<RecyclerView>(R.id.popupwindow_search_book_filter_rv_filter)!!
            rv.setPadding(padding, padding, padding, 0)
            rv.layoutManager = GridLayoutManager(context, 3)
            mChooseSchoolAdapter = ClassroomFilterAdapter().apply {
                setOnItemClickListener(object : GenericAdapter.OnItemClickListener<ClassroomFilter> {
                    override fun onItemClick(data: ClassroomFilter, pos: Int) {
                        select(data.id)
                        mChooseSchoolWindow?.dismiss()
                        if (sCurrentSchool?.id != data.id) {
                            schools.findLast { it.id == data.id }?.let { initCurrentSchool(it) }
                        }
                    }
                })
            }
            rv.adapter = mChooseSchoolAdapter
            mChooseSchoolWindow = PopupWindow(
                contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
            ).apply {
                // A non-null background lets the window close on outside touches and back.
                setBackgroundDrawable(BitmapDrawable(resources, null as Bitmap?))
                isOutsideTouchable = true
                animationStyle = android.R.style.Animation_Dialog
                setOnDismissListener {
                    binding.studentHome2IvSchool.setImageResource(R.drawable.o5wang_icon_arrow_down_grey_16)
                    binding.studentHome2VBlockinglayer.gone()
                }
            }
        }
        // The list follows the schools of the latest response.
        mChooseSchoolAdapter?.setData(schools.map { ClassroomFilter(it.id, it.name) }.toMutableList())
        mChooseSchoolAdapter?.select(sCurrentSchool?.id ?: "", true)
        mChooseSchoolWindow!!.showAsDropDown(binding.studentHome2Toolbar, 0, 0)
        binding.studentHome2VBlockinglayer.visible()
        binding.studentHome2IvSchool.setImageResource(R.drawable.o5wang_icon_arrow_up_blue_16)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeworkUploaded(ev: OnHomeworkUploadedEvent) {
        if (currentStudent != null) {
            binding.studentHome2RefreshLayout.autoRefresh(0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeworkUploaded2(ev: OnHomeworkUploadedEvent2) {
        if (currentStudent?.id == ev.studentId) {
            binding.studentHome2RefreshLayout.autoRefresh(0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStudentTaskStateChanged(ev: HomeworkTask.TaskStateChanged) {
        if (isCurrentStudent(ev.studentIds)) {
            binding.studentHome2RefreshLayout.autoRefresh(0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStudentsStateChanged(ev: StudentsStateChangedEvent) {
        onSignStateChanged(ev.studentIds, ev.state)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStudentStateChanged(ev: StudentStateChangedEvent) {
        onSignStateChanged(listOf(ev.studentId), ev.state)
    }

    private fun onSignStateChanged(studentIds: List<String>, state: Int) {
        forEachStudent {
            if (studentIds.contains(it.id)) {
                it.status = state
                true
            } else false
        }
        if (isCurrentStudent(studentIds)) {
            initToolbar()
        }
    }

    private fun isCurrentStudent(studentIds: List<String>): Boolean =
        currentStudent?.let { studentIds.contains(it.id) } ?: false

    override fun onDestroy() {
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
