/*
 * Shows a bottom input dialog with a text field and take-photo, cancel and commit buttons. Its
 * actions come from the commit and takePhoto callbacks, which must be set before the buttons are
 * pressed. Commit passes only non-empty text on.
 */
package com.jj.o5wang.student_task

import android.view.View
import android.view.WindowManager
import android.widget.EditText

import com.jj.common.base.BottomFragmentDialog
import com.jj.common.utils.onClick
import com.jj.common.utils.toastCError
import com.fenledex.jj.R

import net.pellazo.base.utils.content

// 添加作业2输入框对话框
class InputHomeworkDialog: BottomFragmentDialog() {
    private var commitCallback:((String)->Unit)? = null
    fun commit(callback:(String)->Unit){
        commitCallback = callback
    }

    private var takePhotoCallback:(()->Unit)? = null
    fun takePhoto(callback:()->Unit){
        takePhotoCallback = callback
    }

    override fun init(contentView: View?) {
        contentView?:return
        val etContent = contentView.findViewById<EditText>(R.id.add_homework_task2_input_et_content)
        contentView.findViewById<View>(R.id.add_homework_task2_input_v_take_photo).onClick {
            // This only signals the callback. The dialog stays open, and the text is neither read
            // nor cleared.
            takePhotoCallback?.invoke()
        }

        contentView.findViewById<View>(R.id.dialog_tv_cancel).onClick {
            dismissAllowingStateLoss()
        }

        contentView.findViewById<View>(R.id.dialog_tv_commit).onClick {
            val content = etContent.content()
            if(content.isEmpty()){
                toastCError("请输入家校本内容!")
                return@onClick
            }
            // Unlike cancel, a successful commit does not dismiss here. The dialog stays open
            // unless the callback closes it.
            commitCallback?.invoke(content)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_o5wang_add_homework_task2_input
    }

    override fun getHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }
}
