/*
 * A bottom sheet dialog that lets the user pick a class and then one of its students, and hands
 * the pair to a callback on commit. Callers set the callback, the class list and the defaults
 * before init runs, because init reads them. Init then builds two three-column grids and fills the
 * student grid either from students already held on the Clazz or by fetching them. Fetched
 * students are appended to the class's own students list, so later taps on that class skip the
 * request. At most one fetch is kept in fetchStudentJobs; a new fetch, a tap on a loaded class, or
 * release cancels it.
 */
package com.jj.o5wang.bookinfo

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jj.common.base.BottomFragmentDialog
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.utils.Coroutines
import com.jj.common.utils.Logger
import com.jj.common.utils.onClick
import com.jj.common.utils.toastCError
import com.jj.o5wang.classroom.adapter.studenthome2.ClassListAdapter
import com.jj.o5wang.classroom.adapter.studenthome2.StudentListAdapter
import com.jj.o5wang.http.Clazz
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.StudentInfo
import com.jj.o5wang.http.parse
import com.fenledex.jj.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import net.pellazo.base.utils.invisible
import net.pellazo.base.utils.visible

/**
 * The dialog is its own CoroutineScope backed by MainScope, and it passes itself to
 * Coroutines.async as the scope for student fetches.
 */
class ChooseStudentDialog : BottomFragmentDialog(), CoroutineScope by MainScope() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_o5wang_homework_detail2_choose_homework_student
    }

    /**
     * Invoked only from the commit button, and only when both a class and a student are selected.
     */
    private var commitCallback: ((Clazz, StudentInfo) -> Unit)? = null
    private val classes: MutableList<Clazz> = mutableListOf()
    /**
     * targetClass and targetStudent hold the live selection and are what commit returns; prevClass
     * only decides which class the class adapter highlights when init runs.
     */
    private var targetClass: Clazz? = null
    private var prevClass: Clazz? = null
    private var targetStudent: StudentInfo? = null
    private var prevStudent: StudentInfo? = null

    fun commit(callback: ((Clazz, StudentInfo) -> Unit)?) {
        this.commitCallback = callback
    }

    /**
     * Sets both the live selection and the initial highlight; it has no effect on the grid once
     * init has run.
     */
    fun defaultClass(calzz: Clazz?) {
        this.targetClass = calzz
        this.prevClass = calzz
    }

    /**
     * Copies the entries into the dialog's own list, which init then hands to the class adapter.
     */
    fun defaultClasses(classes: List<Clazz>) {
        this.classes.clear()
        this.classes.addAll(classes)
    }

    fun defaultStudent(student: StudentInfo?) {
        this.targetStudent = student
        this.prevStudent = student
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Reads targetClass when the request runs, so targetClass must be non-null. On success a null
     * result becomes an empty list, and on error `after` still runs with an empty list, so the
     * caller always leaves the loading state. Both paths clear fetchStudentJobs.
     */
    private fun fetchingStudents(after: (List<StudentInfo>) -> Unit) {
        Logger.d("fetchingStudents")
        fetchStudentJobs?.cancel()
        fetchStudentJobs = Coroutines
            .async(this) {
                HttpManager
                    .instance
                    .apiService()
                    .getStudentStates(
                        targetClass!!.id
                    ).parse()
            }
            .onSuccess {
                Logger.d("fetchingStudents onSuccess")
                val ret = it?.students ?: listOf()
                after(ret)
                fetchStudentJobs = null
            }
            .onError {
                Logger.d("fetchingStudents onError")
                after(listOf())
                fetchStudentJobs = null
            }

        // start is called only after the onSuccess and onError handlers are attached.
        fetchStudentJobs?.start()
        Logger.d("fetchingStudents start")
    }

    internal var fetchStudentJobs: Coroutines<*>? = null
    override fun init(contentView: View?) {
        Logger.d("ChooseStudentDialog.init()")
        if (null == contentView) {
            return
        }
        val pbLoading = contentView.findViewById<View>(R.id.dialog_pb_students)
        val rvClasses = contentView.findViewById<RecyclerView>(R.id.dialog_rv_classes)
        val rvStudents = contentView.findViewById<RecyclerView>(R.id.dialog_rv_students)
        val vNoStudent = contentView.findViewById<View>(R.id.dialog_v_empty)
        val adapter = ClassListAdapter()
        val studentAdapter = StudentListAdapter()
        adapter.setData(classes)
        adapter.select(prevClass)
        // Tapping a class clears targetStudent, so the first student of the new class becomes the
        // selection. For example, tapping a loaded class with students [A, B, C] selects A at
        // index 0.
        adapter.setOnItemClickListener(object : GenericAdapter.OnItemClickListener<Clazz> {
            override fun onItemClick(data: Clazz, pos: Int) {
                targetClass = data
                targetStudent = null
                adapter.select(pos)
                // An empty list is taken to mean the students are not loaded yet, so a class that
                // truly has no students is fetched again on every tap.
                if (targetClass!!.students.isEmpty()) {
                    visible(pbLoading)
                    invisible(rvStudents)
                    invisible(vNoStudent)
                    fetchingStudents {
                        // Appending to the Clazz caches the result for later taps and for the
                        // commit.
                        targetClass!!.students.addAll(it)

                        if (targetStudent == null) {
                            targetStudent = targetClass!!.students.firstOrNull()
                        }

                        // The lookup keeps the last position whose id matches, so with duplicate
                        // ids the later entry is highlighted.
                        var index = 0
                        if (null != targetStudent) {
                            targetClass!!.students.forEachIndexed { i, studentInfo: StudentInfo ->
                                if (targetStudent!!.id == studentInfo.id) {
                                    index = i
                                }
                            }
                        } else {
                            targetStudent = targetClass!!.students.firstOrNull()
                            index = 0
                        }

                        studentAdapter.setData(targetClass!!.students)
                        if (index >= 0) {
                            studentAdapter.select(index)
                        }
                        studentAdapter.notifyDataSetChanged()

                        invisible(pbLoading)
                        visible(rvStudents)

                        if (it.isEmpty()) {
                            visible(vNoStudent)
                        } else {
                            invisible(vNoStudent)
                        }
                    }
                } else {
                    // The fetch callback appends to whatever targetClass is when it returns, so a
                    // late reply for the previously tapped class would be added to this class;
                    // cancelling here prevents that.
                    fetchStudentJobs?.cancel()
                    fetchStudentJobs = null

                    if (targetStudent == null) {
                        targetStudent = targetClass!!.students.firstOrNull()
                    }

                    var index = 0
                    if (null != targetStudent) {
                        targetClass!!.students.forEachIndexed { i, studentInfo: StudentInfo ->
                            if (targetStudent!!.id == studentInfo.id) {
                                index = i
                            }
                        }
                    } else {
                        targetStudent = targetClass!!.students.firstOrNull()
                        index = 0
                    }

                    studentAdapter.setData(targetClass!!.students)
                    if (index >= 0) {
                        studentAdapter.select(index)
                    }

                    studentAdapter.notifyDataSetChanged()
                    invisible(pbLoading)
                    visible(rvStudents)
                    // The list here is known to be non-empty, so the empty view is hidden without
                    // checking.
                    invisible(vNoStudent)
                }
            }
        })
        rvClasses.layoutManager = GridLayoutManager(rvClasses.context, 3)
        rvClasses.adapter = adapter

        studentAdapter.setOnItemClickListener(object : GenericAdapter.OnItemClickListener<StudentInfo> {
            override fun onItemClick(data: StudentInfo, pos: Int) {
                targetStudent = data
                studentAdapter.select(pos)
            }
        })
        rvStudents.layoutManager = GridLayoutManager(rvStudents.context, 3)
        rvStudents.adapter = studentAdapter

        // With no default class, the first class becomes the live selection; if the list is empty,
        // both stay null and the student grid is left as the layout defines it.
        if (null == targetClass) {
            Logger.d("ChooseStudentDialog targetClass == null")
            targetClass = classes.firstOrNull()
        }

        if (null == prevClass) {
            Logger.d("ChooseStudentDialog prevClass == null")
            prevClass = classes.firstOrNull()
        }

        if (null != targetClass) {
            Logger.d("ChooseStudentDialog targetClass != null")
            if (targetClass!!.students.isEmpty()) {
                Logger.d("ChooseStudentDialog targetClass!!.students.isEmpty()")
                visible(pbLoading)
                invisible(rvStudents)
                invisible(vNoStudent)
                fetchingStudents {
                    Logger.d("ChooseStudentDialog fetchingStudents[init]")
                    targetClass!!.students.addAll(it)

                    if (targetStudent == null) {
                        targetStudent = targetClass!!.students.firstOrNull()
                    }

                    // Starting at -1 means nothing is highlighted when the default student is not
                    // in this class. For example, a default with id 7 and students with ids [3, 5]
                    // leave index at -1, yet targetStudent keeps the default and commit still
                    // returns it.
                    var index = -1
                    if (null != targetStudent) {
                        targetClass!!.students.forEachIndexed { i, studentInfo: StudentInfo ->
                            if (targetStudent!!.id == studentInfo.id) {
                                index = i
                            }
                        }
                    }
                    // setData is followed by notifyDataSetChanged, so the grid redraws with the
                    // new list and the highlight.
                    studentAdapter.setData(targetClass!!.students)
                    if (index >= 0) {
                        studentAdapter.select(index)
                    }

                    studentAdapter.notifyDataSetChanged()
                    invisible(pbLoading)
                    visible(rvStudents)
                    if (it.isEmpty()) {
                        visible(vNoStudent)
                    } else {
                        invisible(vNoStudent)
                    }
                }
            } else {

                // Same selection steps as the fetch callback, done at once because the students
                // are already on the Clazz; the empty view stays hidden because this branch runs
                // only for a non-empty list.
                if (targetStudent == null) {
                    Logger.d("ChooseStudentDialog targetStudent == null")
                    targetStudent = targetClass!!.students.firstOrNull()
                }

                var index = -1
                if (null != targetStudent) {
                    targetClass!!.students.forEachIndexed { i, studentInfo: StudentInfo ->
                        if (targetStudent!!.id == studentInfo.id) {
                            index = i
                        }
                    }
                }

                Logger.d("ChooseStudentDialog studentAdapter.setData")
                studentAdapter.setData(targetClass!!.students)

                if (index >= 0) {
                    studentAdapter.select(index)
                }

                Logger.d("ChooseStudentDialog studentAdapter.notifyDataSetChanged()")
                studentAdapter.notifyDataSetChanged()

                invisible(pbLoading)
                visible(rvStudents)
                invisible(vNoStudent)
                Logger.d("ChooseStudentDialog pbLoading.invisible()")
                Logger.d("ChooseStudentDialog rvStudents.visible()")
                Logger.d("ChooseStudentDialog vNoStudent.invisible()")
            }
        }

        // Cancel closes the dialog without invoking the callback.
        contentView.findViewById<View>(R.id.dialog_tv_cancel)
            .onClick {
                dismissAllowingStateLoss()
            }
        contentView.findViewById<View>(R.id.dialog_tv_commit)
            .onClick {
                // Each missing choice shows an error toast and keeps the dialog open; the callback
                // runs before the dialog is dismissed.
                if (null == targetClass) {
                    toastCError("请选择班级!")
                    return@onClick
                }
                if (null == targetStudent) {
                    toastCError("请选择学生!")
                    return@onClick
                }
                commitCallback?.invoke(this.targetClass!!, targetStudent!!)
                dismissAllowingStateLoss()
            }
    }

    /**
     * Cancels any pending student fetch before the base class releases the dialog, so no callback
     * later touches its views.
     */
    override fun release() {
        fetchStudentJobs?.cancel()
        Logger.d("ChooseStudentDialog.release")
        Logger.d("Coroutine.cancel")
        super.release()
    }
}
