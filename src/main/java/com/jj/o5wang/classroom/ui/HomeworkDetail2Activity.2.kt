package com.jj.o5wang.classroom.ui

import android.graphics.Color
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jj.common.utils.Coroutines
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.Logger
import com.jj.common.utils.gone
import com.jj.common.utils.toastCSuccess
import com.jj.common.widget.dialog.DialogFactory
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.classroom.adapter.WrongQuestionIndicatorAdapter
import com.jj.o5wang.ev.OnHomeworkUploadedEvent
import com.jj.o5wang.ev.OnWrongQuestionDeletedEvent
import com.jj.o5wang.http.Cuoti
import com.jj.o5wang.http.HomeworkDetailInfo
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.StudentInfo
import com.jj.o5wang.http.parse
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangHomeworkDetail2Binding

class HomeworkDetail2Activity : BaseActivity<ActivityO5wangHomeworkDetail2Binding>() {

    private var currentCuoti: Cuoti? = null
    private var currentHomeworkDetailInfo: HomeworkDetailInfo? = null
    private var indicatorAdapter: WrongQuestionIndicatorAdapter? = null
    private var mBottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var student: StudentInfo? = null
    private var changeHomeworkStudentDialog: ChangeHomeworkStudentDialog? = null
    private var students: List<StudentInfo> = mutableListOf()
    private var homeworkPagerAdapter: HomeworkDetailPagerAdapter? = null
    private var currentHomeworkId = ""


    private fun deleteWrongQuestionReal() {
        Coroutines.async(this) {
            HttpManager.getInstance().apiService().deleteCuoti(currentCuoti!!.id).parse()
        }.onSuccess {
            toastCSuccess("删除成功!")
            EventBusHelper.send(OnWrongQuestionDeletedEvent(currentCuoti!!.id))
            // When this is the last wrong question, the sheet is hidden and the whole panel is
            // gone instead of removing one item. The hidden state is only accepted once the
            // behavior is hideable, so isHideable is set first.
            if ((indicatorAdapter?.itemCount ?: 0) <= 1) {
                mBottomSheetBehavior?.isHideable = true
                mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                binding.homeworkDetail2VRoot.gone()
            } else {
                // The last entry whose id matches wins. If none matches, index stays -1 and
                // neither the list nor the indicator is changed.
                var index = -1
                currentHomeworkDetailInfo?.cuoti?.forEachIndexed { i, cuoti ->
                    if (currentCuoti!!.id == cuoti.id) {
                        index = i
                    }
                }
                if (index != -1) {
                    currentHomeworkDetailInfo?.cuoti?.removeAt(index)
                    indicatorAdapter?.onItemDeleted()
                    initWrongQuestionIndicator()
                }
            }
        }.onError(deleteWrongQuestionRealError()).start()
    }

    private fun changeHomeworkStudent() {
        val filterStudents = mutableListOf<StudentInfo>()
        // This excludes the current student. When no student is set, every entry is skipped, so
        // the list is empty and no dialog is shown.
        students.forEach student@{
            if (student == null || student!!.id == it.id) {
                return@student
            }
            filterStudents.add(it)
        }
        if (filterStudents.isEmpty()) {
            Logger.d("_students.isEmpty()")
            return
        }
        // The dialog and its commit callback are created once and reused. Only the student list is
        // replaced before each show.
        if (changeHomeworkStudentDialog == null) {
            changeHomeworkStudentDialog = ChangeHomeworkStudentDialog()
            changeHomeworkStudentDialog!!.commit {
                changeHomeworkStudentReal(it)
            }
        }
        changeHomeworkStudentDialog!!.setStudents(filterStudents)
        changeHomeworkStudentDialog!!.show(supportFragmentManager, "dialog_change_homework_student")
    }

    private fun changeHomeworkStudentReal(targetStudent: StudentInfo) {
        Coroutines.async(this) {
            HttpManager.getInstance().apiService()
                    .changePage(currentHomeworkId, targetStudent.id).parse()
        }.onSuccess {
            toastCSuccess("修改成功!")
            homeworkPagerAdapter?.onHomeworkStudentChanged()
            EventBusHelper.send(OnHomeworkUploadedEvent())
        }.onError(changeHomeworkStudentRealError()).start()

    }


    private fun deleteHomework() {
        DialogFactory.custom2().layout(R.layout.dialog_o5wang_delete_homework2)
                .cancelableOnTouchOutside(false)
                .addListener(R.id.dialog_delete_homework_tv_cancel, deleteHomeworkCancelListener())
                .addListener(R.id.dialog_delete_homework_tv_commit) {
                    deleteHomeworkReal()
                }.backgroundColor(Color.TRANSPARENT).show(this)
    }

    private fun deleteHomeworkReal() {
        Coroutines.async(this) {
            HttpManager.getInstance().apiService().deleteHomework(currentHomeworkId).parse()
        }.onSuccess {
            toastCSuccess("已删除!")
            EventBusHelper.send(OnHomeworkUploadedEvent())
            homeworkPagerAdapter?.onHomeworkDeleted()
        }.onError(deleteHomeworkRealError()).start()

    }

    private fun initStudentInfo() {
        binding.homeworkDetailToolbarTvTitle.text =
                (if (student != null) student?.name + "的作业" else "作业")
    }

    private fun changeWrongQuestionKnowState(state: Int) {
        val currentCuoti = currentCuoti ?: return
        // When the status already equals the requested state, no request is sent.
        if (currentCuoti.status_know == state.toString()) return
        Coroutines.async(this) {
            HttpManager.getInstance().apiService()
                   .updateStatusKnow(this@HomeworkDetail2Activity.currentCuoti!!.id, state.toString()).parse()
        }.onSuccess {
            toastCSuccess("修改成功!")
            this@HomeworkDetail2Activity.currentCuoti!!.status_know = state.toString()
            invalidateCuotiKnowStatus()
        }.onError(changeWrongQuestionKnowStateError()).start()
    }

}
