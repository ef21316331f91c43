/*
 * A bottom dialog for entering or editing one piece of text. init builds the title from whether
 * content is empty, fills the field and wires the buttons. Confirm calls the listener from
 * onContentChanged with the field text and the original content, then dismisses. Cancel only
 * dismisses. Both allow state loss. initContent stores the content and, if init has already run,
 * also writes it into the field through the weak reference.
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

/**
 * 添加题目内容dialog
 */
class AddQuestionInfoDialog : BottomFragmentDialog() {

    private var content: String = ""
    override fun init(contentView: View?) {
        Logger.d("AddQuestionInfoDialog.init")
        contentView?.run {
            val tvTitle = findViewById<TextView>(R.id.dialog_add_question_info_tv_title)
            val etInfo = findViewById<EditText>(R.id.dialog_add_question_info_et_info)

            // The title is chosen only here in init, so initContent must be called before the
            // views are built for the title to match. An empty string gives the add title and any
            // other value gives the edit title. Calling initContent later changes the field text
            // but not the title.
            if (content.isEmpty()){
                tvTitle.setText("添加错因")
            }else{
                tvTitle.setText("编辑错因")
            }
            etReference = WeakReference(etInfo)
            Logger.d("AddQuestionInfoDialog.init,content=$content")
            etInfo.setText("")
            etInfo.setText(content)


            with(this@AddQuestionInfoDialog) {

                findViewById<TextView>(R.id.dialog_add_question_info_tv_cancel).onClick {
                    this@AddQuestionInfoDialog.dismissAllowingStateLoss()
                }

                findViewById<TextView>(R.id.dialog_add_question_info_tv_ok).onClick {
                    // The listener runs before the dismiss. If it throws, the dialog stays open.
                    contentChangedListener?.invoke(etInfo.text(), content)
                    this@AddQuestionInfoDialog.dismissAllowingStateLoss()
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
        return R.layout.dialog_o5wang_add_question_info
    }

}
