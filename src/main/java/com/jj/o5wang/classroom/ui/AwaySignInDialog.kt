/*
 * Runs a bottom dialog for the away sign-in of students: it shows a selectable grid of students,
 * an optional photo and the current time, then submits the chosen students to the server. The
 * caller first supplies state through studentId, students and the listener setters, and init then
 * builds the views from that state. Tapping the empty photo area calls the take-photo listener,
 * and the caller passes the result back through onPhotoTaken. Commit uploads the photo if there is
 * one, posts the comma-joined ids with the returned photo value, sends a state-change event, calls
 * the V2 finish listener and dismisses.
 */
package com.jj.o5wang.classroom.ui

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
import com.jj.common.utils.toastCSuccess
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

/**
 * 离校打卡弹窗，主要提供学生列表和拍照放置图片的功能
 */
class AwaySignInDialog : BottomFragmentDialog() {

    private var finishListener: (() -> Unit)? = null

    //完成的监听
    private var finishListenerV2: ((List<String>) -> Unit)? = null

    /**
     * 拍照的监听
     */
    private var takePhotoListener: (() -> Unit)? = null

    //默认被点击离校打卡的学生Id
    private var studentId: String = ""

    /**
     * Path of the taken photo, read as a File on commit. Empty means there is no photo, so commit
     * skips the upload.
     */
    private var photo: String = ""

    /**
     * Copy of the caller's list. Init hands it to the adapter, and the select-all logic compares
     * selection counts against its size.
     */
    private val students: MutableList<StudentInfo> = mutableListOf()

    /**
     * Seeds only the adapter's initial selection and the first count label. User clicks change the
     * selection inside the adapter, and commitFinal reads the ids from the adapter, not from this
     * list.
     */
    private val selectedStudentIds: MutableList<String> = mutableListOf()

    /**
     * Created anew on every init call, so selection state does not survive a rebuilt view.
     */
    private var studentAdapter: SignInStudentAdapter? = null

    /**
     * 是否全选学生
     */
    private var selectedAllStudent: Boolean = false

    fun finish(listener: () -> Unit) {
        this.finishListener = listener
    }

    /**
     * Invoked when the empty photo area is tapped; its result should come back through
     * onPhotoTaken.
     */
    fun takePhoto(listener: () -> Unit) {
        takePhotoListener = listener
    }

    /**
     * Receives the submitted ids after a successful request, before the dialog dismisses.
     */
    fun finishV2(listener: (List<String>) -> Unit) {
        this.finishListenerV2 = listener
    }

    /**
     * Sent with every submit, and it stays empty unless studentId is called.
     */
    private var classId: String = ""

    /**
     * 设置学生id，只用于初始化选中
     */
    fun studentId(studentId: String, classId: String) {
        // Resets per-open state, so call this before showing: the default student becomes the only
        // initial selection, select-all is off and any earlier photo is dropped.
        this.studentId = studentId
        this.classId = classId
        selectedStudentIds.clear()
        selectedStudentIds.add(studentId)
        selectedAllStudent = false
        photo = ""
    }

    fun students(students: MutableList<StudentInfo>) {
        // Clears first, so repeated calls replace the list rather than append to it.
        this.students.clear()
        this.students.addAll(students)
    }

    fun onPhotoTaken(photo: String) {
        // An empty path is ignored and leaves any current photo in place.
        if (photo.isEmpty()) return
        this.photo = photo
        // If the view does not exist yet, the path is still stored but nothing is drawn, and init
        // does not load it later.
        view?.let {
            val ivPhoto =
                it.findViewById<ImageView>(R.id.dialog_student_home_sign_in_iv_photo)
            Glide.with(it)
                .load(photo)
                .into(ivPhoto)
            val ivDelete =
                it.findViewById<ImageView>(R.id.dialog_student_home_sign_in_iv_delete)
            ivDelete.visible()
        }
    }

    override fun init(contentView: View?) {
        contentView?.let {
            studentAdapter = SignInStudentAdapter()
            studentAdapter?.setDatas(students)
            selectedStudentIds.forEach {
                studentAdapter?.initSelect(it)
            }
            val llSelectAll =
                it.findViewById<View>(R.id.dialog_student_home_sign_in_v_select_all)
            val tvSelectAll =
                it.findViewById<TextView>(R.id.dialog_student_home_sign_in_tv_select_all)
            val ivSelectAll =
                it.findViewById<ImageView>(R.id.dialog_student_home_sign_in_iv_select_all)
            val tvCount =
                it.findViewById<TextView>(R.id.dialog_student_home_sign_in_tv_count)
            // The first count comes from the seed list, for example one after studentId was
            // called.
            tvCount.text = "已选择${selectedStudentIds.size}位学生"
            val rvStudents =
                it.findViewById<RecyclerView>(R.id.dialog_student_home_sign_in_rv_students)
            rvStudents?.layoutManager = GridLayoutManager(rvStudents.context, 3)
            rvStudents?.adapter = studentAdapter
            // Select-all is offered only when there is more than one student; with one or none it
            // is hidden.
            if (students.size > 1) {
                llSelectAll.visible()
                llSelectAll.setOnClickListener { _ ->
                    //切换全选状态
                    selectedAllStudent = !selectedAllStudent
                    if (selectedAllStudent) {
                        //全选学生
                        studentAdapter?.clearSelectedStudentIds()
                        students.forEach {
                            studentAdapter?.initSelect(it.id)
                        }
                        tvSelectAll.text = "已全选"
                        ivSelectAll.setImageResource(R.drawable.o5wang_icon_opt_solid_blue_16)
                    } else {
                        //不全选学生，默认学生
                        studentAdapter?.clearSelectedStudentIds()
                        // Turning select-all off falls back to the default student alone, not to
                        // the user's earlier picks.
                        studentAdapter?.initSelect(studentId)
                        tvSelectAll.text = "全选"
                        ivSelectAll.setImageResource(R.drawable.o5wang_icon_opt_solid_grey_16)
                    }
                    // Redraws the grid because the selection was changed directly on the adapter.
                    studentAdapter?.notifyDataSetChanged()
                }
            } else {
                llSelectAll.invisible()
            }
            studentAdapter?.setOnSelectedChangedListener { selectedCount ->
                tvCount.text = "已选择${selectedCount}位学生"
                // Example with 3 students: picking the third one gives a count of 3, which equals
                // the list size, so the flag turns on. Unpicking one gives 2 and turns it off.
                val tmpSelectedAllStudent = selectedCount == students.size
                // Acts only when the computed state differs from the flag, so the labels are
                // rewritten only on a real change.
                if (tmpSelectedAllStudent && !selectedAllStudent || !tmpSelectedAllStudent && selectedAllStudent) {
                    Logger.d("选择的学生发生变化，需要修改【全选】状态")
                    selectedAllStudent = tmpSelectedAllStudent
                    if (selectedAllStudent) {
                        tvSelectAll.text = "已全选"
                        ivSelectAll.setImageResource(R.drawable.o5wang_icon_opt_solid_blue_16)
                    } else {
                        tvSelectAll.text = "全选"
                        ivSelectAll.setImageResource(R.drawable.o5wang_icon_opt_solid_grey_16)
                    }
                }
            }
            // Shows the current flag, which studentId resets to off.
            if (selectedAllStudent) {
                tvSelectAll.text = "已全选"
                ivSelectAll.setImageResource(R.drawable.o5wang_icon_opt_solid_blue_16)
            } else {
                tvSelectAll.text = "全选"
                ivSelectAll.setImageResource(R.drawable.o5wang_icon_opt_solid_grey_16)
            }

            val tvDate = it.findViewById<TextView>(R.id.dialog_student_home_sign_in_tv_date)
            // The time is taken once, when the view is built, and is not refreshed.
            tvDate.text = Date().hms()

            val ivPhoto = it.findViewById<ImageView>(R.id.dialog_student_home_sign_in_iv_photo)
            onClick(ivPhoto) {
                //点击拍照
                if (photo.isEmpty()) {
                    // Only an empty photo area starts a capture; a photo that is already set must
                    // be deleted first.
                    takePhotoListener?.invoke()
                }
            }

            val ivDelete = it.findViewById<ImageView>(R.id.dialog_student_home_sign_in_iv_delete)
            onClick(ivDelete) {
                ivDelete.gone()
                // Clearing the path makes commit skip the upload, and the placeholder image goes
                // back in.
                photo = ""
                Glide.with(this)
                    .load(R.drawable.o5wang_img_sign_in_dialog_take_photo)
                    .into(ivPhoto)
            }

            val tvCommit = it.findViewById<TextView>(R.id.dialog_student_home_sign_in_tv_commit)
            onClick(tvCommit) {
                commit()
            }
        }
    }

    private fun commit() {
        if (photo.isNotEmpty()) {
            uploadPhoto()
        } else {
            commitFinal("")
        }
    }

    private fun uploadPhoto() {
        showLoading("上传图片中")
        //上传图片
        val ossImgService = AliOSSManager.instance
        val file = File(photo)
        // The whole file is read into memory before the upload.
        val uploadFiles: ByteArray = file.readBytes()
        // On success the returned value becomes the photo value for commitFinal. On failure the
        // dialog stays open and nothing is submitted.
        ossImgService.upload(uploadFiles, { ossPhoto ->
            hideLoading()
            commitFinal(ossPhoto)
        }, { message ->
            hideLoading()
            toastCError("图片上传失败:$message")
        })
    }

    private fun commitFinal(ossPhoto: String) {
        val tmpSelectStudentIds = mutableListOf<String>()
        studentAdapter?.selectedStudentIds()?.let {
            tmpSelectStudentIds.addAll(it)
        }
        // A single id is sent as it is. Several ids are joined with commas: a and b give "a,b,",
        // whose length of 4 is cut to 3, giving "a,b".
        val studentIds = if (tmpSelectStudentIds.size == 1) {
            tmpSelectStudentIds.first()
        } else {
            val sb = StringBuilder()
            tmpSelectStudentIds.forEach { id ->
                sb.append(id).append(",")
            }
            sb.setLength(sb.length - 1)
            sb.toString()
        }

        showLoading("提交中")
        // The request runs through Coroutines.async, and both the success and error handlers close
        // the loading dialog first.
        Coroutines.async {
            HttpManager.getInstance().apiService().studentAway(classId, studentIds, ossPhoto)
        }.onSuccess {
            hideLoading()
            //通知学生状态变化
            EventBusHelper.send(
                StudentsStateChangedEvent(
                    tmpSelectStudentIds.toImmutableList(),
                    5
                )
            )
            // Gets an immutable copy of the ids that were submitted.
            finishListenerV2?.invoke(tmpSelectStudentIds.toImmutableList())
            // Any exception from dismissing is caught, so it cannot break the success handler.
            runCatching {
                dismissAllowingStateLoss()
            }
        }.onError {
            // On failure the dialog stays open, so the user can retry.
            hideLoading()
            toastCError("离校打卡失败:${it.msg()}")
        }.start()
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getLayoutId() = R.layout.dialog_o5wang_student_home_away_sign_in

    private var mLoading: AlertDialog? = null
    /**
     * The first call creates the loading dialog. Later calls reuse it with a new message, as when
     * the upload is followed by the submit.
     */
    private fun showLoading(msg: String = "请稍候") {
        if (mLoading == null) {
            mLoading = DialogFactory.loading2().message(msg).show(context)
        } else {
            mLoading?.changeMsg(msg)
            mLoading?.showChecked()
        }
    }

    private fun hideLoading() {
        mLoading?.dismissChecked()
    }
}
