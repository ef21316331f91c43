/*
 * Shows homework tasks as a selectable preview list and keeps the selection as a list of row
 * positions. Taps in bind toggle a position, while selectAll, select and unselectedAll change the
 * selection from code. Every change reports the new count through the callback set by
 * onSelectedItemCountChanged. onSubjectChangedV2 writes a subject id into each selected task's
 * fakeSubjectId and into a caller's list. bind reads fakeSubjectId to draw the subject label, so
 * the rows must be redrawn before new labels show.
 */
package com.jj.o5wang.student_task.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.gone
import com.jj.common.utils.onClick
import com.jj.common.utils.visible
import com.jj.o5wang.student_task.HomeworkTask
import com.fenledex.jj.R

import okhttp3.internal.toImmutableList

class HomeworkTaskPreviewAdapter : GenericAdapter<HomeworkTask.Task>() {
    /**
     * Holds positions, not tasks, so the entries keep pointing at the same row numbers if the data
     * list is replaced; select and the tap toggle never add a position twice.
     */
    private val selectedIndexes = mutableListOf<Int>()
    /**
     * Receives (selected count, single index); the index is -1 unless a tap leaves exactly one row
     * selected.
     */
    private var selectedItemCountChanged: (Int, Int) -> Unit = { _, _ -> }
    private var currentSubjectId = 0

    override fun getLayoutRes(): Int = R.layout.item_o5wang_rv_homework_task_preview

    /**
     * 科目改变,需要全部选项重新渲染
     */
    fun onSubjectChanged(subjectId: Int, notify: Boolean = true) {
        currentSubjectId = subjectId
        if (notify) {
            notifyDataSetChanged()
        }
    }

    /**
     * @param notify 是否重新渲染item
     */
    fun onSubjectChangedV2(subjectId: Int, previewSubjectList: MutableList<Int>, notify: Boolean = true) {
        // Only selected rows change, and previewSubjectList is indexed by the same positions, so
        // it must be longer than the highest selected index; with rows 0 and 2 selected and
        // subjectId 3, both tasks and entries 0 and 2 become 3.
        datas?.forEachIndexed { index, task ->
            if(selectedIndexes.contains(index)){
                task.fakeSubjectId = subjectId
                previewSubjectList[index] = subjectId
            }
        }
        if (notify) {
            notifyDataSetChanged()
        }
    }

    fun onSelectedItemCountChanged(callback: (count: Int, index: Int) -> Unit = { _, _ -> }) {
        selectedItemCountChanged = callback
    }

    /**
     * 返回被选中item对应的索引
     */
    fun selectedIndexes(): List<Int> = selectedIndexes.toImmutableList()

    fun selectAll(notify: Boolean = true) {
        selectedIndexes.clear()
        // Adds every position from 0 to itemCount - 1, e.g. 0, 1 and 2 for three rows.
        for (i in 0 until itemCount) {
            selectedIndexes.add(i)
        }
        if (notify) {
            notifyDataSetChanged()
        }
        selectedItemCountChanged.invoke(selectedIndexes.size, -1)
    }

    fun select(index: Int, notify: Boolean = true) {
        // An already selected index returns early, so the callback does not fire.
        if (selectedIndexes.contains(index)) {
            return
        }
        selectedIndexes.add(index)
        if (notify) {
            notifyDataSetChanged()
        }
        selectedItemCountChanged.invoke(selectedIndexes.size, -1)
    }

    fun unselectedAll(notify: Boolean = true) {
        selectedIndexes.clear()
        if (notify) {
            notifyDataSetChanged()
        }
        selectedItemCountChanged.invoke(selectedIndexes.size, -1)
    }

    override fun bind(holder: GenericViewHolder, data: HomeworkTask.Task, position: Int) {
        val vContent = holder[R.id.item_rv_homework_task_v_content] as LinearLayout?
        val ivCheck = holder[R.id.item_rv_homework_task_iv_check] as ImageView?
        val tvSubject = holder[R.id.item_rv_homework_task_tv_subject] as TextView?
        val tvContent = holder[R.id.item_rv_homework_task_tv_content] as TextView?
        val ivContent = holder[R.id.item_rv_homework_task_iv_content] as ImageView?
        var textColor = HomeworkTaskAdapter.SUBJECT1_TEXT_COLOR
        var subjectBg: Int
        // Chooses label, text color and background from fakeSubjectId: 1, 2 and 3 each get their
        // own style, and any other value falls back to the neutral style with an empty label.
        val subjectName = when (data.fakeSubjectId) {
            1 -> {
                textColor = HomeworkTaskAdapter.SUBJECT1_TEXT_COLOR
                subjectBg = R.drawable.o5wang_shape_homework_task_subject_bg1
                "语"
            }
            2 -> {
                textColor = HomeworkTaskAdapter.SUBJECT2_TEXT_COLOR
                subjectBg = R.drawable.o5wang_shape_homework_task_subject_bg2
                "数"
            }
            3 -> {
                textColor = HomeworkTaskAdapter.SUBJECT3_TEXT_COLOR
                subjectBg = R.drawable.o5wang_shape_homework_task_subject_bg3
                "英"
            }
            else -> {
                textColor = HomeworkTaskAdapter.SUBJECT0_TEXT_COLOR
                subjectBg = R.drawable.o5wang_shape_homework_task_subject_bg0
                ""
            }
        }
        // 填充数据
        if (data.fakeSubjectId <= 0) {
            gone(tvSubject)
        } else {
            visible(tvSubject)
        }
        // The check icon and content color are reset on every bind; selection is shown only
        // through the row background below.
        ivCheck?.setImageResource(R.drawable.o5wang_icon_opt_square_line_grey_16)
        tvContent?.setTextColor(HomeworkTaskAdapter.UNDO_TEXT_COLOR)
        tvSubject?.text = subjectName
        tvSubject?.setTextColor(textColor)
        tvSubject?.setBackgroundResource(subjectBg)
        // Type 0 shows content as text; any other type treats content as an image source for Glide
        // and hides the text view.
        if (data.type == 0) {
            visible(tvContent) // 文本
            tvContent?.text = data.content
            gone(ivContent)
        } else {
            visible(ivContent) // 图片
            Glide.with(ivContent!!)
                .load(data.content)
                .into(ivContent)
            gone(tvContent)
        }
        if (selectedIndexes.contains(position)) {
            vContent?.setBackgroundResource(R.drawable.o5wang_shape_homework_preview_bg_selected)
        } else {
            vContent?.setBackgroundResource(R.drawable.o5wang_shape_homework_preview_bg_normal)
        }
        holder.itemView.onClick {
            // 选中item
            val index = holder.layoutPosition
            if (selectedIndexes.contains(index)) {
                // On a MutableList<Int>, remove(index) removes the value index, not the element at
                // that position, which is what the toggle needs.
                selectedIndexes.remove(index)
            } else {
                selectedIndexes.add(index)
            }
            // Reports the lone index only when exactly one row is selected: tapping row 4 alone
            // gives (1, 4), and then tapping row 6 gives (2, -1).
            val index2 = selectedIndexes.run {
                if (size == 1) first() else -1
            }
            selectedItemCountChanged.invoke(selectedIndexes.size, index2)
            // Redraws every row so the toggled row's background is refreshed.
            notifyDataSetChanged()
        }
    }
}
