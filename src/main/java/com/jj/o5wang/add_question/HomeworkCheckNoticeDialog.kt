/*
 * Shows a bottom notice dialog before a homework check; its start button dismisses it, and no
 * other action is wired.
 */
package com.jj.o5wang.add_question

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jj.common.base.BottomFragmentDialog
import com.jj.common.utils.onClick
import com.fenledex.jj.R

/**
 *作业检查须知弹窗
 *
 */
class HomeworkCheckNoticeDialog : BottomFragmentDialog() {

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_o5wang_homework_check_notice
    }

    override fun init(contentView: View?) {
        contentView?.let { it ->
            it.findViewById<TextView>(R.id.homework_check_tv_homework_check_start).onClick {
                // Any exception from dismissing is swallowed, so the tap never crashes if the
                // dialog cannot be dismissed.
                runCatching {
                    dismissAllowingStateLoss()
                }
            }
            val tv:TextView=it.findViewById(R.id.homework_check_tv_content1)
        }
    }
}
