/*
 * Handles a save result: announces the change at once, then after 300 ms hides loading and, for a
 * non-null result, either finishes or opens WrongQuestionListActivity.
 */
package com.jj.o5wang.add_question

import android.content.Intent
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.globalPostDelayed
import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess
import com.jj.o5wang.classroom.ui.WrongQuestionDetailActivity
import com.jj.o5wang.classroom.ui.WrongQuestionListActivity
import com.jj.o5wang.ev.CloseActivityEvent
import com.jj.o5wang.ev.OnHomeworkUploadedEvent
import com.jj.o5wang.ev.OnWrongQuestionChangedEvent

fun AddQuestionActivity.onCommitSucceeded(result: Any?) {
    // Both events are sent immediately, even when result turns out to be null.
    EventBusHelper.send(CloseActivityEvent(WrongQuestionDetailActivity::class.java)) //关闭WrongQuestionDetailActivity
    EventBusHelper.send(OnWrongQuestionChangedEvent())
    globalPostDelayed(300L) {
        hideLoading()
        // A null result is treated as failure, and the screen stays open.
        if (result != null) {
            toastCSuccess("保存成功!")
            questionAdapter?.resetQuestionImageView()
            // The upload event goes out only when from_homework_check is false.
            if (!from_homework_check) {
                EventBusHelper.send(OnHomeworkUploadedEvent())
            }
            if (closeActivityDirectly) {
                finish()
            } else {
                val intent = Intent(this, WrongQuestionListActivity::class.java)
                intent.putExtra("student_id", AddQuestionActivity.student_id)
                intent.putExtra("student_name", AddQuestionActivity.student_name)
                // A non-numeric subject_id falls back to 0, so "12" sends 12 and "abc" sends 0.
                intent.putExtra("subject_id", AddQuestionActivity.subject_id.toIntOrNull() ?: 0)
                startActivity(intent)
                finish()
            }
        } else {
            toastCError("保存失败:NULL")
        }
    }
}
