/*
 * Binds homework task rows that show a one-character subject badge and the task text, with a
 * delete icon uncovered by sliding a row sideways. Row taps and delete taps go to the callbacks
 * set through onItemContentClick and onItemDeleteClick, along with the holder's position at click
 * time. As a NewItemSlideHelper.Callback, the adapter creates the helper when it is attached to a
 * RecyclerView. It registers the helper as a touch listener while sliding is enabled, and answers
 * the helper's queries for the touched view, its holder and how far a row may slide. Every bind
 * resets the slide state, and each touch the helper reports is passed on to onTouched.
 */
package com.jj.o5wang.student_task.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.Click
import com.jj.common.utils.Logger
import com.jj.common.utils.onClick
import com.jj.common.utils.subjectNameBySubjectId
import com.jj.o5wang.student_task.NewHomeworkTask
import com.jj.o5wang.utils.NewItemSlideHelper
import com.fenledex.jj.R

class HomeworkTask2Adapter(
    private val onTouched: () -> Unit = {},
) :
    GenericAdapter<NewHomeworkTask.SimpleTask>(), NewItemSlideHelper.Callback {
    override fun getLayoutRes(): Int = R.layout.item_o5wang_rv_homework_task_preview2

    companion object {
        const val DONE_IMG = R.drawable.o5wang_icon_opt_square_blue_16
        const val DONE_FINAL_IMG = R.drawable.o5wang_icon_opt_square_gray_16
        const val UNDO_IMG = R.drawable.o5wang_icon_opt_square_line_grey_16

        const val SUBJECT0_TEXT_BG = R.drawable.o5wang_shape_homework_task_subject_bg0
        const val SUBJECT1_TEXT_BG = R.drawable.o5wang_shape_homework_task_subject_bg1
        const val SUBJECT2_TEXT_BG = R.drawable.o5wang_shape_homework_task_subject_bg2
        const val SUBJECT3_TEXT_BG = R.drawable.o5wang_shape_homework_task_subject_bg3

        val DONE_FINAL_TEXT_COLOR = Color.parseColor("#FF8E93A3")
        val DONE_TEXT_COLOR = Color.parseColor("#FF8E93A3")
        val UNDO_TEXT_COLOR = Color.parseColor("#FF242939")
        val SUBJECT1_TEXT_COLOR = Color.parseColor("#FFFE5656")
        val SUBJECT2_TEXT_COLOR = Color.parseColor("#FF0396FF")
        val SUBJECT3_TEXT_COLOR = Color.parseColor("#FFFF8F1F")
        val SUBJECT0_TEXT_COLOR = Color.parseColor("#FF8E93A3")
    }

    private var onItemDeleteClick: ((NewHomeworkTask.SimpleTask, position: Int) -> Unit)? = null
    fun onItemDeleteClick(callback: (NewHomeworkTask.SimpleTask, position: Int) -> Unit) {
        onItemDeleteClick = callback
    }

    private var onItemContentClick: ((NewHomeworkTask.SimpleTask, position: Int) -> Unit)? = null
    fun onItemContentClick(callback: (NewHomeworkTask.SimpleTask, position: Int) -> Unit) {
        onItemContentClick = callback
    }

    // Listeners are set again on every bind, so each one captures the task of the row currently
    // shown rather than one from an earlier bind.
    override fun bind(holder: GenericViewHolder, data: NewHomeworkTask.SimpleTask, position: Int) {
        val itemRoot = holder.get<View>(R.id.item_rv_homework_task_v_root)
        val tvSubject = holder.get<TextView>(R.id.item_rv_homework_task_tv_subject)
        val tvContent = holder.get<TextView>(R.id.item_rv_homework_task_tv_content)
        val ivDelete = holder.get<ImageView>(R.id.item_rv_homework_task_v_action_iv_delete)

        itemRoot?.setOnClickListener {
            Logger.d("HomeworkTask2Adapter.onItemClick")

            Click.throttle(it) {
                Logger.d("HomeworkTask2Adapter.onItemClick.perform")
                // layoutPosition is read at click time instead of the bound position, so the index
                // stays current after earlier rows are removed without this row being rebound.
                onItemContentClick?.invoke(data, holder.layoutPosition)
            }
        }
        ivDelete.onClick {
            Logger.d("ivDelete.onClick,position=$position,layoutPosition=${holder.layoutPosition}")
            onItemDeleteClick?.invoke(data, holder.layoutPosition)
        }

        // Calls resetState on the helper whenever a row is bound; before the first attach the
        // helper is null and this does nothing.
        itemSlideHelper?.resetState()

        // These defaults equal the subject 1 values, and every branch of the when below overwrites
        // all three.
        var subjectText = "语"
        var subjectTextColor = SUBJECT1_TEXT_COLOR
        var subjectTextBg = SUBJECT1_TEXT_BG

        when (data.subject_id) {
            1 -> {
                subjectText = "语"
                subjectTextColor = SUBJECT1_TEXT_COLOR
                subjectTextBg = SUBJECT1_TEXT_BG
            }

            2 -> {
                subjectText = "数"
                subjectTextColor = SUBJECT2_TEXT_COLOR
                subjectTextBg = SUBJECT2_TEXT_BG
            }

            3 -> {
                subjectText = "英"
                subjectTextColor = SUBJECT3_TEXT_COLOR
                subjectTextBg = SUBJECT3_TEXT_BG
            }

            else -> {
                // Any other subject id shows the first character of the name from
                // subjectNameBySubjectId, with the neutral colour and background.
                subjectText = subjectNameBySubjectId(data.subject_id).let { it.substring(0, 1) }
                subjectTextColor = SUBJECT0_TEXT_COLOR
                subjectTextBg = SUBJECT0_TEXT_BG
            }
        }

        tvSubject?.text = subjectText
        tvSubject?.setTextColor(subjectTextColor)
        tvSubject?.setBackgroundResource(subjectTextBg)

        tvContent?.text = data.task
    }

    // Non-null only between onAttachedToRecyclerView and onDetachedFromRecyclerView; the lookup
    // callbacks below return null while it is null.
    private var mRecyclerView: RecyclerView? = null

    private var itemSlideEnable: Boolean = true
    fun itemSlideEnable(enable: Boolean) {
        // Removing first keeps the helper from being registered twice; it is added back only when
        // enabled. After detach only the flag is stored, for the next attach.
        this.itemSlideEnable = enable
        itemSlideHelper?.let {
            mRecyclerView?.removeOnItemTouchListener(it)
            if (itemSlideEnable) {
                mRecyclerView?.addOnItemTouchListener(it)
            }
        }
    }

    // Replaced on each attach and not cleared on detach, so closeItem can still reach the last
    // helper.
    private var itemSlideHelper: NewItemSlideHelper? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
        // A fresh helper is built per attach; the previous one was unregistered from its
        // RecyclerView in onDetachedFromRecyclerView.
        itemSlideHelper = NewItemSlideHelper(
            recyclerView.context,
            this
        )
        if (itemSlideEnable) {
            recyclerView.addOnItemTouchListener(itemSlideHelper!!)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Unregisters the helper, so the detached RecyclerView no longer sends touches through it
        // to this adapter.
        itemSlideHelper?.let { recyclerView.removeOnItemTouchListener(it) }
        mRecyclerView = null
    }

    // The slide distance is the declared width of the row's second child when the row root is a
    // LinearLayout, so a child declared 80px wide allows an 80px slide. Any other root gives 0.
    override fun getHorizontalRange(holder: RecyclerView.ViewHolder): Int {
        if (holder.itemView is LinearLayout) {
            val menu = (holder.itemView as ViewGroup).getChildAt(1)
            return menu.layoutParams.width
        }
        return 0
    }

    override fun getChildViewHolder(childView: View): RecyclerView.ViewHolder? {
        // Resolves a touched child to its holder through the attached RecyclerView; returns null
        // while detached.
        return mRecyclerView?.getChildViewHolder(childView)
    }

    override fun findTargetView(x: Float, y: Float): View? {
        // x and y are taken in the RecyclerView's own coordinate space, as findChildViewUnder
        // expects.
        return mRecyclerView?.findChildViewUnder(x, y)
    }

    /**
     * 关闭打开项
     */
    fun closeItem() {
        itemSlideHelper?.closeOpenedItem()
    }

    // The helper calls this through the Callback interface, and it forwards to the constructor's
    // onTouched, which does nothing by default.
    override fun touched() {
        onTouched.invoke()
    }
}
