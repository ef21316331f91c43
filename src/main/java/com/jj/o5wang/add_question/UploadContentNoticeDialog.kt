/*
 * Shows a bottom dialog whose height wraps its layout, and closes it when the commit text view is
 * tapped.
 */
package com.jj.o5wang.add_question

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jj.common.base.BottomFragmentDialog
import com.jj.common.utils.onClick
import com.fenledex.jj.R

class UploadContentNoticeDialog:BottomFragmentDialog() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_o5wang_upload_content_notice2
    }
    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun init(contentView: View?) {
        // If contentView is null, no click handler is set.
        contentView?.run {
            findViewById<TextView>(R.id.dialog_upload_content_notice_tv_commit).onClick {
                // Dismissing with state loss allowed avoids an error after state is saved, and
                // runCatching discards any failure that is left.
                runCatching { dismissAllowingStateLoss() }
            }
        }
    }
}
