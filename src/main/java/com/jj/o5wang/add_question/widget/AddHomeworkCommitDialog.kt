/*
 * A bottom dialog with one text field. init finds the views, fills the field with the stored
 * content and wires the two buttons. Cancel dismisses the dialog, allowing state loss. Confirm
 * passes the field text and the stored original content to the listener set through
 * onContentChanged, and here it leaves the dialog open. initContent works before or after init.
 * Called before, it only stores the text, which init applies. Called after, it writes into the
 * live field through the weak reference.
 */
package com.jj.o5wang.add_question.widget

import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.EditText
import android.widget.TextView
import com.jj.common.base.BottomFragmentDialog
import com.jj.common.utils.Logger
import com.jj.common.utils.onClick
import com.jj.common.utils.text
import com.fenledex.jj.R
import java.lang.ref.WeakReference

class AddHomeworkCommitDialog : BottomFragmentDialog() {

    private var content: String = ""
    override fun init(contentView: View?) {
        Logger.d("AddQuestionInfoDialog.init")
        contentView?.run {
            val tvTitle = findViewById<TextView>(R.id.dialog_add_question_info_tv_title)
            val etInfo = findViewById<EditText>(R.id.dialog_add_question_info_et_info)
            // The reference is weak, so initContent can reach the field without holding the view
            // once it is released. If it was released, the get() call returns null and only
            // content is updated.
            etReference = WeakReference(etInfo)
            Logger.d("AddQuestionInfoDialog.init,content=$content")
            etInfo.setText("")
            etInfo.setText(content)


            with(this@AddHomeworkCommitDialog) {

                findViewById<TextView>(R.id.dialog_add_question_info_tv_cancel).onClick {
                    this@AddHomeworkCommitDialog.dismissAllowingStateLoss()
                }

                findViewById<TextView>(R.id.dialog_add_question_info_tv_ok).onClick {
                    // The second argument is the content as last set by initContent, not the
                    // edited text. That lets the listener compare the two values.
                    contentChangedListener?.invoke(etInfo.text(), content)
                }
            }
        }
    }

    private var etReference: WeakReference<EditText?>? = null
    fun initContent(content: String) {
        this.content = content
        etReference?.get()?.setText(content)

    }

    private var contentChangedListener: ((change: String, origin: String) -> Unit)? = null

    fun onContentChanged(listener: (change: String, origin: String) -> Unit) {
        this.contentChangedListener = listener
    }

    override fun getHeight(): Int {
        return WRAP_CONTENT
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_o5wang_add_homework_commit
    }

}
