/*
 * Shows one student's homework tasks for a chosen day and lets the user mark tasks done or
 * pending, add notes, delete tasks, and add new homework from typed text or a photo. The selected
 * year, month and day are set by the calendar view or the year-month dialog. They are joined into
 * a date string that is sent to the task-list request and compared with today(). The homeworks
 * list holds the loaded tasks, and the adapter holds a copy of it, so every successful server
 * change updates both. Text, or the URL of an uploaded photo, is sent to the parse endpoint, and
 * the parsed tasks are handed to AddHomeworkTask2Activity through its static fields. When the
 * screen is destroyed after a change that touched today's list, an event carries the counts of
 * pending and done tasks.
 */
package com.jj.o5wang.student_task

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.jj.common.utils.Coroutines
import com.jj.common.utils.today
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.Logger
import com.jj.common.utils.toStringWithZero
import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess
import com.jj.common.utils.gone
import com.jj.common.utils.onClick
import com.jj.common.utils.text
import com.jj.common.utils.visible
import com.jj.common.widget.dialog.DialogFactory
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.classroom.ui.ChooseYearAndMonthDialog
import com.jj.o5wang.ev.PhotoCroppedEvent
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.jj.o5wang.student_task.adapter.HomeworkTaskMultiStateAdapter
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangHomeworkTaskBinding
import java.io.File
import java.util.Calendar
import net.pellazo.base.utils.AliOSSManager
import net.pellazo.base.utils.PermissionManager
import net.pellazo.base.utils.msg
import net.pellazo.camera.ext.TakePhotoActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeworkTaskActivity : BaseActivity<ActivityO5wangHomeworkTaskBinding>() {

    /**
     * Registers this screen on the event bus so onPhotoCropped and onStudentTaskStateChanged
     * receive events.
     */
    override val registerEventBus: Boolean = true

    /**
     * Set when a task change touched today's list, either here or through an event. onDestroy
     * reads it to decide whether to send the count event.
     */
    private var taskStateChanged = false
    /**
     * Counts of tasks with status 0 and status 1 for today. They are recomputed only while today
     * is selected, so after moving to another day they keep the last values computed for today.
     */
    private var undoToday = 0
    private var doneToday = 0
    /**
     * Both ids come from the intent extras. init returns early if either is empty, leaving no
     * listeners wired and nothing fetched.
     */
    private var studentId = ""
    private var classId = ""
    private var inputHomeworkDialog: InputHomeworkDialog? = null
    /**
     * Together with selectedMonth and selectedDay, this identifies the day whose tasks are shown.
     */
    private var selectedYear = 0
    /**
     * 1-12
     */
    private var selectedMonth = 0
    /**
     * 1-31
     */
    private var selectedDay = 0
    /**
     * When true the calendar is collapsed and the arrow is rotated 180 degrees; each tap on the
     * arrow flips it.
     */
    private var calendarCollapse = true
    private var chooseDateDialog: ChooseYearAndMonthDialog? = null
    /**
     * Tasks loaded for the selected day. The adapter receives a copy made by toMutableList, so
     * each change must be applied to this list and to the adapter's datas.
     */
    private val homeworks = mutableListOf<HomeworkTask.Task>()
    private var homeworkAdapter: HomeworkTaskMultiStateAdapter? = null
    /**
     * One-shot flag: the add-homework dialog opens by itself only the first time a fetch for today
     * returns no tasks.
     */
    private var pendingToAddHomeworkTaskPage = true
    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.bg_homework_task).statusBarDarkFont(true)
            .navigationBarColor(R.color.bg_homework_task).fitsSystemWindows(true).init()
    }
    override fun init() {
        studentId = intent.getStringExtra("studentId") ?: ""
        classId = intent.getStringExtra("classId") ?: ""
        if (studentId.isEmpty() || classId.isEmpty()) {
            toastCError("缺少关键数据，请重新打开当前页面!")
            return
        }

        // Calendar.MONTH is zero-based, so adding 1 gives the 1-12 range the field expects. For
        // example, MONTH 0 (January) is stored as 1.
        Calendar.getInstance().apply {
            this@HomeworkTaskActivity.selectedYear = this.get(Calendar.YEAR)
            this@HomeworkTaskActivity.selectedMonth = this.get(Calendar.MONTH) + 1
            this@HomeworkTaskActivity.selectedDay = this.get(Calendar.DAY_OF_MONTH)
        }
        binding.homeworkTaskToolbarIvBack.onClick {
            finish()
        }
        binding.homeworkTaskToolbarTvAddHomework.onClick {
            //显示新增作业dialog
            showAddHomeworkTaskDialog()
        }
        // Applies the starting collapse state before the toggle listener is attached, so the view
        // and the arrow agree from the first frame.
        if (calendarCollapse) {
            binding.homeworkTaskCv2Calendar.collapse()
            binding.homeworkTaskIvCollapse.rotation = 180f
        } else {
            binding.homeworkTaskCv2Calendar.expand()
            binding.homeworkTaskIvCollapse.rotation = 0f
        }
        binding.homeworkTaskIvCollapse.onClick {
            calendarCollapse = !calendarCollapse
            if (calendarCollapse) {
                binding.homeworkTaskCv2Calendar.collapse()
                binding.homeworkTaskIvCollapse.rotation = 180f
            } else {
                binding.homeworkTaskCv2Calendar.expand()
                binding.homeworkTaskIvCollapse.rotation = 0f
            }
        }

        binding.homeworkTaskTvToToday.onClick {
            binding.homeworkTaskCv2Calendar.toToday()
        }
        //选择年月
        binding.homeworkTaskVDate.onClick {
            showChooseDateDialog()
        }
        //日历日期变更
        binding.homeworkTaskCv2Calendar.setOnDateChangedListener { year, month, day ->
            Logger.d("onDateChangedListener:$year,$month,$day")
            // The listener may report the day that is already selected, for example after toToday
            // while today is shown. The check skips a refetch in that case.
            if (selectedYear != year || selectedMonth != month || selectedDay != day) {
                if (selectedYear != year || selectedMonth != month) {

                }
                selectedYear = year
                selectedMonth = month
                selectedDay = day
                updateDateString()
                fetchStudentTaskList()
            }
        }
        //新增作业
        binding.homeworkTaskVNoHomeworkTaskTvAdd.onClick {
            //显示新增作业dialog
            showAddHomeworkTaskDialog()
        }
        updateDateString()
        initRecyclerViewScrollState()
        fetchStudentTaskList()
    }

    private fun showAddHomeworkTaskDialog() {
        // The dialog is created once and reused. Its photo and commit callbacks are bound only
        // when it is created.
        if (inputHomeworkDialog == null) {
            inputHomeworkDialog = InputHomeworkDialog()
            inputHomeworkDialog?.let {
                it.takePhoto {
                    takePhoto()
                }
                it.commit { content ->
                    processInputTextContent(content)
                }
            }
        }
        inputHomeworkDialog?.show(supportFragmentManager, "dialog_input_homework")
    }

    private fun takePhoto() {
        // The camera opens only after the permission is granted. Its result returns to
        // onActivityResult with request code 10087.
        PermissionManager.requestPermissionWithNotice(
            this,
            "即将拍摄老师布置的作业清单，识别并整理后同步至家校本，方便您查看，需要开启<font color = '#FF0000'>相机权限</font>。",
            arrayOf(Manifest.permission.CAMERA),
            {
                val intent = Intent(this, TakePhotoActivity::class.java)
                startActivityForResult(intent, 10087)
            },
            {
                toastCError("拍照需要授予相机权限!")
            },
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any OK result returns here without calling super, whatever its request code. Results
        // that are not OK go to super.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10087) {
                val photoPath = data?.getStringExtra("IMAGE_FILE") ?: ""
                // The camera screen may return one path or a list of paths. The single path wins;
                // otherwise the first list entry is used. If both are empty, nothing happens.
                val photoPath2 = data?.getStringArrayListExtra("IMAGE_FILES")?.firstOrNull() ?: ""
                if (photoPath.isNotEmpty()) {
                    onPhotoTaken(photoPath)
                } else if (photoPath2.isNotEmpty()) {
                    onPhotoTaken(photoPath2)
                }
            }
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun onPhotoTaken(img: String) {
        uploadInputPhoto(img)
    }

    /**
     * 裁剪完成的图片路径
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhotoCropped(ev: PhotoCroppedEvent) {
        val photoPath = ev.photoPath
        if (photoPath.isNullOrEmpty()) {
            return
        }
        uploadInputPhoto(photoPath)
    }

    /**
     * Sends typed text under the key "text". On success it stages the parsed tasks on
     * AddHomeworkTask2Activity's static fields, then starts that activity, so the fields must be
     * filled before startActivity.
     */
    private fun processInputTextContent(content: String) {
        showLoading("处理中")
        val p = mutableMapOf(
            "text" to content,
        )
        Coroutines.async {
            parse(HttpManager.instance.apiService().parseInputContent(p))
        }.onSuccess {
            hideLoading()
            // The dismiss is wrapped so that if it throws, the navigation to the add screen still
            // runs.
            runCatching {
                inputHomeworkDialog?.dismissAllowingStateLoss()
            }
            // inputPhoto is emptied because the source is text. tasks is cleared so results from
            // earlier runs do not build up.
            AddHomeworkTask2Activity.inputPhoto = ""
            AddHomeworkTask2Activity.inputText = content
            AddHomeworkTask2Activity.tasks.clear()
            val tasks = mutableListOf<NewHomeworkTask.SimpleTask>()
            // The response is a list of nullable groups. Each non-null group is flattened through
            // simpleTasks inside the NewHomeworkTask scope, and null groups are skipped. For
            // example, groups of 2 and 3 tasks plus one null give 5 tasks.
            it?.forEach { iTasks ->
                iTasks?.let { t -> with(NewHomeworkTask) { tasks.addAll(t.simpleTasks()) } }
            }
            AddHomeworkTask2Activity.tasks.addAll(tasks)
            val intent = Intent(this@HomeworkTaskActivity, AddHomeworkTask2Activity::class.java)
            intent.putExtra("studentId", studentId)
            intent.putExtra("classId", classId)
            startActivity(intent)
        }.onError {
            toastCError("处理失败:${it.msg()}")
            hideLoading()
        }.start()
    }

    private fun uploadInputPhoto(photo: String) {
        // A missing or unreadable file yields null through getOrNull. An empty file is rejected as
        // well.
        val bytes = runCatching {
            File(photo).readBytes()
        }.getOrNull()
        if (bytes == null || bytes.isEmpty()) {
            toastCError("图片读取失败，请重试!")
            return
        }
        showLoading("上传中")
        // On success the uploaded URL goes to processInputPhotoContent, which shows its own
        // loading state and hides it when that request ends. On failure the loading is hidden
        // here.
        AliOSSManager.instance.upload(bytes, {
            processInputPhotoContent(photo, it)
        }, {
            hideLoading()
            toastCError("图片上传失败，请重试!")
        })
    }

    /**
     * Follows the same steps as processInputTextContent, but sends the uploaded URL under
     * "imgfile". It stages the local path as inputPhoto and clears inputText.
     */
    private fun processInputPhotoContent(photo: String, photoUrl: String) {
        showLoading("处理中")
        val p = mutableMapOf(
            "imgfile" to photoUrl,
        )
        Coroutines.async {
            parse(HttpManager.instance.apiService().parseInputContent(p))
        }.onSuccess {
            hideLoading()
            runCatching {
                inputHomeworkDialog?.dismissAllowingStateLoss()
            }
            AddHomeworkTask2Activity.inputPhoto = photo
            AddHomeworkTask2Activity.inputText = ""
            AddHomeworkTask2Activity.tasks.clear()
            val tasks = mutableListOf<NewHomeworkTask.SimpleTask>()
            it?.forEach { iTasks ->
                iTasks?.let { t -> with(NewHomeworkTask) { tasks.addAll(t.simpleTasks()) } }
            }
            AddHomeworkTask2Activity.tasks.addAll(tasks)
            val intent = Intent(this@HomeworkTaskActivity, AddHomeworkTask2Activity::class.java)
            intent.putExtra("studentId", studentId)
            intent.putExtra("classId", classId)
            startActivity(intent)
        }.onError {
            toastCError("处理失败:${it.msg()}")
            hideLoading()
        }.start()
    }

    private fun initRecyclerViewScrollState() {
        //滚动时，关闭item编辑状态
        binding.homeworkTaskRvHomeworks.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any open item is closed as soon as the user starts dragging, not when the list
                // settles.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    homeworkAdapter?.closeItem()
                }
            }
        })
    }

    private fun initStudents() {
        initHomeworks()
    }

    private fun initHomeworks() {
        // The list view is hidden when there are no tasks; the separate empty view is switched by
        // fetchStudentTaskList.
        if (homeworks.isEmpty()) {
            binding.homeworkTaskRvHomeworks.gone()
        } else {
            binding.homeworkTaskRvHomeworks.visible()
        }
        // The first call builds the adapter, wires the item callbacks and attaches the layout
        // manager. Later calls only replace the data with a fresh copy and redraw every row.
        if (homeworkAdapter == null) {
            homeworkAdapter = HomeworkTaskMultiStateAdapter {
            }
            homeworkAdapter?.setData(homeworks.toMutableList())
            homeworkAdapter?.onItemCheckClick { data, i ->
                //点击勾图片，改变item状态
                val state = if (data.status == 0) {
                    1
                } else {
                    0
                }
                //通知后台改变了
                changeTaskState(data.id, state.toString()) {
                    val newData = data.copy(status = state)
                    homeworkAdapter?.datas?.set(i, newData)
                    homeworkAdapter?.notifyItemChanged(i)
                    // The matching task in homeworks is found by id. If no task matches, homeworks
                    // stays unchanged while the adapter row is still updated.
                    val index = homeworks.indexOfLast {
                        it.id == data.id
                    }
                    if (index >= 0) {
                        homeworks[index] = newData
                    }
                    homeworkAdapter?.closeItem()
                    checkForShowOrHideHomeworkList()
                }
            }
            homeworkAdapter?.onItemAddNoteClick { data, i ->
                //点击+添加备注
                showAddHomeworkNoteDialog(data, i)
            }
            homeworkAdapter?.onItemDeleteClick { data, i ->
                //点击删除作业
                deleteHomework(data, i)
            }
            binding.homeworkTaskRvHomeworks.layoutManager = LinearLayoutManager(this)
            binding.homeworkTaskRvHomeworks.adapter = homeworkAdapter
        } else {
            homeworkAdapter?.setData(homeworks.toMutableList())
            homeworkAdapter?.notifyDataSetChanged()
        }
    }

    private fun deleteHomeworkReal(data: HomeworkTask.Task, pos: Int) {
        // Deleting sends state "3". Only on success is the row removed from the adapter by
        // position and from homeworks by id.
        changeTaskState(data.id, "3") {
            homeworkAdapter?.deleteAndNotify(pos)
            homeworks.removeIf {
                it.id == data.id
            }
            homeworkAdapter?.closeItem()
            checkForShowOrHideHomeworkList()
        }
    }

    private fun deleteHomework(data: HomeworkTask.Task, pos: Int) {
        // Asks for confirmation first. Cancel just closes the opened item; commit sends the delete
        // request.
        DialogFactory.custom2().layout(R.layout.dialog_o5wang_delete_homework2)
            .cancelableOnTouchOutside(false)
            .addListener(R.id.dialog_delete_homework_tv_cancel, {
                homeworkAdapter?.closeItem()
            })
            .addListener(R.id.dialog_delete_homework_tv_commit, {
                this.deleteHomeworkReal(data, pos)
            })
            .backgroundColor(Color.TRANSPARENT)
            .show(this)
    }

    private fun checkForShowOrHideHomeworkList() {
        if (homeworks.isEmpty()) {
            binding.homeworkTaskRvHomeworks.gone()
        } else {
            binding.homeworkTaskRvHomeworks.visible()
        }
    }

    /**
     * state:0待完成，1已完成，3已删除
     */
    private fun changeTaskState(taskId: String, state: String, after: () -> Unit) {
        showLoading()
        Coroutines.async(this) {
            parse(HttpManager.instance.apiService().changeTaskState(taskId, state))
        }.onSuccess {
            hideLoading()
            // The date string is built the same way as the key in fetchStudentTaskList, and
            // today() must return the same format for the match to hold.
            val isToday = selectedYear.toString() + selectedMonth.toStringWithZero() + selectedDay.toStringWithZero() == today()
            if (isToday) {
                this@HomeworkTaskActivity.taskStateChanged = true
            }
            after()
            if (isToday) {
                undoToday = homeworks.count {
                    it.status == 0//待完成
                }
                doneToday = homeworks.count {
                    it.status == 1//已完成
                }
            }
        }.onError {
            hideLoading()
            toastCError("失败:${it.msg()}。请重试!")
        }.start()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStudentTaskStateChanged(ev: HomeworkTask.TaskStateChanged) {
        if (!ev.studentIds.contains(studentId)) {
            return
        }
        taskStateChanged = true
        val isTodaySelected = selectedYear.toString() + selectedMonth.toStringWithZero() + selectedDay.toStringWithZero()
        if (today() != isTodaySelected) {
            binding.homeworkTaskCv2Calendar.toToday()
        } else {
            fetchStudentTaskList()
        }
    }

    /**
     * 通知班级主页更新学生未完成作业数量
     */
    private fun checkForNotifyClassHomePageUpdate() {
        // Nothing is sent unless a change was recorded. The counts are refreshed only while today
        // is selected; otherwise the last values computed for today are sent.
        if (taskStateChanged) {
            val isTodaySelected = selectedYear.toString() + selectedMonth.toStringWithZero() + selectedDay.toStringWithZero()
            if (isTodaySelected == today()) {
                undoToday = homeworks.count {
                    it.status == 0//待完成
                }
                doneToday = homeworks.count {
                    it.status == 1//已完成
                }
            }
            EventBusHelper.send(
                HomeworkTask.TaskUndoStateChanged(
                    listOf(studentId),
                    undoToday,
                    doneToday
                )
            )
        }
    }

    override fun onDestroy() {
        // Runs after super.onDestroy; it reads only fields and homeworks, which are still in
        // memory.
        super.onDestroy()
        checkForNotifyClassHomePageUpdate()
    }

    /**
     * 第一次访问时，自动显示新增作业dialog
     */
    private fun toAddHomeworkTaskPageFirstTime() {
        // The flag is cleared before showing, so later empty fetches for today do not reopen the
        // dialog.
        if (pendingToAddHomeworkTaskPage) {
            pendingToAddHomeworkTaskPage = false
            showAddHomeworkTaskDialog()
        }
    }

    /**
     * Closes any open item before the rows are replaced. The same date string is used as the
     * request key.
     */
    private fun fetchStudentTaskList() {
        homeworkAdapter?.closeItem()
        showLoading("请求中")
        val dateType = selectedYear.toString() + selectedMonth.toStringWithZero() + selectedDay.toStringWithZero()
        Coroutines.async(this) {
            parse(HttpManager.instance.apiService().getStudentTaskList(studentId, dateType))
        }.onSuccess {
            val isToday = selectedYear.toString() + selectedMonth.toStringWithZero() + selectedDay.toStringWithZero()
            val isInputToday = today() == isToday
            // A null response and an empty list are handled the same way: the tasks are cleared
            // and the empty view is shown.
            if (it == null || it.items.isEmpty()) {
                //没有作业数据
                homeworks.clear()
                initStudents()
                if (isInputToday) {//今日无作业
                    toAddHomeworkTaskPageFirstTime()
                }
                binding.homeworkTaskVNoHomeworkTask.visible()
            } else {
                //获取到作业数据
                homeworks.clear()
                homeworks.addAll(it.items)
                binding.homeworkTaskVNoHomeworkTask.gone()
                initStudents()
            }
            //界面
            if (isInputToday) {
                undoToday = homeworks.count {
                    it.status == 0//待完成
                }
                doneToday = homeworks.count {
                    it.status == 1//已完成
                }
                binding.homeworkTaskVNoHomeworkTaskTvDesc.text = "今日没有作业"
                binding.homeworkTaskVNoHomeworkTaskTvAdd.visible()
            } else {
                binding.homeworkTaskVNoHomeworkTaskTvDesc.text = "没有作业"
                binding.homeworkTaskVNoHomeworkTaskTvAdd.gone()
            }
            hideLoading()
        }.onError {
            hideLoading()
            toastCError("获取学生作业清单失败:${it.msg()}")
        }.start()
    }

    private fun updateDateString() {
        // The header shows only the year and month; the day is visible in the calendar itself.
        binding.homeworkTaskTvDate.text = "${selectedYear}年${selectedMonth.toStringWithZero()}月"
    }

    private fun showChooseDateDialog() {
        // Built once. The callback ignores picking the current year and month; otherwise it stores
        // the new values and moves the calendar. It does not fetch or change selectedDay.
        if (chooseDateDialog == null) {
            chooseDateDialog = ChooseYearAndMonthDialog()

            chooseDateDialog?.onDateChanged { year, month ->
                if (selectedMonth == month && selectedYear == year) {
                    return@onDateChanged
                }
                this@HomeworkTaskActivity.selectedMonth = month
                this@HomeworkTaskActivity.selectedYear = year
                Logger.d("onDateChanged:$selectedYear,$selectedMonth")
                binding.homeworkTaskCv2Calendar.setYearAndMonth(selectedYear, selectedMonth)
                updateDateString()
            }
        }
        // Falls back to the current year and month when the fields were never set, for example
        // when init returned early.
        if (selectedYear <= 0 || selectedMonth <= 0) {
            Calendar.getInstance().apply {
                selectedYear = this.get(Calendar.YEAR)
                selectedMonth = this.get(Calendar.MONTH) + 1
            }
        }
        chooseDateDialog?.defaultYearAndMonth(selectedYear, selectedMonth)
        chooseDateDialog?.show(
            supportFragmentManager,
            "dialog_sign_in_record_choose_date"
        )
    }

    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangHomeworkTaskBinding {
        return ActivityO5wangHomeworkTaskBinding.inflate(layoutInflater)
    }

    private var addHomeworkNoteDialog: AlertDialog? = null
    private var addHOmeworkNoteDialogEt: EditText? = null
    private var addHOmeworkNoteDialogTvOk: TextView? = null
    /**
     * The dialog is built anew on each call. The action callbacks keep the EditText and OK views
     * in fields so that the text watcher added after show can reach them. An existing note is
     * filled in.
     */
    private fun showAddHomeworkNoteDialog(data: HomeworkTask.Task, pos: Int) {
        addHomeworkNoteDialog = DialogFactory.custom().layout(R.layout.dialog_o5wang_o5wang_add_homework_note)
            .cancelableOnTouchOutside(false)
            .action<View>(R.id.dialog_add_homework_note_et, {
                addHOmeworkNoteDialogEt = it as EditText
                if (data.note.isNotEmpty()) {
                    addHOmeworkNoteDialogEt?.setText(data.note)
                }
            })
            .action<View>(R.id.dialog_add_homework_note_tv_ok, {
                addHOmeworkNoteDialogTvOk = it as TextView
            })
            .addListener(R.id.dialog_add_homework_note_tv_cancel, {
                //隐藏
                true
            })
            .addListener(R.id.dialog_add_homework_note_tv_ok, {
                val note = addHOmeworkNoteDialogEt.text()
                if (note.isEmpty()) {
                    toastCError("请添加备注")
                } else {
                    saveHomeworkNote(data, pos, note) {
                        DialogFactory.dismiss(addHomeworkNoteDialog)
                        //恢复
                        homeworkAdapter?.closeItem()
                    }
                }
                false
            })
            .backgroundColor(Color.TRANSPARENT)
            .show(this)
        // Enables OK only while the text is non-empty. The watcher is attached only if the action
        // callback stored the EditText during show.
        addHOmeworkNoteDialogEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                addHOmeworkNoteDialogTvOk?.isEnabled = !(p0 == null || p0.isEmpty())
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })
    }

    /**
     * success runs first to dismiss the dialog. The matching task in homeworks is then updated in
     * place by id, and adapter row pos is replaced with a copy of data carrying the new note.
     */
    private fun saveHomeworkNote(data: HomeworkTask.Task, pos: Int, note: String, success: () -> Unit) {
        showLoading()
        Coroutines.async(this) {
            parse(HttpManager.instance.apiService().saveNote(data.id, note))
        }.onSuccess {
            hideLoading()
            toastCSuccess("保存备注成功!")
            //dialog
            success()
            homeworks.find { task ->
                task.id == data.id
            }.run {
                this?.note = note
            }
            homeworkAdapter?.changeAndNotify(pos, data.copy(note = note))
        }.onError {
            hideLoading()
            toastCError("失败:${it.msg()}。请重试!")
        }.start()
    }

}
