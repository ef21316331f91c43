package com.jj.o5wang.add_question

import android.graphics.Color
import android.view.View
import com.jj.common.utils.Coroutines
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess
import com.jj.common.widget.dialog.DialogFactory
import com.jj.o5wang.add_question.widget.AddHomeworkCommitDialog
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.ev.OnHomeworkUploadedEvent
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangHomeworkCheck2Binding
import net.pellazo.base.utils.invisible
import net.pellazo.base.utils.msg
import net.pellazo.base.utils.visible

class HomeworkCheck2Activity : BaseActivity<ActivityO5wangHomeworkCheck2Binding>() {
    private val homeworks = mutableListOf<Homework>()
    private var currentHomework: Homework? = null
    private var homeworkPagerAdapter: QuestionAdapter? = null
    private var addHomeworkCommentDialog: AddHomeworkCommitDialog? = null
    private var homeworksResp: Homeworks? = null
    private var studentName: String? = null
    private var goodHomeworkType: Int = 0//0，未设置，1设为“优秀作业”，2，取消“优秀作业”

    /**
     * 设置是否是优秀作业
     */
    private fun setGoodHomework() {
        // Only a current value of 1 sends a cancel (2); both 0 (unset) and 2 send a set (1), so
        // the button toggles between the two states.
        val isPositiveDirection = goodHomeworkType != 1
        val resText = if (isPositiveDirection) "设置优秀作业" else "取消优秀作业"
        showLoading("${resText}中")
        val goodHomeworkParam = if (isPositiveDirection) 1 else 2
        Coroutines.async(this) {
            HttpManager.instance.apiService().setGoodHomework(hid(), goodHomeworkParam).parse()
        }.onSuccess {
            hideLoading()
            toastCSuccess("${resText}成功!")
            // The local state changes only after the server accepts it, so a failed request leaves
            // the icon as it was.
            goodHomeworkType = goodHomeworkParam
            initGoodHomeworkState()
        }.onError {
            hideLoading()
            toastCError("${resText}失败:${it.msg()}")
        }.start()
    }

    /**
     * 根据[goodHomeworkType]初始化<优秀作业>状态
     */
    private fun initGoodHomeworkState() {
        when (goodHomeworkType) {
            1 -> {
                binding.homeworkCheckIvGoodHomework.visible()
                binding.homeworkCheckIvGoodHomework.setImageResource(R.drawable.img_yxzy_select2)
            }
            2 -> {
                binding.homeworkCheckIvGoodHomework.visible()
                binding.homeworkCheckIvGoodHomework.setImageResource(R.drawable.img_yxzy_normal2)
            }
            else -> {
                binding.homeworkCheckIvGoodHomework.invisible()
            }
        }
    }

    /**
     * 初始化学生名称
     */
    private fun initStudentName() {
        // A missing response or name becomes empty, which selects the generic title.
        studentName = homeworksResp?.student_name ?: ""
        if (studentName.isNullOrEmpty()) {
            binding.homeworkCheckToolbarTvTitle.text = "批改作业"
        } else {
            binding.homeworkCheckToolbarTvTitle.text = "${studentName}的作业"
        }
    }

    /**
     * 编辑点评
     */
    private fun showAddHomeworkCommentDialog() {
        val oldText = homeworksResp?.comment?.text ?: ""
        addHomeworkCommentDialog = AddHomeworkCommitDialog().apply {
            onContentChanged { content, _ ->
                saveComment(content)
            }
            initContent(oldText)
        }
        addHomeworkCommentDialog!!.show(supportFragmentManager, "dialog_add_homework_commit")
    }

    /**
     * 保存点评
     */
    private fun saveComment(content: String) {
        showLoading("保存中")
        Coroutines.async(this) {
            HttpManager.instance.apiService().saveComment(hid(), content).parse()
        }.onSuccess {
            toastCSuccess("保存成功!")
            // The saved text is kept locally, so reopening the dialog shows it; if there is no
            // comment object, nothing is stored.
            homeworksResp?.comment?.text = content
            // Any error while dismissing is swallowed, so hideLoading below still runs.
            runCatching {
                addHomeworkCommentDialog?.dismissAllowingStateLoss()
            }
            hideLoading()
        }.onError {
            toastCError("保存失败:${it.msg()}")
            hideLoading()
        }.start()
    }

    //删除作业
    /**
     * 先弹窗确认再删除
     */
    private fun deleteHomework() {
        val position: Int = binding.homeworkCheckVp.currentItem
        // The target is taken from the page showing when delete is pressed, and the confirm button
        // deletes this stored item rather than re-reading the pager.
        currentHomework = homeworks.getOrNull(position)
        if (currentHomework == null) {
            toastCError("删除失败，数据异常!")
            return
        }
        //弹窗
        DialogFactory.custom2()
            .layout(R.layout.dialog_o5wang_delete_homework2)
            .cancelableOnTouchOutside(false)
            .addListener(R.id.dialog_delete_homework_tv_cancel, View.OnClickListener { })
            .addListener(R.id.dialog_delete_homework_tv_commit, View.OnClickListener {
                deleteHomeworkReal()
            })
            .backgroundColor(Color.TRANSPARENT)
            .show(this)
    }

    /**
     * 点击弹窗确认按钮，真正删除
     */
    private fun deleteHomeworkReal() {
        // This is checked again because currentHomework is a mutable field, not a captured value.
        if (currentHomework == null) {
            toastCError("删除失败，数据异常!")
            return
        }
        showLoading("删除中")
        Coroutines.async(this) {
            HttpManager.instance.apiService().deleteHomework(currentHomework!!.id.toString()).parse()
        }.onSuccess {
            hideLoading()
            toastCSuccess("已删除!")
            // Listeners for upload events are notified so they can refresh, then the adapter drops
            // the deleted item by id.
            EventBusHelper.send(OnHomeworkUploadedEvent())
            homeworkPagerAdapter?.onHomeworkDeleted(currentHomework!!.id)
        }.onError {
            hideLoading()
            toastCError("删除失败:${it.msg()}")
        }.start()
    }

}
