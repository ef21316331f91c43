/*
 * Fills a dialog's text view with the marking instruction, parsed as HTML so the highlighted
 * phrase shows bold and colored.
 */
package com.jj.o5wang.classroom.ui

import android.text.Html
import android.widget.TextView

import com.jj.common.widget.dialog.Custom2DialogBuilder

class MarkNoticeTextAction : Custom2DialogBuilder.ViewAction<TextView> {

    override fun call(view: TextView?) {
        // A null view is ignored.
        view?.let {
            val text1 =
                "1.点击左下方<font color='#0396FF'><strong>开启标记</strong></font>，然后点击错题题目左上方，进行标记"
            view.text = Html.fromHtml(text1)
        }
    }
}
