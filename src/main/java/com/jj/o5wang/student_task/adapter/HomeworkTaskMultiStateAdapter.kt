/*
 * Binds homework tasks into list rows, showing each task's note, check icon, subject tag and
 * either text or an image, and passes edit, row and delete clicks to callbacks set through three
 * setter methods. The adapter is also the callback for an ItemSlideHelper that it creates when
 * attached to a RecyclerView. It registers that helper as an item touch listener unless swiping
 * has been turned off. The helper asks the adapter for a row's swipe range, for the view under a
 * touch point and for that view's holder. It reports touches through touched, which runs the
 * constructor lambda.
 */
package com.jj.o5wang.student_task.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.Logger
import com.jj.common.utils.subjectNameBySubjectId
import com.jj.common.utils.gone
import com.jj.common.utils.visible
import com.jj.common.utils.onClick
import com.jj.o5wang.student_task.HomeworkTask
import com.jj.o5wang.utils.ItemSlideHelper
import com.fenledex.jj.R

/**多状态作业列表
 */
class HomeworkTaskMultiStateAdapter(private val onTouched: (() -> Unit) = {}) :
    GenericAdapter<HomeworkTask.Task>(), ItemSlideHelper.Callback {


    // These are drawable ids and parsed colors shared by every row, and bind chooses among them by
    // subject id and task status.
    companion object {
        const val DONE_IMG = R.drawable.o5wang_icon_opt_square_blue_16//做好图片
        const val UNDO_IMG = R.drawable.o5wang_icon_opt_square_line_grey_16//没做

        const val DONE_FINAL_IMG = R.drawable.o5wang_icon_opt_square_gray_16//无法删除图片

        val DONE_FINAL_TEXT_COLOR = Color.parseColor("#8E93A3")//无法删除的词语
        val DONE_TEXT_COLOR = Color.parseColor("#8E93A3")
        val UNDO_TEXT_COLOR = Color.parseColor("#242939")//没做的词语

        //语数英科的文字颜色
        val SUBJECT1_TEXT_COLOR = Color.parseColor("#FE5656")
        val SUBJECT2_TEXT_COLOR = Color.parseColor("#0396FF")
        val SUBJECT3_TEXT_COLOR = Color.parseColor("#FF8F1F")

        //默认，文字颜色
        val SUBJECT0_TEXT_COLOR = Color.parseColor("#8e93a3")

        //语数英科的文字背景图
        const val SUBJECT1_TEXT_BG = R.drawable.o5wang_shape_homework_task_subject_bg1
        const val SUBJECT2_TEXT_BG = R.drawable.o5wang_shape_homework_task_subject_bg2
        const val SUBJECT3_TEXT_BG = R.drawable.o5wang_shape_homework_task_subject_bg3

        //默认，文字背景图
        const val SUBJECT0_TEXT_BG = R.drawable.o5wang_shape_homework_task_subject_bg0
    }

    private val layoutRes = R.layout.item_o5wang_rv_homework_task

    override fun getLayoutRes(): Int = layoutRes

    //item点击，修改备注
    private var onItemAddNoteClick: ((HomeworkTask.Task, Int) -> Unit)? = null
    //item点击，完成，未完成切换
    private var onItemCheckClick: ((HomeworkTask.Task, Int) -> Unit)? = null
    //item点击，删除作业
    private var onItemDeleteClick: ((HomeworkTask.Task, Int) -> Unit)? = null

    // Both onAttachedToRecyclerView and itemSlideEnable read this flag, and it starts as true, so
    // swiping is on unless it is turned off.
    private var itemSlideEnable = true

    // Each setter replaces the earlier callback, so only one callback of each kind is kept. A
    // click before registration does nothing because the call goes through a safe call.
    fun onItemDeleteClick(callback: (HomeworkTask.Task, Int) -> Unit) {
        this.onItemDeleteClick = callback
    }

    fun onItemAddNoteClick(callback: (HomeworkTask.Task, Int) -> Unit) {
        this.onItemAddNoteClick = callback
    }

    fun onItemCheckClick(callback: (HomeworkTask.Task, Int) -> Unit) {
        this.onItemCheckClick = callback
    }

    // Each condition below sets the view state in both of its branches, so a recycled row never
    // keeps visibility, text or colors left over from an earlier task.
    override fun bind(holder: GenericViewHolder, data: HomeworkTask.Task, position: Int) {
        val vRoot = holder.get<View>(R.id.item_rv_homework_task_v_root)
        val ivCheck = holder.get<ImageView>(R.id.item_rv_homework_task_iv_check)
        val tvSubject = holder.get<TextView>(R.id.item_rv_homework_task_tv_subject)
        val tvContent = holder.get<TextView>(R.id.item_rv_homework_task_tv_content)
        val ivContent = holder.get<ImageView>(R.id.item_rv_homework_task_iv_content)
        val ivDelete = holder.get<ImageView>(R.id.item_rv_homework_task_v_action_iv_delete)
        val ivEdit = holder.get<ImageView>(R.id.item_rv_homework_task_v_action_iv_edit)
        val tvMark = holder.get<TextView>(R.id.item_rv_homework_task_tv_mark)//备注

        if (data.note.isEmpty()) {
            tvMark.gone()
        } else {
            tvMark?.text = data.note
            tvMark.visible()
        }
        //编辑
        ivEdit.onClick {
            // The index comes from holder.layoutPosition at click time and not from the bound
            // position, so it reflects any items moved or removed since binding. The click logs
            // print both values.
            onItemAddNoteClick?.invoke(data, holder.layoutPosition)
        }

        //点击
        vRoot.onClick {
            Logger.d("ivCheck.onClick,position=$position,layoutPosition=${holder.layoutPosition}")
            onItemCheckClick?.invoke(data, holder.layoutPosition)
        }

        //删除
        ivDelete.onClick {
            Logger.d("ivDelete.onClick,position=$position,layoutPosition=${holder.layoutPosition}")
            onItemDeleteClick?.invoke(data, holder.layoutPosition)
        }

        // This runs on every bind and does nothing until onAttachedToRecyclerView has created the
        // helper.
        itemSlideHelper?.resetState()

        // Every branch of the when below reassigns both of these, so these starting values are
        // never the ones shown.
        var tagColor = SUBJECT1_TEXT_COLOR
        var tagTextBg = SUBJECT1_TEXT_BG

        // Subject ids 1, 2 and 3 get a fixed one-character tag with their own color and
        // background. Any other id gets the first character of subjectNameBySubjectId with the
        // default style, so subject_id 2 uses SUBJECT2_TEXT_COLOR and SUBJECT2_TEXT_BG.
        val tag = when (data.subject_id) {
            1 -> {
                tagColor = SUBJECT1_TEXT_COLOR
                tagTextBg = SUBJECT1_TEXT_BG
                "\u8bed"
            }
            2 -> {
                tagColor = SUBJECT2_TEXT_COLOR
                tagTextBg = SUBJECT2_TEXT_BG
                "\u6570"
            }
            3 -> {
                tagColor = SUBJECT3_TEXT_COLOR
                tagTextBg = SUBJECT3_TEXT_BG
                "\u82f1"
            }
            else -> {
                tagColor = SUBJECT0_TEXT_COLOR
                tagTextBg = SUBJECT0_TEXT_BG
                subjectNameBySubjectId(data.subject_id).substring(0, 1)
            }
        }

        // Any status above zero counts as done. The task then shows the done icon and text color,
        // and the tag keeps its text but switches to the default color and background. For
        // example, subject 1 with status 1 shows its tag in SUBJECT0_TEXT_COLOR.
        if (data.status > 0) {
            ivCheck?.setImageResource(DONE_FINAL_IMG)
            tvContent?.setTextColor(DONE_FINAL_TEXT_COLOR)
            //完成状态的标签
            tagColor = SUBJECT0_TEXT_COLOR
            tagTextBg = SUBJECT0_TEXT_BG
        } else {
            ivCheck?.setImageResource(UNDO_IMG)
            tvContent?.setTextColor(UNDO_TEXT_COLOR)
            //未完成，科目标签，就是上面
        }
        tvSubject?.text = tag
        tvSubject?.setTextColor(tagColor)
        tvSubject?.setBackgroundResource(tagTextBg)


        // Type 0 shows content as text, and any other type treats content as an image source
        // string for Glide.
        if (data.type == 0) {
            tvContent.visible()
            tvContent?.text = data.content
            ivContent.gone()
        } else {
            ivContent.visible()
            // Glide is scoped to the ImageView itself, so the image request is bound to that view.
            ivContent!!.let {
                Glide.with(it).load(data.content).into(ivContent)
            }
            tvContent.gone()
        }
    }


    /**
     * 是否需要滑动改变状态
     *
     * @param enable
     */
    fun itemSlideEnable(enable: Boolean) {
        itemSlideEnable = enable
        // The helper is always removed first, so repeated calls never register it twice, and it is
        // added back only when enabled. Before attachment only the flag is stored, and
        // onAttachedToRecyclerView reads it later.
        if (null != itemSlideHelper && null != mRecyclerView) {
            mRecyclerView!!.removeOnItemTouchListener(itemSlideHelper!!)
            if (itemSlideEnable) {
                mRecyclerView!!.addOnItemTouchListener(itemSlideHelper!!)
            }
        }
    }

    private var itemSlideHelper: ItemSlideHelper? = null
    private var mRecyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
        // Each attach creates a new helper with this adapter as its callback.
        itemSlideHelper = ItemSlideHelper(mRecyclerView!!.context, this)
        if (itemSlideEnable) {
            mRecyclerView!!.addOnItemTouchListener(itemSlideHelper!!)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // The listener is removed from the RecyclerView passed in, not from the stored field.
        itemSlideHelper?.let { recyclerView.removeOnItemTouchListener(it) }
        // The touch listener and the RecyclerView reference are dropped. The helper is kept, so
        // closeItem and the bind reset still reach it.
        mRecyclerView = null
    }

    // The swipe range is the layout width of the row's second child when the root view is a
    // LinearLayout, and 0 otherwise.
    override fun getHorizontalRange(holder: RecyclerView.ViewHolder): Int {
        return if (holder.itemView is LinearLayout) {
            (holder.itemView as ViewGroup).getChildAt(1).layoutParams.width
        } else 0
    }

    override fun getChildViewHolder(childView: View): RecyclerView.ViewHolder? {
        // This returns null after detach, because mRecyclerView is cleared at that point.
        return mRecyclerView?.getChildViewHolder(childView)
    }

    // It also returns null after detach, since it reads the same cleared field.
    override fun findTargetView(x: Float, y: Float): View? {
        return mRecyclerView?.findChildViewUnder(x, y)
    }

    /**
     * 隐藏已经打开的item的菜单
     */
    fun closeItem() {
        // This does nothing before the first attach, when no helper exists yet.
        itemSlideHelper?.closeOpenedItem()
    }

    override fun touched() {
        // The default lambda is empty, so touches are ignored unless the caller supplies one.
        onTouched.invoke()
    }
}
