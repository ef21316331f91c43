/*
 * Shows a bottom-sheet dialog that records one attendance state for one or more students of a
 * class on a given date. The caller sets the class and triggering student, the date, the student
 * list and the finish listener before the dialog is shown, because init reads them once to build
 * the views. init wires four state buttons (state 1 is chosen by default), a three-column student
 * grid with the triggering student preselected, and a select-all toggle. On commit the selected
 * ids are joined and posted in a coroutine. Success broadcasts a StudentsStateChangedEvent,
 * invokes the listener and dismisses the dialog; failure shows an error toast.
 */
package com.jj.o5wang.classroom.ui

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jj.common.base.BottomFragmentDialog
import com.jj.common.utils.Coroutines
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.Logger
import com.jj.common.utils.changeMsg
import com.jj.common.utils.dismissChecked
import com.jj.common.utils.onClick
import com.jj.common.utils.showChecked
import com.jj.common.utils.toastCError
import com.jj.common.utils.visible
import com.jj.common.widget.dialog.DialogFactory
import com.jj.o5wang.classroom.adapter.SignInStudentAdapter
import com.jj.o5wang.ev.StudentsStateChangedEvent
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.StudentInfo
import com.fenledex.jj.R
import net.pellazo.base.utils.invisible
import net.pellazo.base.utils.msg
import okhttp3.internal.toImmutableList

class AppendArrivedSignInDialog : BottomFragmentDialog() {
    /**
     * Receives the submitted student ids and state code, only after the request succeeds.
     */
    private var finishListenerV2: ((List<String>, Int) -> Unit)? = null
    /**
     * Created on the first showLoading call and reused by later calls.
     */
    private var mLoading: AlertDialog? = null

    //作为触发弹出该dialog的学生id
    private var studentId = ""

    //被选中的学生
    private val selectedStudentIds = mutableListOf<String>()

    //选择的学生是否是全部
    private var selectedAllStudent = false
    private var studentAdapter: SignInStudentAdapter? = null
    private var classId: String = ""

    //选中的考勤状态
    private var state: Int = 0
    /**
     * Passed unchanged into both the request and the broadcast event.
     */
    private var date = ""
    /**
     * The dialog's own list; students() replaces its contents, so changes to the caller's list
     * afterwards do not reach it.
     */
    private val students = ArrayList<StudentInfo>()

    fun finishV2(listener: (List<String>, Int) -> Unit) {
        this.finishListenerV2 = listener
    }

    /**
     * Resets the selection to just the triggering student and clears the select-all flag. It must
     * run before init, which seeds the adapter from selectedStudentIds.
     */
    fun studentId(classId: String, studentId: String) {
        this.classId = classId
        this.studentId = studentId
        selectedStudentIds.clear()
        selectedStudentIds.add(studentId)
        selectedAllStudent = false
    }

    fun date(date: String) {
        this.date = date
    }


    fun students(students: List<StudentInfo>) {
        this.students.clear()
        this.students.addAll(students)
    }

    override fun init(contentView: View?) {
        contentView?.run {
            var tvS1 = findViewById<TextView>(R.id.dialog_student_home_sign_in_tv_s1)
            var tvS2 = findViewById<TextView>(R.id.dialog_student_home_sign_in_tv_s2)
            var tvS3 = findViewById<TextView>(R.id.dialog_student_home_sign_in_tv_s3)
            var tvS4 = findViewById<TextView>(R.id.dialog_student_home_sign_in_tv_s4)
            onClick(tvS1) {
                onSignInStateChanged(tvS1, tvS1, tvS2, tvS3, tvS4)
            }
            onClick(tvS2) {
                onSignInStateChanged(tvS2, tvS1, tvS2, tvS3, tvS4)
            }
            onClick(tvS3) {
                onSignInStateChanged(tvS3, tvS1, tvS2, tvS3, tvS4)
            }
            onClick(tvS4) {
                onSignInStateChanged(tvS4, tvS1, tvS2, tvS3, tvS4)
            }

            studentAdapter = SignInStudentAdapter().apply {
                setDatas(students)
            }
            // This only seeds the adapter. From here on the adapter holds the live selection, and
            // commit reads it from there, not from selectedStudentIds.
            selectedStudentIds.forEach {
                studentAdapter!!.initSelect(it)
            }
            val vSelectAll = findViewById<View>(R.id.dialog_student_home_sign_in_v_select_all)
            val tvSelectAll = findViewById<TextView>(R.id.dialog_student_home_sign_in_tv_select_all)
            val ivSelectAll = findViewById<ImageView>(R.id.dialog_student_home_sign_in_iv_select_all)
            val tvCount: TextView = findViewById<TextView>(R.id.dialog_student_home_sign_in_tv_count)
            // Set from the seed list, so it normally reads one student until the adapter reports a
            // change.
            tvCount.text = "已选择${selectedStudentIds.size}位学生"
            val rvStudents = findViewById<RecyclerView>(R.id.dialog_student_home_sign_in_rv_students)
            rvStudents?.layoutManager = GridLayoutManager(rvStudents.context, 3)
            rvStudents?.adapter = studentAdapter
            // The toggle and the count listener exist only for more than one student. With a
            // single student the toggle is made invisible and tvCount keeps its initial text.
            if (students.size > 1) {
                visible(vSelectAll)
                vSelectAll.setOnClickListener {
                    // Turning select-all off falls back to the triggering student alone, not to an
                    // empty selection.
                    selectedAllStudent = !selectedAllStudent
                    if (selectedAllStudent) {
                        studentAdapter?.clearSelectedStudentIds()
                        students.forEach {
                            studentAdapter?.initSelect(it.id)
                        }
                        tvSelectAll.text = "已全选"
                        ivSelectAll.setImageResource(R.drawable.o5wang_icon_opt_solid_blue_16)
                    } else {
                        studentAdapter?.clearSelectedStudentIds()
                        studentAdapter?.initSelect(studentId)
                        tvSelectAll.text = "全选"
                        ivSelectAll.setImageResource(R.drawable.o5wang_icon_opt_solid_grey_16)
                    }
                    // A full refresh is used because a toggle can change every item's selection.
                    studentAdapter?.notifyDataSetChanged()
                }

                studentAdapter!!.setOnSelectedChangedListener { num ->
                    tvCount.text = "已选择${num}位学生"
                    // The flag is synced only when it disagrees with the count. With 5 students
                    // all selected, deselecting one gives num 4, so all is false while the flag is
                    // true; the flag then flips and the label returns to 全选.
                    val all = num == students.size
                    if ((all && !selectedAllStudent) || (!all && selectedAllStudent)) {
                        Logger.d("选择的学生发生变化，需要修改【全选】状态")
                        selectedAllStudent = all
                        if (all) {
                            tvSelectAll.text = "已全选"
                            ivSelectAll.setImageResource(R.drawable.o5wang_icon_opt_solid_blue_16)
                        } else {
                            tvSelectAll.text = "全选"
                            ivSelectAll.setImageResource(R.drawable.o5wang_icon_opt_solid_grey_16)
                        }
                    }

                }
            } else {
                vSelectAll.invisible()
            }
            // Brings the label in line with the flag at open time. studentId() leaves the flag
            // false, so it normally starts grey.
            if (selectedAllStudent) {
                tvSelectAll.text = "已全选"
                ivSelectAll.setImageResource(R.drawable.o5wang_icon_opt_solid_blue_16)
            } else {
                tvSelectAll.text = "全选"
                ivSelectAll.setImageResource(R.drawable.o5wang_icon_opt_solid_grey_16)
            }
            onClick(findViewById<TextView>(R.id.dialog_student_home_sign_in_tv_commit)) {
                commit()
            }
            //默认到校
            onSignInStateChanged(tvS1, tvS1, tvS2, tvS3, tvS4)
        }
    }

    private fun commit() {
        // A missing adapter counts as zero. In that case a toast is shown and no request is made.
        val size = studentAdapter?.selectedStudentIds()?.size ?: 0
        if (size <= 0) {
            toastCError("请选择需要打卡的学生!")
            return
        }
        commitFinal()
    }

    private fun showLoading(msg: String = "请稍候") {
        if (mLoading == null) {
            // The first call creates the dialog. Later calls update the message and show it again.
            mLoading = DialogFactory.loading2().message(msg).show(context)
        } else {
            mLoading?.run {
                changeMsg(this, msg)
                showChecked(this)
            }
        }
    }

    private fun hideLoading() {
        dismissChecked(mLoading)
    }

    private fun commitFinal() {
        // Copied into a local so that state taps made while the request is running do not change
        // the value the callbacks report.
        val state = this@AppendArrivedSignInDialog.state
        val selectedStudents = mutableListOf<String>()
        // A local copy of the adapter's ids; the request string, the event and the listener are
        // all built from it.
        selectedStudents.addAll(studentAdapter?.selectedStudentIds() ?: mutableListOf())

        // One id is sent as it is. Several are comma-joined: ["a","b","c"] becomes "a,b,c,", then
        // setLength trims it to "a,b,c". commit guarantees at least one id, so the builder is
        // never empty here.
        val studentIds = if (selectedStudents.size == 1) {
            selectedStudents.first()
        } else {
            val sb = StringBuilder()
            selectedStudents.forEach {
                sb.append(it).append(",")
            }
            sb.setLength(sb.length - 1)
            sb.toString()
        }
        showLoading("提交中")
        Coroutines.async {
            val service = HttpManager.getInstance().apiService()
            // The state is sent as its decimal text, for example "2" for the s2 button.
            service.studentArrivedAppend(classId, studentIds, "$state", date)
        }.onSuccess {
            hideLoading()
            // The event is sent before the listener runs, so subscribers see the change first.
            EventBusHelper.send(
                StudentsStateChangedEvent(
                    selectedStudents.toImmutableList(),
                    state, date
                )
            )
            finishListenerV2?.invoke(selectedStudents.toImmutableList(), state)
            // Any exception thrown while dismissing is caught and dropped, so it does not escape
            // the success callback.
            runCatching {
                dismissAllowingStateLoss()
            }
        }.onError {
            hideLoading()
            toastCError("到校打卡失败:${it.msg()}")
        }.start()
    }

    /**
     *    已签到：dialog_student_home_sign_in_tv_s1
     *    迟到：dialog_student_home_sign_in_tv_s2
     *    请假：dialog_student_home_sign_in_tv_s3
     *    缺勤：dialog_student_home_sign_in_tv_s4
     */
    private fun onSignInStateChanged(
        tvSelected: TextView,
        vararg textView: TextView
    ) {
        // Maps the tapped view to a state code from 1 to 4 and its background. An unrecognised id
        // leaves state unchanged and uses the neutral state0 background.
        val res = when (tvSelected.id) {
            R.id.dialog_student_home_sign_in_tv_s1 -> {
                state = 1
                R.drawable.o5wang_shape_student_home_sign_in_state1
            }

            R.id.dialog_student_home_sign_in_tv_s2 -> {
                state = 2
                R.drawable.o5wang_shape_student_home_sign_in_state2
            }

            R.id.dialog_student_home_sign_in_tv_s3 -> {
                state = 3
                R.drawable.o5wang_shape_student_home_sign_in_state3
            }

            R.id.dialog_student_home_sign_in_tv_s4 -> {
                state = 4
                R.drawable.o5wang_shape_student_home_sign_in_state4
            }

            else -> R.drawable.o5wang_shape_student_home_sign_in_state0
        }
        tvSelected.setTextColor(Color.WHITE)
        tvSelected.setBackgroundResource(res)
        val color = Color.parseColor("#FF8E93A3")
        // The vararg list also contains the selected view, so it is skipped. Every other button is
        // reset to the neutral background and grey text.
        textView.forEach {
            if (it != tvSelected) {
                it.setBackgroundResource(R.drawable.o5wang_shape_student_home_sign_in_state0)
                it.setTextColor(color)
            }
        }
    }

    /**
     * A touch outside the sheet cancels it without submitting, and the back key is left enabled.
     */
    override fun canceledOnTouchOutside(): Boolean {
        return true
    }

    override fun onBackPressedDisable(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_o5wang_sign_in_record_append
    }

    /**
     * The sheet's height follows its content.
     */
    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
