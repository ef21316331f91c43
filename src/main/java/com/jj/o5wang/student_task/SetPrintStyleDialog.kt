/*
 * Lets the user pick one of seven fixed print styles from a two-column grid and reports the chosen
 * style id through a callback. The style list and the current index live in the companion object,
 * so every instance shares them and the choice carries over from one showing to the next.
 * defaultStyleId seeds that index before the dialog opens. Tapping a grid item stores its index,
 * fires the callback and dismisses at once; confirm fires the callback with the stored index, and
 * cancel closes without changing it.
 */
package com.jj.o5wang.student_task

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jj.common.base.BottomFragmentDialog
import com.jj.common.utils.onClick
import com.jj.o5wang.student_task.adapter.PrintStyleAdapter
import com.fenledex.jj.R

class SetPrintStyleDialog : BottomFragmentDialog() {
    companion object {
        val printStyles: MutableList<HomeworkTask.Student> = mutableListOf()
        var currentStyleIndex: Int = 0

        init {
            printStyles.add(HomeworkTask.Student("0", "无"))
            printStyles.add(HomeworkTask.Student("1", "经典1"))
            printStyles.add(HomeworkTask.Student("2", "经典2"))
            printStyles.add(HomeworkTask.Student("3", "经典3"))
            printStyles.add(HomeworkTask.Student("4", "卡通"))
            printStyles.add(HomeworkTask.Student("5", "国风"))
            printStyles.add(HomeworkTask.Student("6", "科技"))
        }

        /**
         * Scans every entry and stores the position of the one whose id matches, so id "4" sets
         * the index to 4; an unknown id leaves the previous index in place rather than resetting
         * it to 0.
         */
        fun defaultStyleId(id: String) {
            for ((i, style) in printStyles.withIndex()) {
                if (id == style.id) {
                    currentStyleIndex = i
                }
            }
        }

        /**
         * Reads the id at the shared index, so index 2 gives "2"; currentStyleName reads the name
         * at the same position.
         */
        fun currentStyle(): String {
            return printStyles[currentStyleIndex].id
        }

        fun currentStyleName(): String {
            return printStyles[currentStyleIndex].name
        }
    }

    /**
     * Stays null until commit is called; without it, choosing a style still updates the shared
     * index and closes the dialog.
     */
    private var commitCallback: ((String) -> Unit)? = null

    fun commit(callback: (String) -> Unit) {
        this.commitCallback = callback
    }

    override fun getLayoutId(): Int = R.layout.dialog_o5wang_wrong_question_print_style

    override fun init(contentView: View?) {
        contentView?.let { view ->
            val rv = view.findViewById<RecyclerView>(R.id.dialog_rv_students)
            val adapter = PrintStyleAdapter()
            adapter.setData(printStyles)
            adapter.select(currentStyleIndex)

            adapter.onSelectChanged {
                // The index is stored first so that currentStyle() on the next line reports the
                // newly tapped style.
                currentStyleIndex = it
                commitCallback?.invoke(currentStyle())

                this@SetPrintStyleDialog.dismissAllowingStateLoss()
            }

            rv.layoutManager = GridLayoutManager(rv.context, 2)
            rv.adapter = adapter

            view.findViewById<View>(R.id.dialog_tv_cancel).onClick {
                this@SetPrintStyleDialog.dismissAllowingStateLoss()
            }
            // Confirm reports whatever index is stored, so without a tap it re-sends the style
            // that was preselected when the dialog opened.
            view.findViewById<View>(R.id.dialog_tv_commit).onClick {
                commitCallback?.invoke(currentStyle())

                this@SetPrintStyleDialog.dismissAllowingStateLoss()
            }
        }
    }

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
}
