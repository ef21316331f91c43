/*
 * Binds homework tasks into RecyclerView rows. Each row shows a check icon, a subject badge, and
 * either text or an image loaded by Glide, and can slide sideways to reveal a delete action. When
 * attached to a RecyclerView, the adapter creates an ItemSlideHelper, registers it as an item
 * touch listener and serves as its Callback. As the Callback it reports the slide range, finds the
 * row under a touch point and passes touches on to onTouched. The check and delete handlers are
 * set through onItemCheckClick and onItemDeleteClick and receive the row's current layout
 * position. The done flag is fixed at construction and switches every row to the grey style.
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
import com.jj.common.utils.gone
import com.jj.common.utils.onClick
import com.jj.common.utils.visible
import com.jj.o5wang.student_task.HomeworkTask
import com.jj.o5wang.utils.ItemSlideHelper
import com.fenledex.jj.R

/**
 * done applies to all rows bound by this adapter, and onTouched runs each time the slide helper
 * calls touched().
 */
class HomeworkTaskAdapter(
    private val done: Boolean = false,
    private val onTouched: () -> Unit = {}
) : GenericAdapter<HomeworkTask.Task>(), ItemSlideHelper.Callback {

    // Both fields are set together in onAttachedToRecyclerView and cleared together in
    // onDetachedFromRecyclerView, so they are null outside an attachment.
    private var itemSlideHelper: ItemSlideHelper? = null
    private var mRecyclerView: RecyclerView? = null

    override fun getLayoutRes(): Int {
        return R.layout.item_o5wang_rv_homework_task
    }

    // While a handler is null, clicking the matching icon only logs.
    private var onItemCheckClick: ((o: HomeworkTask.Task, position: Int) -> Unit)? = null

    fun onItemDeleteClick(onItemDeleteClick: ((o: HomeworkTask.Task, position: Int) -> Unit)?) {
        this.onItemDeleteClick = onItemDeleteClick
    }

    fun onItemCheckClick(onItemCheckClick: ((o: HomeworkTask.Task, position: Int) -> Unit)?) {
        this.onItemCheckClick = onItemCheckClick
    }

    private var onItemDeleteClick: ((o: HomeworkTask.Task, position: Int) -> Unit)? = null

    override fun bind(holder: GenericViewHolder, data: HomeworkTask.Task, position: Int) {
        val ivCheck = holder.get<ImageView?>(R.id.item_rv_homework_task_iv_check)
        val tvSubject = holder.get<TextView?>(R.id.item_rv_homework_task_tv_subject)
        val tvContent = holder.get<TextView?>(R.id.item_rv_homework_task_tv_content)
        val ivContent = holder.get<ImageView?>(R.id.item_rv_homework_task_iv_content)
        val ivDelete = holder.get<ImageView?>(R.id.item_rv_homework_task_v_action_iv_delete)

        // The handler gets holder.layoutPosition, read at click time, so a row that moved after
        // binding reports where it is now; the log shows both values.
        ivCheck.onClick {
            Logger.d("ivCheck.onClick,position=$position,layoutPosition=${holder.layoutPosition}")
            onItemCheckClick?.invoke(data, holder.layoutPosition)
        }

        ivDelete.onClick {
            Logger.d("ivDelete.onClick,position=$position,layoutPosition=${holder.layoutPosition}")
            onItemDeleteClick?.invoke(data, holder.layoutPosition)
        }

        // Runs on every bind and is skipped before attachment, when the helper is still null.
        itemSlideHelper?.resetState()

        //设置科目、科目颜色、背景
        var subjectName: String
        var subjectBg: Int
        var subjectTextColor: Int
        // For example, subject_id 2 gives the second label with the SUBJECT2 background and color,
        // while any id outside 1..3, such as 0 or 7, falls to the fallback label with the SUBJECT0
        // set.
        when (data.subject_id) {
            1 -> {
                subjectName = "语"
                subjectBg = SUBJECT1_TEXT_BG
                subjectTextColor = SUBJECT1_TEXT_COLOR
            }
            2 -> {
                subjectName = "数"
                subjectBg = SUBJECT2_TEXT_BG
                subjectTextColor = SUBJECT2_TEXT_COLOR
            }
            3 -> {
                subjectName = "英"
                subjectBg = SUBJECT3_TEXT_BG
                subjectTextColor = SUBJECT3_TEXT_COLOR
            }
            else -> {
                subjectName = "它"
                subjectBg = SUBJECT0_TEXT_BG
                subjectTextColor = SUBJECT0_TEXT_COLOR
            }
        }

        //按照完成与否修改图标
        if (done) {
            // In the done style, the subject colors chosen above are replaced by the SUBJECT0 grey
            // set, so only the label text still tells subjects apart.
            ivCheck?.setImageResource(DONE_FINAL_IMG)
            tvContent?.setTextColor(DONE_FINAL_TEXT_COLOR)
            subjectBg = SUBJECT0_TEXT_BG
            subjectTextColor = SUBJECT0_TEXT_COLOR
        } else {
            ivCheck?.setImageResource(UNDO_IMG)
            tvContent?.setTextColor(UNDO_TEXT_COLOR)
        }

        tvSubject?.text = subjectName
        tvSubject?.setTextColor(subjectTextColor)
        tvSubject?.setBackgroundResource(subjectBg)

        // Type 0 treats content as text, and any other type treats the same field as an image
        // source for Glide; the view that is not used is hidden.
        if (data.type == 0) {
            tvContent.visible()
            tvContent?.text = data.content
            ivContent.gone()
        } else {
            ivContent.visible()
            Glide.with(ivContent!!).load(data.content).into(ivContent)
            tvContent.gone()
        }
    }

    // The flag is kept so that a later attachment honours a setting made before it.
    private var itemSlideEnable: Boolean = true

    // The listener is always removed before it is re-added, so repeated calls with true do not
    // stack registrations; before attachment, only the flag changes.
    fun itemSlideEnable(enable: Boolean) {
        itemSlideEnable = enable
        if (itemSlideHelper != null) {
            mRecyclerView!!.removeOnItemTouchListener(itemSlideHelper!!)
            if (itemSlideEnable)
                mRecyclerView!!.addOnItemTouchListener(itemSlideHelper!!)
        }
    }

    // Each attachment builds a new helper with this adapter as its Callback and registers it only
    // when sliding is enabled.
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
        itemSlideHelper = ItemSlideHelper(recyclerView.context, this)
        if (itemSlideEnable)
            mRecyclerView?.addOnItemTouchListener(itemSlideHelper!!)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // The touch listener is removed and the helper is released along with the view reference.
        itemSlideHelper?.let { recyclerView.removeOnItemTouchListener(it) }
        itemSlideHelper = null
        mRecyclerView = null
    }

    /**
     * 获取横向滑动的距离
     */
    override fun getHorizontalRange(holder: RecyclerView.ViewHolder): Int {
        // The slide range is the declared width of the row's second child; for example, a 72 px
        // wide delete area lets the row slide 72 px. Rows that are not a LinearLayout get 0.
        if (holder.itemView is LinearLayout) {
            val liearLayout = holder.itemView as ViewGroup
            val deleteButton: View = liearLayout.getChildAt(1)
            return deleteButton.getLayoutParams().width
        }
        return 0
    }

    // Resolves through the attached RecyclerView and returns null when detached; findTargetView
    // below works the same way.
    override fun getChildViewHolder(childView: View): RecyclerView.ViewHolder? {
        return mRecyclerView?.getChildViewHolder(childView)
    }

    override fun findTargetView(x: Float, y: Float): View? {
        return mRecyclerView?.findChildViewUnder(x, y)
    }

    // Does nothing when the adapter is not attached.
    fun closeItem() {
        itemSlideHelper?.closeOpenedItem()
    }

    override fun touched() {
        onTouched()
    }

    // Drawable ids can be const, while the colors are plain vals because Color.parseColor runs at
    // class initialisation.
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
}
