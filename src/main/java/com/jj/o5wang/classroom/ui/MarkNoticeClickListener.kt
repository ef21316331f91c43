/*
 * On each click, stores the current epoch-millisecond time in Settings under the dialog flag key.
 */
package com.jj.o5wang.classroom.ui

import android.view.View

import net.pellazo.base.utils.Settings

class MarkNoticeClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        Settings.putLong(
            "FLAG_SHOW_MARK_WRONG_QUESTION_DIALOG",
            System.currentTimeMillis()
        )
    }
}
