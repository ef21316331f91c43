/*
 * A bottom-sheet dialog records a school-arrival check-in for one or more students of a class. The
 * caller first sets the class, the entry student and the student list, and init then builds the
 * four state buttons, a three-column student grid with select-all, and a photo slot. On commit, a
 * chosen photo file is uploaded first. Then the selected ids are joined with commas and sent with
 * the state and the photo result to studentArrived. On success an event is posted,
 * finishListenerV2 gets the ids and state, and the dialog dismisses itself.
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

import com.bumptech.glide.Glide
import com.jj.common.base.BottomFragmentDialog
import com.jj.common.utils.Coroutines
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.Logger
import com.jj.common.utils.changeMsg
import com.jj.common.utils.dismissChecked
import com.jj.common.utils.gone
import com.jj.common.utils.hms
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

import java.io.File
import java.util.Date

import net.pellazo.base.utils.AliOSSManager
import net.pellazo.base.utils.invisible
import net.pellazo.base.utils.msg

import okhttp3.internal.toImmutableList

class ArrivedSignInDialog : BottomFragmentDialog() {
    private var date: Long = 0L
    private var studentId: String = ""
    private var classId: String = ""  //当前打卡的班级id
    /**
     * Holds 1 to 4, set only by onSignInStateChanged; init runs that handler for s1, so every
     * fresh view starts at state 1.
     */
    private var state: Int = 0
    private var studentAdapter: SignInStudentAdapter? = null
    private var takePhotoListener: (() -> Unit)? = null
    private var finishListener: ((state: Int) -> Unit)? = null
    /**
     * Called only after the server accepts the check-in, with the submitted ids and the state they
     * were sent with.
     */
    private var finishListenerV2: ((ids: List<String>, state: Int) -> Unit)? = null
    /**
     * init hands this same list object to the adapter as its data, so the grid shows whatever this
     * list holds.
     */
    private val students: MutableList<StudentInfo> = mutableListOf()
    /**
     * Only seeds the adapter's selection when init runs; the ids actually submitted are read back
     * from the adapter.
     */
    private val selectedStudentIds: MutableList<String> = mutableListOf()
    /**
     * Mirrors whether every student is selected; it drives the select-all label and icon and is
     * reset to false by studentId().
     */
    private var selectedAllStudent: Boolean = false

    private var mLoading: AlertDialog? = null


    /**
     * Local file path of the chosen photo; empty means no photo, which makes commit skip the
     * upload and lets a tap on the photo view ask for a new one.
     */
    private var photo: String = ""

    override fun getLayoutId(): Int {
        return R.layout.dialog_o5wang_student_home_sign_in
    }

    override fun canceledOnTouchOutside(): Boolean {
        return true
    }

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onBackPressedDisable(): Boolean {
        return false
    }

    fun takePhoto(listener: () -> Unit) {
        this.takePhotoListener = listener
    }


    fun finish(listener: (state: Int) -> Unit) {
        this.finishListener = listener
    }

    fun finishV2(listener: (ids: List<String>, state: Int) -> Unit) {
        this.finishListenerV2 = listener
    }

    /**
     * Call before showing: it resets the selection to just this student and clears select-all and
     * any earlier photo, all of which init reads.
     */
    fun studentId(classId: String, studentId: String) {
        this.studentId = studentId
        this.classId = classId
        selectedStudentIds.clear()
        selectedStudentIds.add(studentId)
        selectedAllStudent = false
        photo = ""
    }

    fun students(students: List<StudentInfo>) {
        this.students.clear()
        this.students.addAll(students)
    }

    /**
     * An empty path is ignored. If the view is not created yet, only the path is stored.
     */
    fun onPhotoTaken(photo: String) {
        if (photo.isEmpty()) {
            return
        }
        this.photo = photo
        view?.apply {
            val photoView = findViewById<ImageView>(R.id.dialog_student_home_sign_in_iv_photo)
            Glide.with(this)
                .load(photo)
                .into(photoView)
            findViewById<ImageView>(R.id.dialog_student_home_sign_in_iv_delete).visible()
        }
    }

    override fun init(contentView: View?) {
        date = System.currentTimeMillis()
        contentView?.run {
            val s1: TextView = findViewById(R.id.dialog_student_home_sign_in_tv_s1)
            val s2: TextView = findViewById(R.id.dialog_student_home_sign_in_tv_s2)
            val s3: TextView = findViewById(R.id.dialog_student_home_sign_in_tv_s3)
            val s4: TextView = findViewById(R.id.dialog_student_home_sign_in_tv_s4)
            // Each button passes itself plus all four buttons, so the handler can restore the
            // other three to the neutral style.
            s1.onClick {
                onSignInStateChanged(s1, s1, s2, s3, s4)
            }
            s2.onClick {
                onSignInStateChanged(s2, s1, s2, s3, s4)
            }
            s3.onClick {
                onSignInStateChanged(s3, s1, s2, s3, s4)
            }
            s4.onClick {
                onSignInStateChanged(s4, s1, s2, s3, s4)
            }
            studentAdapter = SignInStudentAdapter()
            studentAdapter!!.datas = students
            // Copies the preselected ids, normally just the entry student, into the adapter before
            // it is attached.
            this@ArrivedSignInDialog.selectedStudentIds.forEach {
                this@ArrivedSignInDialog.studentAdapter!!.initSelect(it)
            }

            //全选相关
            val v_select_all: View = findViewById(R.id.dialog_student_home_sign_in_v_select_all)
            val tv_select_all: TextView = findViewById(R.id.dialog_student_home_sign_in_tv_select_all)
            val iv_select_all: ImageView = findViewById(R.id.dialog_student_home_sign_in_iv_select_all)

            val tv_count: TextView = findViewById(R.id.dialog_student_home_sign_in_tv_count)
            // Shows the seeded count, e.g. 1 after studentId(), until the adapter reports a
            // change.
            tv_count.text = "已选择${selectedStudentIds.size}位学生"

            val rv_students: RecyclerView = findViewById(R.id.dialog_student_home_sign_in_rv_students)
            rv_students?.run {
                val layoutManager = GridLayoutManager(context, 3)
                setLayoutManager(layoutManager)
            }

            rv_students?.setAdapter(studentAdapter)
            // Select-all only makes sense with more than one student; with zero or one it is made
            // invisible rather than gone.
            if (students.size > 1) {
                v_select_all.visible()
                v_select_all.setOnClickListener {
                    // Turning it on selects every student's id; turning it off drops back to only
                    // the entry student, not to the user's earlier picks.
                    selectedAllStudent = !selectedAllStudent
                    if (selectedAllStudent) {
                        studentAdapter?.clearSelectedStudentIds()
                        students.forEach {
                            studentAdapter?.initSelect(it.id)
                        }
                        tv_select_all.text = "已全选"
                        iv_select_all.setImageResource(R.drawable.o5wang_icon_opt_solid_blue_16)

                    } else {
                        studentAdapter?.clearSelectedStudentIds()
                        studentAdapter?.initSelect(studentId)
                        tv_select_all.text = "全选"
                        iv_select_all.setImageResource(R.drawable.o5wang_icon_opt_solid_grey_16)
                    }
                    studentAdapter?.notifyDataSetChanged()
                }

                // Receives the new selected count and keeps the select-all flag in step with it.
                // For example, with 5 students, picking the fifth one by hand gives 5 == 5, so the
                // flag turns true; unticking one gives 4, so the flag turns false. The label only
                // changes when the flag disagrees.
                studentAdapter!!.onSelectedChangedListener = {
                    tv_count.text = "已选择${it}位学生"
                    val selectedAll = it == students.size
                    if (selectedAll && !selectedAllStudent || !selectedAll && selectedAllStudent) {
                        Logger.d("选择的学生发生变化，需要修改【全选】状态")
                        selectedAllStudent = selectedAll
                        if (selectedAll) {
                            tv_select_all.text = "已全选"
                            iv_select_all.setImageResource(R.drawable.o5wang_icon_opt_solid_blue_16)
                        } else {
                            tv_select_all.text = "全选"
                            iv_select_all.setImageResource(R.drawable.o5wang_icon_opt_solid_grey_16)
                        }
                    }
                }
            } else {
                v_select_all.invisible()
            }

            // Sets the starting label from the flag, which studentId() has reset to false.
            if (selectedAllStudent) {
                tv_select_all.text = "已全选"
                iv_select_all.setImageResource(R.drawable.o5wang_icon_opt_solid_blue_16)
            } else {
                tv_select_all.text = "全选"
                iv_select_all.setImageResource(R.drawable.o5wang_icon_opt_solid_grey_16)
            }
            findViewById<TextView>(R.id.dialog_student_home_sign_in_tv_date).text = Date().hms()
            var photoView = findViewById<ImageView>(R.id.dialog_student_home_sign_in_iv_photo)
            // Once a photo is set, tapping does nothing; the user must delete it first to take
            // another.
            photoView.onClick {
                if (photo.isEmpty()) {
                    takePhotoListener?.invoke()
                }
            }

            var deleteView = findViewById<ImageView>(R.id.dialog_student_home_sign_in_iv_delete)
            // Clears the path so commit skips the upload, and puts the take-photo placeholder back
            // in the slot.
            deleteView.onClick {
                deleteView.gone()
                photo = ""

                Glide.with(this@ArrivedSignInDialog)
                    .load(R.drawable.o5wang_img_sign_in_dialog_take_photo)
                    .into(photoView)
            }

            findViewById<TextView>(R.id.dialog_student_home_sign_in_tv_commit).onClick {
                commit()
            }

            onSignInStateChanged(s1, s1, s2, s3, s4)
        }
    }

    /**
     * A missing adapter counts as zero selected, so nothing is sent until at least one student is
     * ticked.
     */
    private fun commit() {
        val selectedIds = studentAdapter?.selectedStudentIds()
        val stable = selectedIds?.size ?: 0
        if (stable <= 0) {
            toastCError("请选择需要打卡的学生!")
            return
        }
        // With a photo, the upload runs first and its result is passed on; without one, an empty
        // string is sent as the photo.
        if (photo.length > 0) {
            uploadPhoto()
        } else {
            commitFinal("")
        }
    }

    private fun uploadPhoto() {
        showLoading("上传图片中")
        // Reads the whole file into memory before uploading. On success, the value passed back is
        // used as the photo argument of the submit call.
        AliOSSManager.instance.upload(File(photo).readBytes(), {
            commitFinal(it)
            hideLoading()
        }, {
            hideLoading()
            toastCError("图片上传失败:$it")
        })
    }

    /**
     * Maps the tapped button's id to a state and its coloured background. An unknown id leaves
     * state unchanged and uses the neutral background.
     */
    private fun onSignInStateChanged(tvSelected: TextView, vararg textView: TextView) {
        val drawableId = when (tvSelected.id) {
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

            else -> {
                R.drawable.o5wang_shape_student_home_sign_in_state0
            }
        }
        tvSelected.setTextColor(Color.WHITE)
        tvSelected.setBackgroundResource(drawableId)

        val color = Color.parseColor("#FF8E93A3")

        // The vararg list also holds the selected button; the inequality check skips it so its
        // highlight is kept.
        textView.forEach {
            if (it != tvSelected) {
                it.setBackgroundResource(R.drawable.o5wang_shape_student_home_sign_in_state0)
                it.setTextColor(color)
            }
        }
    }

    /**
     * Keeps a single loading dialog for the whole session: it is built on first use and later only
     * gets a new message and is shown again.
     */
    private fun showLoading(msg: String = "请稍候") {
        mLoading?.run {
            changeMsg(msg)
            showChecked()
        } ?: run {
            mLoading = DialogFactory.loading2().message(msg).show(context)
        }
    }

    private fun hideLoading() {
        mLoading.dismissChecked()
    }


    private fun commitFinal(ossPhoto: String) {
        // Captures the state at commit time so the async callbacks report the value that was
        // actually sent.
        val state = state
        val selectedStudentIds = studentAdapter?.selectedStudentIds()
        mutableListOf<String>().apply {
            selectedStudentIds?.run {
                this@apply.addAll(this)
            }
        }.apply {
            // One id is sent as is; several are joined with commas, e.g. ["a","b","c"] gives
            // "a,b,c" after the trailing comma is trimmed. commit's non-empty check ensures there
            // is a comma to trim.
            val studentIds = if (this.size == 1) {
                this.first()
            } else {
                val sb = StringBuilder()
                forEach { sb.append(it).append(",") }
                sb.setLength(sb.length - 1)
                sb.toString()
            }

            showLoading("提交中")
            Coroutines.async {
                HttpManager.getInstance().apiService().studentArrived(
                    classId,
                    studentIds, state.toString(), ossPhoto
                )
            }.onSuccess {
                hideLoading()
                // Broadcasts an immutable copy of the submitted ids with the state, so other
                // screens can refresh those students.
                EventBusHelper.send(StudentsStateChangedEvent(this@apply.toImmutableList(), state))
                finishListenerV2?.invoke(this@apply.toImmutableList(), state)
                // The server call has already succeeded, so any failure while dismissing is
                // swallowed rather than reported.
                try {
                    dismissAllowingStateLoss()
                } catch (e: Throwable) {

                }
            }.onError {
                hideLoading()
                // On failure the dialog stays open with the same selection and photo, so the user
                // can press commit again.
                toastCError("到校打卡失败:${it.msg()}")
            }.start()
        }

    }
}
