/*
 * Shows a bottom dialog where the user picks one subject from a fixed grid and types a homework
 * description. Call defaultContent and commit before the dialog is shown. init reads
 * defaultSubjectId and defaultContent once to preselect a subject, fill the text field and choose
 * the title. The commit handler reads the callback only when the button is pressed. Commit checks
 * the adapter's selection and the trimmed-or-raw text returned by content(), then passes
 * (subjectId, content) to the callback and dismisses.
 */
package com.jj.o5wang.student_task

import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jj.common.base.BottomFragmentDialog
import com.jj.common.utils.onClick
import com.jj.common.utils.toastCError
import com.jj.o5wang.student_task.adapter.SubjectAdapter
import com.fenledex.jj.R

import net.pellazo.base.utils.content

// 添加作业2中编辑作业的弹框
class EditHomeworkTaskDialog:BottomFragmentDialog() {
    /**
     * Fixed list shown in a 3-column grid. Ids run 1 to 10, and the last entry uses 0. Id 0 is
     * therefore a real choice, and only a negative id fails the commit check.
     */
    private var subjects: MutableList<HomeworkTask.Subject> = arrayListOf(
        HomeworkTask.Subject(1,"语文"),
        HomeworkTask.Subject(2,"数学"),
        HomeworkTask.Subject(3,"英语"),
        HomeworkTask.Subject(4,"物理"),
        HomeworkTask.Subject(5,"化学"),
        HomeworkTask.Subject(6,"地理"),
        HomeworkTask.Subject(7,"历史"),
        HomeworkTask.Subject(8,"道德与法制"),
        HomeworkTask.Subject(9,"生物"),
        HomeworkTask.Subject(10,"科学"),
        HomeworkTask.Subject(0,"其他")
    )
    /**
     * Passed to adapter.select in init. If defaultContent is never called, the subject with id 1
     * is preselected.
     */
    private var defaultSubjectId = 1
    private var defaultContent = ""

    private var commitCallback:((Int,String)->Unit)? = null
    fun commit(callback:(Int,String)->Unit){
        commitCallback = callback
    }

    fun defaultContent(subjectId:Int,content:String){
        defaultSubjectId = subjectId
        defaultContent = content
    }


    override fun init(contentView: View?) {
        contentView?:return
        val rvContent = contentView.findViewById<RecyclerView>(R.id.dialog_rv_subjects)
        val adapter = SubjectAdapter()
        adapter.setData(subjects)
        adapter.select(defaultSubjectId)
        rvContent.layoutManager = GridLayoutManager(rvContent.context,3)
        rvContent.adapter = adapter

        val tvTitle = contentView.findViewById<TextView>(R.id.dialog_tv_title)
        // The add title appears only when the caller passed a negative subject id and empty
        // content. With the defaults (id 1, ""), the edit title shows.
        if(defaultSubjectId < 0 && defaultContent.isEmpty()) {
            tvTitle.text = "添加作业"
        }else {
            tvTitle.text = "编辑作业"
        }

        val etContent = contentView.findViewById<EditText>(R.id.dialog_et_content)
        etContent.setText(defaultContent)

        contentView.findViewById<View>(R.id.dialog_tv_cancel).onClick {
            dismissAllowingStateLoss()
        }

        contentView.findViewById<View>(R.id.dialog_tv_commit).onClick {
            val subjectId = adapter.selectedSubjectId()
            // A negative id from the adapter means no subject is chosen. The toast is shown and
            // the dialog stays open.
            if(subjectId < 0){
                toastCError("请选择科目!")
                return@onClick
            }
            val content = etContent.content()
            if(content.isEmpty()){
                toastCError("请输入作业描述!")
                return@onClick
            }
            // With no callback set, the dialog still closes and the entered values are dropped.
            commitCallback?.invoke(subjectId,content)
            dismissAllowingStateLoss()
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_o5wang_add_homework_task2_edit_task
    }

    override fun getHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }
}
