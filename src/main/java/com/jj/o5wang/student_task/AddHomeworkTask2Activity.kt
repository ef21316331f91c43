/*
 * Screen for building a homework list for a set of students and submitting it to the server. The
 * caller fills the companion fields before launch; init() reads them to show the source photo or
 * text and to seed the task adapter, then loads the student grid. Task edits go through one
 * EditHomeworkTaskDialog, and student group changes go through SetStudentGroupDialog and
 * saveGroupStudents. currentEditingTask and currentEditingTaskPos must be set before
 * changeHomeworkContent() runs, because its commit callback reads them. Submitting groups the
 * tasks by subject into JSON, posts saveHomeworkTaskV2, broadcasts a TaskStateChanged event and
 * closes.
 */
package com.jj.o5wang.student_task

import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.jj.common.utils.Coroutines
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.onClick
import com.jj.common.utils.showGlobalNetworkErrorToast
import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.jj.o5wang.student_task.adapter.HomeworkTask2Adapter
import com.jj.o5wang.student_task.adapter.StudentList2Adapter
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityAddHomeworkTask2Binding
import net.pellazo.base.utils.gone
import net.pellazo.base.utils.visible
import okhttp3.internal.toImmutableList
import org.json.JSONArray
import org.json.JSONObject

class AddHomeworkTask2Activity : BaseActivity<ActivityAddHomeworkTask2Binding>() {
    /**
     * Process-wide fields that the caller sets before starting this screen; they are read only
     * once, in init(), and keep their values after the activity finishes.
     */
    companion object {
        var inputText = ""
        var inputPhoto = ""
        var tasks: MutableList<NewHomeworkTask.SimpleTask> = mutableListOf()
    }

    private var studentId = ""
    private var classId = ""
    /**
     * One flag drives both the photo toggle and the text toggle, because initInputContent makes at
     * most one of the two panels visible.
     */
    private var currentIsShowingInputContent = false
    private var homeworkTaskAdapter: HomeworkTask2Adapter? = null
    private var changeHomeworkDialog: EditHomeworkTaskDialog? = null
    /**
     * Holds the result of sameGradeStudents, not sameGroupStudents. It is fetched on the first
     * opening of the group dialog and reused afterwards.
     */
    private val sameGroupStudents = mutableListOf<HomeworkTask.Student>()
    /**
     * Snapshot of the grid's current students, handed to the group dialog as its preselected set.
     */
    private val groupStudents = mutableListOf<HomeworkTask.Student>()
    private var setStudentGroupDialog: SetStudentGroupDialog? = null
    override fun viewBind(layoutInflater: LayoutInflater): ActivityAddHomeworkTask2Binding {
        return ActivityAddHomeworkTask2Binding.inflate(layoutInflater)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.add_homework_task2_bg)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true).init()
    }

    override fun init() {
        // If either extra is missing, the method returns before any click listener is wired, so
        // the page stays open but inert.
        studentId = intent.getStringExtra("studentId") ?: ""
        classId = intent.getStringExtra("classId") ?: ""
        if (studentId.isEmpty() || classId.isEmpty()) {
            toastCError("缺少关键数据，请重新打开当前页面!")
            return
        }
        binding.addHomeworkTask2ToolbarIvBack.onClick { showBackPressDialog() }
        binding.addHomeworkTask2TvCancel.onClick { showBackPressDialog() }
        binding.addHomeworkTask2TvAdd.onClick { commitHomeworkTask() }
        binding.addHomeworkTask2TvAddTask.onClick {
            // Clearing the editing state makes the dialog's commit append a new task instead of
            // overwriting one.
            currentEditingTask = null
            currentEditingTaskPos = -1
            changeHomeworkContent()
        }
        binding.addHomeworkTaskVStudentTvSetGroup.onClick { showSetStudentGroupDialog() }
        initInputContent()
        initHomeworkList()
        initShowOrHideInputContent()
        fetchStudentInfos()
    }


    private var studentAdapter: StudentList2Adapter? = null
    /**
     * Loads the student's group into the grid, where initStudents selects all of them. On a null
     * result the grid stays empty and only the loader is hidden.
     */
    private fun fetchStudentInfos() {
        showLoading()
        Coroutines.async(this) {
            HttpManager.getInstance().apiService().sameGroupStudents(studentId).parse()
        }.onSuccess {
            if (it != null) {
                initStudents(it.students)
            }
            hideLoading()
        }.onError {
            hideLoading()
            showGlobalNetworkErrorToast()
        }.start()
    }

    private fun showSetStudentGroupDialog() {
        if (sameGroupStudents.isEmpty()) {
            showLoading()
            Coroutines.async(this) {
                // On an empty cache the dialog opens only from this success path; a failure leaves
                // the cache empty, so the next tap retries.
                HttpManager.getInstance().apiService().sameGradeStudents(studentId).parse()
            }.onSuccess {
                sameGroupStudents.clear()
                sameGroupStudents.addAll(it?.students ?: emptyList())
                showSetStudentGroupDialogUncheck()
                hideLoading()
            }.onError {
                toastCError("获取学生列表失败!请重试")
                hideLoading()
            }.start()
            return
        }
        showSetStudentGroupDialogUncheck()
    }

    /**
     * IDs go as one comma-joined string, e.g. ids "3" and "7" become "3,7". after runs only when
     * the save succeeds.
     */
    private fun saveStudentGroup(students: List<HomeworkTask.Student>, after: () -> Unit) {
        val ids = students.joinToString(",") { it.id }
        showLoading()
        Coroutines.async(this) {
            HttpManager.getInstance().apiService().saveGroupStudents(ids).parse()
        }.onSuccess {
            hideLoading()
            toastCSuccess("保存学生分组成功!")
            after()
        }.onError {
            hideLoading()
            toastCError("保存学生分组失败:${it.message}")
        }.start()
    }

    /**
     * The first call builds the adapter with every student selected. Later calls swap only the
     * data and keep the selection the adapter already holds.
     */
    private fun initStudents(students: List<HomeworkTask.Student>) {
        if (studentAdapter == null) {
            studentAdapter = StudentList2Adapter()
            studentAdapter?.setData(students.toMutableList())
            val studentIds = students.map { it.id }
            // notify is false because the adapter is not attached to the RecyclerView yet.
            studentAdapter?.select(ids = studentIds, notify = false)
            studentAdapter?.selectedStudentSizeChanged {

            }
            binding.addHomeworkTaskVStudentRv.layoutManager = GridLayoutManager(this, 3)
            binding.addHomeworkTaskVStudentRv.adapter = studentAdapter
        } else {
            studentAdapter?.setData(students.toMutableList())
            studentAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The dialog and its commit callback are created once; each opening only refreshes the two
     * student lists it is given.
     */
    private fun showSetStudentGroupDialogUncheck() {
        if (setStudentGroupDialog == null) {
            setStudentGroupDialog = SetStudentGroupDialog()
            setStudentGroupDialog?.commit {
                saveStudentGroup(it) {
                    // Reconciles the selection with the saved group. Example: the grid holds A, B,
                    // C with A and B selected, and the dialog returns B, D. Then A is unselected,
                    // D is selected because it is new to the grid, and the data becomes B, D,
                    // where B keeps its selection.
                    val oldSelectStudentIds = studentAdapter?.selectedStudentIds() ?: emptyList()
                    val oldStudentIds = studentAdapter?.datas?.map { it.id } ?: emptyList()
                    val currentSelectedIds = it.map { it.id }
                    val needUnselectedIds = oldSelectStudentIds.filterNot { currentSelectedIds.contains(it) }
                    val needSelectedStudents = it.filterNot { oldStudentIds.contains(it.id) }
                    needUnselectedIds.forEach {
                        studentAdapter?.unSelect(it, false)
                    }
                    studentAdapter?.select(needSelectedStudents.map { it.id }, false)
                    initStudents(it.toMutableList())
                }
            }
        }
        groupStudents.clear()
        groupStudents.addAll(studentAdapter?.datas ?: emptyList())
        // Non-null here, because the block above assigns it on the first call.
        val dialog = setStudentGroupDialog!!
        dialog.setStudents(sameGroupStudents.toImmutableList())
        dialog.setSelectedStudents(groupStudents.toImmutableList())
        dialog.show(supportFragmentManager, "dialog_set_student_group")
    }

    /**
     * A photo takes precedence over text. When both are empty, neither view's visibility is
     * changed.
     */
    private fun initInputContent() {
        if (inputPhoto.isNotEmpty()) {
            binding.addHomeworkTask2VInputPhoto.visible()
            binding.addHomeworkTask2VInputText.gone()
            Glide.with(binding.addHomeworkTask2VInputPhotoIvInput).load(inputPhoto).into(binding.addHomeworkTask2VInputPhotoIvInput)
            return
        }
        if (inputText.isNotEmpty()) {
            binding.addHomeworkTask2VInputText.visible()
            binding.addHomeworkTask2VInputPhoto.gone()
            binding.addHomeworkTask2VInputTextTvInput.text = inputText
        }
    }

    /**
     * Uses the same create-or-refresh pattern as initStudents, then updates the count label in
     * either case.
     */
    private fun initHomeworkList() {
        if (homeworkTaskAdapter == null) {
            homeworkTaskAdapter = HomeworkTask2Adapter()
            homeworkTaskAdapter?.setDatas(tasks.toMutableList())
            homeworkTaskAdapter?.onItemContentClick { data, pos ->
                currentEditingTask = data
                currentEditingTaskPos = pos
                changeHomeworkContent()
            }
            homeworkTaskAdapter?.onItemDeleteClick { data, pos ->
                homeworkTaskAdapter?.deleteAndNotify(pos)
                onHomeworkSizeChanged()
            }
            binding.addHomeworkTask2RvTasks.adapter = homeworkTaskAdapter
            binding.addHomeworkTask2RvTasks.layoutManager = LinearLayoutManager(this)
        } else {
            homeworkTaskAdapter?.setDatas(tasks.toMutableList())
            homeworkTaskAdapter?.notifyDataSetChanged()
        }
        onHomeworkSizeChanged()
    }

    private fun initShowOrHideInputContent() {
        binding.addHomeworkTask2VInputPhotoVShowInput.onClick {
            if (currentIsShowingInputContent) {
                binding.addHomeworkTask2VInputPhotoVInput.gone()
            } else {
                binding.addHomeworkTask2VInputPhotoVInput.visible()
            }
            currentIsShowingInputContent = !currentIsShowingInputContent
            onInputContentStateChanged()
        }
        binding.addHomeworkTask2VInputTextVShowInput.onClick {
            if (currentIsShowingInputContent) {
                binding.addHomeworkTask2VInputTextTvInput.gone()
            } else {
                binding.addHomeworkTask2VInputTextTvInput.visible()
            }
            currentIsShowingInputContent = !currentIsShowingInputContent
            onInputContentStateChanged()
        }
        // Sets the labels and icons to the collapsed state, since the flag starts false.
        onInputContentStateChanged()
    }

    private fun onInputContentStateChanged() {
        if (currentIsShowingInputContent) {
            binding.addHomeworkTask2VInputTextVShowInputTv.text = "收起原文"
            binding.addHomeworkTask2VInputTextVShowInputIv.setImageResource(R.drawable.o5wang_icon_more_up_16)
            binding.addHomeworkTask2VInputPhotoVShowInputTv.text = "收起原图"
            binding.addHomeworkTask2VInputPhotoVShowInputIv.setImageResource(R.drawable.o5wang_icon_more_up_16)
        } else {
            binding.addHomeworkTask2VInputTextVShowInputTv.text = "查看原文"
            binding.addHomeworkTask2VInputTextVShowInputIv.setImageResource(R.drawable.o5wang_icon_more_down_16)
            binding.addHomeworkTask2VInputPhotoVShowInputTv.text = "查看原图"
            binding.addHomeworkTask2VInputPhotoVShowInputIv.setImageResource(R.drawable.o5wang_icon_more_down_16)
        }
    }

    /**
     * The label shows the adapter's item count, or 0 before the adapter exists.
     */
    private fun onHomeworkSizeChanged() {
        var size = homeworkTaskAdapter?.itemCount ?: 0
        binding.addHomeworkTaskTvHomeworkCount.text = "${size}"
    }

    private var currentEditingTask: NewHomeworkTask.SimpleTask? = null
    /**
     * -1 marks that the next dialog commit adds a new task; any index of 0 or more edits the task
     * at that position.
     */
    private var currentEditingTaskPos = -1
    /**
     * Any earlier dialog is dismissed and discarded so that only one commit callback is live.
     * runCatching swallows a failing dismiss. The callback reads the editing fields when it fires,
     * not when the dialog opens.
     */
    private fun changeHomeworkContent() {
        if (changeHomeworkDialog != null) {
            runCatching {
                changeHomeworkDialog?.dismissAllowingStateLoss()
            }
            changeHomeworkDialog = null
        }
        homeworkTaskAdapter?.closeItem()
        changeHomeworkDialog = EditHomeworkTaskDialog()
        changeHomeworkDialog?.commit { subjectId, content ->
            homeworkTaskAdapter?.closeItem()
            if (currentEditingTaskPos < 0) {
                // A new task is appended, which changes the count.
                homeworkTaskAdapter?.appendAndNotify(NewHomeworkTask.SimpleTask(subjectId, content))
                onHomeworkSizeChanged()
            } else {
                // An edit mutates the existing task object in place and redraws only that row, so
                // the count does not change.
                currentEditingTask?.subject_id = subjectId
                currentEditingTask?.task = content
                homeworkTaskAdapter?.changeAndNotify(currentEditingTaskPos)
            }
        }
        if (currentEditingTask == null) {
            // -1 and an empty string are the dialog's defaults for a new task.
            changeHomeworkDialog?.defaultContent(-1, "")
        } else {
            changeHomeworkDialog?.defaultContent(currentEditingTask!!.subject_id, currentEditingTask!!.task)
        }
        changeHomeworkDialog?.show(supportFragmentManager, "dialog_add_homework_task2_edit_homework_content")
    }

    /**
     * Requires at least one selected student. The posted fields are type "0", items, student_ids
     * and class_id.
     */
    private fun commitHomeworkTask() {
        val studentIdsArray = studentAdapter?.selectedStudentIds()
        // Elvis binds tighter than <=, so a missing adapter counts as zero selected students.
        if (studentIdsArray?.size ?: 0 <= 0) {
            toastCError("请选择学生")
            return
        }
        val p = mutableMapOf<String, String>()
        p["type"] = "0"
        // Group task contents by subject
        val tasksMap = mutableMapOf<Int, MutableList<String>>()
        // Example: tasks (1,"a"), (2,"b"), (1,"c") give {1:[a,c], 2:[b]}. mutableMapOf keeps
        // insertion order, so subjects are sent in the order they first appear. With no tasks,
        // items is "[]".
        homeworkTaskAdapter?.datas?.forEach {
            val task = tasksMap.getOrPut(it.subject_id) { mutableListOf() }
            task.add(it.task)
        }
        val tasksArray = JSONArray()
        tasksMap.forEach { (subjectId, homeworks) ->
            val array = JSONObject()
            array.put("subject_id", subjectId)
            val homeworkArray = JSONArray()
            homeworks.forEach(homeworkArray::put)
            array.put("task", homeworkArray)
            tasksArray.put(array)
        }
        // The selection is read again here, and the same list is sent to the server and carried in
        // the event.
        val studentIds = studentAdapter?.selectedStudentIds() ?: emptyList()
        p["items"] = tasksArray.toString()
        p["student_ids"] = studentIds.joinToString(",")
        p["class_id"] = classId
        showLoading()
        Coroutines.async(this) {
            HttpManager.getInstance()
                    .apiService()
                    .saveHomeworkTaskV2(p)
                    .parse()
        }.onSuccess {
            toastCSuccess("作业清单保存成功!")
            hideLoading()
            // The event carries the submitted student IDs and is sent before the screen closes.
            EventBusHelper.send(HomeworkTask.TaskStateChanged(studentIds))
            finish()
        }.onError {
            toastCError("作业清单保存失败:${it.message},请重试")
            hideLoading()
        }.start()
    }

    /**
     * Closes at once with no confirmation; the toolbar back icon and the cancel button both route
     * here.
     */
    private fun showBackPressDialog() {
        finish()
    }
}
